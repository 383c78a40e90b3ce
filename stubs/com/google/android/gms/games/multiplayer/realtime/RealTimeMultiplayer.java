// Stand-in for Google Play Games' RealTimeMultiplayer service. Every callback is posted on the main thread.
// There is no connection to other players yet: a created room holds only the local player and waits for peers
// that never come, no invitation exists to join or decline, and messages reach nobody. A relay to other
// instances would keep each room's RoomConfig and call its listeners in the same way.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class RealTimeMultiplayer {

	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private int lastRoom;
	private int lastToken;

	public void create(GoogleApiClient client, RoomConfig config) {
		ArrayList<Participant> participants = new ArrayList<>();
		participants.add(new Participant(Games.Players.getCurrentPlayer(client), Participant.STATUS_JOINED));
		Room room = new Room("room" + (++lastRoom), config.variant, participants);
		main.post(() -> config.roomUpdateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room));
	}

	public void join(GoogleApiClient client, RoomConfig config) {
	}

	public void declineInvitation(GoogleApiClient client, String invitationId) {
	}

	public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
		main.post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
	}

	/** Returns the token the callback (which may be null) later reports the send under. */
	public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData,
			String roomId, String recipientParticipantId) {
		int token = ++lastToken;
		if (callback != null) {
			main.post(() -> callback.onRealTimeMessageSent(GamesStatusCodes.STATUS_OK, token, recipientParticipantId));
		}
		return token;
	}

	public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId,
			String recipientParticipantId) {
		return GamesStatusCodes.STATUS_OK;
	}
}
