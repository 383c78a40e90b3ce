// Stand-in for the adbridge ad SDK's banner view: an empty view.
package com.adbridge.adsdk.adaptorImpl;

import android.content.Context;
import android.view.View;

public class BridgeBannerView extends View {

	public BridgeBannerView(Context context) {
		super(context);
	}

	public void onResume() {
	}

	public void onStoped() {
	}
}
