// Stand-in for the adbridge ad SDK's AdStart: no ads are fetched; banners are empty views and interstitials show nothing.
package com.adbridge.adsdk;

import android.app.Activity;

import com.adbridge.adsdk.adaptorImpl.BridgeBannerView;

public final class AdStart {

	public enum StoreType {
		SAMSUNG
	}

	public static final String APP_STORE_GOOGLE = "google";

	private AdStart() {
	}

	public static void initialize(Activity activity, String appName, StoreType storeType) {
	}

	public static void setUpInGameInterstitial(Activity activity) {
	}

	public static void showInGameInterstitial() {
	}

	public static void showInterstitial() {
	}

	public static BridgeBannerView getBanner(Activity activity) {
		return new BridgeBannerView(activity);
	}
}
