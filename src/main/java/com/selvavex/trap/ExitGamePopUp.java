package com.selvavex.trap;

import android.content.Context;

public class ExitGamePopUp {

	/**
	 * Set by a popup button just before sounds_on_homescreen, which clears it.
	 */
	public static boolean clicked_button = false;

	/**
	 * Plays the click once for the button just pressed, when sound is on.
	 */
	public static void sounds_on_homescreen(Context context) {
		if (clicked_button && SoundManager.getInstance(context).getSoundStatus(context)) {
			SoundManager.getInstance(context).playSound(0);
		}
		clicked_button = false;
	}
}
