/*
 * Drives the single-player GameScreen end to end. open builds the home list, clicks a theme row
 * and one of its buttons, and waits for the started intent. It then builds GameScreen from that
 * intent and calls loaded; pass, loaded and drag advance the main looper alongside real sleeps.
 * place locates a word's end cells in charArray, drag and find turn them into touch events on the
 * static gameLayout, and strokes counts the Line views in gameLayout_back that mark selections.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.data.structure.ScoreHandler;
import com.syvatec.wordsearch.R;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * GameScreen as the home list opens it: a theme row tapped, then its Classic or Time button. The
 * clock is a real java.util.Timer, so clock checks wait real seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * Kept so tearDown can shut the screen down; tests that close a game and call open again
	 * replace it with the new one.
	 */
	ActivityController<GameScreen> controller;
	GameScreen g;

	@Before
	public void setUp() throws Exception {
		TestSupport.fresh();
	}

	@After
	public void tearDown() {
		// Null when the test never opened a GameScreen, as in the SoundManager tests.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/** Taps the first theme row of a new home screen, then the button, and starts what it starts. */
	GameScreen open(int button) throws Exception {
		NewHomeScreen home = Robolectric.buildActivity(NewHomeScreen.class).setup().get();
		// Runs what the home screen posted during setup, so the list has a first child before
		// getChildAt(0).
		ShadowLooper.idleMainLooper();
		View row = ((ListView) home.findViewById(R.id.mainLayout)).getChildAt(0);
		row.performClick();
		row.findViewById(button).performClick();
		Intent next = null;
		// The game is not expected to start inside the click. This polls up to 100 times at 50 ms
		// each, about 5 s of real and looper time.
		for (int i = 0; i < 100 && next == null; i++) {
			pass(50);
			next = shadowOf(home).getNextStartedActivity();
		}
		// setup takes the new activity through create, start and resume with the intent the home
		// screen built.
		controller = Robolectric.buildActivity(GameScreen.class, next).setup();
		g = controller.get();
		loaded();
		return g;
	}

	/** Waits for the loading worker until the puzzle is drawn. */
	void loaded() throws Exception {
		// The overlay mainLayoutInner stays visible while the puzzle loads. The wait gives up
		// after 100 rounds of 100 ms, about 10 s, and the last idle runs anything posted when the
		// overlay hid.
		for (int i = 0; i < 100 && g.findViewById(R.id.mainLayoutInner).getVisibility() == View.VISIBLE; i++)
			pass(100);
		ShadowLooper.idleMainLooper();
	}

	/** Lets real time pass for threads and the Timer, then runs what they posted. */
	static void pass(int ms) throws InterruptedException {
		// Each 50 ms real sleep is matched by advancing the main looper clock by as much, so
		// delayed posts fall due in step with the Timer thread. ms is rounded up to whole steps:
		// pass(120) runs three steps, 150 ms.
		for (int t = 0; t < ms; t += 50) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
	}

	String text(int id) {
		return ((TextView) g.findViewById(id)).getText().toString();
	}

	/** Start and end cell {r1, c1, r2, c2} of the word in the grid, in any of the 8 directions. */
	static int[] place(char[][] a, String w) {
		// Scans start cells in row-major order and, for each, the nine pairs d / 3 - 1, d % 3 - 1
		// for d = 0 to 8. d = 5 is (0, 1), rightwards, and d = 7 is (1, 0), downwards; d = 4 is
		// (0, 0), which the loop condition excludes. The first full match wins, and null means no
		// cell and direction spell the word.
		for (int r = 0; r < a.length; r++)
			for (int c = 0; c < a[0].length; c++)
				for (int d = 0; d < 9; d++) {
					// k counts the letters matched so far from (r, c); n is the index of the last
					// letter.
					int dr = d / 3 - 1, dc = d % 3 - 1, k = 0, n = w.length() - 1;
					while (k <= n && d != 4 && r + k * dr >= 0 && r + k * dr < a.length && c + k * dc >= 0
							&& c + k * dc < a[0].length && a[r + k * dr][c + k * dc] == w.charAt(k))
						k++;
					// k has passed n, so all n + 1 letters matched. For example, a 4-letter word
					// from (2, 3) with d = 8 ends at (5, 6).
					if (k > n)
						return new int[] { r, c, r + n * dr, c + n * dc };
				}
		return null;
	}

	/** A touch at the centre of the laid-out cell, to the grid's touch listener. */
	static void touch(int action, int r, int c) {
		// Cells are found by their r_c tag. The cell's left and its parent's top place the touch
		// at the cell centre within the grid, which needs the views to be laid out already.
		View cell = GameScreen.gameLayout.findViewWithTag(r + "_" + c);
		GameScreen.gameLayout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				cell.getLeft() + cell.getWidth() / 2f, ((View) cell.getParent()).getTop() + cell.getHeight() / 2f, 0));
	}

	/** Drags from (r1, c1) to (r2, c2), lifts, and lets the stroke and the found-word label end. */
	static void drag(int... p) {
		// A single MOVE straight to the end cell spans the whole selection, as the direction test
		// below relies on.
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		touch(MotionEvent.ACTION_MOVE, p[2], p[3]);
		touch(MotionEvent.ACTION_UP, p[2], p[3]);
		// Advances only the looper clock by 1500 ms; no real time passes, so the game Timer barely
		// moves.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
	}

	void find(String word) {
		drag(place(g.charArray, word));
	}

	/**
	 * The tests expect 0 once an unmatched drag has ended and 2 after one found word.
	 */
	int strokes() {
		int n = 0;
		for (int i = 0; i < GameScreen.gameLayout_back.getChildCount(); i++)
			if (GameScreen.gameLayout_back.getChildAt(i) instanceof Line)
				n++;
		return n;
	}

	/**
	 * Here charArray is ROWS by COLS, and each cell view tagged r_c must show its letter.
	 * Word-list labels use the view ids 0 to totalNoOfWords - 1.
	 */
	@Test
	public void classicDrawsGridAndWordListCountsAndRunsTheClock() throws Exception {
		open(R.id.normal);
		assertEquals(Constants.ROWS, g.charArray.length);
		for (int r = 0; r < g.ROWS; r++)
			for (int c = 0; c < g.COLS; c++)
				assertEquals("" + g.charArray[r][c], ((TextView) GameScreen.gameLayout.findViewWithTag(r + "_" + c)).getText());
		assertTrue(g.totalNoOfWords > 0);
		for (int i = 0; i < g.totalNoOfWords; i++)
			assertEquals(g.wordList.get(i), text(i));
		assertEquals("0/" + g.totalNoOfWords, text(R.id.wordLeftClassic));
		// The clock reads as fixed-width digits such as 00:00:00, so string order matches time
		// order; 1100 ms takes it past one tick.
		String before = text(R.id.timerClassic);
		pass(1100);
		assertTrue(text(R.id.timerClassic).compareTo(before) > 0);
	}

	/**
	 * Drags two cells from the centre in every direction, so the grid needs at least two cells on
	 * each side of (ROWS / 2, COLS / 2). While the finger is down, word_form_text shows the three
	 * letters in drag order; after lift-off no stroke remains.
	 */
	@Test
	public void dragSelectsAlongEachOfTheEightDirectionsAndAWrongDragLeavesNothing() throws Exception {
		open(R.id.normal);
		int r = g.ROWS / 2, c = g.COLS / 2;
		for (int d = 0; d < 9; d++) {
			int dr = d / 3 - 1, dc = d % 3 - 1;
			if (d == 4)
				continue;
			touch(MotionEvent.ACTION_DOWN, r, c);
			touch(MotionEvent.ACTION_MOVE, r + 2 * dr, c + 2 * dc);
			// With d = 0 the letters are read at (r, c), (r - 1, c - 1) and (r - 2, c - 2).
			String line = "" + g.charArray[r][c] + g.charArray[r + dr][c + dc] + g.charArray[r + 2 * dr][c + 2 * dc];
			assertEquals(line, g.word_form_text.getText().toString());
			touch(MotionEvent.ACTION_UP, r + 2 * dr, c + 2 * dc);
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
			assertEquals(0, strokes());
		}
		// None of the eight three-letter drags may have counted as a find.
		assertEquals("0/" + g.totalNoOfWords, text(R.id.wordLeftClassic));
	}

	/**
	 * A found word leaves wordList, and its label moves to the last slot, id totalNoOfWords - 1,
	 * with the word_cut background. The stored SCORE grows by at least the word's length, and the
	 * private mPlayer is playing.
	 */
	@Test
	public void foundWordStaysMarkedIsStruckScoresAndSounds() throws Exception {
		open(R.id.normal);
		String word = g.wordList.get(0);
		find(word);
		assertFalse(g.wordList.contains(word));
		assertEquals("1/" + g.totalNoOfWords, text(R.id.wordLeftClassic));
		assertEquals(2, strokes());
		TextView last = (TextView) g.findViewById(g.totalNoOfWords - 1);
		assertEquals(word, last.getText().toString());
		assertEquals(R.drawable.word_cut, shadowOf(last.getBackground()).getCreatedFromResId());
		assertTrue((Integer) RefrenceWrapper.getRefrenceWrapper(g).storage.getRecordObject("SCORE") >= word.length());
		MediaPlayer sound = ReflectionHelpers.getField(g, "mPlayer");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
	}

	/**
	 * A drag from the word's last cell back to its first counts only after setReverseMatch(g, 1).
	 * Before that, the word stays listed and no stroke is kept.
	 */
	@Test
	public void reversedWordCountsOnlyWithTheReverseSetting() throws Exception {
		open(R.id.normal);
		String word = g.wordList.get(0);
		int[] p = place(g.charArray, word);
		drag(p[2], p[3], p[0], p[1]);
		assertTrue(g.wordList.contains(word));
		assertEquals(0, strokes());
		RefrenceWrapper.getRefrenceWrapper(g).setReverseMatch(g, 1);
		drag(p[2], p[3], p[0], p[1]);
		assertFalse(g.wordList.contains(word));
		assertEquals(2, strokes());
	}

	/**
	 * Ten rounds, each of two clicks, after which the counter reads n, from 9 down to 0, and the
	 * end cell of the first listed word is blue. Finding that word makes the next round hint a new
	 * one, so the puzzle needs at least ten words. The eleventh click offers the pro version,
	 * whose positive button opens Reviewer.getDownldURL().
	 */
	@Test
	public void hintShowsTheFirstWordTenTimesThenOffersPro() throws Exception {
		open(R.id.normal);
		View hint = g.findViewById(R.id.hintAvailable);
		for (int n = 9; n >= 0; n--) {
			String word = g.wordList.get(0);
			hint.performClick();
			hint.performClick();
			assertEquals("" + n, text(R.id.hintText).trim());
			int[] p = place(g.charArray, word);
			TextView end = (TextView) GameScreen.gameLayout.findViewWithTag(p[2] + "_" + p[3]);
			assertEquals(Color.BLUE, end.getCurrentTextColor());
			find(word);
		}
		hint.performClick();
		AlertDialog pro = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(g.getString(R.string.wordsearchpro), shadowOf(pro).getMessage());
		pro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Reviewer.getDownldURL(), shadowOf(g).getNextStartedActivity().getDataString());
	}

	/**
	 * Refresh pauses the game (timer null) behind a prompt. No hides the prompt after 800 ms of
	 * looper time and restarts the timer; Yes loads a different puzzle with the counter and
	 * strokes back at zero.
	 */
	@Test
	public void refreshAsksThenNoGoesOnAndYesDealsANewPuzzle() throws Exception {
		open(R.id.normal);
		char[][] first = g.charArray;
		find(g.wordList.get(0));
		g.findViewById(R.id.refresh).performClick();
		assertEquals(View.VISIBLE, g.findViewById(R.id.newGameLayout).getVisibility());
		assertNull(g.timer);
		g.findViewById(R.id.noButtonLayoutGlow).performClick();
		ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, g.findViewById(R.id.newGameLayout).getVisibility());
		assertNotNull(g.timer);
		g.findViewById(R.id.refresh).performClick();
		g.findViewById(R.id.yesButtonLayoutGlow).performClick();
		loaded();
		assertFalse(Arrays.deepEquals(first, g.charArray));
		assertEquals("0/" + g.totalNoOfWords, text(R.id.wordLeftClassic));
		assertEquals(0, strokes());
	}

	/**
	 * Both labels show the stored Classic best time (getBestTime with false), so this win's time
	 * must have become the best.
	 */
	@Test
	public void findingAllWordsShowsTheWinPanelWithTimeAndBestTime() throws Exception {
		open(R.id.normal);
		while (!g.wordList.isEmpty())
			find(g.wordList.get(0));
		assertEquals(View.VISIBLE, g.findViewById(R.id.mainLayoutFinish).getVisibility());
		int best = ScoreHandler.getBestTime(g, false);
		assertTrue(best >= 0);
		assertEquals("Best Time : " + best + " seconds", text(R.id.congrats2));
		assertEquals("Your Time : " + best + " seconds", text(R.id.congrats3));
	}

	/**
	 * Back then No leaves the game running; Back then Yes finishes it. Opening the same first
	 * theme again restores the grid, the found count and the two strokes of the word found before
	 * leaving.
	 */
	@Test
	public void backAsksThenNoGoesOnYesLeavesAndTheThemeResumes() throws Exception {
		open(R.id.normal);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		g.dispatchKeyEvent(back);
		assertEquals(View.VISIBLE, g.findViewById(R.id.exitGameLayout).getVisibility());
		g.findViewById(R.id.exitNoButtonLayoutGlow).performClick();
		assertEquals(View.GONE, g.findViewById(R.id.exitGameLayout).getVisibility());
		assertFalse(g.isFinishing());
		find(g.wordList.get(0));
		char[][] grid = g.charArray;
		g.dispatchKeyEvent(back);
		g.findViewById(R.id.exitYesButtonLayoutGlow).performClick();
		assertTrue(g.isFinishing());
		controller.pause().stop().destroy();

		open(R.id.normal);
		assertTrue(Arrays.deepEquals(grid, g.charArray));
		assertEquals("1/" + g.totalNoOfWords, text(R.id.wordLeftClassic));
		assertEquals(2, strokes());
	}

	/**
	 * With min = 1 and sec = 1, the next readings must be 00:01:00 then 00:00:59, so the clock
	 * counts down and borrows 60 seconds from the minutes. shown collects each distinct reading
	 * for up to 100 × 50 ms. Winning then shows winmsg and stores a challenge best time of at
	 * least one second.
	 */
	@Test
	public void challengeCountsDownAndAWinStoresTheBestTime() throws Exception {
		open(R.id.time);
		g.min = 1;
		g.sec = 1;
		String shown = "";
		for (int i = 0; i < 100 && !shown.endsWith("00:00:59"); i++) {
			pass(50);
			if (!shown.endsWith(text(R.id.timerClassic)))
				shown += " " + text(R.id.timerClassic);
		}
		assertTrue(shown, shown.endsWith(" 00:01:00 00:00:59"));
		while (!g.wordList.isEmpty())
			find(g.wordList.get(0));
		assertEquals(View.VISIBLE, g.findViewById(R.id.mainLayoutFinish).getVisibility());
		assertEquals(g.getString(R.string.winmsg), text(R.id.congrats2));
		assertTrue(ScoreHandler.getBestTime(g, true) >= 1);
	}

	/**
	 * min = 0, sec = 2 runs out within 2.1 s. The lose popup and a 00:00:00 clock must then
	 * survive a focus change and a pause/resume with no timer restarted. Reopening the theme deals
	 * a new puzzle whose clock is not at zero.
	 */
	@Test
	public void challengeTimeOutShowsLosePopupAndTheClockAndGameStayDead() throws Exception {
		open(R.id.time);
		char[][] lost = g.charArray;
		controller.pause().resume();
		g.min = 0;
		g.sec = 2;
		pass(2100);
		assertEquals(View.VISIBLE, g.findViewById(R.id.lose_mainLayout).getVisibility());
		assertEquals(g.getString(R.string.losemsg), text(R.id.wantToExit_TextView));
		assertEquals("00:00:00", text(R.id.timerClassic));
		controller.windowFocusChanged(false).windowFocusChanged(true).pause().resume();
		pass(1100);
		assertNull(g.timer);
		assertEquals("00:00:00", text(R.id.timerClassic));
		controller.pause().stop().destroy();

		open(R.id.time);
		assertFalse(Arrays.deepEquals(lost, g.charArray));
		assertNotEquals("00:00:00", text(R.id.timerClassic));
	}

	/**
	 * Back in a challenge opens the lose popup, and refocusing keeps the timer stopped. After
	 * lose_noButton the clock runs out again, and a drag over a word after the time-out does not
	 * count it.
	 */
	@Test
	public void challengeLosePopupHoldsTheClockOnRefocusAndTheGridAfterTimeOut() throws Exception {
		open(R.id.time);
		g.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, g.findViewById(R.id.lose_mainLayout).getVisibility());
		controller.windowFocusChanged(false).windowFocusChanged(true);
		assertNull(g.timer);
		g.findViewById(R.id.lose_noButton).performClick();
		g.min = 0;
		g.sec = 2;
		pass(2100);
		assertEquals(g.getString(R.string.losemsg), text(R.id.wantToExit_TextView));
		String word = g.wordList.get(0);
		find(word);
		assertTrue(g.wordList.contains(word));
	}

	/**
	 * A DOWN and UP on one cell end a stroke that then shrinks. A DOWN within 300 ms must not
	 * remove it, so both strokes are present.
	 */
	@Test
	public void aDragBegunWhileTheLastOneShrinksKeepsItsStroke() throws Exception {
		open(R.id.normal);
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		touch(MotionEvent.ACTION_UP, 0, 0);
		touch(MotionEvent.ACTION_DOWN, 1, 1);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertEquals(2, strokes());
	}

	/**
	 * Reads the private mSoundPool field to reach its shadow.
	 */
	static ShadowSoundPool pool(SoundManager sounds) {
		return shadowOf((SoundPool) ReflectionHelpers.getField(sounds, "mSoundPool"));
	}

	/**
	 * Index 2 plays R.raw.invitation with loop -1, which repeats forever in SoundPool, and returns
	 * a non-zero stream id. After one setSoundStatus call from the default state, the same call
	 * returns 0 and plays nothing.
	 */
	@Test
	public void loopedSoundPlaysFirstThingReturnsItsStreamAndKeepsQuietWithSoundOff() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		SoundManager sounds = SoundManager.getInstance(a);
		assertNotEquals(0, sounds.playLoopedSound(2, 0));
		assertEquals(-1, pool(sounds).getResourcePlaybacks(R.raw.invitation).get(0).loop);
		sounds.setSoundStatus(a);
		pool(sounds).clearPlayed();
		assertEquals(0, sounds.playLoopedSound(2, 0));
		assertFalse(pool(sounds).wasResourcePlayed(R.raw.invitation));
	}

	/**
	 * getInstance after release must build a new manager that can play R.raw.click at index 0.
	 */
	@Test
	public void releasedSoundsComeBackOnNextUse() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		SoundManager released = SoundManager.getInstance(a);
		released.release();
		SoundManager sounds = SoundManager.getInstance(a);
		assertNotSame(released, sounds);
		sounds.playSound(0);
		assertTrue(pool(sounds).wasResourcePlayed(R.raw.click));
	}

	/**
	 * The manager must hold the application, so destroying the activity that first asked for it
	 * leaves it bound to the application instead.
	 */
	@Test
	public void soundsKeepTheApplicationNotTheFirstActivity() {
		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		SoundManager sounds = SoundManager.getInstance(first.get());
		first.pause().stop().destroy();
		assertSame(first.get().getApplication(), ReflectionHelpers.getField(sounds, "mContext"));
	}
}
