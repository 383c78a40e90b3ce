package com.selvavex.trap;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Multiplayer;

/**
 * Signs the player in to Play Games for one activity: builds the client, connects it while the activity is
 * started, keeps the id of an invitation the player accepted before the app connected, and tells the listener
 * when the player is signed in.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks {

	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private static final String TAG = "GameHelper";

	private final Activity mActivity;
	private final int mRequestedClients;
	private GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;
	private String mInvitationId;
	private boolean mDebugLog;

	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
		mRequestedClients = clientsToUse;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this);
		if ((mRequestedClients & CLIENT_GAMES) != 0) {
			builder.addApi(Games.API).addScope(Games.SCOPE_GAMES);
		}
		mGoogleApiClient = builder.build();
	}

	public void onStart() {
		debugLog("onStart: connecting");
		mGoogleApiClient.connect();
	}

	public void onStop() {
		debugLog("onStop: disconnecting");
		mGoogleApiClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		if (mGoogleApiClient.isConnected()) {
			mListener.onSignInSucceeded();
		} else {
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		if (connectionHint != null) {
			mInvitationId = connectionHint.getString(Multiplayer.EXTRA_INVITATION);
		}
		debugLog("signed in, invitation " + mInvitationId);
		mListener.onSignInSucceeded();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	/** The id of the invitation the player accepted before signing in, or null once handled. */
	public String getInvitationId() {
		return mInvitationId;
	}

	public void clearInvitation() {
		mInvitationId = null;
	}

	private void debugLog(String message) {
		if (mDebugLog) {
			Log.d(TAG, message);
		}
	}
}
