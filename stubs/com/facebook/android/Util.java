// Stand-in for the old Facebook SDK's Util: only parseJson.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	private Util() {
	}

	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		return new JSONObject(response);
	}
}
