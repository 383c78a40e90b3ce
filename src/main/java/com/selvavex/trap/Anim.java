/*
 * Shows a short rising, glowing text label centred over a layout, then decides whether the game
 * has finished. The two overloads do the same work: one for the single-player GameScreen, and one
 * for the multiplayer screen, which builds the label from a separate Activity. When the animation
 * ends, the listener removes the label and checks the game's found-word counters. It then either
 * locks touch and calls gameCompleted, or re-enables touch.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatec.wordsearch.R;

public class Anim {

	public void doTextAnimation(GameScreen game,
			final RelativeLayout parentLayout, String text, int textSize) {

		final TextView textLabel = new TextView(game);
		textLabel.setGravity(Gravity.CENTER);
		textLabel.setText(text);
		textLabel.setTextColor(Color.BLUE);
		// The label is drawn 3sp smaller than the size passed in, so 24 gives 21sp.
		textLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 3);
		textLabel.setTypeface(null, Typeface.BOLD);
		RelativeLayout.LayoutParams text_LP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		text_LP.addRule(RelativeLayout.CENTER_IN_PARENT);
		AccelerateInterpolator interpolator = new AccelerateInterpolator(1.0f);
		parentLayout.addView(textLabel, text_LP);
		// Passing true makes both child animations share the set's accelerating interpolator, so
		// the rise and the glow speed up together.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(interpolator);
		// Moves the label from its laid-out position 100 pixels upward; these are raw pixel
		// deltas, not dp.
		animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f));
		animationSet.addAnimation(AnimationUtils.loadAnimation(game, R.anim.glow));
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The label is removed before either branch runs, so it never stays on screen
				// after the animation.
				parentLayout.removeView(textLabel);
				// Equal counts mean every word has been found. Touch stays blocked, gameFinish is
				// set, and completion handling runs.
				if (game.noOfSelectedWords == game.totalNoOfWords) {
					game.stopTouchEvent = true;
					game.gameFinish = true;
					game.gameCompleted();
				} else {
					// Otherwise touch input is re-enabled for the next selection.
					game.stopTouchEvent = false;
				}

			}
		});
		// Posting defers the start until the layout pass has placed the newly added label.
		parentLayout.post(new Runnable() {

			@Override
			public void run() {
				textLabel.startAnimation(animationSet);
			}
		});

	}

	/**
	 * Same flow as the GameScreen overload, but the label and glow animation take their context
	 * from act instead of from game.
	 */
	public void doTextAnimation(Activity act, GameScreenMultiPlayer game,
			final RelativeLayout parentLayout, String text, int textSize) {

		final TextView textLabel = new TextView(act);
		textLabel.setGravity(Gravity.CENTER);
		textLabel.setText(text);
		textLabel.setTextColor(Color.BLUE);
		textLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 3);
		textLabel.setTypeface(null, Typeface.BOLD);
		RelativeLayout.LayoutParams text_LP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		text_LP.addRule(RelativeLayout.CENTER_IN_PARENT);
		AccelerateInterpolator interpolator = new AccelerateInterpolator(1.0f);
		parentLayout.addView(textLabel, text_LP);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(interpolator);
		animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f));
		animationSet.addAnimation(AnimationUtils.loadAnimation(act, R.anim.glow));
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				parentLayout.removeView(textLabel);
				if (game.noOfSelectedWords == game.totalNoOfWords) {
					game.stopTouchEvent = true;
					game.gameFinish = true;
					game.gameCompleted();
				} else {
					game.stopTouchEvent = false;
				}

			}
		});
		parentLayout.post(new Runnable() {

			@Override
			public void run() {
				textLabel.startAnimation(animationSet);
			}
		});

	}

}
