// Stand-in for Google Play services' GoogleApiClient. connect() signs in at once, as the local player of
// Games.Players, and reports it on the main thread; there is no account picker and no failure. It also
// connects the player to the multiplayer relay (RelayLink), if one runs.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.multiplayer.realtime.RelayLink;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public static class Builder {
		private final Context context;
		private final ConnectionCallbacks callbacks;

		public Builder(Context context, ConnectionCallbacks callbacks) {
			this.context = context;
			this.callbacks = callbacks;
		}

		/** The stand-in serves only the games service, so the api and scope change nothing. */
		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(context, callbacks);
		}
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private boolean connected;

	private GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
		this.context = context;
		this.callbacks = callbacks;
	}

	public void connect() {
		RelayLink.open();
		new Handler(Looper.getMainLooper()).post(() -> {
			connected = true;
			callbacks.onConnected(null);
		});
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/** The context the client was built with; the stand-in's screens are started from it. */
	public Context getContext() {
		return context;
	}
}
