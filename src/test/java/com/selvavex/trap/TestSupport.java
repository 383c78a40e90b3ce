package com.selvavex.trap;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** What the tests' host must provide before the app runs under Robolectric. */
public class TestSupport {

	/**
	 * Robolectric plays no media: every sound the app creates gets a playable stand-in, an hour
	 * long, so that a looping sound (the game's ticking) does not flood the main looper.
	 */
	public static void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public MediaInfo get(DataSource source) {
				return new MediaInfo(3600000, 0);
			}
		});
	}
}
