package com.selvavex.trap;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Large ad slot. No ad network is set up, so it shows nothing.
 */
public class MyAds {

	public static void showLargeAd(Activity activity, LinearLayout layout) {
	}
}
