package com.selvavex.trap;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base of the screens that use Play Games. It owns a GameHelper, runs it with the activity's lifecycle (so
 * the player is signed in while the screen is started) and leaves the sign-in results to the screen.
 */
public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {

	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		mHelper.setup(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHelper.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHelper.onStop();
	}

	protected GameHelper getGameHelper() {
		return mHelper;
	}

	public GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}

	protected boolean isSignedIn() {
		return mHelper.isSignedIn();
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	protected String getInvitationId() {
		return mHelper.getInvitationId();
	}

	/** The helper logs under its own tag, so the tag is not used. */
	protected void enableDebugLog(boolean enabled, String tag) {
		mHelper.enableDebugLog(enabled);
	}

	protected void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}
}
