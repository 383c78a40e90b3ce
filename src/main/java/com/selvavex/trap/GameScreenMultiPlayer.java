/*
 * Runs a two-player real-time word-search round inside the HomeScreen activity. It builds a letter
 * grid, turns drags on the grid into straight lines snapped to eight directions, checks the traced
 * letters against the word list, keeps a score and a countdown, and sends short byte messages to
 * the other room participants through the Play Games real-time multiplayer API. The start button
 * wired in onCreate builds a variant number, setGame decodes it into a theme and a game number,
 * and onResume shows the game screen, starts the loading animation and calls startGame. startGame
 * fills the grid on a worker thread after a delay, then draws it and starts the timer. The touch
 * listener, handleActionMove and checkForCompletion share the cell and pixel fields below; a found
 * word raises the count, which updateMyScore shows and broadcastScore sends.
 */
package com.selvavex.trap;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.data.structure.ResumeData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.syvatec.wordsearch.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class GameScreenMultiPlayer {

	RelativeLayout dailyExitPopUpLayout;
	/**
	 * Drawn countdown view. setGame creates it once and adds it to timeLayout; later rounds reuse
	 * it through onDrawSelfStart.
	 */
	protected TimerView timerView1;
	/**
	 * When non-null, startGame also redraws the word-list backgrounds and the saved lines after
	 * drawing the grid.
	 */
	public ResumeData data;
	RefrenceWrapper refrenceWrapper;
	public boolean shownWinnerScreen;
	/**
	 * Set by the peer-not-found dialog. A solo round starts its timer at once, never broadcasts
	 * interim scores, and at time-out goes straight to the winner screen.
	 */
	public boolean playingWithoutPeer;
	/**
	 * True on the device that pressed start. That device starts its timer without waiting for a
	 * second ready grid, and at the end it shows the winner screen itself before sending its final
	 * score. reset clears it.
	 */
	public boolean waitingForPeer;

	private TextView timerView;
	/**
	 * Non-null only while a countdown runs. startTimer creates one only when this is null, so a
	 * second call cannot double the ticks; stopTimer sets it back to null.
	 */
	public Timer timer;
	private boolean signedIn;
	public Dialog dialogPeerNotFound;
	protected boolean fromrefresh;
	private ScaleAnimation animation;
	private Animation animation1;
	private HomeScreen activity;
	public static String themeName;
	private Animation lineanim1;
	/**
	 * Line being dragged. It is null when no drag is active and after its word was found, which
	 * leaves that line drawn on the grid.
	 */
	Line line;
	/**
	 * Last touch position in gameLayout pixels. The fields are static, so they are shared by every
	 * instance.
	 */
	public static int X_Coordinate;
	public static int Y_Coordinate;
	public static int textSize;
	public static int wordListTextSize;
	/**
	 * Grid container, assigned outside this class. setOnTouchListener and the line animations need
	 * it to be non-null.
	 */
	public static RelativeLayout gameLayout;
	public RelativeLayout mainLayout;
	/**
	 * Words still to find. checkForCompletion removes each one as it is found, so the list size is
	 * the number left.
	 */
	public Vector<String> wordList;
	/**
	 * Full word list as copied in initGame. callForPostExecution searches it, ignoring case, for a
	 * found word's original slot.
	 */
	public String[] tempWordList;
	/**
	 * Pixel endpoints of the current line inside gameLayout: X1,Y1 is the start and X2,Y2 the end.
	 */
	int X1;
	int Y1;
	int X2;
	int Y2 = -1;
	/**
	 * Line palette filled by initColor. New drags index it modulo its length.
	 */
	public int[] color;
	private Circle circle;
	RelativeLayout winPopUp = null;
	public int cellWidth = 0;
	public int cellHeight = 0;
	/**
	 * Last cell handled by handleActionMove, as row and column. It is -1 after a finger lift, so
	 * the first move into any cell always counts.
	 */
	int old_X = -1;
	int old_Y = -1;
	/**
	 * Cells are (row, column). x3,y3 is where the drag began, x1,y1 the cell under the finger,
	 * x2,y2 a reference point on the start row at column COLS, and x,y the end cell after
	 * snapping.
	 */
	int x, y, new_X = 0, new_Y = 0, x1, y1, x2, y2, x3, y3;
	/**
	 * Grid size, re-read from ROW and COL in initGame.
	 */
	public int ROWS = 10;
	public int COLS = 10;
	/**
	 * Letters indexed [row][column], filled by initGame.
	 */
	public char[][] charArray;
	/**
	 * Set by handleActionMove: 0 east, 1 south, 2 west, 3 north, 4 north-east, 5 south-east, 6
	 * south-west, 7 north-west. It is -1 before any drag.
	 */
	int currentDirection = -1;
	public int colorCounter = 0;
	public int noOfSelectedWords = 0;
	public int totalNoOfWords = 0;
	/**
	 * Blocks new lines. checkForCompletion sets it when a word is found; in this class only
	 * setGame clears it.
	 */
	public boolean stopTouchEvent = false;
	/**
	 * Seconds left. setGame resets it to totalTime and each timer tick lowers it by one.
	 */
	public int sec = 120;
	public int hour = 0;
	public int min = 0;
	boolean gameStarted = false;
	public boolean gameFinish = false;
	int GAME_TYPE = 0;
	final int CLASSIC = 0, DAILY = 1;
	int DAILY_GAME_STATE = -1;
	int DAILY_PLAY = 0;
	int DAILY_REPLAY = 1;
	int scoreSecCount = 0;
	String currentTimeString = "";
	/**
	 * Round length in seconds. Elapsed time is derived as totalTime - sec, e.g. 180 - 95 = 85.
	 */
	int totalTime = 180;
	/**
	 * Seconds used. The final score message carries it as three ASCII digits.
	 */
	public int timeTaken;
	private int themeIndex;
	private int gameNum;
	/**
	 * Grid dimensions as decimal text. initGame parses them into ROWS and COLS.
	 */
	private String ROW = "10";
	private String COL = "10";

	/**
	 * Resets per-round state and decodes the variant number. Characters 1 and 2 of its decimal
	 * form are the theme index, character 3 is skipped, and the rest is the game number; for
	 * example 10527 gives theme 5 and game 7. A number with fewer than five digits leaves an empty
	 * game string, and parseInt then throws.
	 */
	public void setGame(int game) {
		String gameString = game + "";
		Log.e("game...", game + "");
		stopTouchEvent = false;
		playingWithoutPeer = false;
		// Clears the activity's disconnected flag so gameCompleted does not take a leftover
		// disconnect from an earlier round as current.
		activity.peersDisconnected = false;
		timerView = (TextView) activity.findViewById(R.id.timerClassic);
		((TextView) activity.findViewById(R.id.peerScore)).setText("0");
		((TextView) activity.findViewById(R.id.myScore)).setText("0");
		LinearLayout mainInner = (LinearLayout) activity
				.findViewById(R.id.mainLayoutInner);
		mainInner.setVisibility(View.VISIBLE);
		gameNum = Integer.parseInt(gameString.substring(4,
				gameString.length()));

		themeIndex = Integer.parseInt(gameString.substring(1, 3));
		// themeName is static, so the theme chosen here stays visible to every instance; initGame
		// passes it to Game.
		themeName = refrenceWrapper.getThemeHandler(activity).getThemeName(
				themeIndex);
		activity.sentFinalMsg = false;
		Log.e("gaemstring..", gameString);
		Log.e("themeindex..", themeIndex + " ");
		Log.e("themename..", themeName);
		Log.e("gamenum...", gameNum + "");

		// loop keeps the loading animation in LoadingThread running. In this class only the branches
		// that start the timer set it back to true.
		loop = false;
		gameFinish = false;
		// Every round starts from totalTime (180), not from the field's initial 120.
		sec = totalTime;

		timerView.setText(getCurrentTimeString());
		// The view is built only once. Its box is centred horizontally on the display, using
		// timeLayout's top margin and its layout width and height. With a 1080-pixel display and a
		// 200-pixel layout, left is 540 - 100 = 440 and right is 640.
		if (timerView1 == null) {
			RelativeLayout timerLayout = (RelativeLayout) activity
					.findViewById(R.id.timeLayout);
			int top = ((RelativeLayout.LayoutParams) timerLayout
					.getLayoutParams()).topMargin;
			int left = activity.getWindowManager().getDefaultDisplay()
					.getWidth()
					/ 2 - timerLayout.getLayoutParams().width / 2;
			int right = left + timerLayout.getLayoutParams().width;
			int bottom = top + timerLayout.getLayoutParams().height;
			timerView1 = new TimerView(activity, left, top, right, bottom);
			timerLayout.addView(timerView1);
		} else
			timerView1.onDrawSelfStart();

		timeTaken = 0;
	}

	/**
	 * Replaces the countdown with seconds given as decimal text, then redraws the timer view. A
	 * non-numeric string makes parseInt throw before sec changes.
	 */
	public void setTimePeerPlayed(String s) {
		sec = Integer.parseInt(s);
		timerView1.onDrawSelf();
	}

	boolean isNewGame = false;
	/**
	 * A single 5-byte buffer shared by broadcastScore, broadcastStart and broadcastRequest. Each
	 * method writes only the bytes it needs, so the remaining bytes keep whatever the previous
	 * sender wrote.
	 */
	byte[] mMsgBuf = new byte[5];
	/**
	 * Parallel lists. Entry i of each holds one coordinate of the i-th found word's line, appended
	 * together by saveCoordinates.
	 */
	public Vector<Integer> coordinate_X1 = new Vector<Integer>();
	public Vector<Integer> coordinate_Y1 = new Vector<Integer>();
	public Vector<Integer> coordinate_X2 = new Vector<Integer>();
	public Vector<Integer> coordinate_Y2 = new Vector<Integer>();
	/**
	 * Kind of the last drawn line: 1 horizontal, 2 diagonal, 3 vertical.
	 */
	private int animval;

	/**
	 * Used for final score messages. On any status other than STATUS_OK it shows the status code,
	 * hides the game screen and shows the winner screen with the full round time.
	 */
	private RealTimeMultiplayer.ReliableMessageSentCallback reliableMsgSentcallback = new RealTimeMultiplayer.ReliableMessageSentCallback() {
		@Override
		public void onRealTimeMessageSent(int statusCode, int tokenId,
				String recipientId) {
			if (statusCode != GamesStatusCodes.STATUS_OK) {

				Toast.makeText(activity, statusCode + "", Toast.LENGTH_LONG)
						.show();
				activity.switchToScreen(R.id.gameScreen, false);
				activity.showWinnerScreen(totalTime + "");
			}
		}
	};
	/**
	 * Used only for the start message. A failed delivery leaves the room.
	 */
	private RealTimeMultiplayer.ReliableMessageSentCallback startReliableMsgSentcallback = new RealTimeMultiplayer.ReliableMessageSentCallback() {
		@Override
		public void onRealTimeMessageSent(int statusCode, int tokenId,
				String recipientId) {
			if (statusCode != GamesStatusCodes.STATUS_OK) {
				Toast.makeText(activity, "Disconnected", Toast.LENGTH_LONG)
						.show();
				activity.leaveRoom();
			}
		}
	};

	/**
	 * Binds this controller to the activity and wires the buttons and dialogs it uses. It must run
	 * before any other method, because they all go through activity and refrenceWrapper.
	 */
	public void onCreate(HomeScreen homeScreen) {
		this.activity = homeScreen;
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(activity);
		activity.findViewById(R.id.start).setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Start works only while the game screen, friend selection and finish
						// screen are all hidden, and a theme has been picked.
						if (activity.findViewById(R.id.gameScreen)
								.getVisibility() != View.VISIBLE
								&& activity.findViewById(
										R.id.selectFriendLayout)
										.getVisibility() != View.VISIBLE
								&& activity.findViewById(
										R.id.mainLayoutFinishMulti)
										.getVisibility() != View.VISIBLE) {
							if (refrenceWrapper.getSelectPlayerScreen().theme != null) {
								activity.resetGameVars();
								String themeIndex = refrenceWrapper
										.getThemeHandler(activity)
										.getThemeIndex(
												refrenceWrapper
														.getSelectPlayerScreen().theme
														.getName());
								byte[] gameIndex = refrenceWrapper
										.getGridCounterIndex(
												activity,
												refrenceWrapper
														.getSelectPlayerScreen().theme
														.getName());
								// The variant is "1", the theme index, the multiplayer type and
								// the last grid-counter byte, all as decimal text. With a
								// one-character type, setGame reads the theme back from characters
								// 1 and 2. The leading "1" keeps a leading zero of the theme index
								// through the int round trip. For example, theme "05", type 2 and
								// counter 7 give 10527.
								activity.variant = "1" + themeIndex
										+ HomeScreen.typeOfMultiPlay
										+ gameIndex[gameIndex.length - 1];
								Log.e("set variant on sender side.."
										+ activity.variant, "..variant");
								// setGame must run before onResume. onResume ends in startGame,
								// whose initGame reads themeName and gameNum.
								setGame(Integer.parseInt(activity.variant));
								waitingForPeer = true;
								((ImageView) activity.findViewById(R.id.peerImg))
										.setImageResource(R.drawable.question);
								onResume();
							}
						}

					}
				});
		activity.findViewById(R.id.cancel).setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (activity.findViewById(R.id.gameScreen)
								.getVisibility() != View.VISIBLE
								&& activity.findViewById(
										R.id.selectFriendLayout)
										.getVisibility() != View.VISIBLE
								&& activity.findViewById(
										R.id.mainLayoutFinishMulti)
										.getVisibility() != View.VISIBLE) {
							// Cancel stops the waiting music and leaves the room, under the same
							// visibility and theme guard as Start.
							if (refrenceWrapper.getSelectPlayerScreen().theme != null) {
								MyMediaPlayer.getMediaplayerWaiting(activity)
										.pauseMediaPlayer1();
								activity.leaveRoom();
							}
						}

					}
				});

		// Fallback theme for the first round, before any setGame.
		if (themeName == null)
			themeName = "Actors";

		// for blast animation
		animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 0.5f, 0.5f);
		// The two scale animations chain. animation grows the score text to 120% over 500 ms; its
		// end starts animation1, which shrinks the text back. That end then turns the text white
		// again after updateMyScore made it red. The six-float constructor takes absolute pivot
		// pixels, so 0.5f lies at the view's top-left corner.
		animation.setDuration(500);
		animation.setFillAfter(true);
		animation1 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, 0.5f, 0.5f);
		animation1.setDuration(500);
		animation1.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				((TextView) activity.findViewById(R.id.myScore))
						.startAnimation(animation1);
			}
		});
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				((TextView) activity.findViewById(R.id.myScore))
						.setTextColor(Color.WHITE);
			}
		});

		// Full-screen translucent dialog for when no peer turns up. It is not cancelable, so only
		// its two buttons close it.
		dialogPeerNotFound = new Dialog(activity,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		View view = activity.getLayoutInflater().inflate(R.layout.peerleft,
				null);
		view.setBackgroundColor(Color.argb(200, 0, 0, 0));
		dialogPeerNotFound.setContentView(view);
		dialogPeerNotFound.setCancelable(false);
		((TextView) dialogPeerNotFound.findViewById(R.id.message))
				.setText("Peer Not Found !");
		((TextView) dialogPeerNotFound.findViewById(R.id.grid2))
				.setText(activity.getResources().getString(R.string.notfound));
		((TextView) dialogPeerNotFound.findViewById(R.id.message))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) dialogPeerNotFound.findViewById(R.id.grid2))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) dialogPeerNotFound.findViewById(R.id.grid2))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) dialogPeerNotFound.findViewById(R.id.yesButton))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) dialogPeerNotFound.findViewById(R.id.noButton))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		dialogPeerNotFound.findViewById(R.id.yesButtonLayoutGlow)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Yes switches to a solo round by setting playingWithoutPeer. Only if the
						// wait screen is still showing does it open GameScreen for a result with
						// request code 155, stop the waiting music, hide the wait screen and close
						// the dialog.
						refrenceWrapper.getGameMulti(activity).playingWithoutPeer = true;
						if (activity.findViewById(R.id.waitLayout)
								.getVisibility() == View.VISIBLE) {
							Intent in = new Intent(activity, GameScreen.class);
							activity.startActivityForResult(in, 155);
							MyMediaPlayer.getMediaplayerWaiting(activity)
									.pauseMediaPlayer1();
							activity.switchToScreen(R.id.waitLayout, false);
							dialogPeerNotFound.dismiss();
						}

					}
				});
		dialogPeerNotFound.findViewById(R.id.noButtonLayoutGlow)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Log.e("quit...", "leaving");
						// No leaves the room and closes the dialog.
						activity.leaveRoom();
						dialogPeerNotFound.dismiss();
					}
				});

		((TextView) activity.findViewById(R.id.myName1)).setText("Me");
		((TextView) homeScreen.findViewById(R.id.timerClassic))
				.setText(totalTime + "");
		((TextView) activity.findViewById(R.id.wordsearchloading1))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) activity.findViewById(R.id.wordsearchloading2))
				.setTypeface(refrenceWrapper.getTypeface(activity));

		// Prepares the in-game exit confirmation once, so onKeyDown only has to toggle its
		// visibility.
		prepareexitLayout();

		((TextView) activity.findViewById(R.id.peerScore))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) activity.findViewById(R.id.myScore))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) activity.findViewById(R.id.timerClassic))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) activity.findViewById(R.id.wordLeftClassicText))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) activity.findViewById(R.id.wordLeftClassicText1))
				.setTypeface(refrenceWrapper.getTypeface(activity));

		((TextView) activity.findViewById(R.id.congrats1Multi))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) activity.findViewById(R.id.congrats1Msg))
				.setTypeface(refrenceWrapper.getTypeface(activity));

		((TextView) activity.findViewById(R.id.newGameTextView))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) activity.findViewById(R.id.reviewUsTextView))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		ImageView newgame = (ImageView) activity
				.findViewById(R.id.newGameButtonLayoutGlowMulti);
		newgame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundManager.getInstance(activity).playSound(0);
				// New game only hides the multiplayer finish screen; nothing here starts a round.
				activity.switchToScreen(R.id.mainLayoutFinishMulti, false);
			}
		});

		ImageView review = (ImageView) activity
				.findViewById(R.id.reviewButtonLayoutGlow1);
		review.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundManager.getInstance(activity).playSound(0);
				Reviewer.startReview(activity);
				activity.switchToScreen(R.id.mainLayoutFinishMulti, false);
			}
		});
	}

	/**
	 * Styles the in-game exit confirmation, hides it at first and wires its two buttons. Both
	 * buttons are ignored while the wait screen or friend selection is visible. Yes stops the
	 * timer, hides the game screen and leaves the room; No only hides the confirmation.
	 */
	public void prepareexitLayout() {
		final RelativeLayout exitLayout = (RelativeLayout) activity
				.findViewById(R.id.exitGameLayout);
		int opacity = 200;
		exitLayout.setBackgroundColor(Color.argb(opacity, 0, 0, 0));
		exitLayout.setVisibility(View.GONE);

		((TextView) activity.findViewById(R.id.headerExitGameTextView))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) activity.findViewById(R.id.exitTextViewMulti))
				.setTypeface(refrenceWrapper.getTypeface(activity));

		((TextView) activity.findViewById(R.id.exitYesButtonTextVIew))
				.setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView) activity.findViewById(R.id.exitNoButtonTextView))
				.setTypeface(refrenceWrapper.getTypeface(activity));

		ImageView yesExit = (ImageView) activity
				.findViewById(R.id.exitYesButtonLayoutGlow);
		yesExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (activity.findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
						&& activity.findViewById(R.id.selectFriendLayout)
								.getVisibility() != View.VISIBLE) {
					SoundManager.getInstance(activity).playSound(0);
					Log.e("exit game click..", "********");
					stopTimer();
					activity.switchToScreen(R.id.gameScreen, false);
					Log.e("exit...", "leaving");
					Log.e("exit..", "waitlayout");
					activity.leaveRoom();
				}

			}
		});

		ImageView noExit = (ImageView) activity
				.findViewById(R.id.exitNoButtonLayoutGlow);
		noExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (activity.findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
						&& activity.findViewById(R.id.selectFriendLayout)
								.getVisibility() != View.VISIBLE) {
					SoundManager.getInstance(activity).playSound(0);
					exitLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Clears the grid view and waits 2000 ms on the main looper. It then builds the puzzle on a
	 * worker thread and draws and starts it back on the UI thread. initGame divides
	 * mainLayoutMulti's size into cell sizes; while that size is zero, both cell sizes are 0 and
	 * the touch listener's divisions would throw.
	 */
	public void startGame() {
		mainLayout = (RelativeLayout) activity
				.findViewById(R.id.mainLayoutMulti);
		mainLayout.removeAllViews();
		mainLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				new Thread() {

					public void run() {
						initGame();
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								final long startTime = Calendar.getInstance()
										.getTimeInMillis();
								updateMyScore();
								Log.e("post execute", "************");
								scoreSecCount = ((hour * 60 * 60) + (min * 60) + sec);
								currentTimeString = getCurrentTimeString();
								ShowGame.drawGame(activity,
										GameScreenMultiPlayer.this);
								ShowGame.drawWordList(activity,
										GameScreenMultiPlayer.this);
								ShowGame.setStringInWordList(
										GameScreenMultiPlayer.this, activity);
								// The argument is ignored; this only installs the grid's touch
								// listener.
								setOnTouchListener(null);
								if (data != null) {
									ShowGame.setWordListBG(
											GameScreenMultiPlayer.this, activity);
									ShowGame.drawLines(
											GameScreenMultiPlayer.this, activity);
								}
								// The timer starts in one of three ways. A solo round starts at
								// once. Otherwise connectedUsers counts ready grids and the timer
								// starts at 2, while the starting device starts at once anyway. A
								// device that did not press start sends the 'S' start message
								// instead. Because startTimer ignores a call while a timer exists,
								// reaching two start branches still gives one countdown.
								if (playingWithoutPeer) {
									LinearLayout mainInner = (LinearLayout) activity
											.findViewById(R.id.mainLayoutInner);
									mainInner.setVisibility(View.GONE);
									gameStarted = true;
									startTimer();
									// Setting loop ends the LoadingThread animation.
									loop = true;
								} else {
									activity.connectedUsers++;
									Log.e(activity.connectedUsers + " ",
											"connected users");
									if (activity.connectedUsers >= 2) {
										LinearLayout mainInner = (LinearLayout) activity
												.findViewById(R.id.mainLayoutInner);
										mainInner.setVisibility(View.GONE);
										gameStarted = true;
										startTimer();
										loop = true;
									}
									if (!waitingForPeer)
										broadcastStart();
									else {
										LinearLayout mainInner = (LinearLayout) activity
												.findViewById(R.id.mainLayoutInner);
										mainInner.setVisibility(View.GONE);
										gameStarted = true;
										startTimer();
										loop = true;
									}
								}

							}
						});
					}
				}.start();
			}
		}, 2000);
	}

	/**
	 * Runs on the worker thread from startGame. Cell sizes are integer divisions of the layout,
	 * e.g. a 600-pixel-high layout over 10 rows gives 60. Game supplies a flat letter array filled
	 * row by row; it is copied so that index i*COLS + j lands at [i][j]. With 10 columns, index 23
	 * becomes row 2, column 3. The grid counter for the theme is updated to this game number.
	 */
	private void initGame() {
		initColor();
		ROWS = Integer.parseInt(ROW);
		Log.e("ROWS...", ROWS + " ");
		cellHeight = ((RelativeLayout) activity
				.findViewById(R.id.mainLayoutMulti)).getHeight() / ROWS;
		COLS = Integer.parseInt(COL);
		Log.e("COLS...", COLS + " ");
		cellWidth = ((RelativeLayout) activity
				.findViewById(R.id.mainLayoutMulti)).getWidth() / COLS;
		hour = 0;
		min = 0;
		Game game = new Game();
		game.getGame(ROWS, COLS, activity, Constants.MAX_LENGTH, themeName, gameNum);
		refrenceWrapper.setGridCounterIndexMultiplay(activity, themeName,
				gameNum);
		charArray = new char[ROWS][COLS];
		int index = 0;
		for (int i = 0; i < ROWS; i++) {
			for (int j = 0; j < COLS; j++) {
				charArray[i][j] = game.charArray[index];
				index++;
			}
		}
		wordList = game.wordList;
		tempWordList = Utility.getStringArray(wordList);
		// totalNoOfWords keeps the starting count, while wordList shrinks as words are found.
		totalNoOfWords = wordList.size();
		noOfSelectedWords = 0;
	}

	/**
	 * Every touch on gameLayout is consumed, and touches are ignored while isAnyPopupActive is
	 * true. The pixel x divided by the cell width gives the column, held in new_Y; the pixel y
	 * divided by the cell height gives the row, in new_X. With 60-pixel cells, a touch at (130,
	 * 200) is row 3, column 2.
	 */
	void setOnTouchListener(View v) {

		gameLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isAnyPopupActive() == false) {
					GameScreenMultiPlayer.X_Coordinate = (int) event.getX();
					GameScreenMultiPlayer.Y_Coordinate = (int) event.getY();
					int action = event.getAction();
					new_Y = GameScreenMultiPlayer.X_Coordinate
							/ GameScreenMultiPlayer.this.cellWidth;
					new_X = GameScreenMultiPlayer.Y_Coordinate
							/ GameScreenMultiPlayer.this.cellHeight;
					if (action == MotionEvent.ACTION_DOWN) {
						// A line still referenced here belongs to an unfinished drag, so it and
						// its circle are removed before a new drag starts.
						if (line != null) {
							gameLayout.removeView(line);
							if (circle != null)
								gameLayout.removeView(circle);
							line = null;
							circle = null;
						}
						if (stopTouchEvent == true) {
							line = null;
						} else {
							// The reference point shares the start row at column COLS, so
							// FindAngle gets a horizontal baseline to measure the drag against.
							x3 = new_X;
							y3 = new_Y;
							x2 = new_X;
							y2 = COLS;
							// The third arguments grow with the cell width. With 60-pixel cells,
							// the line gets 30 + 12 = 42 and the circle 30 + 10 = 40.
							line = new Line(activity, color[colorCounter
									% color.length], cellWidth / 2 + cellWidth
									/ 5);
							circle = new Circle(activity, color[colorCounter
									% color.length], cellWidth / 2 + cellWidth
									/ 6);
							// The colour index grows with every new drag and is taken modulo the
							// palette size. With grayscale on the palette has one entry, so every
							// line is the same colour.
							colorCounter++;
							gameLayout.addView(line);
							gameLayout.addView(circle);
						}
					} else if (action == MotionEvent.ACTION_MOVE) {
						if (stopTouchEvent == true) {
							Log.e("touch" + stopTouchEvent, "stop touch");
							line = null;
						} else {
							// The line is redrawn only when the finger enters a different cell,
							// not on every pixel of movement.
							if (new_X != old_X || new_Y != old_Y) {
								if (line != null)
									handleActionMove();
							}
						}
					} else if (action == MotionEvent.ACTION_UP) {
						// Resetting the last cell makes the next drag's first move count even if
						// it starts on the same cell.
						old_X = -1;
						old_Y = -1;

						// Every cell's text returns to bold grey. Each cell view is found by its
						// tag "row_col", and a cell without its tag would give null here.
						for (int i = 0; i < ROWS; i++) {
							for (int j = 0; j < COLS; j++) {
								TextView tv = (TextView) gameLayout
										.findViewWithTag(i + "_" + j);
								tv.setTypeface(refrenceWrapper
										.getTypefaceBold(activity), Typeface.NORMAL);
								tv.setTextColor(Color.parseColor("#797979"));
							}
						}

						if (line != null) {
							// The pivot is the line's start point as a fraction of the line view's
							// size, so the line shrinks toward where the drag began. For example,
							// X1 = 140 in a 600-pixel-wide view gives about 0.233.
							float pivotX = (float) X1
									/ ((float) line.getRight() - (float) line
											.getLeft());
							float pivotY = (float) Y1
									/ ((float) line.getBottom() - (float) line
											.getTop());

							if (animval == 1)
								lineanim1 = new ScaleAnimation(1.0f, 0.0f,
										1.0f, 0.0f, Animation.RELATIVE_TO_SELF, pivotX,
										Animation.RELATIVE_TO_SELF, pivotY);
							else if (animval == 2) {
								lineanim1 = new ScaleAnimation(1.0f, 0.0f,
										1.0f, 0.0f, Animation.RELATIVE_TO_SELF, pivotX,
										Animation.RELATIVE_TO_SELF, pivotY);
							} else {
								lineanim1 = new ScaleAnimation(1.0f, 0.0f,
										1.0f, 0.0f, Animation.RELATIVE_TO_SELF, pivotX,
										Animation.RELATIVE_TO_SELF, pivotY);
							}
							lineanim1.setDuration(250);

							if (lineanim1 != null) {
								line.startAnimation(lineanim1);
								gameLayout.removeView(circle);
								circle = null;
								// The runnable removes this drag's line 250 ms later. A drag begun
								// meanwhile keeps its own line and circle.
								final Line oldLine = line;
								gameLayout.postDelayed(new Runnable() {

									@Override
									public void run() {
										gameLayout.removeView(oldLine);
										if (line == oldLine) {
											if (circle != null)
												gameLayout.removeView(circle);
											line = null;
											circle = null;
										}
									}
								}, lineanim1.getDuration());
							} else {
								gameLayout.removeView(line);
								line = null;
							}
						} else if (circle != null) {
							gameLayout.removeView(circle);
							circle = null;
						}
					}
				}
				return true;
			}
		});
	}

	/**
	 * Called for each new cell under a moving finger. It stores that cell as the current one and
	 * passes start, current and reference cells to FindAngle. It then snaps the end cell by angle
	 * band: 0-22, 23-67, 68-117, 118-157, and anything else. The branch depends on whether the
	 * finger is on a higher row than the start. If the snapped end cell falls outside the grid,
	 * nothing is redrawn or checked.
	 */
	private void handleActionMove() {

		old_X = new_X;
		old_Y = new_Y;
		x1 = new_X;
		y1 = new_Y;
		int angle = FindAngle.findAngle(x1, y1, x2, y2, x3, y3);
		if (x1 <= x3)// dragging upward or level: east, north-east, north, north-west and west
		{
			if (angle >= 0 && angle <= 22) {
				currentDirection = 0;
				x = x3;
				y = y1;
				if (x >= 0 && x < ROWS) {
					if (y >= 0 && y < COLS) {
						// Endpoints are inset from the cell edges by a third of a cell along the
						// line and centred across it. With 60-pixel cells and start (5,2) dragged
						// east to column 6: X1 = 120 + 20 = 140, Y1 = 300 + 30 = 330, X2 = 420 -
						// 20 = 400, Y2 = 330.
						X1 = y3 * cellWidth + cellWidth / 3;
						Y1 = x3 * cellHeight + cellHeight / 2;
						X2 = (y + 1) * cellWidth - cellWidth / 3;
						Y2 = x * cellHeight + cellHeight / 2;

						line.onDrawSelf(X1, Y1, X2, Y2);
						circle.onDrawSelf(X2, Y2);
						// need to find word here
						String word = WordIdentifier.getWord_EAST(x3, y3, x, y,
								charArray, this, activity);
						// A found word keeps these pixel endpoints through saveCoordinates.
						if (checkForCompletion(word))
							saveCoordinates(X1, Y1, X2, Y2);
						animval = 1;

					}
				}
			} else if (angle > 22 && angle <= 67) {
				Log.e("north....east.......", "**********");
				currentDirection = 4;
				x = x1;
				// Diagonal snap: the column moves as far as the row does. From start (5,2) with
				// the finger on row 3, the end is (3,4) whatever column the finger is in.
				y = y3 + (x3 - x1);
				if (x >= 0 && x < ROWS) {
					if (y >= 0 && y < COLS) {
						X1 = y3 * cellWidth + cellWidth / 3;
						Y1 = (x3 + 1) * cellHeight - cellHeight / 3;
						X2 = (y + 1) * cellWidth - cellWidth / 3;
						Y2 = x * cellHeight + cellHeight / 3;
						// need to find word here
						line.onDrawSelf(X1, Y1, X2, Y2);
						circle.onDrawSelf(X2, Y2);
						String word = WordIdentifier.getWord_NORTHEAST(x3, y3,
								x, y, charArray, this, activity);
						if (checkForCompletion(word))
							saveCoordinates(X1, Y1, X2, Y2);
						animval = 2;

					}
				}
			} else if (angle > 67 && angle <= 117) {
				Log.e("north...........", "**********");
				currentDirection = 3;
				x = x1;
				// Vertical snap keeps the start column and takes the finger's row.
				y = y3;
				if (x >= 0 && x < ROWS) {
					if (y >= 0 && y < COLS) {
						X1 = y3 * cellWidth + cellWidth / 2;
						Y1 = (x3 + 1) * cellHeight - cellHeight / 3;
						X2 = y * cellWidth + cellWidth / 2;
						Y2 = x * cellHeight + cellHeight / 3;
						// need to find word here
						line.onDrawSelf(X1, Y1, X2, Y2);
						circle.onDrawSelf(X2, Y2);
						String word = WordIdentifier.getWord_NORTH(x3, y3, x, y,
								charArray, this, activity);
						if (checkForCompletion(word))
							saveCoordinates(X1, Y1, X2, Y2);
						animval = 3;
					}
				}
			} else if (angle > 117 && angle <= 157) {
				Log.e("north west...........", "**********");
				currentDirection = 7;
				x = x1;
				// North-west mirrors north-east: the column falls by as many cells as the row
				// rises.
				y = y3 - (x3 - x1);
				if (x >= 0 && x < ROWS) {
					if (y >= 0 && y < COLS) {
						X1 = (y3 + 1) * cellWidth - cellWidth / 3;
						Y1 = (x3 + 1) * cellHeight - cellHeight / 3;
						X2 = y * cellWidth + cellWidth / 3;
						Y2 = x * cellHeight + cellHeight / 3;
						// need to find word here
						line.onDrawSelf(X1, Y1, X2, Y2);
						circle.onDrawSelf(X2, Y2);
						String word = WordIdentifier.getWord_NORTHWEST(x3, y3,
								x, y, charArray, this, activity);
						if (checkForCompletion(word))
							saveCoordinates(X1, Y1, X2, Y2);
						animval = 2;
					}
				}
			} else {
				Log.e(" west...........", "**********");
				currentDirection = 2;
				// West keeps the start row and takes the finger's column, the same rule as east.
				x = x3;
				y = y1;
				if (x >= 0 && x < ROWS) {
					if (y >= 0 && y < COLS) {
						X1 = (y3 + 1) * cellWidth - cellWidth / 3;
						Y1 = x3 * cellHeight + cellHeight / 2;
						X2 = y * cellWidth + cellWidth / 3;
						Y2 = x * cellHeight + cellHeight / 2;
						// need to find word here
						line.onDrawSelf(X1, Y1, X2, Y2);
						circle.onDrawSelf(X2, Y2);
						String word = WordIdentifier.getWord_WEST(x3, y3, x, y,
								charArray, this, activity);
						if (checkForCompletion(word))
							saveCoordinates(X1, Y1, X2, Y2);
						animval = 1;
					}
				}

			}

		} else {

			// Here the finger is on a lower row than the start, so the diagonal and vertical bands
			// point south. The east and west bands repeat the upper branch's code.
			if (angle >= 0 && angle <= 22) {

				Log.e("east...", "***********");
				currentDirection = 0;
				x = x3;
				y = y1;
				if (x >= 0 && x < ROWS) {
					if (y >= 0 && y < COLS) {
						X1 = y3 * cellWidth + cellWidth / 3;
						Y1 = x3 * cellHeight + cellHeight / 2;
						X2 = (y + 1) * cellWidth - cellWidth / 3;
						Y2 = x * cellHeight + cellHeight / 2;
						// need to find word here
						line.onDrawSelf(X1, Y1, X2, Y2);
						circle.onDrawSelf(X2, Y2);

						String word = WordIdentifier.getWord_EAST(x3, y3, x, y,
								charArray, this, activity);
						if (checkForCompletion(word))
							saveCoordinates(X1, Y1, X2, Y2);
						animval = 1;
					}
				}
			} else if (angle > 22 && angle <= 67) {
				Log.e("south east ...", "***********");
				currentDirection = 5;
				x = x1;
				// South-east: from start (2,2) with the finger on row 5, the end is (5,5).
				y = y3 + (x1 - x3);
				if (x >= 0 && x < ROWS) {
					if (y >= 0 && y < COLS) {
						X1 = y3 * cellWidth + cellWidth / 3;
						Y1 = x3 * cellHeight + cellHeight / 3;
						X2 = (y + 1) * cellWidth - cellWidth / 3;
						Y2 = (x + 1) * cellHeight - cellHeight / 3;
						// need to find word here
						line.onDrawSelf(X1, Y1, X2, Y2);
						circle.onDrawSelf(X2, Y2);

						String word = WordIdentifier.getWord_SOUTHEAST(x3, y3,
								x, y, charArray, this, activity);
						if (checkForCompletion(word))
							saveCoordinates(X1, Y1, X2, Y2);
						animval = 2;
					}
				}
			} else if (angle > 67 && angle <= 117) {
				Log.e("south....", "*********");
				currentDirection = 1;
				x = x1;
				y = y3;
				if (x >= 0 && x < ROWS) {
					if (y >= 0 && y < COLS) {
						X1 = y3 * cellWidth + cellWidth / 2;
						Y1 = x3 * cellHeight + cellHeight / 3;
						X2 = y * cellWidth + cellWidth / 2;
						Y2 = (x + 1) * cellHeight - cellHeight / 3;
						line.onDrawSelf(X1, Y1, X2, Y2);
						circle.onDrawSelf(X2, Y2);
						String word = WordIdentifier.getWord_SOUTH(x3, y3, x, y,
								charArray, this, activity);
						if (checkForCompletion(word))
							saveCoordinates(X1, Y1, X2, Y2);
						animval = 3;
					}
				}
			} else if (angle > 117 && angle <= 157) {
				Log.e("south west..", "**********");
				currentDirection = 6;
				x = x1;
				// South-west: the column falls by as many cells as the row drops, e.g. start (2,4)
				// to row 5 gives (5,1).
				y = y3 - (x1 - x3);
				if (x >= 0 && x < ROWS) {
					if (y >= 0 && y < COLS) {
						X1 = (y3 + 1) * cellWidth - cellWidth / 3;
						Y1 = x3 * cellHeight + cellHeight / 3;
						X2 = y * cellWidth + cellWidth / 3;
						Y2 = (x + 1) * cellHeight - cellHeight / 3;
						// need to find word here
						line.onDrawSelf(X1, Y1, X2, Y2);
						circle.onDrawSelf(X2, Y2);
						String word = WordIdentifier.getWord_SOUTHWEST(x3, y3,
								x, y, charArray, this, activity);
						if (checkForCompletion(word))
							saveCoordinates(X1, Y1, X2, Y2);
						animval = 2;
					}
				}
			} else {
				Log.e("west...", "*********");
				currentDirection = 2;
				x = x3;
				y = y1;
				if (x >= 0 && x < ROWS) {
					if (y >= 0 && y < COLS) {
						X1 = (y3 + 1) * cellWidth - cellWidth / 3;
						Y1 = x3 * cellHeight + cellHeight / 2;
						X2 = y * cellWidth + cellWidth / 3;
						Y2 = x * cellHeight + cellHeight / 2;
						// need to find word here
						line.onDrawSelf(X1, Y1, X2, Y2);
						circle.onDrawSelf(X2, Y2);

						String word = WordIdentifier.getWord_WEST(x3, y3, x, y,
								charArray, this, activity);
						if (checkForCompletion(word))
							saveCoordinates(X1, Y1, X2, Y2);
						animval = 1;
					}
				}
			}
		}
	}

	/**
	 * Looks up the traced letters in the remaining word list. When the reverse-match setting is 1,
	 * it also tries them reversed, so a drag reading "TAC" matches "CAT". On a match it scores the
	 * word, blocks new lines, counts and broadcasts the point, leaves the line drawn, removes the
	 * word and updates the list display. The result tells handleActionMove whether to save the
	 * line's endpoints. A word listed twice is removed one copy at a time.
	 */
	boolean checkForCompletion(String word) {
		boolean isWordFound = false;
		String wordFind = "";
		int type = refrenceWrapper.getReverseMatch(activity);
		if (type == 1) {
			String reverseWord = "";
			for (int i = 0; i < word.length(); i++)
				reverseWord = word.charAt(i) + reverseWord;
			if (wordList.contains(word)) {
				wordFind = word;
				isWordFound = true;
			} else if (wordList.contains(reverseWord)) {
				wordFind = reverseWord;
				isWordFound = true;
			}
		} else {
			if (wordList.contains(word)) {
				wordFind = word;
				isWordFound = true;
			}
		}
		Log.e("is word found...", isWordFound + " ");
		if (isWordFound) {
			// Scoring the traced word equals scoring wordFind, since a reversal has the same
			// letters.
			createScore(word);
			stopTouchEvent = true;
			// The count is raised before scoreOnePoint, which shows and sends the new value.
			noOfSelectedWords++;
			scoreOnePoint();
			// Dropping the reference leaves the drawn Line on gameLayout as the permanent mark
			// for the found word. Later removeView calls go through the field, so they no longer
			// reach it.
			line = null;
			wordList.remove(wordFind);
			callForPostExecution(wordFind);
		}
		return isWordFound;
	}

	/**
	 * Starts the found-word text animation. It then finds the word's slot in the original list by
	 * a case-insensitive search, with 0 if none matches, and passes that slot to
	 * Utility.swapStrings. The remaining-word count it also passes is already one smaller after
	 * the removal. Finally it redraws the list text and backgrounds.
	 */
	void callForPostExecution(String word) {
		Log.e("WORD", "" + currentTimeString);
		Log.e("SCOR COUNT ", "" + scoreSecCount);
		Log.e("WORD", "" + word.length());

		new Anim().doTextAnimation(activity, this, gameLayout, word,
				GameScreen.textSize);
		int swapIndex = 0;
		for (int i = 0; i < tempWordList.length; i++) {
			if (tempWordList[i].equalsIgnoreCase(word)) {
				swapIndex = i;
				break;
			}
		}
		Utility.swapStrings(swapIndex, wordList.size(), this);
		ShowGame.setStringInWordList(this, activity);
		ShowGame.setWordListBG(this, activity);
	}

	/**
	 * Builds the line palette: 18 colours when the grayscale setting is 0, otherwise a single
	 * colour.
	 */
	private void initColor() {
		String[] colorValues;

		int type = refrenceWrapper.getGrayScale(activity);
		if (type == 0) {
			colorValues = new String[] { "#e8df78", "#b1b04d", "#8392ff",
					"#79f4a0", "#91ea68", "#f1b962", "#f8957d", "#b8e775",
					"#a3ca63", "#6f98e5", "#9687fb", "#eb87c5", "#af84ea",
					"#7796e7", "#e67070", "#da78e8", "#74cbe6", "#7ae8be" };
		} else {
			colorValues = new String[] { "#515151" };
		}
		color = new int[colorValues.length];
		for (int i = 0; i < colorValues.length; i++) {
			color[i] = Color.parseColor(colorValues[i]);
		}

	}

	/**
	 * Appends one found line's endpoints to the four parallel lists together, so their indexes
	 * stay aligned.
	 */
	void saveCoordinates(int x1, int y1, int x2, int y2) {
		this.coordinate_X1.add(x1);
		this.coordinate_Y1.add(y1);
		this.coordinate_X2.add(x2);
		this.coordinate_Y2.add(y2);

	}

	/**
	 * Pauses the ticking sound and cancels the timer; setting the field to null lets startTimer
	 * create a new one. Nothing happens if onCreate has not yet set activity.
	 */
	void stopTimer() {
		if (activity != null) {
			MyMediaPlayer.getMediaplayerTicking(activity).pauseMediaPlayer2();
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
			System.gc();
		}
	}

	/**
	 * Does nothing once gameFinish is set, and creates a Timer only when none exists and
	 * gameStarted is true. Each tick runs on the UI thread. The first tick fires immediately, so
	 * sec drops from 180 to 179 as the round starts. At 0 the timer stops and timeTaken becomes
	 * totalTime. A solo round then shows the winner screen and clears playingWithoutPeer. The
	 * starting device shows it and sends its final score, and any other device only sends its
	 * final score.
	 */
	public void startTimer() {

		Log.e("start timer..", "******timer");
		if (gameFinish == false) {
			if (SoundManager.getInstance(activity).getSoundStatus(activity))
				MyMediaPlayer.getMediaplayerTicking(activity).startMediaPlayer2();
			Log.e("start timer..", "******");
			scoreSecCount = 100;
			if (timer == null && gameStarted) {
				timer = new Timer("DigitalClock");

				final Runnable updateTask = new Runnable() {
					public void run() {

						sec--;
						timerView1.onDrawSelf();
						timerView.setText(getCurrentTimeString());
						if (sec <= 0) {
							stopTimer();
							timeTaken = totalTime;
							Log.e(playingWithoutPeer + " ",
									"playing without peer");
							if (playingWithoutPeer) {
								activity.showWinnerScreen(totalTime + "");
								activity.switchToScreen(R.id.gameScreen, false);
								playingWithoutPeer = false;
							} else if (waitingForPeer) {
								activity.showWinnerScreen(totalTime + "");
								activity.switchToScreen(R.id.gameScreen, false);
								broadcastScore(true);
							} else if (!playingWithoutPeer)
								broadcastScore(true);
						} else
							timeTaken = totalTime - sec;

					}
				};

				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						activity.runOnUiThread(updateTask);
					}
				}, 0, 1000);
			}
		}
	}

	/**
	 * Sends this device's word count to every other joined participant. Byte 0 is 'F' for final or
	 * 'U' for an interim update, and byte 1 is the count cast to a byte, so 200 would arrive as
	 * -56. A final message puts timeTaken in bytes 2-4 as three ASCII digits, e.g. 7 as "007" and
	 * 85 as "085", goes reliably and sets sentFinalMsg. An interim message goes unreliably with
	 * bytes 2-4 as last written. Send exceptions are logged and skipped.
	 */
	void broadcastScore(boolean finalScore) {
		Log.e("broadcasting...", " broadcasting " + finalScore);
		mMsgBuf[0] = (byte) (finalScore ? 'F' : 'U');
		mMsgBuf[1] = (byte) noOfSelectedWords;
		Log.e(activity.mParticipants + "..", "participants");
		Log.e(activity + "..", "activity");
		if (activity.mParticipants != null)
			for (Participant p : activity.mParticipants) {
				if (!p.getParticipantId().equals(activity.mMyId)
						&& p.getStatus() == Participant.STATUS_JOINED) {
					Log.e("room id.." + activity.mRoomId, "send msg");
					String timeString = timeTaken + "";
					if (timeTaken < 10) {
						timeString = "00" + timeTaken;
					} else if (timeTaken < 100) {
						timeString = "0" + timeTaken;
					}
					if (finalScore) {
						mMsgBuf[2] = (byte) timeString.charAt(0);
						mMsgBuf[3] = (byte) timeString.charAt(1);
						mMsgBuf[4] = (byte) timeString.charAt(2);
						if (activity.mRoomId != null)
							try {
								Log.e("sending msg final..",
										"sending msg final..");
								Games.RealTimeMultiplayer.sendReliableMessage(
										activity.getApiClient(),
										reliableMsgSentcallback, mMsgBuf,
										activity.mRoomId, p.getParticipantId());
								activity.sentFinalMsg = true;
							} catch (Exception e) {
								Log.e("....", "exception");
								e.printStackTrace();
							}
					} else {
						Log.e("interim room id.." + activity.mRoomId,
								"send msg");
						if (activity.mRoomId != null)
							try {
								Games.RealTimeMultiplayer
										.sendUnreliableMessage(
												activity.getApiClient(),
												mMsgBuf, activity.mRoomId,
												p.getParticipantId());
							} catch (Exception e) {
								Log.e("....", "exception");
								e.printStackTrace();
							}
					}
				}
			}
	}

	/**
	 * Puts 'S' and a zero byte in the shared buffer and sends it reliably to each other joined
	 * participant, with startReliableMsgSentcallback watching delivery. Without a room id it shows
	 * an alert and leaves the game screen, once for each such participant.
	 */
	void broadcastStart() {
		Log.e("************", "broadcastStart");
		mMsgBuf[0] = (byte) ('S');
		mMsgBuf[1] = (byte) 0;
		for (Participant p : activity.mParticipants) {
			if (!p.getParticipantId().equals(activity.mMyId)
					&& p.getStatus() == Participant.STATUS_JOINED) {
				Log.e("************" + activity.mRoomId, "broadcastStart");
				if (activity.mRoomId != null) {
					Log.e("************" + activity.mRoomId, "send msg start");
					Games.RealTimeMultiplayer.sendReliableMessage(
							activity.getApiClient(), startReliableMsgSentcallback, mMsgBuf,
							activity.mRoomId, p.getParticipantId());
				} else {
					activity.showAlert("*******8", "room not valid");
					activity.switchToScreen(R.id.gameScreen, false);
				}
			}
		}
	}

	/**
	 * Packs 'N', the name bytes, '_' and then the country bytes, encoded in the platform default
	 * charset. For example, name "abc" and country "XY" give the 7 bytes N a b c _ X Y. It is sent
	 * reliably, with no delivery callback.
	 */
	public void broadcastName(String userName, String countryCode) {
		Log.e(".." + userName, "username");

		byte[] nameBytes = userName.getBytes();
		byte[] countryBytes = countryCode.getBytes();
		byte[] msg = new byte[nameBytes.length + countryBytes.length + 2];
		msg[0] = 'N';
		int count = 0;
		// i runs over one slot per byte after the 'N'. While i is below the name length it copies
		// name bytes; at the name length it writes the separator; after that it takes country
		// bytes in order.
		for (int i = 0; i < msg.length - 1; i++) {
			if (i < nameBytes.length) {
				msg[i + 1] = nameBytes[i];
				continue;
			} else if (i == nameBytes.length) {
				msg[i + 1] = '_';
				continue;
			} else {
				msg[i + 1] = countryBytes[count++];
			}
		}
		Log.e("string...", new String(msg));
		for (Participant p : activity.mParticipants) {
			if (!p.getParticipantId().equals(activity.mMyId)
					&& p.getStatus() == Participant.STATUS_JOINED) {
				Log.e("************" + activity.mRoomId, "broadcastName");
				if (activity.mRoomId != null) {
					Log.e("************" + activity.mRoomId, "send name");
					Games.RealTimeMultiplayer.sendReliableMessage(
							activity.getApiClient(), null, msg,
							activity.mRoomId, p.getParticipantId());
				}
			}
		}
	}

	/**
	 * Sends the stored grid-counter bytes for the theme unchanged, reliably, with no delivery
	 * callback.
	 */
	void broadcastIndex(String themeName) {
		Log.e("broadcasting...", refrenceWrapper.getGridCounterIndex(activity, themeName)
				+ "");
		byte[] msg = refrenceWrapper.getGridCounterIndex(activity, themeName);
		for (Participant p : activity.mParticipants) {
			if (!p.getParticipantId().equals(activity.mMyId)
					&& p.getStatus() == Participant.STATUS_JOINED) {
				Log.e("room id...", activity.mRoomId + " ");
				if (activity.mRoomId != null)
					Games.RealTimeMultiplayer.sendReliableMessage(
							activity.getApiClient(), null, msg,
							activity.mRoomId, p.getParticipantId());
			}
		}
	}

	/**
	 * Sends 'T', '_', the theme index as one raw byte rather than a digit character, '_', and then
	 * the grid-counter bytes. Theme "05" with counter {7} gives five bytes: T _ 5 _ 7.
	 * Byte.parseByte throws for an index outside -128..127 or a non-numeric one.
	 */
	void broadcastThemeAndIndex(String themeName) {
		byte[] gridCounterIndex = refrenceWrapper.getGridCounterIndex(activity, themeName);
		byte themeIndexByte = Byte.parseByte(refrenceWrapper.getThemeHandler(activity)
				.getThemeIndex(themeName));
		byte[] msg = new byte[gridCounterIndex.length + 4];
		msg[0] = 'T';
		msg[1] = '_';
		msg[2] = themeIndexByte;
		msg[3] = '_';
		Log.e("len..", msg.length + " ");

		for (int i = 4; i < msg.length; i++) {
			Log.e("i..", i + "");
			msg[i] = gridCounterIndex[i - 4];
		}

		Log.e("broadcsting...", new String(msg));
		for (Participant p : activity.mParticipants) {
			if (!p.getParticipantId().equals(activity.mMyId)
					&& p.getStatus() == Participant.STATUS_JOINED) {
				if (activity.mRoomId != null)
					Games.RealTimeMultiplayer.sendReliableMessage(
							activity.getApiClient(), null, msg,
							activity.mRoomId, p.getParticipantId());
			}
		}
	}

	/**
	 * Pads only below 10: 7 becomes "07", and 120 stays "120". This also updates
	 * currentTimeString as a side effect.
	 */
	protected String getCurrentTimeString() {
		String secStr = sec + "";
		if (sec < 10)
			secStr = "0" + sec;
		currentTimeString = secStr;
		return secStr;
	}

	/**
	 * Shows this device's count and records it under mMyId in mParticipantScore. From the first
	 * word on, it turns the number red and starts the grow-and-shrink animation, which ends white.
	 * It also refreshes timeTaken from the remaining seconds.
	 */
	public void updateMyScore() {
		((TextView) activity.findViewById(R.id.myScore)).setText(""
				+ noOfSelectedWords);
		activity.mParticipantScore.put(activity.mMyId, noOfSelectedWords);
		if (noOfSelectedWords > 0) {
			((TextView) activity.findViewById(R.id.myScore))
					.startAnimation(animation);
			((TextView) activity.findViewById(R.id.myScore))
					.setTextColor(Color.RED);
		}
		timeTaken = totalTime - sec;
	}

	/**
	 * Ends the round before time runs out. It stops the timer and sets timeTaken from the
	 * remaining seconds. waitingForPeer is checked first, so the starter shows the winner screen
	 * and sends its final score even when peers have disconnected. A solo or disconnected round
	 * only shows the winner screen; any other device only sends its final score. The closing 100
	 * ms sleep blocks the calling thread.
	 */
	public void gameCompleted() {
		stopTimer();
		timeTaken = totalTime - sec;
		Log.e("peers diconnectes", "dis");
		if (waitingForPeer) {
			activity.showWinnerScreen(totalTime + "");
			activity.switchToScreen(R.id.gameScreen, false);
			broadcastScore(true);
		} else if (playingWithoutPeer || activity.peersDisconnected) {
			activity.switchToScreen(R.id.gameScreen, false);
			activity.showWinnerScreen(totalTime + "");
		} else {
			broadcastScore(true);
		}
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A word counts only while time remains. In a solo round the new count is shown but not sent.
	 */
	void scoreOnePoint() {
		Log.e("*******" + sec, "score one point");
		if (sec > 0) {
			updateMyScore();
			if (!playingWithoutPeer) {
				broadcastScore(false);
			}
		}
	}

	/**
	 * Matches upper-case letters only. Any other character, lower-case letters included, scores
	 * the default 1.
	 */
	private int getLetterScore(char c) {
		int points = 1;
		switch (c) {
		case 'J':
		case 'X':
			points = 8;
			break;
		case 'K':
			points = 5;
			break;
		case 'Q':
		case 'Z':
			points = 10;
			break;
		case 'B':
		case 'M':
		case 'P':
		case 'C':
			points = 3;
			break;
		case 'F':
		case 'H':
		case 'V':
		case 'W':
		case 'Y':
			points = 4;
			break;
		case 'D':
		case 'G':

			points = 2;
			break;
		}
		return points;
	}

	/**
	 * Sums letter points, e.g. "JAZZ" is 8 + 1 + 10 + 10 = 29, adds the running total stored under
	 * "SCORE" and stores the new total. When signedIn and StoreType.GOOGLE are both true, it also
	 * submits that total to the leaderboard and ignores any failure.
	 */
	private void createScore(String word) {
		int score = 0;

		for (int i = 0; i < word.length(); i++) {
			score += getLetterScore(word.charAt(i));
		}
		Object overallScore = refrenceWrapper.storage.getRecordObject("SCORE");
		Log.e("overall score....", overallScore + " ");
		if (overallScore != null)
			score += (Integer) overallScore;
		refrenceWrapper.storage.addRecordStore("SCORE", score);
		Log.e("game  score...", score + " ");

		if (signedIn && StoreType.GOOGLE)
			try {
				Games.Leaderboards.submitScore(activity.getApiClient(),
						activity.getResources().getString(
								R.string.leaderboard_id), score);
			} catch (Exception e) {

			}
	}

	/**
	 * Grid touches are ignored while this returns true. That is the case when the exit or new-game
	 * flag is set, or when the pre-start panel mainLayoutInner, the exit confirmation or the
	 * review layout is visible. The checks stop at the first hit.
	 */
	public boolean isAnyPopupActive() {
		LinearLayout mainInner = (LinearLayout) activity
				.findViewById(R.id.mainLayoutInner);
		boolean isAnyPopupActive = false;
		if (isExit) {
			isAnyPopupActive = true;
			Log.e("check is  pop up active..", "is exit");
		} else if (isNewGame) {
			isAnyPopupActive = true;
			Log.e("check is  pop up active..", "is new game");
		} else if (mainInner.getVisibility() == View.VISIBLE) {
			isAnyPopupActive = true;
			Log.e("check is  pop up active..", "main inner");
		} else if (activity.findViewById(R.id.exitGameLayout).getVisibility() == View.VISIBLE) {
			isAnyPopupActive = true;
			Log.e("check is  pop up active..", "exit gaame layot");
		} else if (activity.findViewById(R.id.reviewLayout).getVisibility() == View.VISIBLE) {
			isAnyPopupActive = true;
			Log.e("check is  pop up active..", "review layout");
		}
		return isAnyPopupActive;
	}

	/**
	 * Toggled by onExit; isAnyPopupActive reads it.
	 */
	boolean isExit = false;

	/**
	 * Toggles exitLayout and the isExit flag, then re-binds its three buttons on every call.
	 * setOnClickListener replaces the earlier listener, so repeated calls do not stack handlers.
	 * Yes stops the timer and hides the game screen without leaving the room. No and Review clear
	 * isExit and hide the overlay, and Review also opens the review flow.
	 */
	public void onExit() {
		final RelativeLayout exitLayout = (RelativeLayout) activity.findViewById(R.id.exitLayout);

		int opacity = 200;
		exitLayout.setBackgroundColor(Color.argb(opacity, 0, 0, 0));
		if (isExit) {
			isExit = false;
			exitLayout.setVisibility(View.GONE);
		}else {
			isExit = true;
			exitLayout.setVisibility(View.VISIBLE);
		}

		Button yesExit = (Button) activity.findViewById(R.id.yesButtonLayoutGlow);
		yesExit.setTypeface(refrenceWrapper.getTypeface(activity));
		yesExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (activity.findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
						&& activity.findViewById(R.id.selectFriendLayout)
								.getVisibility() != View.VISIBLE) {
					SoundManager.getInstance(activity).playSound(0);
					stopTimer();
					activity.switchToScreen(R.id.gameScreen, false);
				}

			}
		});

		Button noExit = (Button) activity.findViewById(R.id.noExitButtonLayoutGlow);
		noExit.setTypeface(refrenceWrapper.getTypeface(activity));
		noExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (activity.findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
						&& activity.findViewById(R.id.selectFriendLayout)
								.getVisibility() != View.VISIBLE) {
					SoundManager.getInstance(activity).playSound(0);
					isExit = false;
					exitLayout.setVisibility(View.GONE);
				}
			}
		});

		Button review = (Button) activity.findViewById(R.id.reviewButtonLayoutGlow);
		review.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (activity.findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
						&& activity.findViewById(R.id.selectFriendLayout)
								.getVisibility() != View.VISIBLE) {
					SoundManager.getInstance(activity).playSound(0);
					isExit = false;
					exitLayout.setVisibility(View.GONE);
					Reviewer.startReview(activity);
				}
			}
		});
	}

	/**
	 * Starts a round. It hides the exit confirmation, stops the waiting music and swaps the wait
	 * screen for the game screen. It then starts the loading animation before startGame.
	 * LoadingThread runs until startGame sets loop, which happens only in the branches that start
	 * the timer.
	 */
	public void onResume() {
		shownWinnerScreen = false;
		activity.findViewById(R.id.exitGameLayout).setVisibility(View.GONE);
		MyMediaPlayer.getMediaplayerWaiting(activity).pauseMediaPlayer1();
		SoundManager.getInstance(activity).playSound(1);
		Log.e("onresume..", "waitlayout");
		activity.switchToScreen(R.id.waitLayout, false);
		// The wait screen is hidden before the game screen is shown.
		activity.switchToScreen(R.id.gameScreen, true);
		new LoadingThread().start();
		startGame();
		Log.e("game started..resume",
				gameStarted + ".." + "!formrefresh... " + !fromrefresh);
		Log.e("ganmestart ,ref..", (gameStarted && !fromrefresh) + " ");
		// Clears any pending invitation once the round is under way.
		activity.getGameHelper().clearInvitation();
	}

	/**
	 * Back is always consumed. While the pre-start panel shows, it does nothing. Before the round
	 * starts or after it finishes, it stops the timer, hides the game screen and leaves the room;
	 * during play it toggles the exit confirmation. Other keys go to the activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("key code back", "*********");
			if (activity.findViewById(R.id.mainLayoutInner).getVisibility() != View.VISIBLE) {
				if (!gameStarted || gameFinish) {
					stopTimer();
					activity.switchToScreen(R.id.gameScreen, false);
					MyMediaPlayer.getMediaplayerTicking(activity)
							.pauseMediaPlayer2();
					Log.e("game screen back...", "leaving");
					activity.leaveRoom();
				} else {
					if (activity.findViewById(R.id.exitGameLayout)
							.getVisibility() == View.VISIBLE)
						activity.findViewById(R.id.exitGameLayout)
								.setVisibility(View.GONE);
					else
						activity.findViewById(R.id.exitGameLayout)
								.setVisibility(View.VISIBLE);
				}
			}
			return true;
		} else {
			return activity.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Clears the peer's pictures and texts and the starter flag, then lets the activity reset its
	 * own round variables.
	 */
	public void reset() {
		waitingForPeer = false;
		((ImageView) activity.findViewById(R.id.peerImg))
				.setImageResource(R.drawable.default_pic);
		((ImageView) activity.findViewById(R.id.peerDetailImg))
				.setImageResource(R.drawable.default_pic);
		((ImageView) activity.findViewById(R.id.player2Img))
				.setImageResource(R.drawable.default_pic);
		((TextView) activity.findViewById(R.id.peerName)).setText("");
		((TextView) activity.findViewById(R.id.peerDetailtxt)).setText("");
		((TextView) activity.findViewById(R.id.peerName1)).setText("");
		((TextView) activity.findViewById(R.id.search)).setText("");
		activity.resetGameVars();
	}

	/**
	 * Writes 'R' into byte 0 only. Bytes 1-4 still hold whatever the last user of mMsgBuf wrote,
	 * and all five bytes are sent.
	 */
	public void broadcastRequest() {
		Log.e("************", "broadcastrequest");
		mMsgBuf[0] = (byte) ('R');
		for (Participant p : activity.mParticipants) {
			if (!p.getParticipantId().equals(activity.mMyId)
					&& p.getStatus() == Participant.STATUS_JOINED) {
				Log.e("************" + activity.mRoomId, "broadcast Request");
				if (activity.mRoomId != null) {
					Log.e("************" + activity.mRoomId, "send msg start");
					Games.RealTimeMultiplayer.sendReliableMessage(
							activity.getApiClient(), null, mMsgBuf,
							activity.mRoomId, p.getParticipantId());
				} else {
					activity.showAlert("*******8", "room not valid");
					activity.switchToScreen(R.id.gameScreen, false);
				}
			}
		}
	}

	/**
	 * Sends 'V', '_', the theme digits, '_', the game digits, '_', and the score digits. Each
	 * digit goes as its numeric value, not its ASCII code. For variant 10527 and score 3 that is
	 * the eight bytes V _ 0 5 _ 7 _ 3. A variant shorter than four characters makes substring
	 * throw, and a non-digit in these parts makes parseInt throw.
	 */
	public void broadcastVariantAndScore() {
		String variant = activity.variant;
		String themeIndex = variant.substring(1, 3);
		String gameIndex = variant.substring(4);
		String score = noOfSelectedWords + "";
		String timePlayed = sec + "";
		Log.e("...", variant + "..variant");
		Log.e("...", themeIndex + "..theme");
		Log.e("...", gameIndex + "..game");
		Log.e("...", score + "..score");
		char themecharArray[] = themeIndex.toCharArray();
		char gameCharArray[] = gameIndex.toCharArray();
		char timePlayedCharArray[] = timePlayed.toCharArray();
		char scoreCharArray[] = score.toCharArray();

		byte[] toBeSent = new byte[themecharArray.length + gameCharArray.length
				+ scoreCharArray.length + 4];
		toBeSent[0] = 'V';
		toBeSent[1] = '_';
		int i;
		for (i = 0; i < themecharArray.length; i++) {
			toBeSent[i + 2] = (byte) Integer.parseInt(themecharArray[i] + "");
			Log.e("thme.." + themecharArray[i] + ".."
					+ (int) (toBeSent[i + 2]) + ".." + (i + 2), "sending");
		}
		// After the loop, i equals the number of theme digits, so the separator lands right after
		// them.
		toBeSent[i + 2] = '_';
		Log.e("_.." + (char) (toBeSent[i + 2]) + ".." + (i + 2), "sending");
		// Game digits start at themecharArray.length + 3, after 'V', '_', the theme digits and
		// their separator.
		for (i = 0; i < gameCharArray.length; i++)
			toBeSent[themecharArray.length + i + 3] = (byte) Integer
					.parseInt(gameCharArray[i] + "");
		toBeSent[themecharArray.length + i + 3] = '_';
		Log.e("_.."
				+ (char) (toBeSent[themecharArray.length + i + 3]) + ".."
				+ (themecharArray.length + i + 3), "sending");
		// Score digits start after both digit groups and the three separators plus 'V', at their
		// lengths + 4.
		for (i = 0; i < scoreCharArray.length; i++)
			toBeSent[gameCharArray.length + i + 4 + themecharArray.length] = (byte) Integer
					.parseInt(scoreCharArray[i] + "");

		Log.e("broadcsting..." + new String(toBeSent),
				"broadcasting without peer");
		for (Participant p : activity.mParticipants) {
			if (!p.getParticipantId().equals(activity.mMyId)
					&& p.getStatus() == Participant.STATUS_JOINED) {
				Log.e("broadcsting..." + p.getParticipantId(),
						"broadcasting without peer");
				for (i = 0; i < toBeSent.length; i++)
					Log.e(".." + (int) (toBeSent[i]), "tobesent");
				if (activity.mRoomId != null)
					Games.RealTimeMultiplayer.sendReliableMessage(
							activity.getApiClient(), null, toBeSent,
							activity.mRoomId, p.getParticipantId());
			}
		}
	}

	/**
	 * Sends the text "TIME_" followed by the remaining seconds in decimal, e.g. "TIME_95", encoded
	 * in the default charset, reliably to each other joined participant.
	 */
	public void broadcastStartWithTime() {
		String timePlayed = "TIME_" + sec;
		Log.e("timeplayed...." + timePlayed, "time playted");
		Log.e("timeplayed...." + new String(timePlayed.getBytes()),
				"time playted");
		for (Participant p : activity.mParticipants) {
			if (!p.getParticipantId().equals(activity.mMyId)
					&& p.getStatus() == Participant.STATUS_JOINED) {
				Log.e("broadcsting..." + p.getParticipantId(),
						"broadcasting time");
				if (activity.mRoomId != null)
					Games.RealTimeMultiplayer.sendReliableMessage(
							activity.getApiClient(), null, timePlayed.getBytes(), activity.mRoomId,
							p.getParticipantId());
			}
		}
	}

	/**
	 * Stop flag for LoadingThread. setGame clears it and startGame sets it when the timer starts.
	 */
	boolean loop = false;

	/**
	 * Animates five loading cells by posting one step to the UI thread every 200 ms. Step 1
	 * colours grid1 and resets grid2-5 to the base colour, and steps 2-5 each colour one more cell
	 * before wrapping, so a full sweep takes about a second. The posted runnables, not this
	 * thread, read and advance counter.
	 */
	class LoadingThread extends Thread {

		int counter = 1;

		public void run() {
			// Each new LoadingThread starts its sweep from the first cell.
			counter = 1;
			while (loop == false) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (counter == 1) {
							LinearLayout grid1 = (LinearLayout) activity
									.findViewById(R.id.grid1);
							grid1.setBackgroundColor(Color.parseColor("#da78e8"));
							LinearLayout grid2 = (LinearLayout) activity
									.findViewById(R.id.grid2);
							grid2.setBackgroundColor(Color.parseColor("#d9d9d9"));
							LinearLayout grid3 = (LinearLayout) activity
									.findViewById(R.id.grid3);
							grid3.setBackgroundColor(Color.parseColor("#d9d9d9"));
							LinearLayout grid4 = (LinearLayout) activity
									.findViewById(R.id.grid4);
							grid4.setBackgroundColor(Color.parseColor("#d9d9d9"));
							LinearLayout grid5 = (LinearLayout) activity
									.findViewById(R.id.grid5);
							grid5.setBackgroundColor(Color.parseColor("#d9d9d9"));
							counter = 2;
						} else if (counter == 2) {
							LinearLayout grid2 = (LinearLayout) activity
									.findViewById(R.id.grid2);
							grid2.setBackgroundColor(Color.parseColor("#6f98e5"));
							counter = 3;
						} else if (counter == 3) {
							LinearLayout grid3 = (LinearLayout) activity
									.findViewById(R.id.grid3);
							grid3.setBackgroundColor(Color.parseColor("#f8957d"));
							counter = 4;
						} else if (counter == 4) {
							LinearLayout grid4 = (LinearLayout) activity
									.findViewById(R.id.grid4);
							grid4.setBackgroundColor(Color.parseColor("#a3ca63"));
							counter = 5;
						} else if (counter == 5) {
							LinearLayout grid5 = (LinearLayout) activity
									.findViewById(R.id.grid5);
							grid5.setBackgroundColor(Color.parseColor("#7796e7"));
							counter = 1;
						}
					}
				});

				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
