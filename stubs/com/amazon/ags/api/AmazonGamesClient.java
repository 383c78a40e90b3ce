// Stand-in for Amazon GameCircle's AmazonGamesClient: the service is ready as soon as it is asked for, reported
// on the main thread.
package com.amazon.ags.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.util.EnumSet;

public class AmazonGamesClient {

	private final LeaderboardsClient leaderboardsClient;

	private AmazonGamesClient(Activity activity) {
		leaderboardsClient = new LeaderboardsClient(activity);
	}

	public static void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features) {
		AmazonGamesClient client = new AmazonGamesClient(activity);
		new Handler(Looper.getMainLooper()).post(() -> callback.onServiceReady(client));
	}

	/** The stand-in holds no connection, so there is nothing to release. */
	public static void release() {
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return leaderboardsClient;
	}
}
