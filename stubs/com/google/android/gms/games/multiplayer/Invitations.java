// Stand-in for Google Play Games' Invitations service: invitations come from other players through the relay
// (see RelayLink) and reach the registered listener on the main thread.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.realtime.RelayLink;

public class Invitations {

	public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
		RelayLink.get().setInvitationListener(listener);
	}
}
