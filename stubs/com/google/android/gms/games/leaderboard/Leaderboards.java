// Stand-in for Google Play Games' Leaderboards service: scores are kept in memory for the process (the best
// score of each player per leaderboard) and shown by the stand-in LeaderboardActivity.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Leaderboards {

	private static final Map<String, Map<String, Long>> SCORES = new HashMap<>();

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		SCORES.computeIfAbsent(leaderboardId, id -> new LinkedHashMap<>())
				.merge(Games.Players.getCurrentPlayer(client).getDisplayName(), score, Math::max);
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		ArrayList<String> rows = new ArrayList<>();
		for (Map.Entry<String, Long> e : SCORES.getOrDefault(leaderboardId, new HashMap<>()).entrySet()) {
			rows.add(e.getKey() + "   " + e.getValue());
		}
		return new Intent(client.getContext(), LeaderboardActivity.class)
				.putStringArrayListExtra(LeaderboardActivity.EXTRA_ROWS, rows);
	}
}
