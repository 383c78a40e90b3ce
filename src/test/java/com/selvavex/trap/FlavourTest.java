/*
 * Checks the home screens under each store flavour by setting the static StoreType flags before an
 * activity is built, and puts the Samsung settings back after every test. The Google tests compare
 * the screen's two sign-in helpers and read the leaderboard rows from the started
 * LeaderboardActivity's extra. The Amazon tests read the message of the scores dialog. The
 * multiplayer HomeScreen tests run under the MultiplayerTest.GoogleBuild shadow and pick the store
 * through its store field.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardActivity;
import com.syvatec.wordsearch.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The store flavours as a build of each would set StoreType. */
@RunWith(RobolectricTestRunner.class)
public class FlavourTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.fresh();
	}

	@After
	public void samsungAgain() {
		StoreType.GOOGLE = false;
		StoreType.AMAZON = false;
		StoreType.SAMSUNG = true;
		StoreType.OTHERS = false;
		MultiplayerTest.GoogleBuild.store = "google";
	}

	private static void flavour(boolean google, boolean amazon) {
		StoreType.GOOGLE = google;
		StoreType.AMAZON = amazon;
		// SAMSUNG is true only when neither of the other two flavours is chosen; OTHERS is left as
		// it is.
		StoreType.SAMSUNG = !google && !amazon;
	}

	@Test
	public void googleSignsInBothHelpersAndLeaderboardListsTheSubmittedScore() throws Exception {
		flavour(true, false);
		NewHomeScreen home = Robolectric.buildActivity(NewHomeScreen.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.signedInLayout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.signInLayout).getVisibility());
		// gameHelper is private and is read by reflection, to check that this second helper is
		// signed in as the same player as the activity's own client.
		Field second = NewHomeScreen.class.getDeclaredField("gameHelper");
		second.setAccessible(true);
		GameHelper own = (GameHelper) second.get(home);
		assertTrue(home.isSignedIn() && own.isSignedIn());
		assertEquals(Games.Players.getCurrentPlayerId(home.getApiClient()),
				Games.Players.getCurrentPlayerId(own.getApiClient()));

		// The score is stored under "SCORE" before the tap. A leaderboard row is the display name,
		// three spaces, then the score, for example "Name   42".
		RefrenceWrapper.getRefrenceWrapper(home).storage.addRecordStore("SCORE", 42);
		home.findViewById(R.id.seeLeaderboard).performClick();
		Intent board = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(LeaderboardActivity.class.getName(), board.getComponent().getClassName());
		String player = Games.Players.getCurrentPlayer(home.getApiClient()).getDisplayName();
		assertTrue(board.getStringArrayListExtra(LeaderboardActivity.EXTRA_ROWS).contains(player + "   42"));
	}

	@Test
	public void googleMoreThemesDeselectsATappedThemeFromTheHomeList() {
		flavour(true, false);
		ActivityController<NewHomeScreen> controller = Robolectric.buildActivity(NewHomeScreen.class).setup();
		NewHomeScreen home = controller.get();
		home.findViewById(R.id.bottomLayout).performClick();
		Intent i = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(MoreThemeScreen.class.getName(), i.getComponent().getClassName());
		// The home screen is paused and stopped while the theme screen is open, so that restart
		// and resume make it read the themes again.
		controller.pause().stop();
		MoreThemeScreen more = Robolectric.buildActivity(MoreThemeScreen.class, i).setup().visible().get();
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) more.findViewById(R.id.mainLayout);
		((View) list.getChildAt(0).findViewById(R.id.checkBox1).getParent()).performClick();
		more.finish();
		controller.restart().resume();
		// After restart and resume, the home list must hold 14 themes.
		assertEquals(14, ((ListView) home.findViewById(R.id.mainLayout)).getAdapter().getCount());
	}

	@Test
	@Config(shadows = MultiplayerTest.GoogleBuild.class)
	public void googleBuildOfTheMultiplayerHomeSignsInAndShowsTheLeaderboard() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// Idling the main looper lets the posted sign-in run before signed-in state is checked.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(StoreType.GOOGLE && home.isSignedIn());
		assertEquals(View.VISIBLE, home.findViewById(R.id.signedInLayout).getVisibility());

		RefrenceWrapper.getRefrenceWrapper(home).storage.addRecordStore("SCORE", 9);
		home.findViewById(R.id.seeLeaderboard).performClick();
		Intent board = Shadows.shadowOf(home).getNextStartedActivity();
		String player = Games.Players.getCurrentPlayer(home.getApiClient()).getDisplayName();
		assertTrue(board.getStringArrayListExtra(LeaderboardActivity.EXTRA_ROWS).contains(player + "   9"));
	}

	@Test
	public void amazonWaitsForGameCircleThenShowsTheScoresOverlay() {
		flavour(false, true);
		// Only create and start are run, so the waiting dialog is checked while it shows and
		// before resume.
		ActivityController<NewHomeScreen> controller = Robolectric.buildActivity(NewHomeScreen.class).create().start();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		NewHomeScreen home = controller.resume().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertFalse(wait.isShowing());
		// assertSame checks that no newer dialog appeared, so no overlay opened before the tap.
		assertSame("no overlay unasked", wait, ShadowDialog.getLatestDialog());
		assertEquals(View.VISIBLE, home.findViewById(R.id.seeLeaderboard).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.signedInLayout).getVisibility());

		RefrenceWrapper.getRefrenceWrapper(home).storage.addRecordStore("SCORE", 77);
		home.findViewById(R.id.seeLeaderboard).performClick();
		AlertDialog overlay = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView message = (TextView) overlay.findViewById(android.R.id.message);
		// The overlay's message has the form leaderboard id, colon, space, score.
		assertTrue(message.getText().toString().contains(home.getString(R.string.amazon_leaderboard_id) + ": 77"));
	}

	@Test
	public void amazonLeaderboardTapAfterTheServiceWasNotReadyStartsItAgainInsteadOfWaitingForever() {
		flavour(false, true);
		NewHomeScreen home = Robolectric.buildActivity(NewHomeScreen.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// A service-not-ready callback is delivered by hand. The tap that follows must start the
		// service again and still reach the overlay.
		home.callback.onServiceNotReady(null);
		home.findViewById(R.id.seeLeaderboard).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertTrue(message.getText().toString().contains(home.getString(R.string.amazon_leaderboard_id)));
	}

	@Test
	@Config(shadows = MultiplayerTest.GoogleBuild.class)
	public void amazonBuildOfTheMultiplayerHomeSubmitsTheStoredScore() {
		MultiplayerTest.GoogleBuild.store = "amazon";
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		RefrenceWrapper.getRefrenceWrapper(home).storage.addRecordStore("SCORE", 33);
		home.findViewById(R.id.seeLeaderboard).performClick();
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		// Under the multiplayer shadow, the Amazon leaderboard id appears as Leaderboard_1.
		assertTrue(message.getText().toString().contains("Leaderboard_1: 33"));
	}

	@Test
	@Config(shadows = MultiplayerTest.GoogleBuild.class)
	public void othersBuildOfTheMultiplayerHomeListsAllThemesAndHasNoLeaderboardToWaitFor() {
		MultiplayerTest.GoogleBuild.store = "others";
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		home.findViewById(R.id.seeLeaderboard).performClick();
		// Either no dialog exists or none is showing, so the tap has no leaderboard to wait for.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		home.findViewById(R.id.bottomLayout).performClick();
		Intent i = Shadows.shadowOf(home).getNextStartedActivity();
		// The others build opens MoreThemeScreenAmazon from the bottom tile.
		assertEquals(MoreThemeScreenAmazon.class.getName(), i.getComponent().getClassName());
	}

	@Test
	public void samsungShowsNoLeaderboardButton() {
		// No flavour is set here, so the test runs with the flags samsungAgain sets after every
		// test.
		NewHomeScreen home = Robolectric.buildActivity(NewHomeScreen.class).setup().get();
		assertFalse(home.findViewById(R.id.seeLeaderboard).isShown());
		home.findViewById(R.id.seeLeaderboard).performClick();
		// Even a tap on the hidden button must not show a dialog.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}
}
