package com.selvavex.trap;

import java.lang.reflect.Field;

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

	/**
	 * A fresh install in a fresh process: the app's singletons outlive a test under Robolectric
	 * (the wrapper would keep an earlier test's storage folder), so they are dropped.
	 */
	public static void fresh() throws Exception {
		sounds();
		RefrenceWrapper.refrenceWrapper = null;
		NewHomeScreen.isExit = false;
		for (String[] s : new String[][] { { "SoundManager", "soundManager" }, { "MyMediaPlayer", "ticking" } }) {
			Field f = Class.forName("com.selvavex.trap." + s[0]).getDeclaredField(s[1]);
			f.setAccessible(true);
			f.set(null, null);
		}
	}
}
