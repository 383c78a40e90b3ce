// Stand-in for Google Play Games' Multiplayer constants: the connection-hint key that carries the id of an
// invitation the player accepted before the app connected.
package com.google.android.gms.games.multiplayer;

public interface Multiplayer {

	String EXTRA_INVITATION = "invitation";
}
