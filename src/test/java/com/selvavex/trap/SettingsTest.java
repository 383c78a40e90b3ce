/*
 * Drives the settings screen under Robolectric as a user would, opened either from the home screen
 * or from a running game, and checks that each option is stored and that a game picks it up. The
 * helpers carry the activity choreography. The screen is built from the intent its opener passed
 * when it started it for a result, and close() hands a cancelled result back. backToGame()
 * restarts the paused, stopped game before that and resumes it afterwards, the order Android uses.
 * game() polls until the game's gameStarted flag is set, because setup() returns before the grid
 * is ready.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.data.structure.ResumeDataHandler;
import com.syvatec.wordsearch.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	NewHomeScreen home;

	@Before
	public void setUp() throws Exception {
		TestSupport.fresh();
		home = Robolectric.buildActivity(NewHomeScreen.class).setup().get();
	}

	/** A classic game of the current theme, started as a home row starts it, with its grid drawn. */
	static ActivityController<GameScreen> game(Activity from) throws Exception {
		ActivityController<GameScreen> c = Robolectric.buildActivity(GameScreen.class, new Intent(from, GameScreen.class)).setup();
		// One second of main-looper time first, so tasks posted with a delay run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// At most 1000 rounds 20 ms apart, about 20 s of wall time. The real sleeps give work off
		// the main thread time to finish between idles.
		for (int i = 0; i < 1000 && !c.get().gameStarted; i++) {
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(c.get().gameStarted);
		return c;
	}

	SettingScreen settingsFromHome() {
		home.findViewById(R.id.setting_button).performClick();
		// The settings button must start SettingScreen for a result, and the recorded intent is
		// reused to build that screen.
		Intent i = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(SettingScreen.class, i).setup().visible().get();
	}

	static SettingScreen settingsFromGame(ActivityController<GameScreen> c) {
		c.get().findViewById(R.id.Setting).performClick();
		Intent i = Shadows.shadowOf(c.get()).getNextStartedActivityForResult().intent;
		// Paused and stopped as when another activity covers the game. backToGame() undoes this.
		c.pause().stop();
		return Robolectric.buildActivity(SettingScreen.class, i).setup().visible().get();
	}

	/** The header's Back button; the opener gets the result and comes to the front again. */
	static void close(SettingScreen s, Activity opener) {
		((ViewGroup) s.findViewById(R.id.settingsHeader)).getChildAt(0).performClick();
		// Back only finishes the screen, so the result is delivered by hand as RESULT_CANCELED
		// with no data.
		assertTrue(s.isFinishing());
		Shadows.shadowOf(opener).receiveResult(s.getIntent(), Activity.RESULT_CANCELED, null);
	}

	static void backToGame(SettingScreen s, ActivityController<GameScreen> c) {
		// Restart before the result and resume after it, the order a real return goes through.
		c.restart();
		close(s, c.get());
		c.resume();
	}

	/** The row of an option in the settings list, scrolled into view. */
	static View row(SettingScreen s, int group, int child) {
		ExpandableListView list = (ExpandableListView) s.findViewById(R.id.expandableListView1);
		// Expanding and selecting the child scrolls the row into view. The list only creates views
		// for visible rows, hence the looper idle before the lookup. For example, group 0, child 1
		// is tagged "0,1".
		list.expandGroup(group);
		list.setSelectedChild(group, child, true);
		ShadowLooper.idleMainLooper();
		return list.findViewWithTag(group + "," + child);
	}

	static void swipe(View v, int fromX, int toX) {
		// Down and up share one down time and come 50 ms apart with no moves between them. y stays
		// at 10, so only x matters: 20 to 60 is a 40-pixel swipe right.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 10, 0));
	}

	static boolean soundPref(Context c) {
		// Sound counts as on when the preference was never written.
		return c.getSharedPreferences("ZenbeZoSoundPrefs", Context.MODE_PRIVATE).getBoolean("sound", true);
	}

	@Test
	public void soundSwitchFromHomeAndFromAGameAndTheGameFollowsIt() throws Exception {
		SettingScreen s = settingsFromHome();
		ViewGroup on = (ViewGroup) s.findViewById(R.id.soundOnLayout), off = (ViewGroup) s.findViewById(R.id.soundOffLayout);
		// As the asserts require, a right swipe turns sound on and leaves the knob in
		// soundOffLayout, while a left swipe turns it off and moves the knob into soundOnLayout.
		View knob = off.getChildAt(1);
		swipe(knob, 20, 60);
		assertTrue(soundPref(s));
		assertSame(off, knob.getParent());
		swipe(knob, 60, 20);
		assertFalse(soundPref(s));
		assertSame(on, knob.getParent());
		close(s, home);

		ActivityController<GameScreen> c = game(home);
		// Sound was left off, so the game's ticking sound must not be playing.
		assertFalse(MyMediaPlayer.getMediaplayerTicking(c.get()).isPlaying2());
		s = settingsFromGame(c);
		// After the earlier left swipe the knob sits in soundOnLayout, so it is fetched from
		// there.
		swipe(((ViewGroup) s.findViewById(R.id.soundOnLayout)).getChildAt(1), 20, 60);
		assertTrue(soundPref(s));
		backToGame(s, c);
		assertTrue(MyMediaPlayer.getMediaplayerTicking(c.get()).isPlaying2());
	}

	@Test
	public void aNewGridSizeAsksFirstAndYesDropsSavedGamesForTheNextGame() throws Exception {
		ActivityController<GameScreen> c = game(home);
		// Pausing must leave a saved classic state for the theme. The test checks this before
		// deleting it through settings.
		c.pause();
		String theme = GameScreen.themeName;
		assertTrue(ResumeDataHandler.getState(home, theme, GameScreen.CLASSIC) != null);
		c.stop().destroy();

		SettingScreen s = settingsFromHome();
		// A size other than the current one shows the confirmation layout. The stored size stays 4
		// until Yes is pressed.
		row(s, 0, 1).performClick();
		assertEquals(View.VISIBLE, s.findViewById(R.id.newGameLayout).getVisibility());
		assertEquals(4, RefrenceWrapper.getRefrenceWrapper(s).getGridSize(s));
		s.findViewById(R.id.yesButtonLayoutGlow).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, s.findViewById(R.id.newGameLayout).getVisibility());
		assertNull(ResumeDataHandler.getState(home, theme, GameScreen.CLASSIC));
		close(s, home);

		GameScreen g = game(home).get();
		// Each GRID_SIZE entry splits on "x": the first number is the row length and the second is
		// the number of rows.
		String[] size = Constants.GRID_SIZE[1].split("x");
		assertEquals(Integer.parseInt(size[1]), g.charArray.length);
		assertEquals(Integer.parseInt(size[0]), g.charArray[0].length);
	}

	@Test
	public void gridSizeRulesSameSizeAndNoChangeNothingAndAChangeFromHomeSparesALaterGame() throws Exception {
		SettingScreen s = settingsFromHome();
		// Row 0,4 matches the stored size, so no confirmation appears.
		row(s, 0, 4).performClick();
		assertEquals(View.GONE, s.findViewById(R.id.newGameLayout).getVisibility());
		row(s, 0, 2).performClick();
		// Pressing No keeps size 4, and row 2's radio image stays radio_btn_new.
		s.findViewById(R.id.noButtonLayoutGlow).performClick();
		assertEquals(4, RefrenceWrapper.getRefrenceWrapper(s).getGridSize(s));
		assertEquals(R.drawable.radio_btn_new,
				Shadows.shadowOf(((ImageView) row(s, 0, 2).findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

		row(s, 0, 1).performClick();
		s.findViewById(R.id.yesButtonLayoutGlow).performClick();
		close(s, home);
		ActivityController<GameScreen> c = game(home);
		char[][] grid = c.get().charArray;
		backToGame(settingsFromGame(c), c);
		// The game started after the change from home keeps the very same grid array across a trip
		// to settings and back.
		assertSame(grid, c.get().charArray);
	}

	@Test
	public void anOpenGameReappliesCaseColoursAndReverseMatchOnReturn() throws Exception {
		ActivityController<GameScreen> c = game(home);
		GameScreen g = c.get();
		// A fresh game starts with 18 colours.
		assertEquals(18, g.color.length);
		SettingScreen s = settingsFromGame(c);
		// Picks the second option in groups 1, 2 and 3. After the return, the asserts expect
		// lower-case letters, one grey colour and reversed words accepted.
		row(s, 1, 1).performClick();
		row(s, 2, 1).performClick();
		row(s, 3, 1).performClick();
		backToGame(s, c);

		String cell = ((TextView) GameScreen.gameLayout.findViewWithTag("0_0")).getText().toString();
		assertEquals(cell.toLowerCase(), cell);
		String word = ((TextView) g.findViewById(0)).getText().toString();
		assertEquals(word.toLowerCase(), word);
		assertEquals(1, g.color.length);
		assertEquals(Color.parseColor("#a0a0a0"), g.color[0]);
		String first = g.wordList.get(0);
		// The first word spelled backwards must count as found.
		assertTrue(g.checkForCompletion(new StringBuilder(first).reverse().toString()));
	}
}
