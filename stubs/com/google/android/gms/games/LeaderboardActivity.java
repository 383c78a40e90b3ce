// Stand-in for the Play Games leaderboard screen: lists the rows ("player   score") it is started with.
package com.google.android.gms.games;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LeaderboardActivity extends Activity {

	public static final String EXTRA_ROWS = "rows";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setPadding(32, 32, 32, 32);
		TextView title = new TextView(this);
		title.setText("Leaderboard");
		title.setTextSize(24);
		list.addView(title);
		for (String row : getIntent().getStringArrayListExtra(EXTRA_ROWS)) {
			TextView text = new TextView(this);
			text.setText(row);
			text.setTextSize(18);
			list.addView(text);
		}
		setContentView(list);
	}
}
