// Stand-in for Google Play Games' Players service. The local player is named by the system property
// "gms.player" (default "Player One"); the id is derived from the name, so every client of the process,
// and every run with the same name, sees the same player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Locale;

public class Players {

	private static final String NAME = System.getProperty("gms.player", "Player One");
	private static final Player LOCAL = new Player("g_" + NAME.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_"), NAME);

	public Player getCurrentPlayer(GoogleApiClient client) {
		return LOCAL;
	}

	public String getCurrentPlayerId(GoogleApiClient client) {
		return LOCAL.getPlayerId();
	}
}
