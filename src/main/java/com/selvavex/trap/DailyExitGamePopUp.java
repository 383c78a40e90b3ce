/*
 * Builds the daily mode's exit confirmation overlay inside a GameScreen and wires its two buttons.
 * createDailyExitPopUp inflates the popup into the gameScreen view, darkens its backdrop, styles
 * the text and buttons, and returns the root layout. The layout, wrapper and context are kept in
 * static fields. The click handlers therefore use whatever the most recent call stored.
 */
package com.selvavex.trap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatec.wordsearch.R;

public class DailyExitGamePopUp {
	public DailyExitGamePopUp(RefrenceWrapper refWrapper) {
		refrenceWrapper = refWrapper;
	}

	static View view;
	static RelativeLayout exitPopUpLayout;
	static RefrenceWrapper refrenceWrapper;
	static LinearLayout ad_layout;
	static Context ctx;

	public static RelativeLayout createDailyExitPopUp(final GameScreen context) {

		// Passing the gameScreen view as root attaches the inflated popup there, so the
		// findViewById calls below can locate its views.
		context.getLayoutInflater().inflate(
				R.layout.dailyexitgame_popup,
				(ViewGroup) context.findViewById(R.id.gameScreen));

		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(context);
		ad_layout = (LinearLayout) context.findViewById(R.id.exit_AdFrame);
		LinearLayout linearLayout = new LinearLayout(context);

		
		ad_layout.addView(linearLayout);

		
		ctx = context;

		// Alpha 200 of 255 gives a mostly opaque black backdrop behind the dialog.
		int opacity = 200;
		int backdropColor = Color.argb(opacity, 0, 0, 0);

		exitPopUpLayout = (RelativeLayout) context
				.findViewById(R.id.exit_mainLayout);
		exitPopUpLayout.setBackgroundColor(backdropColor);

		Typeface font = refrenceWrapper.getTypeface(context);


		TextView exitTextView = (TextView) context
				.findViewById(R.id.exitTextView);
	
		exitTextView.setTextColor(Color.parseColor(context
				.getString(R.string.popUpTextColor)));

		Button yesButton = (Button) context.findViewById(R.id.exit_yesButton);
		Button noButton = (Button) context.findViewById(R.id.exit_noButton);
		yesButton.setTypeface(font);
		noButton.setTypeface(font);
		setOnClickListener(yesButton, context);
		setOnClickListener(noButton, context);

		return exitPopUpLayout;
	}

	private static void setOnClickListener(Button button,
			final GameScreen context) {

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Yes finishes the screen, flags the exit for DailyHomeScreen, saves the words
				// formed against the daily date and fires the exit ad event. No hides the overlay
				// and restarts the game timer.
				if (view.getId() == R.id.exit_yesButton) {
					ExitGamePopUp.clicked_button = true;
					ExitGamePopUp.sounds_on_homescreen(context);

					context.finish();
					DailyHomeScreen.isExitFromGame=true;
					// ctx is the GameScreen captured when the popup was last built.
					refrenceWrapper.getMelvimexHandler().put_wordformed(ctx,
							DailyHomeScreen.date, GameScreen.wordmade);

					refrenceWrapper.gameEventClassObject.onGameExit();
				} else {

					ExitGamePopUp.clicked_button = true;
					ExitGamePopUp.sounds_on_homescreen(context);

					// Hidden rather than removed, so the overlay stays in the layout and can be
					// made visible again without inflating it a second time.
					exitPopUpLayout.setVisibility(View.INVISIBLE);
					context.startTimer();
				}
			}
		});
	}

}
