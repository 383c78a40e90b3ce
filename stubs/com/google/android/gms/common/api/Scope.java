// Stand-in for Google Play services' Scope: an access scope a GoogleApiClient asks for (see Games.SCOPE_GAMES).
package com.google.android.gms.common.api;

public final class Scope {
}
