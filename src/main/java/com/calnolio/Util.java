package com.calnolio;

import android.content.Context;

/**
 * Helpers of the notification library: its single CalnoLio, its own stored values and its log.
 */
public class Util {

	private static CalnoLio calnoLio;

	private MyLogCat myLogCat = new MyLogCat();

	public static synchronized CalnoLio getCalnoLioInstance() {
		if (calnoLio == null) {
			calnoLio = new CalnoLio();
		}
		return calnoLio;
	}

	/**
	 * Stores a long value in the library's own preferences.
	 */
	public static void addRecordStoreLong(Context context, String key, long value) {
		context.getSharedPreferences("CALNOLIO", Context.MODE_PRIVATE).edit().putLong(key, value)
				.commit();
	}

	public MyLogCat getMyLogCat() {
		return myLogCat;
	}
}
