/*
 * Static registry of Facebook session listeners: screens register with addAuthListener or
 * addLogoutListener, and the login code fires onLoginSuccess, onLogoutBegin and onLogoutFinish,
 * each of which calls its own list's listeners in the order they were added.
 */
package com.selvavex.trap.facebook;

import java.util.LinkedList;

/**
 * Tells the registered listeners when the Facebook login succeeds and when a logout begins and ends.
 */
public class SessionEvents {

	/**
	 * The lists are static, so a listener stays registered across activities. Nothing here removes
	 * one, and a listener added twice is called twice.
	 */
	private static final LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();
	private static final LinkedList<LogoutListener> mLogoutListeners = new LinkedList<LogoutListener>();

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}

	public interface LogoutListener {
		void onLogoutBegin();

		void onLogoutFinish();
	}

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		mLogoutListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLogoutBegin() {
		for (LogoutListener listener : mLogoutListeners) {
			listener.onLogoutBegin();
		}
	}

	public static void onLogoutFinish() {
		for (LogoutListener listener : mLogoutListeners) {
			listener.onLogoutFinish();
		}
	}
}
