package com.selvavex.trap.facebook;

import com.facebook.android.AsyncFacebookRunner;

/**
 * Base of the app's Graph request listeners. A subclass handles the answer in onComplete, which the runner
 * calls on its own thread.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
}
