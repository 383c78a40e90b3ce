/*
 * Finds a row's two text views and its front and back image views by id once, so they can be kept
 * and reused; an id missing from the view leaves its field null.
 */
package com.selvavex.trap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatec.wordsearch.R;

public class ViewHolder {

	public TextView text;
	public TextView text2;
	public ImageView frontIcon;
	public ImageView backIcon;

	public ViewHolder(View v) {
		text = (TextView) v.findViewById(R.id.textView1);
		text2 = (TextView) v.findViewById(R.id.textView2);
		frontIcon = (ImageView) v.findViewById(R.id.frontIcon);
		backIcon = (ImageView) v.findViewById(R.id.backglowIcon);
	}

}
