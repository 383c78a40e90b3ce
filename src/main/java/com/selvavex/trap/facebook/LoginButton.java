package com.selvavex.trap.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

/**
 * The Facebook button of the home screen: logs in when there is no valid session, otherwise logs out. The
 * outcome is saved with SessionStore and announced through SessionEvents.
 */
public class LoginButton extends ImageButton {

	private Activity mActivity;
	private Facebook mFb;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Activity activity, Facebook fb) {
		mActivity = activity;
		mFb = fb;
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFb.isSessionValid()) {
					SessionEvents.onLogoutBegin();
					new AsyncFacebookRunner(mFb).logout(getContext(), new LogoutRequestListener());
				} else {
					mFb.authorize(mActivity, new String[] {}, new LoginDialogListener());
				}
			}
		});
	}

	private class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			SessionStore.save(mFb, getContext());
			SessionEvents.onLoginSuccess();
		}
	}

	private class LogoutRequestListener extends BaseRequestListener {
		@Override
		public void onComplete(String response, Object state) {
			SessionStore.clear(getContext());
			// The runner answers on its own thread; the listeners touch views.
			post(new Runnable() {
				@Override
				public void run() {
					SessionEvents.onLogoutFinish();
				}
			});
		}
	}
}
