// Stand-in for the old Facebook SDK's AsyncFacebookRunner. Graph requests are answered on a background thread,
// as the real runner does, with the local user named by the system property "fb.user" (default "Local User")
// and an id derived from that name.
package com.facebook.android;

import android.content.Context;

import org.json.JSONObject;

public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response, Object state);
	}

	private static final String USER = System.getProperty("fb.user", "Local User");

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	/** The app only asks for "me", the signed-in user. */
	public void request(String graphPath, RequestListener listener) {
		String me = "{\"name\":" + JSONObject.quote(USER) + ",\"id\":\"" + (USER.hashCode() & 0xffffffffL) + "\"}";
		new Thread(() -> listener.onComplete(me, null)).start();
	}

	public void logout(Context context, RequestListener listener) {
		new Thread(() -> {
			facebook.setAccessToken(null);
			listener.onComplete("true", null);
		}).start();
	}
}
