package com.selvavex.trap;

import android.app.Activity;
import android.widget.LinearLayout;

import com.adbridge.adsdk.AdStart;

/**
 * Large ad slot: puts the ad SDK's banner into the given layout.
 */
public class MyAds {

	public static void showLargeAd(Activity activity, LinearLayout layout) {
		layout.addView(AdStart.getBanner(activity));
	}
}
