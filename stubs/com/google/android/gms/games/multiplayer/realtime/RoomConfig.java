// Stand-in for Google Play Games' RoomConfig: what a create or join asks for, and who hears about the room.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

public final class RoomConfig {

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minAutoMatchPlayers);
		criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}

	public static final class Builder {
		private final RoomConfig config = new RoomConfig();

		private Builder(RoomUpdateListener listener) {
			config.roomUpdateListener = listener;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			config.messageReceivedListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			config.roomStatusUpdateListener = listener;
			return this;
		}

		public Builder addPlayersToInvite(String... playerIds) {
			Collections.addAll(config.invitedPlayerIds, playerIds);
			return this;
		}

		public Builder setVariant(int variant) {
			config.variant = variant;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			config.autoMatchCriteria = criteria;
			return this;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			config.invitationId = invitationId;
			return this;
		}

		/**
		 * Returns the builder's own RoomConfig, so builder calls made after build() still change
		 * it, whereas Play services makes a new RoomConfig each time build() is called.
		 */
		public RoomConfig build() {
			return config;
		}
	}

	RoomUpdateListener roomUpdateListener;
	RealTimeMessageReceivedListener messageReceivedListener;
	RoomStatusUpdateListener roomStatusUpdateListener;
	final ArrayList<String> invitedPlayerIds = new ArrayList<>();
	int variant;
	Bundle autoMatchCriteria;
	String invitationId;

	private RoomConfig() {
	}
}
