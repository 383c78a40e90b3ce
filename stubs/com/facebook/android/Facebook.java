// Stand-in for the old Facebook Android SDK's Facebook session: authorize() signs in at once, with no dialog.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);
	}

	private String accessToken;

	/** The app id only matters to the real service. */
	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = "local-token";
		listener.onComplete(new Bundle());
	}

	/** authorize() never leaves a login pending on another activity, so there is nothing to finish here. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}
}
