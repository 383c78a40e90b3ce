// Stand-in for Google Play Games' Invitations service. Invitations only come from other players, and the
// stand-in has no connection to any (see RealTimeMultiplayer), so none ever arrives.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.api.GoogleApiClient;

public class Invitations {

	public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
	}
}
