package com.data.structure;

import android.app.Activity;

import com.selvavex.trap.RefrenceWrapper;

/**
 * Best (lowest) time in seconds, one for the time challenge and one for classic games, kept in
 * the app's record storage.
 */
public class ScoreHandler {

	private static String key(boolean timeChallenge) {
		return timeChallenge ? "BEST_TIME_TC" : "BEST_TIME_CLASSIC";
	}

	/**
	 * Returns -1 when no best time is stored yet.
	 */
	public static int getBestTime(Activity act, boolean timeChallenge) {
		Object time = RefrenceWrapper.getRefrenceWrapper(act).storage.getRecordObject(key(timeChallenge));
		return time == null ? -1 : (Integer) time;
	}

	public static void saveBestTime(Activity act, int seconds, boolean timeChallenge) {
		RefrenceWrapper.getRefrenceWrapper(act).storage.addRecordStore(key(timeChallenge), seconds);
	}
}
