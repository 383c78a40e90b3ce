package com.selvavex.trap;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatec.wordsearch.R;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * One player of a match between two app instances (README: two players): HomeScreen of a Google build, as the
 * player named by gms.player, against the relay at gms.relay. With match.invite=NAME it invites that friend
 * (start the friend's instance first, so the friend list holds it); otherwise it waits for an invitation and
 * accepts it. It then finds a word every two seconds until the result screen, prints what it sees and writes
 * target/match-PLAYER.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MultiplayerTest.GoogleBuild.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMatch {

	private HomeScreen home;

	@Test
	public void play() throws Exception {
		TestSupport.sounds();
		RuntimeEnvironment.getApplication().getSharedPreferences("ZenbeZoSoundPrefs", 0).edit().putBoolean("sound", false).commit();
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		String friend = System.getProperty("match.invite");
		if (friend != null) {
			View row = ((ListView) home.findViewById(R.id.mainLayout)).getChildAt(0);
			row.performClick();
			row.findViewById(R.id.time).performClick();
			ListView friends = (ListView) home.findViewById(R.id.friendsList);
			run(() -> friends.getChildCount() > 0, 30);
			for (int i = 0; i < friends.getChildCount(); i++)
				if (((TextView) friends.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(friend))
					friends.getChildAt(i).findViewById(R.id.check).performClick();
			System.out.println("Invited " + text(R.id.peerName) + ", waiting");
		} else {
			System.out.println("Waiting for an invitation");
			run(() -> home.findViewById(R.id.invitation_popup).getVisibility() == View.VISIBLE, 600);
			System.out.println(text(R.id.incoming_invitation_text));
			home.findViewById(R.id.button_accept_popup_invitation).performClick();
		}
		GameScreenMultiPlayer game = RefrenceWrapper.getRefrenceWrapper(home).getGameMulti(home);
		run(() -> home.findViewById(R.id.mainLayoutInner).getVisibility() == View.GONE, 120);
		System.out.println("Playing " + GameScreenMultiPlayer.themeName + " against " + text(R.id.peerName1) + ": "
				+ game.wordList);
		while (home.findViewById(R.id.mainLayoutFinishMulti).getVisibility() != View.VISIBLE) {
			run(() -> false, 2);
			if (!game.stopTouchEvent && !game.wordList.isEmpty() && home.findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE)
				System.out.println("Found " + MultiplayerTest.findAWord(game) + ", score " + text(R.id.myScore) + " to "
						+ text(R.id.peerScore) + ", " + text(R.id.timerClassic) + " s left");
		}
		System.out.println(text(R.id.congrats1Multi) + " " + text(R.id.words1) + " words to " + text(R.id.words2));
		View root = home.getWindow().getDecorView().getRootView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/match-" + home.userName.replace(' ', '_') + ".png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		game.stopTimer();
		game.loop = true;
	}

	/** Runs the app's main thread in step with the clock until done or the seconds are over. */
	private static void run(BooleanSupplier done, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}
}
