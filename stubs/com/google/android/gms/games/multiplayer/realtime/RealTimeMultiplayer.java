// Stand-in for Google Play Games' RealTimeMultiplayer service. Rooms, invitations and messages go through the relay
// (RelayLink), which reports joins, declines and departures; every callback is posted on the main thread.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesStatusCodes;

public class RealTimeMultiplayer {

	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private int lastToken;

	/** An auto-match config with no invitation is matched with another player waiting with the same variant. */
	public void create(GoogleApiClient client, RoomConfig config) {
		RelayLink link = RelayLink.get();
		link.creating.add(config);
		link.send("CREATE", "" + config.variant, config.autoMatchCriteria != null ? "1" : "0",
				String.join(",", config.invitedPlayerIds));
	}

	/** The invitation id is the id of the room it invites to. */
	public void join(GoogleApiClient client, RoomConfig config) {
		RelayLink link = RelayLink.get();
		link.rooms.put(config.invitationId, config);
		link.send("JOIN", config.invitationId);
	}

	public void declineInvitation(GoogleApiClient client, String invitationId) {
		RelayLink.get().send("DECLINE", invitationId);
	}

	public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
		RelayLink.get().rooms.remove(roomId);
		RelayLink.get().send("LEAVE", roomId);
		main.post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
	}

	/** Returns the token the callback (which may be null) later reports the send under. */
	public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData,
			String roomId, String recipientParticipantId) {
		int token = ++lastToken;
		RelayLink.get().send(messageData, roomId, recipientParticipantId);
		if (callback != null) {
			main.post(() -> callback.onRealTimeMessageSent(GamesStatusCodes.STATUS_OK, token, recipientParticipantId));
		}
		return token;
	}

	public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId,
			String recipientParticipantId) {
		RelayLink.get().send(messageData, roomId, recipientParticipantId);
		return GamesStatusCodes.STATUS_OK;
	}
}
