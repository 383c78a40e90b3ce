package com.calnolio;

/**
 * The library's log, written to logcat.
 */
public class MyLogCat {

	public void Log(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
