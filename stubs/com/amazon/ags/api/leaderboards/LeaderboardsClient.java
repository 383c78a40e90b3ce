// Stand-in for Amazon GameCircle's LeaderboardsClient: keeps the best score of each leaderboard in memory for
// the process, and shows them in a plain dialog as its overlay.
package com.amazon.ags.api.leaderboards;

import android.app.Activity;
import android.app.AlertDialog;

import com.amazon.ags.api.AGResponseHandle;

import java.util.LinkedHashMap;
import java.util.Map;

public class LeaderboardsClient {

	private static final Map<String, Long> SCORES = new LinkedHashMap<>();

	private final Activity activity;

	public LeaderboardsClient(Activity activity) {
		this.activity = activity;
	}

	public AGResponseHandle<SubmitScoreResponse> submitScore(String leaderboardId, long score, Object... userData) {
		SCORES.merge(leaderboardId, score, Math::max);
		return new AGResponseHandle<>(new SubmitScoreResponse());
	}

	public void showLeaderboardsOverlay(Object... userData) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Long> e : SCORES.entrySet()) {
			text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
		}
		new AlertDialog.Builder(activity).setTitle("Leaderboards").setMessage(text)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
