package com.selvavex.trap;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatec.wordsearch.R;

/**
 * The time challenge's popup. GameScreen fills its two texts and shows it on Back ("quit?") and
 * when the time runs out (GameScreen.GAMELOSE). Yes quits, or after a loss starts a new game; No
 * resumes, or after a loss leaves (GameScreen has already finished that game and deleted its save).
 */
public class LoseGamePopUp {

	static RelativeLayout losePopUpLayout;

	public static RelativeLayout createDailyExitPopUp(final GameScreen context) {

		// Inflated into gameScreen, so the views below are found through the activity.
		context.getLayoutInflater().inflate(R.layout.losegame_popup,
				(ViewGroup) context.findViewById(R.id.gameScreen));

		RefrenceWrapper refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(context);

		losePopUpLayout = (RelativeLayout) context.findViewById(R.id.lose_mainLayout);
		losePopUpLayout.setBackgroundColor(Color.argb(200, 0, 0, 0));

		Typeface font = refrenceWrapper.getTypeface(context);
		((TextView) context.findViewById(R.id.exitTextView)).setTextColor(Color.parseColor(context
				.getString(R.string.popUpTextColor)));

		Button yes = (Button) context.findViewById(R.id.lose_yesButton);
		Button no = (Button) context.findViewById(R.id.lose_noButton);
		yes.setTypeface(font);
		no.setTypeface(font);
		setOnClickListener(yes, context);
		setOnClickListener(no, context);

		return losePopUpLayout;
	}

	private static void setOnClickListener(Button button, final GameScreen context) {

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ExitGamePopUp.clicked_button = true;
				ExitGamePopUp.sounds_on_homescreen(context);
				RefrenceWrapper refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(context);
				boolean yes = view.getId() == R.id.lose_yesButton;

				if (GameScreen.GAMELOSE) {
					refrenceWrapper.gameEventClassObject.onGameOver();
					if (yes) {
						// Play again: newGame clears GAMELOSE, deletes the save and resets the time.
						losePopUpLayout.setVisibility(View.INVISIBLE);
						context.popUpShown = false;
						context.newGame();
					} else {
						context.finish();
					}
				} else if (yes) {
					// Quit; onPause saves the game as in classic mode.
					refrenceWrapper.gameEventClassObject.onGameExit();
					context.finish();
				} else {
					losePopUpLayout.setVisibility(View.INVISIBLE);
					context.popUpShown = false;
					context.startTimer();
				}
			}
		});
	}
}
