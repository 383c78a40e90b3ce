/*
 * A runnable entry point rather than a check: it asserts nothing and fails only on an exception,
 * for example when the launcher starts no activity. The server address reaches the app only
 * through a system property, so it is set before any activity is built. The home screen is then
 * built from the launcher's own intent, so it receives whatever extras the launcher put there.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvavex.stubserver.StubServer;
import com.selvavex.trap.network.NetworkHandler;
import com.syvatec.wordsearch.R;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric (README: start command): starts the game's server stand-in
 * on a free port, runs the launcher, follows the activity it starts, writes a screenshot of that
 * screen to target/home.png and prints the theme names its list shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer server = new StubServer();
		// start(0) binds any free port and returns it, and that port goes into the URL.
		System.setProperty(NetworkHandler.SERVER_PROPERTY, "http://127.0.0.1:" + server.start(0));
		Activity launcher = Robolectric.buildActivity(WordSearch_Newdesign_Google.class).setup().get();
		Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
		System.out.println("Launcher started " + next.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(NewHomeScreen.class, next).setup().visible().get();
		// Two seconds of looper time let delayed main-thread work reach the screen before it is
		// drawn.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		View root = home.getWindow().getDecorView().getRootView();
		// Sized from the laid-out decor view. The native graphics mode on the class makes draw()
		// produce real pixels.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("target/home.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("Screenshot of " + home.getClass().getSimpleName() + " written to target/home.png");
		ListView list = (ListView) home.findViewById(R.id.mainLayout);
		ListAdapter adapter = list.getAdapter();
		System.out.println("Themes shown (" + adapter.getCount() + "):");
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is made fresh from the adapter instead of taken from the list, so every
			// theme is printed, not just the visible ones.
			View row = adapter.getView(i, null, list);
			System.out.println("  " + ((TextView) row.findViewById(R.id.themeName)).getText());
		}
		server.stop();
	}
}
