// Stand-in for Google Play Games' Participant: a player inside a room. Its id is "p_" + the player id.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.games.Player;

public class Participant {

	public static final int STATUS_JOINED = 2;
	public static final int STATUS_LEFT = 4;

	private final Player player;
	private final int status;

	public Participant(Player player, int status) {
		this.player = player;
		this.status = status;
	}

	public String getParticipantId() {
		return "p_" + player.getPlayerId();
	}

	public String getDisplayName() {
		return player.getDisplayName();
	}

	public String getIconImageUrl() {
		return player.getIconImageUrl();
	}

	public int getStatus() {
		return status;
	}

	public Player getPlayer() {
		return player;
	}
}
