/*
 * Keeps only a Facebook session's access token, in one private preferences file. save writes the
 * token, restore puts it back into a session, and clear empties the whole file.
 */
package com.selvavex.trap.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Keeps the Facebook access token in private preferences, so a login outlives the process.
 */
public class SessionStore {

	private static final String KEY = "facebook-session";
	private static final String TOKEN = "access_token";

	public static void save(Facebook session, Context context) {
		prefs(context).edit().putString(TOKEN, session.getAccessToken()).commit();
	}

	public static void restore(Facebook session, Context context) {
		// When no token has been saved, the default null is passed to the session.
		session.setAccessToken(prefs(context).getString(TOKEN, null));
	}

	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
	}
}
