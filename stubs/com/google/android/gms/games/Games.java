// Stand-in for Google Play Games' Games entry point: the services the app reaches through a GoogleApiClient.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

public final class Games {

	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope();

	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Players Players = new Players();
	public static final Invitations Invitations = new Invitations();
	public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();

	private Games() {
	}
}
