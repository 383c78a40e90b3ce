// Stand-in for Google Play Games' Room: a real-time room, its variant and its participants.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class Room {

	private final String roomId;
	private final int variant;
	private final ArrayList<Participant> participants;

	public Room(String roomId, int variant, ArrayList<Participant> participants) {
		this.roomId = roomId;
		this.variant = variant;
		this.participants = participants;
	}

	public String getRoomId() {
		return roomId;
	}

	public int getVariant() {
		return variant;
	}

	public ArrayList<Participant> getParticipants() {
		return participants;
	}

	/** The id of the given player's participant in this room, or null if the player is not in it. */
	public String getParticipantId(String playerId) {
		for (Participant p : participants) {
			if (p.getPlayer().getPlayerId().equals(playerId)) {
				return p.getParticipantId();
			}
		}
		return null;
	}
}
