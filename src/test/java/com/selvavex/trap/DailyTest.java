/*
 * Drives the daily-puzzle screens end to end under Robolectric, starting at NewHomeScreen and
 * building each next activity from the intent the previous one started. Before each test a fresh
 * StubServer listens on a free port, and NetworkHandler is pointed at it through a system
 * property. The helpers turn a WordInfoBean into a touch drag across the grid cells. waitFor
 * alternates between running the main looper and short real sleeps, so that background network
 * threads can deliver their answers. Scores are checked against the rule in the BONUS table, where
 * each word earns its length times the bonus for the seconds it took, and Player of the Day
 * results are read back through POTDHandler's stored preferences.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvimex.handler.Melvimex;
import com.melvimex.handler.MelvimexHandler;
import com.selvavex.stubserver.StubServer;
import com.selvavex.trap.network.NetworkHandler;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.Player;
import com.selvavex.trap.potd.PlayerOfTheDayActivity;
import com.sun.net.httpserver.HttpServer;
import com.syvatec.wordsearch.R;

import generator.puzzle.WordInfoBean;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The daily puzzles, Player of the Day and Facebook login, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DailyTest {

	/** Row and column steps of the direction codes of WordInfoBean. */
	static final int[][] STEPS = { { 0, 1 }, { 1, 0 }, { 0, -1 }, { -1, 0 }, { -1, 1 }, { 1, 1 }, { 1, -1 }, { -1, -1 } };
	/** Seconds since the previous word and the bonus they earn. */
	static final int[][] BONUS = { { 5, 40 }, { 25, 30 }, { 55, 15 }, { 100, 5 }, { 200, 1 } };

	/**
	 * A new server is created in setUp and stopped in tearDown, so no recorded plays or scores
	 * carry over from one test to the next.
	 */
	private StubServer server;
	private String url;

	@Before
	public void setUp() throws Exception {
		TestSupport.fresh();
		server = new StubServer();
		// start(0) asks for any free port and returns the one it chose; the resulting base URL
		// serves both post and the app's own requests.
		url = "http://127.0.0.1:" + server.start(0);
		// This is set before any activity is built, so that every request the app makes during the
		// test goes to this server.
		System.setProperty(NetworkHandler.SERVER_PROPERTY, url);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void dailyTileListsTheServersPacksOnTheFirstVisit() throws Exception {
		// The /played id is today's date in yyyyMMdd form; the two posts are what make the first
		// row read "+2 people played".
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		post("/played", "id=" + today);
		post("/played", "id=" + today);
		DailyHomeScreen daily = openDaily(false).get();
		ViewGroup list = (ViewGroup) daily.findViewById(R.id.mainDailyLayout);
		// The list has one Player of the Day panel followed by seven pack rows, as the row
		// helper's 1 + i offset also assumes.
		assertEquals(1 + 7, list.getChildCount());
		View row = row(daily, 0);
		// Row 0 is today's pack, and its date is shown in "d MMMM yyyy" form.
		assertEquals(new SimpleDateFormat("d MMMM yyyy").format(new Date()), text(row, R.id.dateTextView));
		assertEquals("+2 people played", text(row, R.id.peoplePlayed));
		assertEquals("Play", button(row, 0).getText());
		assertEquals("Score", button(row, 1).getText());
		// Before any play, the totals read 0 and 00.00.00, and the trailing space is part of the
		// shown text.
		assertEquals("Total Score - 0 ", text(row, R.id.totalscore));
		assertEquals("Total Time - 00.00.00 ", text(row, R.id.totaltime));
	}

	@Test
	public void dailyTileOfflineShowsTheNoInternetToast() {
		// Clearing the active network info makes the app see no connection at all.
		Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		NewHomeScreen home = Robolectric.buildActivity(NewHomeScreen.class).setup().get();
		home.findViewById(R.id.dailyLayout).performClick();
		assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
		// The looper is idled after the toast so that any delayed start would still show up; none
		// may.
		ShadowLooper.idleMainLooper();
		assertNull(Shadows.shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void facebookLoginStoresThePlayerAndHidesThePrompt() throws Exception {
		NewHomeScreen home = Robolectric.buildActivity(NewHomeScreen.class).setup().get();
		// The login prompt layout is visible before login and gone afterwards.
		assertEquals(View.VISIBLE, home.findViewById(R.id.leaderboardLayout).getVisibility());
		login(home);
		assertEquals(View.GONE, home.findViewById(R.id.leaderboardLayout).getVisibility());
		Player player = POTDHandler.getPlayerFromPref(home);
		assertEquals("Local User", player.getPlayerName());
		// The picture URL is built from the stored Facebook id with type=large.
		assertEquals("http://graph.facebook.com/" + player.getId() + "/picture?type=large", player.getProfilePic());
		assertTrue(POTDHandler.getLoginStatusFromPref(home));
	}

	@Test
	public void aPackIsPlayedScoredByLengthAndTimeSavedAndSubmittedToPlayerOfTheDay() throws Exception {
		// Logging in first lets the finished pack be submitted to Player of the Day under the
		// player's name.
		ActivityController<DailyHomeScreen> controller = openDaily(true);
		DailyHomeScreen daily = controller.get();
		button(row(daily, 0), 0).performClick();
		GameScreen game = startGame(started(daily, GameScreen.class));

		// Back opens the daily exit pop-up; its No goes on with the game.
		View exit = game.findViewById(R.id.exit_mainLayout);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(exit.isShown());
		game.findViewById(R.id.exit_noButton).performClick();
		assertFalse(exit.isShown());

		// The pack is read from the same handler the game uses, so the word positions match the
		// drawn grid.
		Melvimex pack = RefrenceWrapper.getRefrenceWrapper(game).getMelvimexHandler().getCurrentMelvimex(game);
		int total = 0, i = 0;
		for (WordInfoBean word : pack.getWordBean()) {
			// BONUS is used in turn, wrapping with %. Setting scoreSecCount before each find makes
			// that many seconds count as taken. For example, a first word CAT at 5 s earns 3 × 40
			// = 120, and a second five-letter word at 25 s adds 5 × 30 = 150, giving a total of
			// 270.
			int[] bonus = BONUS[i++ % BONUS.length];
			game.scoreSecCount = bonus[0];
			total += word.word.length() * bonus[1];
			find(game, word);
			// The shown score must equal the running total after every word, not only after the
			// last one.
			assertEquals("" + total, text(game, R.id.scoreDaily));
		}
		// Finding the last word makes the game start ScoreScreen. Its first row shows the first
		// word, 5 Sec, and the word's length × 40.
		ScoreScreen sheet = Robolectric.buildActivity(ScoreScreen.class, started(game, ScoreScreen.class)).setup().get();
		View first = ((ViewGroup) sheet.findViewById(R.id.mainDailyScoreLayout)).getChildAt(0);
		WordInfoBean word = pack.getWordBean().get(0);
		assertEquals(word.word, text(first, R.id.word));
		assertEquals(BONUS[0][0] + " Sec", text(first, R.id.time));
		assertEquals("" + word.word.length() * BONUS[0][1], text(first, R.id.score));

		// Pausing and resuming DailyHomeScreen makes it show the row again, now with Replay and
		// the new total.
		controller.pause().resume();
		View row = row(daily, 0);
		assertEquals("  Replay", button(row, 0).getText());
		assertEquals("Total Score - " + total + " ", text(row, R.id.totalscore));

		String score = "" + total;
		// The Player of the Day submission finishes in the background, so the test waits until the
		// stored score equals the total.
		waitFor(() -> score.equals(POTDHandler.getPOTDFromPref(daily).getScore()));
		assertEquals("Local User", POTDHandler.getPOTDFromPref(daily).getPlayerName());
		PlayerOfTheDayActivity potd = Robolectric.buildActivity(PlayerOfTheDayActivity.class).setup().get();
		assertEquals(View.VISIBLE, potd.findViewById(R.id.congratulationLayout).getVisibility());
	}

	@Test
	public void aPlayedPackIsReplayedThroughThePopUpAndNotScored() throws Exception {
		ActivityController<DailyHomeScreen> controller = openDaily(false);
		DailyHomeScreen daily = controller.get();
		// Row 2 is an older pack. Starting its game, even without finding any word, is enough to
		// turn its button into Replay.
		button(row(daily, 2), 0).performClick();
		started(daily, GameScreen.class);
		controller.pause().resume();
		TextView replay = button(row(daily, 2), 0);
		assertEquals("  Replay", replay.getText());
		// Tapping Replay first shows the exit pop-up. Only Yes starts the game, and it starts it
		// with STATE "replay".
		replay.performClick();
		assertTrue(daily.findViewById(R.id.exit_mainLayout).isShown());
		daily.findViewById(R.id.exit_yesButton).performClick();
		Intent intent = started(daily, GameScreen.class);
		assertEquals("replay", intent.getStringExtra("STATE"));
		GameScreen game = startGame(intent);
		// In a replay the daily score view is hidden.
		assertEquals(View.GONE, game.findViewById(R.id.scoreDaily).getVisibility());
		Melvimex pack = RefrenceWrapper.getRefrenceWrapper(game).getMelvimexHandler().getCurrentMelvimex(game);
		for (WordInfoBean word : pack.getWordBean())
			find(game, word);
		// Finding every word ends the game without starting ScoreScreen, and the played-word
		// vector stays empty, so a replay records nothing.
		assertTrue(game.isFinishing());
		assertNull(Shadows.shadowOf(game).getNextStartedActivity());
		assertEquals(0, RefrenceWrapper.getRefrenceWrapper(game).getMelvimexHandler().getCurrentMelvimex(game)
				.getPlayedWordVector().size());
	}

	@Test
	public void scoreButtonShowsThePacksWordsUnscoredBeforeAWin() throws Exception {
		DailyHomeScreen daily = openDaily(false).get();
		// This taps row 1's Score button (index 1) without playing the pack.
		button(row(daily, 1), 1).performClick();
		ScoreScreen sheet = Robolectric.buildActivity(ScoreScreen.class, started(daily, ScoreScreen.class)).setup().get();
		assertEquals(text(row(daily, 1), R.id.dateTextView), text(sheet, R.id.dateTextView));
		Vector<?> words = RefrenceWrapper.getRefrenceWrapper(daily).getMelvimexHandler().getCurrentMelvimex(daily).getWordVector();
		ViewGroup rows = (ViewGroup) sheet.findViewById(R.id.mainDailyScoreLayout);
		// The sheet has one row per word of the pack and one further row.
		assertEquals(words.size() + 1, rows.getChildCount());
		assertEquals(words.get(0), text(rows.getChildAt(0), R.id.word));
		// With no word found yet, the time and score columns show "-".
		assertEquals("-", text(rows.getChildAt(0), R.id.time));
		assertEquals("-", text(rows.getChildAt(0), R.id.score));
	}

	@Test
	public void scoreSheetListsTheUnplayedWordsBeforeAPlayedOneToo() throws Exception {
		DailyHomeScreen daily = openDaily(false).get();
		button(row(daily, 1), 1).performClick();
		Intent intent = started(daily, ScoreScreen.class);
		MelvimexHandler packs = RefrenceWrapper.getRefrenceWrapper(daily).getMelvimexHandler();
		Vector<?> words = packs.getCurrentMelvimex(daily).getWordVector();
		// Only the pack's last word is played.
		packs.updateMelviMexScoreAndTime(new Vector<Object>(words.subList(words.size() - 1, words.size())),
				new Hashtable<String, Integer>(), new Hashtable<String, Integer>(), "00.00.10");
		// The intent was captured before the update, but the sheet is built afterwards, so it
		// reads the updated pack.
		ScoreScreen sheet = Robolectric.buildActivity(ScoreScreen.class, intent).setup().get();
		assertEquals(words.size() + 1, ((ViewGroup) sheet.findViewById(R.id.mainDailyScoreLayout)).getChildCount());
	}

	@Test
	public void anImageIsDownloadedBeforeItIsReturned() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 3 × 2 PNG is written into memory and served by a throwaway HttpServer on a free
		// loopback port.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		HttpServer pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		pictures.createContext("/pic.png", exchange -> {
			// The declared length equals the PNG's size, so the client reads exactly those bytes.
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		pictures.start();
		try {
			// The bitmap's 3 × 2 size shows that it was decoded from the downloaded bytes.
			Bitmap picture = POTDHandler.downloadImageFromURL("http://127.0.0.1:" + pictures.getAddress().getPort() + "/pic.png",
					RuntimeEnvironment.getApplication());
			assertEquals(3, picture.getWidth());
			assertEquals(2, picture.getHeight());
		} finally {
			// stop(0) stops the server at once, and it sits in finally so the port is released
			// even when an assertion fails.
			pictures.stop(0);
		}
	}

	@Test
	public void playerOfTheDayIsTheServersBestShownOnTheListAndItsScreen() throws Exception {
		// The server keeps the highest score, then the shorter time.
		post("/potd", "name=Ann&score=300&gametime=00:04:00&fbId=1");
		post("/potd", "name=Bob&score=300&gametime=00:02:00&fbId=2");
		post("/potd", "name=Cy&score=200&gametime=00:01:00&fbId=3");
		post("/potd", "name=Dee&score=300&gametime=00:03:00&fbId=4");
		// Tracing the posts: the highest score of 300 rules out Cy despite the shortest time.
		// Among Ann (4 min), Bob (2 min) and Dee (3 min), Bob's time is the shortest, so Bob is
		// expected.
		DailyHomeScreen daily = openDaily(false).get();
		assertTrue(daily.findViewById(R.id.playernametextview).isShown());
		assertEquals("Bob", text(daily, R.id.playernametextview));
		assertEquals("Score: 300", text(daily, R.id.playerscoretextview));
		daily.findViewById(R.id.moredetails).performClick();
		Intent intent = started(daily, PlayerOfTheDayActivity.class);
		PlayerOfTheDayActivity potd = Robolectric.buildActivity(PlayerOfTheDayActivity.class, intent).setup().get();
		assertEquals("Bob", text(potd, R.id.potd_name));
		assertEquals("Score: 300", text(potd, R.id.potd_score));
		// The screen shows the date in dd-MMMM-yyyy form with English month names.
		assertEquals(new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH).format(new Date()), text(potd, R.id.potd_date));
		assertEquals(View.VISIBLE, potd.findViewById(R.id.howtopotdLayout).getVisibility());
	}

	/** Taps the login button and waits for the stand-in's answer to be stored. */
	private static void login(NewHomeScreen home) throws Exception {
		// Login finishes asynchronously, so the test waits until a player name has been stored.
		home.findViewById(R.id.loginButton).performClick();
		waitFor(() -> POTDHandler.getPlayerFromPref(home).getPlayerName() != null);
	}

	/** Taps the home screen's Daily tile, after a Facebook login if asked, and opens the screen it starts. */
	private static ActivityController<DailyHomeScreen> openDaily(boolean login) throws Exception {
		// Each call builds a new home screen, and the daily screen is built from the intent its
		// Daily tile started.
		NewHomeScreen home = Robolectric.buildActivity(NewHomeScreen.class).setup().get();
		if (login)
			login(home);
		home.findViewById(R.id.dailyLayout).performClick();
		return Robolectric.buildActivity(DailyHomeScreen.class, started(home, DailyHomeScreen.class)).setup();
	}

	/** Shows the GameScreen the intent asks for and waits until its grid is drawn and the game started. */
	static GameScreen startGame(Intent intent) throws Exception {
		// Touches can only be sent once gameStarted is true, after the grid has been drawn.
		GameScreen game = Robolectric.buildActivity(GameScreen.class, intent).setup().get();
		waitFor(() -> game.gameStarted);
		return game;
	}

	/** Drags over the word in the grid and waits for its found-word animation to end. */
	static void find(GameScreen game, WordInfoBean word) throws Exception {
		// The word's last cell is n steps from its first. For example, CAT at row 2, column 1,
		// direction 5 has n = 2 and step {1, 1}, so it ends at row 4, column 3. DOWN lands on the
		// first cell, and MOVE and UP land on the last.
		int n = word.word.length() - 1;
		int[] step = STEPS[word.direction];
		touch(game, MotionEvent.ACTION_DOWN, word.row, word.col);
		touch(game, MotionEvent.ACTION_MOVE, word.row + n * step[0], word.col + n * step[1]);
		touch(game, MotionEvent.ACTION_UP, word.row + n * step[0], word.col + n * step[1]);
		// The wait ends when touches are accepted again after the animation, or when the game has
		// finished, since the last word ends the game.
		waitFor(() -> !game.stopTouchEvent || game.gameFinish);
	}

	static void touch(GameScreen game, int action, int row, int col) {
		// The touch goes to the centre of the cell, relative to the static gameLayout. For
		// example, with a cellWidth of 40, column 3 gives x = 3 × 40 + 20 = 140.
		GameScreen.gameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, col * game.cellWidth + game.cellWidth / 2f,
				row * game.cellHeight + game.cellHeight / 2f, 0));
	}

	/** Runs the main looper, and lets background threads run, until the activity starts one of the given class. */
	static Intent started(Activity from, Class<?> type) throws Exception {
		// The one-element array lets the lambda hand the intent back. Each getNextStartedActivity
		// call takes the next intent off the queue, so intents for other classes are skipped and
		// the wait goes on.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null
				&& next[0].getComponent().getClassName().equals(type.getName()));
		return next[0];
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		// The loop runs at most 500 rounds. Each round advances the main looper by 100 ms and
		// sleeps 10 ms of real time, so a timeout takes at least about 5 seconds.
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i == 500)
				throw new AssertionError("timed out");
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
	}

	/** Row i of the daily list; the Player of the Day panel comes first. */
	static View row(DailyHomeScreen daily, int i) {
		return ((ViewGroup) daily.findViewById(R.id.mainDailyLayout)).getChildAt(1 + i);
	}

	/** The row's Play (0) or Score (1) button; both carry the row index as their id. */
	static TextView button(View row, int which) {
		// Child 4 of a row is the group that holds the two buttons, so this depends on the row's
		// layout order.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) row).getChildAt(4);
		return (TextView) buttons.getChildAt(which);
	}

	static String text(Object parent, int id) {
		// parent may be either an Activity or a View, so the same helper works for screens and for
		// list rows.
		View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private void post(String path, String form) throws Exception {
		// setDoOutput makes this request a POST with the form as its body. Opening and closing the
		// input stream sends it and waits for the answer, whose content is ignored.
		HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.getBytes("UTF-8"));
		connection.getInputStream().close();
	}
}
