/*
 * Implements the game's event callbacks by showing an interstitial through AdStart. Each show is
 * posted onto the UI thread of the activity passed to the constructor. Win, game over, exit and
 * daily play each show one. Making a word posts an empty task, and game start only shows a toast
 * on the calling thread.
 */
package com.selvavex.adhandler;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.adbridge.adsdk.AdStart;

public class GameEventClass implements GameEvent {

	Activity activity;

	public GameEventClass(Activity ctx) {
		activity = ctx;
	}

	@Override
	public void onGameWin() {
		Log.e("Ads", "Show");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AdStart.showInterstitial();

			}
		});
	}

	@Override
	public void onGameOver() {
		Log.e("Ads", "Show");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AdStart.showInterstitial();
			}
		});
	}

	@Override
	public void onWordMake() {
		Log.e("Ads", "Show");
		activity.runOnUiThread(new Runnable() {
			public void run() {

			}
		});
	}

	@Override
	public void onGameExit() {
		Log.e("Ads", "Show");
		activity.runOnUiThread(new Runnable() {
			public void run() {

				AdStart.showInterstitial();

			}
		});
	}

	@Override
	public void onGameStart() {

		Toast.makeText(activity, "onGameStart", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onDailyGamePlay() {
		activity.runOnUiThread(new Runnable() {
			public void run() {

				AdStart.showInterstitial();

			}
		});

	}

}
