/*
 * Tests the multiplayer HomeScreen against a GamesRelay on a local port, with sound off and the
 * relay address given in the RelayLink.ADDRESS system property. Each Peer is a socket client that
 * registers with HELLO and speaks the relay's tab-separated lines. Game messages travel in SEND
 * and MSG lines as Base64 bytes whose first byte is a tag letter such as N, S, U, F, V or T. until
 * and Peer.hear advance the main looper while they wait, so the app's posted work runs meanwhile.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.AssetManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.multiplayer.realtime.RelayLink;
import com.selvavex.stubserver.GamesRelay;
import com.syvatec.wordsearch.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The multiplayer home (HomeScreen, Google flavour) against the Play Games relay stand-in, with Bob, a second
 * player scripted in the relay's protocol. The app's player is the default "Player One".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MultiplayerTest.GoogleBuild.class)
public class MultiplayerTest {

	/**
	 * A Google build ships assets/storetype.txt saying google (the shipped file says samsung); a
	 * test may name another store.
	 */
	@Implements(AssetManager.class)
	public static class GoogleBuild extends ShadowArscAssetManager14 {
		static String store = "google";
		@RealObject
		AssetManager assets;

		@Implementation
		protected InputStream open(String name, int mode) throws IOException {
			// Only storetype.txt is answered from the string. Every other name goes to the real
			// AssetManager.open through the Direct reflector, which skips this shadow and so does
			// not call itself.
			return name.equals("storetype.txt") ? new ByteArrayInputStream(store.getBytes())
					: reflector(Assets.class, assets).open(name, mode);
		}
	}

	@ForType(AssetManager.class)
	interface Assets {
		@Direct
		InputStream open(String name, int mode) throws IOException;
	}

	private GamesRelay relay;
	private int port;
	private HomeScreen home;

	@Before
	public void setUp() throws Exception {
		TestSupport.fresh();
		// Sound off: the looping players are process singletons that outlive a test's clock.
		RuntimeEnvironment.getApplication().getSharedPreferences("ZenbeZoSoundPrefs", 0).edit().putBoolean("sound", false).commit();
		relay = new GamesRelay();
		// Port 0 lets the system pick a free port; the returned port is what Peer sockets and the
		// property use.
		port = relay.start(0);
		System.setProperty(RelayLink.ADDRESS, "127.0.0.1:" + port);
	}

	@After
	public void tearDown() throws IOException {
		// Stops the multiplayer game's timer so it does not run on after the test; skipped when no
		// home screen was opened.
		if (home != null) {
			GameScreenMultiPlayer game = RefrenceWrapper.getRefrenceWrapper(home).getGameMulti(home);
			game.stopTimer();
			game.loop = true;
		}
		relay.stop();
		System.clearProperty(RelayLink.ADDRESS);
		// StoreType flags are static, so they are set back to GOOGLE false and SAMSUNG true for
		// later test classes.
		StoreType.GOOGLE = false;
		StoreType.SAMSUNG = true;
	}

	/**
	 * Both peers register before the list opens, and the list shows only them. Typing lower-case
	 * "ca" must still keep the second peer and drop the first.
	 */
	@Test
	public void friendListShowsTheOtherPlayersAndFiltersAsYouType() throws Exception {
		new Peer("g_bob", "Bob");
		new Peer("g_carol", "Carol");
		openFriends();
		until(() -> friends().getChildCount() == 2);
		((TextView) home.findViewById(R.id.search)).setText("ca");
		until(() -> friends().getChildCount() == 1);
		assertEquals("Carol", ((TextView) friends().getChildAt(0).findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void invitedFriendPlaysTheSameGridWithLiveScoresToTheResult() throws Exception {
		Peer bob = new Peer("g_bob", "Bob");
		String room = inviteBob(bob);
		assertEquals(View.VISIBLE, home.findViewById(R.id.waitLayout).getVisibility());
		bobJoins(bob, room);
		GameScreenMultiPlayer game = game();
		// Bob, agreeing on game 0 of the room's theme, builds the same puzzle.
		Game bobs = new Game();
		// Uses a 10 by 10 grid, the room's theme and game index 0. If the puzzle is derived from
		// these alone, the peer's word list equals the app's.
		bobs.getGame(10, 10, home, Constants.MAX_LENGTH, GameScreenMultiPlayer.themeName, 0);
		assertEquals(bobs.wordList, Arrays.asList(game.tempWordList));
		assertTrue(game.color.length > 1); // grayscale is off: coloured lines

		String word = findAWord(game);
		assertTrue(label(word).getTextSize() > 0); // the floating word
		// The U message's second byte is the sender's word count: 1 after the app's first find.
		// The peer's U with 2 then sets peerScore to 2.
		assertEquals(1, bob.hearMsg('U')[1]);
		bob.msg(room, (byte) 'U', (byte) 2, (byte) 0, (byte) 0, (byte) 0);
		until(() -> ((TextView) home.findViewById(R.id.peerScore)).getText().toString().equals("2"));

		// The peer finishes with 2 words. The app answers with its own F carrying 1 and, having
		// fewer, shows the loser text with 1 and 2 as the two word counts.
		bob.msg(room, (byte) 'F', (byte) 2, (byte) '1', (byte) '8', (byte) '0');
		assertEquals(1, bob.hearMsg('F')[1]);
		assertEquals(View.VISIBLE, home.findViewById(R.id.mainLayoutFinishMulti).getVisibility());
		assertEquals(home.getString(R.string.loser), text(R.id.congrats1Multi));
		assertEquals("1", text(R.id.words1));
		assertEquals("2", text(R.id.words2));
	}

	@Test
	public void acceptedInvitationJoinsTheGame() throws Exception {
		Peer bob = new Peer("g_bob", "Bob");
		openHome();
		// The peer creates a room inviting g_player_one, the app's player id; the ROOM CREATED
		// line carries the room id in its third field.
		bob.send("CREATE", "1040", "0", "g_player_one");
		String room = bob.hear("ROOM", "CREATED")[2];
		until(() -> home.findViewById(R.id.invitation_popup).getVisibility() == View.VISIBLE);
		assertEquals("Bob " + home.getString(R.string.inviting), text(R.id.incoming_invitation_text));
		home.findViewById(R.id.button_accept_popup_invitation).performClick();
		// After the peer's N reply and its two-byte message, the game opens on the theme the
		// handler lists at index 4.
		bob.hear("ROOM", "CONNECTED", room, "1040", "g_player_one");
		bob.msg(room, "NBob_US".getBytes());
		bob.msg(room, (byte) -1, (byte) 0);
		until(() -> home.findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE);
		assertEquals(RefrenceWrapper.getRefrenceWrapper(home).getThemeHandler(home).getThemeName(4), GameScreenMultiPlayer.themeName);
	}

	@Test
	public void declinedInvitationsAreToldToTheInviterWhoMayPlayTheThemeAlone() throws Exception {
		Peer bob = new Peer("g_bob", "Bob");
		openHome();
		// First the app declines, and the relay reports ROOM DECLINED to the inviting peer.
		bob.send("CREATE", "1000", "0", "g_player_one");
		String room = bob.hear("ROOM", "CREATED")[2];
		until(() -> home.findViewById(R.id.invitation_popup).getVisibility() == View.VISIBLE);
		home.findViewById(R.id.button_decline_popup_invitation).performClick();
		bob.hear("ROOM", "DECLINED", room, "1000", "g_player_one");

		// Then the roles swap: the peer declines the app's invitation, and the app shows
		// peerdeclined in a dialog.
		bob.send("DECLINE", inviteBob(bob));
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(home.getString(R.string.peerdeclined),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
		// Play goes on alone on the chosen theme (the first row, Christmas), not on the default Actors.
		ShadowDialog.getLatestDialog().findViewById(R.id.yesButtonLayoutGlow).performClick();
		assertEquals("Christmas", GameScreenMultiPlayer.themeName);
	}

	@Test
	public void friendJoiningAfterStartNowGetsTheSameGridAndTheTimeLeft() throws Exception {
		Peer bob = new Peer("g_bob", "Bob");
		String room = inviteBob(bob);
		// Start is pressed before the peer joins, so the game is already timed when the join
		// arrives.
		home.findViewById(R.id.start).performClick();
		GameScreenMultiPlayer game = game();
		until(() -> game.timer != null);
		bob.send("JOIN", room);
		byte[] v = bob.hearMsg('V');
		// 'V', '_', theme digits, '_', game digits, '_', score digits, each digit as its value
		assertEquals(home.variant.substring(1, 3), "" + v[2] + v[3]);
		assertEquals(home.variant.substring(4), "" + v[5]);
		bob.msg(room, (byte) 'S', (byte) 0, (byte) 0, (byte) 0, (byte) 0);
		// The T reply is TIME_ followed by the seconds left. The number must be below totalTime,
		// since the clock has run, and not below the game's sec field.
		int left = Integer.parseInt(new String(bob.hearMsg('T')).substring("TIME_".length()));
		assertTrue(left < game.totalTime && left >= game.sec);
	}

	@Test
	public void randomOpponentsWaitingForTheSameThemeAreMatched() throws Exception {
		Peer bob = new Peer("g_bob", "Bob");
		// The peer opens a room with an empty invitee field before the app starts, so the app's
		// random search on the first theme can join it.
		bob.send("CREATE", "1001", "1", "");
		bob.hear("ROOM", "CREATED");
		openHome();
		View row = themes().getChildAt(0);
		row.performClick();
		row.findViewById(R.id.random).performClick();
		bob.hear("ROOM", "CONNECTED");
		until(() -> text(R.id.peerName).equals("Bob"));
		assertEquals(home.getString(R.string.connecting), text(R.id.waitText));
	}

	@Test
	public void randomWithNobodyThereOffersToPlayAlone() throws Exception {
		openHome();
		View row = themes().getChildAt(0);
		row.performClick();
		row.findViewById(R.id.random).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.waitLayout).getVisibility());
		// Nobody answers, so until must run the looper through the dialog's delay, within its 60 s
		// limit.
		until(() -> game().dialogPeerNotFound.isShowing()); // 30 s on

		// Yes falls back to the single-player GameScreen activity and hides the wait layout.
		game().dialogPeerNotFound.findViewById(R.id.yesButtonLayoutGlow).performClick();
		assertEquals(GameScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, home.findViewById(R.id.waitLayout).getVisibility());
	}

	@Test
	public void peerWhoLeavesLetsThePlayerGoOnAlone() throws Exception {
		Peer bob = new Peer("g_bob", "Bob");
		String room = inviteBob(bob);
		bobJoins(bob, room);
		// When the peer leaves, the timer stops while the dialog asks. Yes restarts it with
		// playingWithoutPeer set.
		bob.send("LEAVE", room);
		until(() -> home.dialogPeerLeft.isShowing());
		assertEquals(null, game().timer);
		home.dialogPeerLeft.findViewById(R.id.yesButtonLayoutGlow).performClick();
		assertTrue(game().playingWithoutPeer);
		assertTrue(game().timer != null);
	}

	@Test
	public void backInAMatchAsksAndYesLeavesTheRoom() throws Exception {
		Peer bob = new Peer("g_bob", "Bob");
		String room = inviteBob(bob);
		bobJoins(bob, room);
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, home.findViewById(R.id.exitGameLayout).getVisibility());
		// Yes makes the app leave the room, which the relay reports to the peer, and hides the
		// game screen.
		home.findViewById(R.id.exitYesButtonLayoutGlow).performClick();
		bob.hear("ROOM", "LEFT", room);
		assertEquals(View.GONE, home.findViewById(R.id.gameScreen).getVisibility());
		// Back at home, Back asks whether to quit the app.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.findViewById(R.id.yesButtonLayoutGlow).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void aGamePlayedAgainIsListedOnce() throws Exception {
		openHome();
		RefrenceWrapper wrapper = RefrenceWrapper.getRefrenceWrapper(home);
		// Recording game 0 a second time adds no entry.
		for (int game : new int[] { 0, 1, 0 })
			wrapper.setGridCounterIndexMultiplay(home, "Actors", game);
		// Games 0 and 1 played, game 2 next.
		assertArrayEquals(new byte[] { 0, 1, 2 }, wrapper.getGridCounterIndex(home, "Actors"));
	}

	@Test
	public void aDragBegunWhileTheLastOneShrinksKeepsItsLine() throws Exception {
		Peer bob = new Peer("g_bob", "Bob");
		bobJoins(bob, inviteBob(bob));
		GameScreenMultiPlayer game = game();
		// A tap on one cell ends a line that then shrinks. A new DOWN within 300 ms must leave the
		// game's current line attached to gameLayout.
		touch(game, MotionEvent.ACTION_DOWN, 0, 0);
		touch(game, MotionEvent.ACTION_UP, 0, 0);
		touch(game, MotionEvent.ACTION_DOWN, 1, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertSame(GameScreenMultiPlayer.gameLayout, game.line.getParent());
	}

	private void openHome() throws InterruptedException {
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// The theme list is ready once both the adapter and its listFull exist; rows are read only
		// after this.
		until(() -> home.adp != null && home.adp.listFull != null);
	}

	/** Opens the home screen (unless it is open) and the first theme's friend option. */
	private void openFriends() throws InterruptedException {
		// Skipped when the test already opened home, so a second invitation reuses the same
		// screen.
		if (home == null)
			openHome();
		View row = themes().getChildAt(0);
		row.performClick();
		// On this screen the row's time button opens the friend list inside the home activity.
		row.findViewById(R.id.time).performClick();
	}

	/** Picks the first theme's friend option and Bob in the friend list; returns the room Bob is invited to. */
	private String inviteBob(Peer bob) throws InterruptedException {
		openFriends();
		until(() -> friends().getChildCount() > 0);
		// Ticks the first friend, the only one when a single peer is registered, and waits for the
		// INVITED line, whose second field is the room.
		friends().getChildAt(0).findViewById(R.id.check).performClick();
		return bob.hear("INVITED")[1];
	}

	/** Bob joins and answers the app's name and game index with his own; both start the round. */
	private void bobJoins(Peer bob, String room) throws Exception {
		// The order is fixed. The app sends N after the join, and the peer answers with its N and
		// the two-byte message. The app then sends S, and the peer's S reply starts the round. The
		// wait ends when the loading overlay is gone.
		bob.send("JOIN", room);
		bob.hearMsg('N');
		bob.msg(room, "NBob_US".getBytes());
		bob.msg(room, (byte) -1, (byte) 0);
		bob.hearMsg('S');
		bob.msg(room, (byte) 'S', (byte) 0, (byte) 0, (byte) 0, (byte) 0);
		until(() -> home.findViewById(R.id.mainLayoutInner).getVisibility() == View.GONE);
	}

	/** Drags a finger along the first word hidden in the app's grid and returns the word. */
	static String findAWord(GameScreenMultiPlayer game) {
		// Same search as GameScreenTest.place, over the fixed 10 by 10 grid with the (0, 0) step
		// skipped. The first start cell and direction that spell the whole word are dragged with
		// one MOVE.
		String word = game.wordList.get(0);
		int n = word.length() - 1;
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				for (int dr = -1; dr <= 1; dr++)
					for (int dc = -1; dc <= 1; dc++) {
						int i = 0;
						while (i <= n && (dr != 0 || dc != 0) && r + i * dr >= 0 && r + i * dr < 10 && c + i * dc >= 0
								&& c + i * dc < 10 && game.charArray[r + i * dr][c + i * dc] == word.charAt(i))
							i++;
						if (i > n) {
							touch(game, MotionEvent.ACTION_DOWN, r, c);
							touch(game, MotionEvent.ACTION_MOVE, r + n * dr, c + n * dc);
							touch(game, MotionEvent.ACTION_UP, r + n * dr, c + n * dc);
							return word;
						}
					}
		throw new AssertionError(word + " is not in the grid");
	}

	private static void touch(GameScreenMultiPlayer game, int action, int row, int col) {
		// Coordinates come from cellWidth and cellHeight rather than laid-out views. With 40-pixel
		// cells, row 2, column 3 is x = 3 × 40 + 20 = 140 and y = 2 × 40 + 20 = 100.
		GameScreenMultiPlayer.gameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				col * game.cellWidth + game.cellWidth / 2f, row * game.cellHeight + game.cellHeight / 2f, 0));
	}

	private TextView label(String word) {
		// Looks among gameLayout's direct children for a TextView showing the word, the floating
		// label a find adds.
		for (int i = 0; i < GameScreenMultiPlayer.gameLayout.getChildCount(); i++)
			if (GameScreenMultiPlayer.gameLayout.getChildAt(i) instanceof TextView
					&& ((TextView) GameScreenMultiPlayer.gameLayout.getChildAt(i)).getText().toString().equals(word))
				return (TextView) GameScreenMultiPlayer.gameLayout.getChildAt(i);
		throw new AssertionError("no label " + word);
	}

	private GameScreenMultiPlayer game() {
		return RefrenceWrapper.getRefrenceWrapper(home).getGameMulti(home);
	}

	private ListView themes() {
		return (ListView) home.findViewById(R.id.mainLayout);
	}

	private ListView friends() {
		return (ListView) home.findViewById(R.id.friendsList);
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	/** Runs the app's main thread until done, for at most a minute of its clock. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// Each round advances the looper 100 ms and sleeps 10 ms of real time so the socket and
		// relay threads can deliver. After 600 rounds, 60 s of looper time, the final assertion
		// fails the test.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** A second player talking to the relay in its protocol. */
	class Peer {
		final Writer out;
		/**
		 * Filled by the reader thread and drained by hear; lines that no hear call matches are
		 * dropped.
		 */
		final BlockingQueue<String[]> heard = new LinkedBlockingQueue<>();

		Peer(String id, String name) throws IOException {
			Socket socket = new Socket("127.0.0.1", port);
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			// Splits on tabs with limit -1 so trailing empty fields are kept; the thread ends when
			// the stream closes or fails.
			new Thread(() -> {
				try {
					for (String line; (line = in.readLine()) != null;)
						heard.add(line.split("\t", -1));
				} catch (IOException e) {
				}
			}).start();
			send("HELLO", id, name);
		}

		void send(String... fields) throws IOException {
			// Sends one tab-joined line per command, flushed so the relay sees it at once.
			out.write(String.join("\t", fields) + "\n");
			out.flush();
		}

		void msg(String room, byte... data) throws IOException {
			// Relays the bytes to g_player_one, the app's player, as Base64 text in the fourth
			// field.
			send("SEND", room, "g_player_one", Base64.getEncoder().encodeToString(data));
		}

		/** Runs the app until Bob hears a message with this tag from it, and returns the message's bytes. */
		byte[] hearMsg(char tag) throws InterruptedException {
			while (true) {
				// Field 3 of a MSG line is the Base64 payload. Messages with other tags are
				// skipped, and each hear call gives up on its own.
				byte[] data = Base64.getDecoder().decode(hear("MSG")[3]);
				if (data[0] == tag)
					return data;
			}
		}

		/** Runs the app until Bob hears a line starting with these fields (skipping others) and returns it. */
		String[] hear(String... start) throws InterruptedException {
			// Up to 500 rounds of a 10 ms poll plus 100 ms of looper time. Matching is on the
			// tab-joined prefix, so ROOM then CONNECTED matches any CONNECTED line. Earlier lines
			// that do not match are consumed and lost.
			for (int i = 0; i < 500; i++) {
				String[] line = heard.poll(10, TimeUnit.MILLISECONDS);
				if (line != null && String.join("\t", line).startsWith(String.join("\t", start)))
					return line;
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			throw new AssertionError("Bob never heard " + String.join(" ", start));
		}
	}
}
