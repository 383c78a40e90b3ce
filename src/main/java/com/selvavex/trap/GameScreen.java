/*
 * Runs a word-search game screen in three modes: classic, daily and time challenge. onCreate
 * builds the views and banner, then startGame builds or restores the grid on a worker thread
 * through initGame, while LoadingThread animates a loader until loop turns true. Drags on
 * gameLayout go through handleActionMove, which snaps the finger to one of eight straight lines
 * and reads the word under it; checkForCompletion then updates counters, score and the word list
 * when the word is on the list. A Timer changes sec once per second, counting up in classic and
 * daily and down in time challenge, and is stopped and restarted around every popup, focus change
 * and lifecycle step. Classic and time-challenge progress is saved through ResumeDataHandler in
 * onPause and deleted when a game is won, lost or refreshed.
 */
package com.selvavex.trap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adbridge.adsdk.AdStart;
import com.adbridge.adsdk.adaptorImpl.BridgeBannerView;
import com.melvimex.handler.Melvimex;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.data.structure.ResumeData;
import com.data.structure.ResumeDataHandler;
import com.data.structure.ScoreHandler;
import com.syvatec.wordsearch.R;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.Player;

import generator.puzzle.WordInfoBean;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class GameScreen extends Activity {
	/**
	 * Start cell (row1, col1) and end cell (row2, col2) of the word located by getHintDetail, plus
	 * the direction code 0–7 that checkForWord picks; changingColorOnHint walks from (row1, col1)
	 * using that code, so all five must come from the same search.
	 */
	private int col1;
	private int row1;
	private int col2;
	private int row2;
	private int hintDirection;
	/**
	 * Set from showHints inside hintStart and reset to false before hintStart returns, so it is
	 * only true during that call; the hint click handler refuses to start while it is true.
	 */
	private boolean hintShown;
	/**
	 * Shrink animation for the selection line on finger release; animval records which direction
	 * family (1, 2 or 3) the last drag used, and all three families build the same ScaleAnimation.
	 */
	private Animation lineanim1;
	private int animval;
	/**
	 * Pixel endpoints of the current selection line, computed in handleActionMove and used as the
	 * shrink pivot on release; Y2 is declared further down.
	 */
	int X1, Y1, X2;


	/**
	 * Grid cells used by handleActionMove: (x3, y3) is the cell touched on ACTION_DOWN, (x1, y1)
	 * the cell under the finger now, (x2, y2) a reference point on the start row at column COLS,
	 * and (x, y) the end cell after snapping.
	 */
	int x, y;
	int x1, y1;
	int x2, y2;
	int x3, y3;
	/**
	 * Set true when the new-game prompt, the hint-purchase dialog or a daily or time-challenge
	 * exit popup opens, and false when it closes; onResume will not restart the timer while it is
	 * true.
	 */
	boolean popUpShown = false;
	public static int wordListTextSize;
	/**
	 * Once true, startTimer does nothing and onPause stops saving; set on a time-challenge loss
	 * and by startNewGame, and cleared by newGame.
	 */
	public boolean gameFinish = false;

	/**
	 * Four parallel lists holding the pixel endpoints of each found word's line; saveCoordinates
	 * appends to all four at once, so index i in each list describes the same line. initGame
	 * restores them from a saved game and newGame replaces them with empty lists.
	 */
	public Vector<Integer> coordinate_X1 = new Vector<Integer>();
	public Vector<Integer> coordinate_Y1 = new Vector<Integer>();
	public Vector<Integer> coordinate_X2 = new Vector<Integer>();
	public Vector<Integer> coordinate_Y2 = new Vector<Integer>();
	private MediaPlayer mPlayer;
	private MediaPlayer congratulationPlayer;
	/**
	 * Filled only in daily play mode by callForPostExecution and keyed by the found word, so the
	 * same word found twice keeps only its last score and time; gameCompleted sums scoreHash over
	 * played_word.
	 */
	public Vector<String> played_word = new Vector<>();
	public Hashtable<String,Integer> scoreHash  = new Hashtable<String, Integer>();
	public Hashtable<String,Integer> timeHash  = new Hashtable<String, Integer>();
	/**
	 * Static theme name that is passed both to grid generation and to every ResumeDataHandler
	 * call, so saved games are kept per theme and per GAME_TYPE.
	 */
	public static String themeName;

	/**
	 * Colour palette built by initColor; it is always indexed as colorCounter % color.length, so
	 * colorCounter can keep growing without going out of range.
	 */
	public int[] color;
	int Y2 = -1;
	Line line;
	Line backline;
	private Circle circle;
	private Circle backcircle;

	public static int X_Coordinate, Y_Coordinate;

	/**
	 * Letter cells are looked up in gameLayout by the tag "row_col", while selection lines and
	 * circles are added to and removed from gameLayout_back.
	 */
	public static RelativeLayout gameLayout,gameLayout_back;
	RelativeLayout word_form_lay;
	public RelativeLayout mainLayout;

	RelativeLayout.LayoutParams lp;
	/**
	 * Static counter reset in onCreate and raised by one for each word found in daily play.
	 */
	public static int wordmade = 0;
	BridgeBannerView banner;
	int totalScore;
	/**
	 * Grid letters indexed [row][col], with ROWS by COLS cells, filled by initGame.
	 */
	public char[][] charArray;
	/**
	 * wordList shrinks as words are found, and hints always use its first entry; tempWordList
	 * keeps the full word list for display and for index lookups in callForPostExecution.
	 */
	public Vector<String> wordList;
	public String[] tempWordList;
	/**
	 * Pixel size of one grid cell, set in initGame from mainLayout's measured size; the touch
	 * handler divides by both, so it must be installed only after initGame has run, which
	 * startGame ensures.
	 */
	public int cellWidth = 0;
	public int cellHeight = 0;
	/**
	 * Last cell handled by handleActionMove, reset to -1 on release so the first move of the next
	 * drag always redraws. new_X is the row taken from the touch y, and new_Y is the column taken
	 * from the touch x.
	 */
	int old_X = -1;
	int old_Y = -1;
	int new_X = 0;
	int new_Y = 0;

	/**
	 * Default grid size; initGame replaces these with the daily or standard constants before any
	 * grid is built.
	 */
	public int ROWS = 10;
	public int COLS = 10;
	/**
	 * Direction of the current drag, using the same codes as hintDirection: 0 east, 1 south, 2
	 * west, 3 north, 4 north-east, 5 south-east, 6 south-west, 7 north-west.
	 */
	int currentDirection = -1;
	/**
	 * Advanced on each ACTION_DOWN so each new drag takes the next palette colour.
	 */
	public int colorCounter = 0;
	public int noOfSelectedWords = 0;
	public int totalNoOfWords = 0;
	/**
	 * Set by checkForCompletion on a match; while it is true, down and move events only clear the
	 * line references and draw nothing. newGame resets it to false.
	 */
	public boolean stopTouchEvent = false;
	/**
	 * Clock fields: elapsed time in classic and daily, remaining time in time challenge. They are
	 * saved with ResumeData and restored by initGame.
	 */
	public int sec = 0;
	public int hour = 0;
	public int min = 0;
	RefrenceWrapper refrenceWrapper;
	boolean gameStarted = false;
	public ResumeData data;
	private Melvimex melvimex;
	/**
	 * Mode codes held in the static GAME_TYPE, which onCreate sets from the intent's "TYPE" extra;
	 * daily games also choose play or replay from "STATE".
	 */
	public final static int CLASSIC = 0, DAILY = 1, TIMECHALLANGE = 2;
	int DAILY_GAME_STATE = -1;
	int DAILY_PLAY = 0, DAILY_REPLAY = 1;

	/**
	 * A non-null timer means the clock is running; stopTimer cancels it and sets it back to null,
	 * which is what lets startTimer create a new one and keeps two timers from running at once.
	 */
	public Timer timer;
	private PowerManager.WakeLock wakeLock;
	protected int connectedUsers;
	public boolean sentFinalMsg;
	public static int GAME_TYPE = CLASSIC;

	/**
	 * True while the new-game prompt is open or a refreshed game is starting; startGame then shows
	 * the review prompt or restarts the timer itself instead of taking its normal path.
	 */
	protected boolean fromrefresh;
	/**
	 * When true, onPause skips saving the game state.
	 */
	public static boolean isdatareadasset = false;
	public static boolean GAMELOSE = false;
	RelativeLayout dailyExitPopUpLayout;
	RelativeLayout adRelativeLayout;
	RelativeLayout loseGamePopUpLayout;
	/**
	 * Toggle flags mirroring whether the new-game, exit and review overlays are showing;
	 * isAnyPopupActive and onKeyDown read them.
	 */
	boolean isNewGame = false;
	boolean isExit = false;
	boolean isReview = false;
	RelativeLayout winPopUp = null;
	public TextView timerView;
	public static int textSize;
	/**
	 * Seconds counted since the last reset, raised by one on each call to a time-string method. In
	 * daily play, the number reached when a word is found sets that word's time bonus.
	 */
	int scoreSecCount = 0;
	private int noOfHints;
	String currentTimeString = "";
	TextView word_form_text;
	private ArrayList<WordInfoBean> word_Info;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GAMELOSE is static and can outlive a previous screen, so it is cleared on each creation.
		GAMELOSE = false;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.gamescreen);



		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);

		// The ad banner is resumed and attached to adLayout, aligned to the bottom and centred.
		banner = AdStart.getBanner(this);
		banner.onResume();
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		adRelativeLayout = (RelativeLayout) findViewById(R.id.adLayout);
		adRelativeLayout.addView(banner, lp);
		
		// Flips the stored "noOftimes" value between 1 and 2 on each creation; a missing value
		// counts as 1, so the first launch writes 2.
		SharedPreferences prefs = getSharedPreferences("AppbulousZenbeZo", Context.MODE_PRIVATE);
		timerView = (TextView) findViewById(R.id.timerClassic);
		timerView.setText("00:00:00");
		findViewById(R.id.dontshowAgainLayout).setVisibility(View.GONE);


		wordmade = 0;
		mPlayer = MediaPlayer.create(this, R.raw.word_complete);
		congratulationPlayer = MediaPlayer.create(this, R.raw.congratulation);
		 findViewById(R.id.topLayoutMulti).setVisibility(View.INVISIBLE);
		if (prefs.getInt("noOftimes", 1) == 1) {
			prefs.edit().putInt("noOftimes", 2).commit();
		} else {
			prefs.edit().putInt("noOftimes", 1).commit();
		}
		
		// The theme comes from the theme handler and falls back to "Actors" when it is null.
		themeName = refrenceWrapper.getThemeHandler(this).currentThemeName;

		if (themeName == null)
			themeName = "Actors";

		LinearLayout innerLayout = (LinearLayout) findViewById(R.id.mainLayoutInner);
		innerLayout.setVisibility(View.VISIBLE);
		// The loader keeps cycling until startGame's UI step sets loop to true once the grid is
		// drawn.
		new LoadingThread().start();
		startGame();

		((TextView) findViewById(R.id.wordsearchloading1)).setTypeface(refrenceWrapper.getTypeface(this));
		((TextView) findViewById(R.id.wordsearchloading2)).setTypeface(refrenceWrapper.getTypeface(this));

		ImageView setting = (ImageView) findViewById(R.id.Setting);
		setting.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Settings open only when no overlay and no invitation popup is showing.
				// gameStarted is set to false so no timer starts while away, and both change flags
				// are cleared so onActivityResult sees only changes made during this visit.
				if (!isAnyPopupActive()) {
					if(findViewById(R.id.invitation_popup_default).getVisibility()==View.GONE)
					{
						SoundManager.getInstance(GameScreen.this).playSound(0);
						gameStarted = false;
						refrenceWrapper.isGridSizeChanged = refrenceWrapper.isCaseChanged = false;
						Intent intent = new Intent(GameScreen.this, SettingScreen.class);
						startActivityForResult(intent, 1);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				}

			}
		});

		prepareexitLayout();
		ImageView refresh = (ImageView) findViewById(R.id.refresh);
		refresh.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (!isAnyPopupActive()) {
					
					if(findViewById(R.id.invitation_popup_default).getVisibility()==View.GONE)
					{
						// Refresh stops the clock and shows the new-game prompt, and deletes the
						// saved state at once, so the saved game is gone even if the player
						// answers No.
						SoundManager.getInstance(GameScreen.this).playSound(0);
						stopTimer();
						onNewGame();
						popUpShown = true;
						ResumeDataHandler.deleteSavedState(GameScreen.this, themeName, GAME_TYPE);
					}
				}
			}
		});
		((TextView) findViewById(R.id.wordLeftClassic)).setTypeface(refrenceWrapper.getTypefaceBold(this));
		((TextView) findViewById(R.id.timerClassic)).setTypeface(refrenceWrapper.getTypefaceBold(this));
		((TextView) findViewById(R.id.wordLeftClassicText)).setTypeface(refrenceWrapper.getTypefaceBold(this));
		((TextView) findViewById(R.id.timerClassicText)).setTypeface(refrenceWrapper.getTypefaceBold(this));
		// startGame defers initGame by 1000 ms, so GAME_TYPE, which is set here from the intent
		// extras, is already in place when initGame reads it.
		if (getIntent().getExtras() != null) {
			String type = getIntent().getExtras().getString("TYPE");
			if (type.equals("daily")) {
				GAME_TYPE = DAILY;
				// Daily mode builds its own exit popup and hides settings, refresh and hints; the
				// running score shows only in play state, not replay.
				dailyExitPopUpLayout = DailyExitGamePopUp.createDailyExitPopUp(this);
				dailyExitPopUpLayout.setVisibility(View.INVISIBLE);
				
				String state = getIntent().getExtras().getString("STATE");
				TextView dailyScoreView = (TextView) findViewById(R.id.scoreDaily);
				if (state.equals("play")) {
					DAILY_GAME_STATE = DAILY_PLAY;
					dailyScoreView.setVisibility(View.VISIBLE);
				} else {
					DAILY_GAME_STATE = DAILY_REPLAY;
					dailyScoreView.setVisibility(View.GONE);
				}
				findViewById(R.id.Setting).setVisibility(View.GONE);
				findViewById(R.id.refresh).setVisibility(View.GONE);
				findViewById(R.id.hintAvailable).setVisibility(View.GONE);
				findViewById(R.id.hintText).setVisibility(View.GONE);

			} else if (type.equals("timechallange")) {
				GAME_TYPE = TIMECHALLANGE;
				// The lose popup is created hidden and made clickable, so it takes taps itself
				// while visible.
				loseGamePopUpLayout = LoseGamePopUp.createDailyExitPopUp(this);
				loseGamePopUpLayout.setVisibility(View.INVISIBLE);
				loseGamePopUpLayout.setClickable(true);
				((TextView) findViewById(R.id.scoreDaily)).setVisibility(View.GONE);
				findViewById(R.id.hintAvailable).setVisibility(View.GONE);
				findViewById(R.id.hintText).setVisibility(View.GONE);
			} else {
				GAME_TYPE = CLASSIC;
				((TextView) findViewById(R.id.scoreDaily)).setVisibility(View.GONE);
			}
		} else {
			GAME_TYPE = CLASSIC;
			((TextView) findViewById(R.id.scoreDaily)).setVisibility(View.GONE);

		}
		
		// Builds the bottom strip that shows the letters of the current drag.
		create_word_formed_layout();

	}
	
	/**
	 * Creates a full-width strip at the bottom of bottom_LayoutMain with centred white text; the
	 * touch handler shows it on ACTION_DOWN and hides it and clears its text on ACTION_UP.
	 */
	private void create_word_formed_layout() {
		word_form_lay=new RelativeLayout(this);
		word_form_text=new TextView(this);
		
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
		
		RelativeLayout.LayoutParams lp_text=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_text.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		word_form_lay.setLayoutParams(lp);
		word_form_text.setLayoutParams(lp_text);
		word_form_text.setTypeface(refrenceWrapper.getTypeface_game(GameScreen.this), Typeface.NORMAL);
		
		RelativeLayout bottom_LayoutMain=(RelativeLayout)findViewById(R.id.bottom_LayoutMain);
		bottom_LayoutMain.addView(word_form_lay);
		word_form_lay.addView(word_form_text);
		
		word_form_lay.setBackgroundResource(R.drawable.trans_image);
		word_form_text.setTextColor(Color.WHITE);
		word_form_text.setTextSize(30);
		
		word_form_lay.setVisibility(View.GONE);
	}

	/**
	 * Shows the view with the given id when block is true, and removes it from layout (GONE)
	 * otherwise.
	 */
	public void switchToScreen(int screenId, boolean block) {
		findViewById(screenId).setVisibility(block ? View.VISIBLE : View.GONE);
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs on return from the settings screen and ignores the request and result codes. A
		// grid-size change starts a new game; otherwise gameStarted is set back to true so the
		// timer may restart.
		if (refrenceWrapper.isGridSizeChanged) {

			refrenceWrapper.isGridSizeChanged = false;
			newGame();
		} else {
			gameStarted = true;
		}
		// The palette is rebuilt every time, so a grayscale change applies to the next drags.
		initColor();
		// On a case change, each grid cell found by its "row_col" tag and each word-list view is
		// rewritten in the chosen case (0 means upper case).
		if (refrenceWrapper.isCaseChanged) {
			refrenceWrapper.isCaseChanged = false;
			int type = refrenceWrapper.getCase(this);
			for (int x = 0; x < ROWS; x++) {
				for (int y = 0; y < COLS; y++) {
					TextView tv = (TextView) gameLayout.findViewWithTag(x + "_" + y);
					String text = "" + tv.getText();

					if (type == 0)
						tv.setText(text.toUpperCase());
					else

						tv.setText(text.toLowerCase());
				}
			}
			// Word-list views are looked up by their index in tempWordList used as the view id, so
			// those ids must match the order of tempWordList.
			if (tempWordList != null) {
				for (int i = 0; i < tempWordList.length; i++) {
					if (type == 0)
						((TextView) findViewById(i)).setText("" + tempWordList[i].toUpperCase());
					else

						((TextView) findViewById(i)).setText("" + tempWordList[i].toLowerCase());
				}
			}

		}
	}

	/**
	 * Toggles the new-game prompt: a second call hides it. fromrefresh mirrors its visibility, so
	 * a game started from the Yes button goes through the review-prompt path in startGame.
	 */
	public void onNewGame() {
		RelativeLayout newgameLayout = (RelativeLayout) findViewById(R.id.newGameLayout);
		YoYo.with(Techniques.Landing).duration(700).playOn(findViewById(R.id.newGameLayoutAnim));
		int opacity = 200;
		newgameLayout.setBackgroundColor(Color.argb(opacity, 0, 0, 0));
		newgameLayout.setClickable(true);
		if (isNewGame) {
			isNewGame = false;
			newgameLayout.setVisibility(View.GONE);
			fromrefresh = false;
		} else {
			isNewGame = true;
			newgameLayout.setVisibility(View.VISIBLE);
			fromrefresh = true;
		}
		((TextView) findViewById(R.id.headerNewGameTextView)).setTypeface(refrenceWrapper.getTypefaceBold(this));
		((TextView) findViewById(R.id.textView1)).setTypeface(refrenceWrapper.getTypeface(this));
		((TextView) findViewById(R.id.newgameTextView)).setTypeface(refrenceWrapper.getTypeface(this));
		// Listeners are set again on each call and replace the previous ones. Yes starts a new
		// game, and No hides the prompt and resumes the clock.
		Button yesExit = (Button) findViewById(R.id.yesButtonLayoutGlow);
		yesExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				Log.e("new game click..", "********");
				newGame();
			}
		});

		Button noExit = (Button) findViewById(R.id.noButtonLayoutGlow);
		noExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				noNewGame();

			}
		});

	}

	/**
	 * Plays the take-off animation and hides the prompt after the same 700 ms, so the animation
	 * finishes first; the clock restarts at once.
	 */
	protected void noNewGame() {
		final RelativeLayout newgameLayout = (RelativeLayout) findViewById(R.id.newGameLayout);

		YoYo.with(Techniques.TakingOff).duration(700).playOn(findViewById(R.id.newGameLayoutAnim));
		newgameLayout.postDelayed(new Runnable() {
			public void run() {
				newgameLayout.setVisibility(View.GONE);
			}
		}, 700);

		isNewGame = false;
		startTimer();
		fromrefresh = false;
	}

	/**
	 * Prepares the classic exit confirmation, hidden at first, over a dark backdrop with alpha
	 * 200.
	 */
	public void prepareexitLayout() {
		final RelativeLayout exitLayout = (RelativeLayout) findViewById(R.id.exitGameLayout);
		int opacity = 200;
		exitLayout.setBackgroundColor(Color.argb(opacity, 0, 0, 0));
		exitLayout.setVisibility(View.GONE);
		((TextView) findViewById(R.id.headerExitGameTextView)).setTypeface(refrenceWrapper.getTypefaceBold(this));
		Button yesExit = (Button) findViewById(R.id.exitYesButtonLayoutGlow);
		yesExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);

				// Yes reports the exit through the shared gameEventClassObject before closing the
				// screen; No hides the overlay and resumes the clock.
				RefrenceWrapper.getRefrenceWrapper(GameScreen.this).gameEventClassObject.onGameExit();

				finish();

			}
		});

		Button noExit = (Button) findViewById(R.id.exitNoButtonLayoutGlow);
		noExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);

				YoYo.with(Techniques.TakingOff).duration(700).playOn(findViewById(R.id.newGameLayoutAnim));
				exitLayout.setVisibility(View.GONE);
				startTimer();

			}
		});

	}

	/**
	 * Resets all per-game state (counters, lists, clock, finish and touch flags), hides the finish
	 * panel and shows the loader, then rebuilds through startGame.
	 */
	public void newGame() {
		GAMELOSE = false;
		// gamefresh makes startGame's UI step reset the time-challenge countdown.
		gamefresh = true;
		RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
		// Empties bottomLayout before the rebuild.
		bottomLayout.removeAllViews();
		isNewGame = false;
		gameFinish = false;
		stopTouchEvent = false;
		charArray = null;
		wordList = new Vector<String>();
		tempWordList = null;
		totalNoOfWords = 0;
		noOfSelectedWords = 0;
		coordinate_X1 = new Vector<Integer>();
		coordinate_X2 = new Vector<Integer>();
		coordinate_Y1 = new Vector<Integer>();
		coordinate_Y2 = new Vector<Integer>();
		sec = 0;
		min = 0;
		hour = 0;
		TextView timerView = (TextView) findViewById(R.id.timerClassic);
		timerView.setText(getCurrentTimeString());
		LinearLayout mainLayoutFinish = (LinearLayout) findViewById(R.id.mainLayoutFinish);
		mainLayoutFinish.setVisibility(View.GONE);
		findViewById(R.id.refresh).setVisibility(View.VISIBLE);
		// In time challenge the saved state is deleted first, so initGame cannot restore the
		// previous round and generates a fresh grid.
		if (GAME_TYPE == TIMECHALLANGE) {
			ResumeDataHandler.deleteSavedState(GameScreen.this, themeName, GAME_TYPE);
		}
		Log.e("saved state...", " " + ResumeDataHandler.getState(GameScreen.this, themeName, GAME_TYPE));

		final RelativeLayout newgameLayout = (RelativeLayout) findViewById(R.id.newGameLayout);
		newgameLayout.setVisibility(View.GONE);

		LinearLayout mainInner = (LinearLayout) findViewById(R.id.mainLayoutInner);
		mainInner.setVisibility(View.VISIBLE);
		// loop must be false before LoadingThread starts; otherwise its while loop would end at
		// once.
		loop = false;
		new LoadingThread().start();
		startGame();

	}

	/**
	 * Clears mainLayout, then after 1000 ms runs initGame on a new thread and returns to the UI
	 * thread to draw. initGame divides mainLayout's measured size by ROWS and COLS, and that size
	 * is only non-zero once a layout pass has run.
	 */
	public void startGame() {
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		mainLayout.removeAllViews();

		mainLayout.postDelayed(new Runnable() {

			public void run() {

				new Thread() {

					@Override
					public void run() {
						// Grid generation or restoring runs off the UI thread; all view changes
						// after it go through runOnUiThread.
						initGame();
						runOnUiThread(new Runnable() {

							public void run() {
								Log.e("post execute", "************");
								// Turns the restored clock into seconds; for example 0:02:05 gives
								// 2*60 + 5 = 125.
								scoreSecCount = (hour * 60 * 60) + (min * 60) + sec;
								currentTimeString = getCurrentTimeString();
								Log.e("scoreSceCount...", scoreSecCount + " ");
								// Ends LoadingThread's loop, which stops the loader animation.
								loop = true;
								((LinearLayout) findViewById(R.id.mainLayoutInner)).setVisibility(View.GONE);
								ShowGame.drawGame(GameScreen.this);
								ShowGame.drawWordList(GameScreen.this);
								ShowGame.setStringInWordList(GameScreen.this);
								((TextView) findViewById(R.id.wordLeftClassic)).setText(noOfSelectedWords + "/"
										+ totalNoOfWords);
								// The touch listener is installed only after the grid is drawn,
								// because it reads cellWidth and cellHeight and looks up cells in
								// gameLayout.
								setOnTouchListener(null);
								// data is non-null only when initGame restored a saved game, so
								// the found-word highlights and lines are redrawn only in that
								// case.
								if (data != null) {
									ShowGame.setWordListBG(GameScreen.this);
									ShowGame.drawLines(GameScreen.this);

								}
								gameStarted = true;
								setHint();
								Log.e("from refresh...", fromrefresh + " ");
								// A normal start resumes the clock, and a time challenge after
								// newGame first resets its countdown. After a refresh, the review
								// prompt shows until a "REVIEW" record exists, and the clock waits
								// until the player answers.
								if (!fromrefresh) {
									if (GAME_TYPE == TIMECHALLANGE && gamefresh) {
										setTimeForTimeChallenge();
									}
									startTimer();
									Log.e("start game..start timer", fromrefresh + " ");
								} else {
									if (refrenceWrapper.getRecordStore(GameScreen.this, "REVIEW") == null) {
										onReview();
									} else {
										fromrefresh = false;
										startTimer();
									}
								}
							}
						});

					}

				}.start();

			}
		}, 1000);

	}

	/**
	 * Reads the stored hint count (10 if none is stored) and locates the first word straight away
	 * through getHintDetail, so the first tap can highlight it.
	 */
	private void setHint() {

		noOfHints = LoadPreferences("hint", 10);
		// Counts below 10 get a leading space so they take two characters: 7 shows as " 7", 12 as
		// "12".
		if (noOfHints < 10)
			((TextView) findViewById(R.id.hintText)).setText(" " + noOfHints + "");
		else
			((TextView) findViewById(R.id.hintText)).setText("" + noOfHints + "");

		((TextView) findViewById(R.id.hintText)).setShadowLayer(5f, 0, 3, Color.WHITE);
		((TextView) findViewById(R.id.hintText)).setTypeface(refrenceWrapper.getTypefaceBold(this));
		getHintDetail();

		((RelativeLayout) findViewById(R.id.hintAvailable)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.e("Hint Details", "Hint Clicked");
				if (!isAnyPopupActive()) {
					if(findViewById(R.id.invitation_popup_default).getVisibility()==View.GONE)
					{
						
	
						SoundManager.getInstance(GameScreen.this).playSound(0);
						// Hints work only while words remain, because the hinted word is always
						// wordList.get(0).
						if (!hintShown && noOfSelectedWords < totalNoOfWords) {
							popUpShown = false;
							getHintDetail();
							
							// dailyExitPopUpLayout exists only in daily mode; there the hint also
							// waits until the daily exit popup is hidden.
							if(dailyExitPopUpLayout!=null)
							{
								if(!dailyExitPopUpLayout.isShown())
								{
									if (noOfHints > 0) {
										hintStart();
										String hintedWord = LoadWordPreferences("hintWord", "");
										String word_Hint = wordList.get(0);
										Log.e(".." + word_Hint + ".." + hintedWord + "..hw", "..hint");
										// A hint is charged only when the first word differs from
										// the stored "hintWord". For example, with "hintWord"
										// holding CAT and CAT still first, a tap highlights it
										// again without lowering the count.
										if (!word_Hint.equals(hintedWord)) {
											SaveWordPreferences("hintWord", word_Hint);
											SavePreferences("hint", --noOfHints);
											if (noOfHints < 10)
												((TextView) findViewById(R.id.hintText)).setText(" " + noOfHints + "");
											else
												((TextView) findViewById(R.id.hintText)).setText("" + noOfHints + "");
	
											((TextView) findViewById(R.id.hintText)).setShadowLayer(5f, 0, 3, Color.WHITE);
										}
	
									} else {
										// Out of hints: the clock pauses unless an overlay has
										// already paused it, and the hint-purchase dialog opens.
										if (!isAnyPopupActive()) {
											stopTimer();
										}
										popUpShown = true;
										showWordSearchProPopUp();
									}
								}
								
								
							}else
							{
								if (noOfHints > 0) {
									popUpShown = false;
									hintStart();
									String hintedWord = LoadWordPreferences("hintWord", "");
									String word_Hint = wordList.get(0);
									Log.e(".." + word_Hint + ".." + hintedWord + "..hw", "..hint");
									if (!word_Hint.equals(hintedWord)) {
										SaveWordPreferences("hintWord", word_Hint);
										SavePreferences("hint", --noOfHints);
										if (noOfHints < 10)
											((TextView) findViewById(R.id.hintText)).setText(" " + noOfHints + "");
										else
											((TextView) findViewById(R.id.hintText)).setText("" + noOfHints + "");
	
										((TextView) findViewById(R.id.hintText)).setShadowLayer(5f, 0, 3, Color.WHITE);
										getHintDetail();
									}
	
								} else {
									if (!isAnyPopupActive()) {
										stopTimer();
									}
									popUpShown = true;
									showWordSearchProPopUp();
								}
							}
							
							
						}
					}
					
					
				}
			}
		});

	}

	/**
	 * Finds where wordList.get(0) lies in charArray. checkForLetter scans row by row for a cell
	 * holding the first letter, and checkForWord tests all eight directions from that cell. If
	 * none fits, the scan goes on from the next cell, wrapping to column 0 of the next row. For
	 * example, with DOG, a D at (0,3) that spells nothing makes the scan resume at (0,4).
	 */
	private void getHintDetail() {
		Log.e("Hint Details", "get Hint Entered");
		System.out.println(wordList);
		String word = wordList.get(0);

		int row = 0;
		int col = 0;
		checkForLetter(row, col, word, 0);
		// The loop ends only when checkForWord finds a full match, which leaves row1, col1, row2,
		// col2 and hintDirection all set.
		while (!checkForWord(word)) {
			if (col1 < COLS - 1)
				checkForLetter(row1, ++col1, word, 0);
			else {
				col1 = 0;
				checkForLetter(++row1, col1, word, 0);
			}
		}
	}

	/**
	 * Tests directions in the fixed order right, left, up, down, down-right, down-left, up-right,
	 * up-left, and the first full match wins. In each loop the bounds test comes before the array
	 * read, and the && stops early, so the read never leaves the grid.
	 */
	private boolean checkForWord(String word) {
		
		
		Log.e("Direction", "get dir entered");
		int col = col1;
		int row = row1;
		int counter = 0;
		// check for right
		counter = 0;
		col = col1;
		row = row1;
		// After a full match the index has gone one step past the last letter, so the end is
		// stepped back by one; for example CAT from (2,1) going right ends with col at 4, and col2
		// becomes 3.
		while (col < COLS && counter < word.length() && word.charAt(counter) == charArray[row][col]) {
			counter++;
			col++;
		}

		if (counter == word.length()) {
			row2 = row;
			col2 = --col;

			hintDirection = 0;

		} else {

			// check for left
			counter = 0;
			col = col1;
			row = row1;
			while (col >= 0 && counter < word.length() && word.charAt(counter) == charArray[row][col]) {
				counter++;
				col--;
			}

			if (counter == word.length()) {
				row2 = row;
				col2 = ++col;
				hintDirection = 2;
			} else {

				// check for top
				counter = 0;
				col = col1;
				row = row1;

				while (row >= 0 && counter < word.length() && word.charAt(counter) == charArray[row][col]) {
					if (row >= 0) {
						counter++;
						row--;
						continue;
					}

				}

				if (counter == word.length()) {
					row2 = ++row;
					col2 = col;
					hintDirection = 3;

				} else {

					// check for bottom

					counter = 0;
					col = col1;
					row = row1;

					while (row < ROWS && counter < word.length() && word.charAt(counter) == charArray[row][col]) {
						counter++;
						row++;
					}

					if (counter == word.length()) {
						row2 = --row;
						col2 = col;
						hintDirection = 1;

					} else {

						// check for bottom right

						counter = 0;
						col = col1;
						row = row1;

						while (row < ROWS && col < COLS && counter < word.length()
								&& word.charAt(counter) == charArray[row][col]) {

							counter++;
							row++;
							col++;

						}

						if (counter == word.length()) {
							row2 = --row;
							col2 = --col;
							hintDirection = 5;

						} else {

							// check for bottom left

							counter = 0;
							col = col1;
							row = row1;

							while (row < ROWS && col >= 0 && counter < word.length()
									&& word.charAt(counter) == charArray[row][col]) {

								counter++;
								row++;
								col--;

							}

							if (counter == word.length()) {
								row2 = --row;
								col2 = ++col;
								hintDirection = 6;

							} else {

								// check for top right

								counter = 0;
								col = col1;
								row = row1;

								while (row >= 0 && col < COLS && counter < word.length()
										&& word.charAt(counter) == charArray[row][col]) {

									counter++;
									row--;
									col++;

								}

								if (counter == word.length()) {
									row2 = ++row;
									col2 = --col;
									hintDirection = 4;

								} else {

									// check for top left

									counter = 0;
									col = col1;
									row = row1;

									while (row >= 0 && col >= 0 && counter < word.length()
											&& word.charAt(counter) == charArray[row][col]) {

										counter++;
										row--;
										col--;

									}

									if (counter == word.length()) {
										row2 = ++row;
										col2 = ++col;
										hintDirection = 7;

									} else {
										Log.e("Direction", "get dir" + hintDirection);
										return false;
									}
								}

							}
						}
					}
				}

			}

		}

		// Reached only after a direction matched; the fields are left unchanged when false is
		// returned.
		return true;
	}

	/**
	 * Scans charArray row by row from (row, col) for the letter word.charAt(num), moving to column
	 * 0 of the next row after the last column, and stores the cell it stops on in row1 and col1.
	 * The comparison is case-sensitive.
	 */
	private void checkForLetter(int row, int col, String word, int num) {
		Log.e("Hint Details", "check for Letters");
		while (word.charAt(num) != charArray[row][col]) {

			if (col < COLS - 1)
				col++;

			else {
				if (row < ROWS - 1)
					row++;
				col = 0;
			}
		}
		row1 = row;
		col1 = col;
	}

	/**
	 * The dialog can be cancelled without a button. Yes opens the address from
	 * Reviewer.getDownldURL with ACTION_VIEW, and No restarts the clock.
	 */
	public void showWordSearchProPopUp() {
		String title, msg, dnwl, latr;

		title = getResources().getString(R.string.moreHints);
		msg = getResources().getString(R.string.wordsearchpro);
		dnwl = getResources().getString(R.string.yes);
		latr = getResources().getString(R.string.no);

		AlertDialog.Builder builder = new AlertDialog.Builder(GameScreen.this);

		Drawable icon = getResources().getDrawable(R.drawable.pro_icon);
		if (icon != null)
			builder.setIcon(icon);

		builder.setTitle(title);
		builder.setMessage(msg).setCancelable(true)
				.setPositiveButton(dnwl, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Reviewer.getDownldURL()));
						startActivity(browserIntent);
					}
				}).setNegativeButton(latr, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						startTimer();
					}
				});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}

	/**
	 * Any loss of window focus, such as a dialog or leaving the screen, stops the clock; regaining
	 * focus restarts it unless an overlay is showing.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// The confirmation overlays are made clickable, so taps on them do not reach the grid
			// underneath.
			findViewById(R.id.exitGameLayout).setClickable(true);
			findViewById(R.id.newGameLayout).setClickable(true);
			if (!isAnyPopupActive())
				startTimer();
		} else {
			stopTimer();
		}
	}

	/**
	 * Colours the hint word and returns true if showHints did so; hintShown is back to false
	 * before returning.
	 */
	public boolean hintStart() {
		hintShown = showHints();
		if (hintShown) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
				}
			}, 2000);
			hintShown = false;
			return true;
		} else
			return false;
	}

	/**
	 * Colours the first remaining word blue, at the position found by the last getHintDetail.
	 */
	public boolean showHints() {
		String word_Hint = wordList.get(0);
		Log.e(".." + word_Hint, "word");
		if (wordList.contains(word_Hint)) {
			changingColorOnHint(Color.BLUE);
			return true;
		}
		return false;
	}

	/**
	 * Sets the first word's cells back to grey.
	 */
	public void removeHints() {
		String word_Hint = wordList.get(0);
		if (wordList.contains(word_Hint)) {

			changingColorOnHint(Color.parseColor("#797979"));

		}
	}

	/**
	 * Colours word-length cells starting at (row1, col1) and stepping by hintDirection: 0 col+1, 1
	 * row+1, 2 col-1, 3 row-1, 4 row-1 col+1, 5 row+1 col+1, 6 row+1 col-1, 7 row-1 col-1. Any
	 * finger release later resets every cell colour, which also removes this highlight.
	 */
	public void changingColorOnHint(int color) {

		TextView text;
		String word_Hint = wordList.get(0);
		Log.e(".." + word_Hint, "word");

		int rtemp = row1;
		int coltemp = col1;

		switch (hintDirection) {

		case 0:

			for (int i = 0; i < word_Hint.length(); i++) {
				text = (TextView) gameLayout.findViewWithTag(rtemp + "_" + coltemp);
				text.setTextColor(color);
				Log.e(rtemp + "", coltemp + "" + text.getText());
				coltemp = coltemp + 1;

			}
			break;

		case 1:

			for (int i = 0; i < word_Hint.length(); i++) {
				text = (TextView) gameLayout.findViewWithTag(rtemp + "_" + coltemp);
				text.setTextColor(color);
				Log.e(rtemp + "", coltemp + "" + text.getText());

				rtemp = rtemp + 1;

			}
			break;

		case 2:

			for (int i = 0; i < word_Hint.length(); i++) {
				text = (TextView) gameLayout.findViewWithTag(rtemp + "_" + coltemp);
				text.setTextColor(color);
				Log.e(rtemp + "", coltemp + "" + text.getText());

				coltemp = coltemp - 1;
			}
			break;

		case 3:

			for (int i = 0; i < word_Hint.length(); i++) {
				text = (TextView) gameLayout.findViewWithTag(rtemp + "_" + coltemp);
				text.setTextColor(color);
				Log.e(rtemp + "", coltemp + "" + text.getText());

				rtemp = rtemp - 1;

			}
			break;

		case 4:

			for (int i = 0; i < word_Hint.length(); i++) {
				text = (TextView) gameLayout.findViewWithTag(rtemp + "_" + coltemp);
				text.setTextColor(color);
				Log.e(rtemp + "", coltemp + "" + text.getText());

				rtemp--;
				coltemp++;

			}
			break;

		case 5:

			for (int i = 0; i < word_Hint.length(); i++) {
				text = (TextView) gameLayout.findViewWithTag(rtemp + "_" + coltemp);
				text.setTextColor(color);
				Log.e(rtemp + "", coltemp + "" + text.getText());

				rtemp++;
				coltemp++;

			}
			break;

		case 6:

			for (int i = 0; i < word_Hint.length(); i++) {
				text = (TextView) gameLayout.findViewWithTag(rtemp + "_" + coltemp);
				text.setTextColor(color);
				Log.e(rtemp + "", coltemp + "" + text.getText());

				rtemp++;
				coltemp--;

			}
			break;

		case 7:

			for (int i = 0; i < word_Hint.length(); i++) {
				text = (TextView) gameLayout.findViewWithTag(rtemp + "_" + coltemp);
				text.setTextColor(color);
				Log.e("" + rtemp + coltemp, text.getText() + "..nw");

				rtemp--;
				coltemp--;

			}
			break;

		default:
			break;

		}

	}

	/**
	 * Runs on the worker thread. It sets the grid size for the mode, then either generates a grid
	 * with Game.getGame or restores the saved one. Generated letters come as a flat array read row
	 * by row, so cell (i, j) is index i*COLS + j; with COLS 10, cell (2,3) is index 23.
	 */
	private void initGame() {
		initColor();

		// Daily grids use the daily size and come from the current melvimex; when melvimex is
		// null, charArray and the word lists keep their earlier values.
		if (GAME_TYPE == DAILY) {
			ROWS = Constants.ROWS_DAILY;
			COLS = Constants.COLS_DAILY;
			melvimex = refrenceWrapper.getMelvimexHandler().getCurrentMelvimex(this);
			if (melvimex != null) {
				String gameString = melvimex.getGameString();
				// An empty game string means no daily grid is stored yet, so a new one is
				// generated. Otherwise the string is read row-major and must hold at least ROWS ×
				// COLS characters. If melvimex is null, no grid is set.
				if (gameString.equals("")) {
					Game game = new Game();
					game.getGame(ROWS, COLS, this, Constants.MAX_LENGTH, themeName);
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

					totalNoOfWords = wordList.size();
					noOfSelectedWords = 0;
				} else {
					charArray = new char[ROWS][COLS];
					int index = 0;
					for (int i = 0; i < ROWS; i++) {
						for (int j = 0; j < COLS; j++) {
							charArray[i][j] = gameString.charAt(index);
							index++;
						}
					}
					// A stored daily grid takes its word list from melvimex.getWordVector, and the
					// counters start from zero found words.
					tempWordList = Utility.getStringArray(melvimex.getWordVector());
					totalNoOfWords = melvimex.getWordVector().size();
					noOfSelectedWords = 0;
					wordList = melvimex.getWordVector();
				}

			}

		} else if (GAME_TYPE == TIMECHALLANGE) {
			ROWS = Constants.ROWS;
			COLS = Constants.COLS;

			data = ResumeDataHandler.getState(GameScreen.this, themeName, GAME_TYPE);
			Log.e("get data saved...", data + " ");
			if (data != null) {
				Log.e(data.charArray.length + "", "data chararray rows");
				Log.e(data.charArray[0].length + "", "data chararray col");
				// A saved grid whose size differs from the current constants is deleted from
				// storage; the test below also rejects it, so a new grid is built.
				if (data.charArray.length != Constants.ROWS || data.charArray[0].length != Constants.COLS) {
					ResumeDataHandler.deleteSavedState(GameScreen.this, themeName, GAME_TYPE);
				}
			}
			// Missing lists or a size mismatch all lead to a fresh grid with the clock reset to
			// zero.
			if (data == null || data.wordList == null || data.tempWordList == null
					|| data.charArray.length != Constants.ROWS || data.charArray[0].length != Constants.COLS) {
				data = null;
				sec = 0;
				hour = 0;
				min = 0;
				Game game = new Game();
				game.getGame(ROWS, COLS, this, Constants.MAX_LENGTH, themeName);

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

				totalNoOfWords = wordList.size();
				noOfSelectedWords = 0;
				// A freshly generated time-challenge grid gets its countdown from the new word
				// count.
				setTimeForTimeChallenge();
				Log.e("total no. of words....", totalNoOfWords + " ");

			} else {
				charArray = data.charArray;
				wordList = data.wordList;
				tempWordList = data.tempWordList;
				// The total comes from tempWordList because the restored wordList has already lost
				// the words that were found.
				totalNoOfWords = tempWordList.length;
				noOfSelectedWords = data.noOfSelectedWords;
				coordinate_X1 = data.coordinate_X1;
				coordinate_X2 = data.coordinate_X2;
				coordinate_Y1 = data.coordinate_Y1;
				coordinate_Y2 = data.coordinate_Y2;
				sec = data.sec;
				min = data.min;
				hour = data.hour;
			}
		} else {
			ROWS = Constants.ROWS;
			COLS = Constants.COLS;
			Log.e("..", "classic");

			Log.e(" ROWS...", ROWS + " ");
			Log.e("COLS...", COLS + " ");
			data = ResumeDataHandler.getState(GameScreen.this, themeName, GAME_TYPE);
			Log.e("get data saved...", data + " ");
			if (data != null) {
				Log.e(data.charArray.length + "", "data chararray rows");
				Log.e(data.charArray[0].length + "", "data chararray col");
				if (data.charArray.length != Constants.ROWS || data.charArray[0].length != Constants.COLS) {
					ResumeDataHandler.deleteSavedState(GameScreen.this, themeName, GAME_TYPE);
				}
			}

			if (data == null || data.wordList == null || data.tempWordList == null
					|| data.charArray.length != Constants.ROWS || data.charArray[0].length != Constants.COLS) {
				data = null;
				sec = 0;
				hour = 0;
				min = 0;
				Game game = new Game();
				game.getGame(ROWS, COLS, this, Constants.MAX_LENGTH, themeName);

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

				totalNoOfWords = wordList.size();
				noOfSelectedWords = 0;
				Log.e("total no. of words....", totalNoOfWords + " ");
			} else {
				charArray = data.charArray;
				wordList = data.wordList;
				tempWordList = data.tempWordList;
				totalNoOfWords = tempWordList.length;
				noOfSelectedWords = data.noOfSelectedWords;
				coordinate_X1 = data.coordinate_X1;
				coordinate_X2 = data.coordinate_X2;
				coordinate_Y1 = data.coordinate_Y1;
				coordinate_Y2 = data.coordinate_Y2;
				sec = data.sec;
				min = data.min;
				hour = data.hour;
			}
		}

		// Integer division drops the remainder; for example, a 605 px high layout with 10 rows
		// gives 60 px cells.
		cellHeight = ((RelativeLayout) findViewById(R.id.mainLayout)).getHeight() / ROWS;
		cellWidth = ((RelativeLayout) findViewById(R.id.mainLayout)).getWidth() / COLS;

	}

	// Allowed time: 4 + 7 + 10 seconds for every group of three words, 8 seconds for each remaining word
	public void setTimeForTimeChallenge() {

		// Worked example: 11 words give t1 = 3 and t2 = 2, so time = 12 + 21 + 30 + 16 = 79 s,
		// which sets sec = 19, min = 1 and hour = 0.
		int t1 = totalNoOfWords / 3;
		int t2 = totalNoOfWords % 3;
		int time = (t1 * 4) + (t1 * 7) + (t1 * 10) + (t2 * 8);
		Log.e("Time For Challenge", "TIME===" + time);
		sec = time % 60;
		min = time / 60;
		hour = time / 60 / 60;

	}

	@SuppressLint("ClickableViewAccessibility")
	void setOnTouchListener(View v) {

		// The parameter v is not read; the listener always goes on the static gameLayout.
		gameLayout.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (!isAnyPopupActive()) {
					X_Coordinate = (int) event.getX();
					Y_Coordinate = (int) event.getY();
					int action = event.getAction();
					// The column comes from the touch x and the row from the touch y; for example,
					// with cellWidth 60, x = 130 gives column 2.
					new_Y = X_Coordinate / cellWidth;
					new_X = Y_Coordinate / cellHeight;

					if (action == MotionEvent.ACTION_DOWN) {
						// Removes a selection still on screen from an earlier drag before a new
						// one starts.
						if (backline != null) {

							gameLayout_back.removeView(line);
							gameLayout_back.removeView(backline);
							if (circle != null)
								gameLayout_back.removeView(circle);
							backline = null;
							line = null;
							circle = null;
						}

						// After a match, touches draw nothing until stopTouchEvent is cleared.
						if (stopTouchEvent) {
							line = null;
							backline = null;
							return true;
						} else {
							x3 = new_X;
							y3 = new_Y;
							x2 = new_X;
							// The reference point is on the start row at column COLS, which is
							// right of every cell; FindAngle.findAngle receives it together with
							// the start and current cells.
							y2 = COLS;
							// Two lines and two circles make up one selection: a red line with a
							// larger size argument and a palette-coloured backline with a smaller
							// one. For example, cellWidth 60 gives 30 + 20 = 50 and 30 + 12 = 42.
							line = new Line(GameScreen.this, Color.parseColor("#f77373"), ((cellWidth / 2)
									+ cellWidth / 3));
							backline = new Line(GameScreen.this, color[colorCounter % color.length],
									(cellWidth / 2 + cellWidth / 5));
							circle = new Circle(GameScreen.this, color[colorCounter % color.length],
									(cellWidth / 2 + cellWidth / 3));
							backcircle = new Circle(GameScreen.this, Color.parseColor("#f77373"), (cellWidth / 2 + cellWidth / 5));
							// Moves to the next palette colour for the next drag.
							colorCounter += 1;

							gameLayout_back.addView(line);
							gameLayout_back.addView(backline);
							gameLayout_back.addView(circle);
							gameLayout_back.addView(backcircle);
							
							word_form_lay.setVisibility(View.VISIBLE);

							// Drawing at once lets a plain tap show its one-letter selection and
							// word text.
							handleActionMove();

						}
					} else if (action == MotionEvent.ACTION_MOVE) {
						if (stopTouchEvent) {
							line = null;
							backline = null;
							return true;
						} else {
							// Redraws only when the finger enters a different cell, not on every
							// pixel of movement.
							if (new_X != old_X || new_Y != old_Y) {
								if (backline != null) {
									handleActionMove();
								}
							}
						}
					} else if (action == MotionEvent.ACTION_UP) {

						// Resetting these makes the next drag's first move count as a new cell.
						old_X = -1;
						old_Y = -1;

						// Every cell goes back to the normal typeface and colour on release, which
						// also removes any hint highlight.
						for (int i = 0; i < ROWS; i++) {
							for (int j = 0; j < COLS; j++) {
								TextView tv = (TextView) gameLayout.findViewWithTag(i + "_" + j);
								if (tv != null) {
									
									tv.setTypeface(refrenceWrapper.getTypeface_game(GameScreen.this), Typeface.NORMAL);
									tv.setTextColor(Color.parseColor("#515151"));
								}
							}
						}

						if (backline != null) {

							float px, py;

							// The pivot is the selection's start point expressed as a fraction of
							// the line view's size, so the shrink closes toward where the drag
							// began.
							px = (float) X1 / (backline.getRight() - backline.getLeft());
							py = (float) Y1 / (backline.getBottom() - backline.getTop());

							if (animval == 1)
								lineanim1 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, px,
										Animation.RELATIVE_TO_SELF, py);
							else if (animval == 2)
								lineanim1 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, px,
										Animation.RELATIVE_TO_SELF, py);
							else
								lineanim1 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, px,
										Animation.RELATIVE_TO_SELF, py);
							lineanim1.setDuration(250);
							if (lineanim1 != null) {
								line.startAnimation(lineanim1);
								backline.startAnimation(lineanim1);
								gameLayout_back.removeView(circle);
								circle = null;
								// The views are removed only after the 250 ms animation, so the
								// shrink stays visible. A drag begun meanwhile keeps its own views.
								final Line oldLine = line, oldBackline = backline;
								gameLayout.postDelayed(new Runnable() {
									public void run() {
										gameLayout_back.removeView(oldLine);
										gameLayout_back.removeView(oldBackline);
										if (backline == oldBackline) {
											if (circle != null)
												gameLayout_back.removeView(circle);
											line = null;
											backline = null;
											circle = null;
										}
									}
								}, lineanim1.getDuration());
							} else {
								gameLayout_back.removeView(line);
								gameLayout_back.removeView(backline);
								backline = null;
								line = null;

							}

						} else if(circle!=null) {
							gameLayout_back.removeView(circle);
							circle = null;
						}
						// The back circle is removed on every release, whether or not a word was
						// matched.
						gameLayout_back.removeView(backcircle);
						
						word_form_lay.setVisibility(View.GONE);
						word_form_text.setText("");
						
						return true;

					}
				}
				return true;
			}
		});
	}

	/**
	 * Snaps the drag to a straight line. When the finger is on or above the start row (x1 <= x3),
	 * the five sectors are E, NE, N, NW and W; below it they are E, SE, S, SW and W. The bands are
	 * angle 0–22, 23–67, 68–117 and 118–157, with everything else treated as west.
	 */
	private void handleActionMove() {
		old_X = new_X;
		old_Y = new_Y;
		x1 = new_X;
		y1 = new_Y;

		// The angle is computed from the current cell, the reference point and the start cell.
		int angle = FindAngle.findAngle(x1, y1, x2, y2, x3, y3);

		// Horizontal sectors keep the start row, vertical sectors keep the start column, and
		// diagonal sectors set the column offset equal to the row offset. For example, start (5,2)
		// and finger at (3,5) in the 23–67 band give the end cell (3, 2 + 5 - 3) = (3,4).
		if (x1 <= x3) {
			if (angle >= 0 && angle <= 22) {
				currentDirection = 0;
				x = x3;
				y = y1;
				// If the snapped end lies outside the grid, the method returns without redrawing,
				// so the previous line stays.
				if (x < 0 || x >= ROWS || y < 0 || y >= COLS)
					return;
				// Endpoints sit a third or a half of a cell inside the start and end cells. For
				// example, with 60 px cells, start (2,1) and end column 4, X1 = 60 + 20 = 80, Y1 =
				// 120 + 30 = 150 and X2 = 300 - 20 = 280.
				X1 = y3 * cellWidth + cellWidth / 3;
				Y1 = x3 * cellHeight + cellHeight / 2;
				X2 = (y + 1) * cellWidth - cellWidth / 3;
				Y2 = x * cellHeight + cellHeight / 2;
				line.onDrawSelf(X1, Y1, X2, Y2);
				backline.onDrawSelf(X1, Y1, X2, Y2);
				circle.onDrawSelf(X2, Y2);
				String word = WordIdentifier.getWord_EAST(x3, y3, x, y, charArray, GameScreen.this);
				word_form_text.setText(refrenceWrapper.getCase(GameScreen.this) == 0 ? word.toUpperCase() : word.toLowerCase());
				if (checkForCompletion(word)) {// completed word
					saveCoordinates(X1, Y1, X2, Y2);
				}
				animval = 1;

			} else if (angle > 22 && angle <= 67) {
				currentDirection = 4;
				x = x1;
				// Going up-right, the column grows by the number of rows climbed.
				y = y3 + (x3 - x1);
				if (x < 0 || x >= ROWS || y < 0 || y >= COLS)
					return;
				X1 = y3 * cellWidth + cellWidth / 3;
				Y1 = (x3 + 1) * cellHeight - cellHeight / 3;
				X2 = (y + 1) * cellWidth - cellWidth / 3;
				Y2 = x * cellHeight + cellHeight / 3;
				line.onDrawSelf(X1, Y1, X2, Y2);
				backline.onDrawSelf(X1, Y1, X2, Y2);
				circle.onDrawSelf(X2, Y2);
				String word = WordIdentifier.getWord_NORTHEAST(x3, y3, x, y, charArray, GameScreen.this);
				word_form_text.setText(refrenceWrapper.getCase(GameScreen.this) == 0 ? word.toUpperCase() : word.toLowerCase());
				if (checkForCompletion(word)) {// completed word
					saveCoordinates(X1, Y1, X2, Y2);
				}
				animval = 2;
			} else if (angle > 67 && angle <= 117) {
				currentDirection = 3;
				x = x1;
				y = y3;
				if (x < 0 || x >= ROWS || y < 0 || y >= COLS)
					return;
				X1 = y3 * cellWidth + cellWidth / 2;
				Y1 = (x3 + 1) * cellHeight - cellHeight / 3;
				X2 = y * cellWidth + cellWidth / 2;
				Y2 = x * cellHeight + cellHeight / 3;
				line.onDrawSelf(X1, Y1, X2, Y2);
				backline.onDrawSelf(X1, Y1, X2, Y2);
				circle.onDrawSelf(X2, Y2);
				String word = WordIdentifier.getWord_NORTH(x3, y3, x, y, charArray, GameScreen.this);
				word_form_text.setText(refrenceWrapper.getCase(GameScreen.this) == 0 ? word.toUpperCase() : word.toLowerCase());
				if (checkForCompletion(word)) {// completed word
					saveCoordinates(X1, Y1, X2, Y2);
				}
				animval = 3;
			} else if (angle > 117 && angle <= 157) {
				currentDirection = 7;
				x = x1;
				y = y3 - (x3 - x1);
				if (x < 0 || x >= ROWS || y < 0 || y >= COLS)
					return;
				X1 = (y3 + 1) * cellWidth - cellWidth / 3;
				Y1 = (x3 + 1) * cellHeight - cellHeight / 3;
				X2 = y * cellWidth + cellWidth / 3;
				Y2 = x * cellHeight + cellHeight / 3;
				line.onDrawSelf(X1, Y1, X2, Y2);
				backline.onDrawSelf(X1, Y1, X2, Y2);
				circle.onDrawSelf(X2, Y2);
				String word = WordIdentifier.getWord_NORTHWEST(x3, y3, x, y, charArray, GameScreen.this);
				word_form_text.setText(refrenceWrapper.getCase(GameScreen.this) == 0 ? word.toUpperCase() : word.toLowerCase());
				if (checkForCompletion(word)) {// completed word
					saveCoordinates(X1, Y1, X2, Y2);
				}
				animval = 2;
			} else {
				currentDirection = 2;
				x = x3;
				y = y1;
				if (x < 0 || x >= ROWS || y < 0 || y >= COLS)
					return;
				X1 = (y3 + 1) * cellWidth - cellWidth / 3;
				Y1 = x3 * cellHeight + cellHeight / 2;
				X2 = y * cellWidth + cellWidth / 3;
				Y2 = x * cellHeight + cellHeight / 2;
				line.onDrawSelf(X1, Y1, X2, Y2);
				backline.onDrawSelf(X1, Y1, X2, Y2);
				circle.onDrawSelf(X2, Y2);
				String word = WordIdentifier.getWord_WEST(x3, y3, x, y, charArray, GameScreen.this);
				word_form_text.setText(refrenceWrapper.getCase(GameScreen.this) == 0 ? word.toUpperCase() : word.toLowerCase());
				if (checkForCompletion(word)) {// completed word
					saveCoordinates(X1, Y1, X2, Y2);

				}
				animval = 1;
			}

		} else {
			// Same sector test as above, for a finger below the start row.
			if (angle >= 0 && angle <= 22) {
				currentDirection = 0;
				x = x3;
				y = y1;
				if (x < 0 || x >= ROWS || y < 0 || y >= COLS)
					return;
				X1 = y3 * cellWidth + cellWidth / 3;
				Y1 = x3 * cellHeight + cellHeight / 2;
				X2 = (y + 1) * cellWidth - cellWidth / 3;
				Y2 = x * cellHeight + cellHeight / 2;
				line.onDrawSelf(X1, Y1, X2, Y2);
				backline.onDrawSelf(X1, Y1, X2, Y2);
				circle.onDrawSelf(X2, Y2);
				String word = WordIdentifier.getWord_EAST(x3, y3, x, y, charArray, GameScreen.this);
				 word_form_text.setText(refrenceWrapper.getCase(GameScreen.this) == 0 ? word.toUpperCase() : word.toLowerCase());
				if (checkForCompletion(word)) {// completed word
					saveCoordinates(X1, Y1, X2, Y2);
				}
				animval = 1;
			} else if (angle > 22 && angle <= 67) {

				Log.e("south east ...", "***********");
				currentDirection = 5;
				x = x1;
				// Going down-right, the column grows by the number of rows descended.
				y = y3 + (x1 - x3);
				if (x < 0 || x >= ROWS || y < 0 || y >= COLS)
					return;
				X1 = y3 * cellWidth + cellWidth / 3;
				Y1 = x3 * cellHeight + cellHeight / 3;
				X2 = (y + 1) * cellWidth - cellWidth / 3;
				Y2 = (x + 1) * cellHeight - cellHeight / 3;
				line.onDrawSelf(X1, Y1, X2, Y2);
				backline.onDrawSelf(X1, Y1, X2, Y2);
				circle.onDrawSelf(X2, Y2);
				String word = WordIdentifier.getWord_SOUTHEAST(x3, y3, x, y, charArray, GameScreen.this);
				word_form_text.setText(refrenceWrapper.getCase(GameScreen.this) == 0 ? word.toUpperCase() : word.toLowerCase());
				if (checkForCompletion(word)) {// completed word
					saveCoordinates(X1, Y1, X2, Y2);
				}
				animval = 2;
			} else if (angle > 67 && angle <= 117) {
				Log.e("south....", "*********");
				currentDirection = 1;
				x = x1;
				y = y3;
				if (x < 0 || x >= ROWS || y < 0 || y >= COLS)
					return;
				X1 = y3 * cellWidth + cellWidth / 2;
				Y1 = x3 * cellHeight + cellHeight / 3;
				X2 = y * cellWidth + cellWidth / 2;
				Y2 = (x + 1) * cellHeight - cellHeight / 3;
				line.onDrawSelf(X1, Y1, X2, Y2);
				backline.onDrawSelf(X1, Y1, X2, Y2);
				circle.onDrawSelf(X2, Y2);
				String word = WordIdentifier.getWord_SOUTH(x3, y3, x, y, charArray, GameScreen.this);
				word_form_text.setText(refrenceWrapper.getCase(GameScreen.this) == 0 ? word.toUpperCase() : word.toLowerCase());
				if (checkForCompletion(word)) {// completed word
					saveCoordinates(X1, Y1, X2, Y2);
				}
				animval = 3;
			} else if (angle > 117 && angle <= 157) {
				Log.e("south west..", "**********");
				currentDirection = 6;
				x = x1;
				y = y3 - (x1 - x3);
				if (x < 0 || x >= ROWS || y < 0 || y >= COLS)
					return;
				X1 = (y3 + 1) * cellWidth - cellWidth / 3;
				Y1 = x3 * cellHeight + cellHeight / 3;
				X2 = y * cellWidth + cellWidth / 3;
				Y2 = (x + 1) * cellHeight - cellHeight / 3;
				line.onDrawSelf(X1, Y1, X2, Y2);
				backline.onDrawSelf(X1, Y1, X2, Y2);
				circle.onDrawSelf(X2, Y2);
				String word = WordIdentifier.getWord_SOUTHWEST(x3, y3, x, y, charArray, GameScreen.this);
				word_form_text.setText(refrenceWrapper.getCase(GameScreen.this) == 0 ? word.toUpperCase() : word.toLowerCase());
				if (checkForCompletion(word)) {// completed word
					saveCoordinates(X1, Y1, X2, Y2);
				}
				animval = 2;
			} else {
				Log.e("west...", "*********");
				currentDirection = 2;
				x = x3;
				y = y1;
				if (x < 0 || x >= ROWS || y < 0 || y >= COLS)
					return;
				X1 = (y3 + 1) * cellWidth - cellWidth / 3;
				Y1 = x3 * cellHeight + cellHeight / 2;
				X2 = y * cellWidth + cellWidth / 3;
				Y2 = x * cellHeight + cellHeight / 2;
				line.onDrawSelf(X1, Y1, X2, Y2);
				backline.onDrawSelf(X1, Y1, X2, Y2);
				circle.onDrawSelf(X2, Y2);
				String word = WordIdentifier.getWord_WEST(x3, y3, x, y, charArray, GameScreen.this);
				word_form_text.setText(refrenceWrapper.getCase(GameScreen.this) == 0 ? word.toUpperCase() : word.toLowerCase());
				if (checkForCompletion(word)) {// completed word
					saveCoordinates(X1, Y1, X2, Y2);
				}
				animval = 1;
			}
		}

	}

	/**
	 * Checks the dragged word against the remaining words. With reverse matching (setting 1), the
	 * reversed word is tried too, so dragging TAC matches CAT, and the list entry removed is the
	 * matched form.
	 */
	boolean checkForCompletion(String word) {
		String reverseWord = "";
		String wordFind = "";
		boolean isWordFound = false;
		int type = refrenceWrapper.getReverseMatch(this);
		// The reversed word is built by putting each character in front of the ones before it.
		if (type == 1) {

			for (int i = 0; i < word.length(); i++) {
				reverseWord = word.charAt(i) + reverseWord;
			}

			if (wordList.contains(word)) {
				wordFind = word;
				isWordFound = true;
			} else if (wordList.contains(reverseWord)) {
				isWordFound = true;
				wordFind = reverseWord;
			}
		} else {
			if (wordList.contains(word)) {
				isWordFound = true;
				wordFind = word;
			}

		}

		// The score is added from the dragged string, and touches are blocked from here on.
		if (isWordFound) {
			createScore(word);
			stopTouchEvent = true;
			noOfSelectedWords += 1;
			// Setting these to null keeps the current lines drawn for good, because the release
			// handler only removes lines it still refers to.
			backline = null;
			line = null;

			wordList.remove(wordFind);
			((TextView) findViewById(R.id.wordLeftClassic)).setText(noOfSelectedWords + "/" + totalNoOfWords);
			// Reports every MyConfig.AdsCount-th found word; with a value of 5, that is the 5th,
			// 10th and so on.
			if (noOfSelectedWords % MyConfig.AdsCount == 0) {
				RefrenceWrapper.getRefrenceWrapper(getParent()).gameEventClassObject.onWordMake();
			}

			sounds_on_word_complete();
			
			callForPostExecution(wordFind);
			
			return true;

		} else
			return false;

	}
	
	public void sounds_on_word_complete() {
		if (SoundManager.getInstance(this).getSoundStatus(this)){
			mPlayer.start();
		}
	}
	/**
	 * In daily play it adds to the score, records the word's score and time, and shows the points
	 * gained over the word. Every mode then animates the text, finds the word's index in
	 * tempWordList ignoring case, and refreshes the word list.
	 */
	void callForPostExecution(String word) {

		String newText = word;

		
		// The score before this word is read back from its view, and an empty view counts as 0.
		if (DAILY_GAME_STATE == DAILY_PLAY) {

			String scoreString = ((TextView) findViewById(R.id.scoreDaily)).getText().toString();
			int currentTotalScore = 0;
			if (scoreString != null) {
				if (!scoreString.equals(""))
					currentTotalScore = Integer.parseInt(scoreString);
			}

			// A word's score is its length times the time bonus; for example, a 4-letter word
			// found 35 s after the last reset gets multiplier 25, so 100 points.
			int totalScoreOfWord = (word.length()) * (getTimeBonus(scoreSecCount));
			played_word.add(word);
			scoreHash.put(word, totalScoreOfWord);
			timeHash.put(word, scoreSecCount);
			totalScore += totalScoreOfWord;
			scoreSecCount = 0;
			wordmade += 1;

			((TextView) findViewById(R.id.scoreDaily)).setText("" + totalScore);
			// The text shows the score change on one line and the word on the next, such as "+100"
			// then "CAT".
			newText = "+" + (totalScore - currentTotalScore) + "\n" + word;
		}

		new Anim().doTextAnimation(GameScreen.this, gameLayout, 
				refrenceWrapper.getCase(GameScreen.this) == 0 ? newText.toUpperCase() : newText.toLowerCase() 
				, GameScreen.textSize);
		// If no entry matches, swapIndex stays 0.
		int swapIndex = 0;
		for (int i = 0; i < tempWordList.length; i++) {
			if (tempWordList[i].equalsIgnoreCase(word)) {
				swapIndex = i;
				break;
			}
		}

		// Passes the found word's index and the number of words still left.
		Utility.swapStrings(swapIndex, wordList.size(), this);
		
		ShowGame.setStringInWordList(this);
		ShowGame.setWordListBG(GameScreen.this);
	}

	/**
	 * Bonus bands with inclusive upper bounds: 1–10 s gives 40, 11–20 gives 35, 21–30 gives 30,
	 * and so on down to 91–120, which gives 5. Zero, negative values and anything above 120 give
	 * 1. For example, 61 gives 10 and 60 gives 15.
	 */
	public int getTimeBonus(int timeInSec) {
		int multiplier = 1;

		if (timeInSec <= 120) {
			if (timeInSec > 90) {
				multiplier = 5;
			} else if (timeInSec > 60) {
				multiplier = 10;
			} else if (timeInSec > 50) {
				multiplier = 15;
			} else if (timeInSec > 40) {
				multiplier = 20;
			} else if (timeInSec > 30) {
				multiplier = 25;
			} else if (timeInSec > 20) {
				multiplier = 30;
			} else if (timeInSec > 10) {
				multiplier = 35;
			} else if (timeInSec > 0) {
				multiplier = 40;
			}
		}
		return multiplier;
	}

	/**
	 * Grayscale setting 0 gives eighteen colours; any other value gives a single grey, so every
	 * selection then has the same colour.
	 */
	private void initColor() {
		int type = refrenceWrapper.getGrayScale(this);

		String colorArray[] = new String[18];
		if (type == 0) {
			colorArray[0] = "#ede59b";
			colorArray[1] = "#dcd59a";

			colorArray[2] = "#a8a4e0";
			colorArray[3] = "#96e2c0";

			colorArray[4] = "#bbe094";
			colorArray[5] = "#fed086";

			colorArray[6] = "#f0b9aa";
			colorArray[7] = "#d3eb8f";

			colorArray[8] = "#c1e089";
			colorArray[9] = "#88aae3";

			colorArray[10] = "#c6b4e3";
			colorArray[11] = "#f3a9dd";

			colorArray[12] = "#adf8db";
			colorArray[13] = "#c6b4e3";

			colorArray[14] = "#abc0f7";
			colorArray[15] = "#f7aaaa";

			colorArray[16] = "#eeb5f6";
			colorArray[17] = "#b2eafb";
		} else {
			colorArray = new String[1];
			colorArray[0] = "#a0a0a0";

		}
		// Colour strings are parsed once here, so drag handling only indexes the int array.
		color = new int[colorArray.length];

		for (int i = 0; i < colorArray.length; i++)
			color[i] = Color.parseColor(colorArray[i]);

	}

	/**
	 * Adds one line's endpoints to all four lists together, keeping them the same length.
	 */
	void saveCoordinates(int x1, int y1, int x2, int y2) {
		coordinate_X1.add(x1);
		coordinate_Y1.add(y1);
		coordinate_X2.add(x2);
		coordinate_Y2.add(y2);
	}

	/**
	 * On a background thread, marks the game finished, deletes the save, closes this screen and
	 * opens a new GameScreen, which starts from onCreate.
	 */
	public void startNewGame() {
		Runnable runnable = new Runnable() {
			public void run() {

				gameFinish = true;
				ResumeDataHandler.deleteSavedState(GameScreen.this, themeName, GAME_TYPE);
				Intent i = new Intent(GameScreen.this, GameScreen.class);
				finish();
				startActivity(i);

			}

		};
		new Thread(runnable).start();
	}

	/**
	 * Safe to call when no timer exists. It cancels and purges the timer, sets it to null so
	 * startTimer can make a new one, and pauses the ticking sound when sound is on.
	 */
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
			if (SoundManager.getInstance(this).getSoundStatus(this)) {
				MyMediaPlayer.getMediaplayerTicking(this).pauseMediaPlayer2();
			}
		}
		System.gc();
	}

	/**
	 * Does nothing once the game is finished, while a timer is running, or before the grid is
	 * ready. scoreSecCount is reset on every call, so each pause and resume restarts the daily
	 * word-bonus count.
	 */
	public void startTimer() {
		if (!gameFinish) {
			scoreSecCount = 0;
			if (timer == null && gameStarted) {
				timer = new Timer("DigitalClock");
				final TextView timerView = (TextView) findViewById(R.id.timerClassic);
				Runnable updateTask = new Runnable() {
					public void run() {

						// Time challenge counts sec down and the other modes count it up; the
						// time-string methods then carry minutes and hours.
						sec = GAME_TYPE == TIMECHALLANGE ? --sec : ++sec;

						timerView.setText(GAME_TYPE == TIMECHALLANGE ? getCurrentTimeStringForTimeChallenge()
								: getCurrentTimeString());

					}

				};

				if (SoundManager.getInstance(this).getSoundStatus(this)) {
					MyMediaPlayer.getMediaplayerTicking(this).startMediaPlayer2();
				}

				// Each tick is sent to the UI thread, so sec and the views change only there. The
				// delay of 0 makes the first tick run at once, so every start changes the clock by
				// one second straight away.
				timer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(updateTask);
					}
				}, 0, 1000);
			}
		}
	}

	/**
	 * Written on the UI thread and read by LoadingThread to know when to stop.
	 */
	boolean loop;

	boolean gamefresh = false;

	// Animates the loading indicator until the grid is ready
	class LoadingThread extends Thread {
		/**
		 * Cycles five loader bars every 200 ms. Step 1 sets bar 1 dark and the rest light, and
		 * steps 2–5 darken bars 2 to 5 one at a time. The counter is advanced inside the UI
		 * runnable.
		 */
		int counter = 1;

		@Override
		public void run() {

			counter = 1;

			while (!loop) {
				runOnUiThread(new Runnable() {

					public void run() {

						if (counter == 1) {
							LinearLayout grid1 = (LinearLayout) findViewById(R.id.grid1);
							grid1.setBackgroundColor(Color.parseColor("#626262"));
							LinearLayout grid2 = (LinearLayout) findViewById(R.id.grid2);
							grid2.setBackgroundColor(Color.parseColor("#d9d9d9"));
							LinearLayout grid3 = (LinearLayout) findViewById(R.id.grid3);
							grid3.setBackgroundColor(Color.parseColor("#d9d9d9"));
							LinearLayout grid4 = (LinearLayout) findViewById(R.id.grid4);
							grid4.setBackgroundColor(Color.parseColor("#d9d9d9"));
							LinearLayout grid5 = (LinearLayout) findViewById(R.id.grid5);
							grid5.setBackgroundColor(Color.parseColor("#d9d9d9"));
							counter = 2;
						} else if (counter == 2) {

							LinearLayout grid2 = (LinearLayout) findViewById(R.id.grid2);
							grid2.setBackgroundColor(Color.parseColor("#a8a8a8"));
							counter = 3;

						} else if (counter == 3) {
							LinearLayout grid3 = (LinearLayout) findViewById(R.id.grid3);
							grid3.setBackgroundColor(Color.parseColor("#858585"));
							counter = 4;

						} else if (counter == 4) {
							LinearLayout grid4 = (LinearLayout) findViewById(R.id.grid4);
							grid4.setBackgroundColor(Color.parseColor("#626262"));
							counter = 5;

						} else if (counter == 5) {
							LinearLayout grid5 = (LinearLayout) findViewById(R.id.grid5);
							grid5.setBackgroundColor(Color.parseColor("#181818"));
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

	/**
	 * Called right after sec was lowered. For example, 00:01:00 becomes sec -1, which turns into
	 * min 0 and sec 59 and shows "00:00:59".
	 */
	protected String getCurrentTimeStringForTimeChallenge() {
		scoreSecCount++;
		// Borrows a minute when the seconds run out. At 00:00 the timer stops, the game is lost and
		// finished (its save deleted) and the lose popup appears. This method never changes hour.
		if (sec < 0 && min > 0) {
			min--;
			sec = 59;
		} else if (min == 0 && sec == 0) {
			stopTimer();
			GAMELOSE = true;
			gameFinish = true;
			ResumeDataHandler.deleteSavedState(this, themeName, GAME_TYPE);
			((TextView) findViewById(R.id.exitTextView)).setText(getString(R.string.loseheading));
			((TextView) findViewById(R.id.wantToExit_TextView)).setText(getString(R.string.losemsg));
			loseGamePopUpLayout.setVisibility(View.VISIBLE);
		}
		String hourStr = "" + hour;
		String minStr = "" + min;
		String secStr = "" + sec;

		// Each field is padded to two digits, so 5 shows as "05".
		if (sec < 10) {
			secStr = "0" + sec;
		}

		if (min < 10) {
			minStr = "0" + min;
		}

		if (hour < 10) {
			hourStr = "0" + hour;
		}
		currentTimeString = hourStr + ":" + minStr + ":" + secStr;
		return hourStr + ":" + minStr + ":" + secStr;
	}

	/**
	 * Called right after sec was raised. For example, 00:59:60 rolls over to 01:00:00, and
	 * reaching 24 hours sets the clock back to 00:00:00.
	 */
	protected String getCurrentTimeString() {
		scoreSecCount++;
		if (sec >= 60) {
			min++;
			sec = 0;
		}

		if (min >= 60) {
			min = 0;
			hour++;
		}

		if (hour >= 24) {
			sec = 0;
			hour = 0;
			min = 0;
		}

		String hourStr = "" + hour;
		String minStr = "" + min;
		String secStr = "" + sec;

		if (sec < 10) {
			secStr = "0" + sec;
		}

		if (min < 10) {
			minStr = "0" + min;
		}

		if (hour < 10) {
			hourStr = "0" + hour;
		}

		currentTimeString = hourStr + ":" + minStr + ":" + secStr;

		return hourStr + ":" + minStr + ":" + secStr;

	}

	private void sounds_on_game_complete() {
		if (SoundManager.getInstance(this).getSoundStatus(this)){
			congratulationPlayer.start();
		}
		
	}
	
	
	/**
	 * Handles a win: reports it, deletes the save and stops the clock, then branches by mode.
	 * Daily play records the result and opens the score screen, daily replay just closes, and
	 * classic and time challenge show the finish panel with best-time tracking.
	 */
	public void gameCompleted() {

		RefrenceWrapper.getRefrenceWrapper(getParent()).gameEventClassObject.onGameWin();
		ResumeDataHandler.deleteSavedState(GameScreen.this, themeName, GAME_TYPE);
		stopTimer();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (GAME_TYPE == DAILY) {
			// finish only marks the screen to close; the rest of this method still runs, and
			// finish is called again at the end of this branch.
			finish();
			String state = getIntent().getExtras().getString("STATE");
			if (state.equals("play")) {
				DAILY_GAME_STATE = DAILY_PLAY;
				// Marks the day as won under "game_win" plus DailyHomeScreen.date, then sends the
				// words, scores, times and final clock string.
				refrenceWrapper.getMelvimexHandler().put_game_status(this, "game_win" + DailyHomeScreen.date, true);
				refrenceWrapper.getMelvimexHandler().updateMelviMexScoreAndTime(played_word, scoreHash, timeHash,
						currentTimeString);

				Intent intent = new Intent(this, ScoreScreen.class);
				int totalScore = 0;

				for (int j = 0; j < played_word.size(); j++) {
					String word = played_word.elementAt(j);
					int wordscore = scoreHash.get(word);
					totalScore += wordscore;

				}

				// The player-of-the-day record is updated only for a logged-in player, and sent
				// only when the internet is connected; otherwise a toast says so.
				if (POTDHandler.getLoginStatusFromPref(getApplicationContext())) {
					setPlayerAgainAfterWin(totalScore);
					if (refrenceWrapper.internetConnected(this)) {
						refrenceWrapper.networkHandler.hitPlayerOfTheDay(GameScreen.this, returnVector(POTDHandler
								.getPlayerFromPref(GameScreen.this)));
					} else {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.nointernetmsg),
								Toast.LENGTH_SHORT).show();
					}
				}

				startActivity(intent);
				finish();

			} else {
				sounds_on_game_complete();
				DAILY_GAME_STATE = DAILY_REPLAY;
				finish();
			}
		} else if (GAME_TYPE == TIMECHALLANGE) {
			sounds_on_game_complete();
			int currentTime = (hour * 60 * 60) + (min * 60) + sec;
			int t1 = totalNoOfWords / 3;
			int t2 = totalNoOfWords % 3;
			int totalTime = (t1 * 4) + (t1 * 7) + (t1 * 10) + (t2 * 8);
			// Time used is the allowance minus the time left; for example, a 79 s allowance with
			// 30 s left gives 49 s.
			int time = totalTime - currentTime;
			int bestTime = ScoreHandler.getBestTime(GameScreen.this, true);

			// A negative stored best time counts as no record yet, so the first result is saved
			// and read back; later, only a lower time replaces it.
			if (bestTime < 0) {
				ScoreHandler.saveBestTime(GameScreen.this, time, true);
				bestTime = ScoreHandler.getBestTime(GameScreen.this, true);

			} else {

				if (time < bestTime) {
					bestTime = time;
					ScoreHandler.saveBestTime(GameScreen.this, time, true);

				}

			}

			Object overallScore = refrenceWrapper.storage.getRecordObject("SCORE");
			Log.e("game Completed score...", overallScore + " ");
			((TextView) findViewById(R.id.congrats1)).setTypeface(refrenceWrapper.getTypefaceBold(this));
			((TextView) findViewById(R.id.congrats2)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView) findViewById(R.id.congrats3)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView) findViewById(R.id.newGameTextView)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView) findViewById(R.id.reviewUsTextView)).setTypeface(refrenceWrapper.getTypeface(this));
			final LinearLayout mainLayoutFinish = (LinearLayout) findViewById(R.id.mainLayoutFinish);
			mainLayoutFinish.setVisibility(View.VISIBLE);
			findViewById(R.id.refresh).setVisibility(View.GONE);

			TextView text = (TextView) findViewById(R.id.congrats2);
			text.setText(getResources().getString(R.string.winmsg));

			TextView text1 = (TextView) findViewById(R.id.congrats3);
			text1.setText("");

			Button newgame = (Button) findViewById(R.id.newGameButtonLayoutGlow);
			newgame.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SoundManager.getInstance(GameScreen.this).playSound(0);
					newGame();
				}
			});

			Button review = (Button) findViewById(R.id.reviewButtonLayoutGlow);
			review.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SoundManager.getInstance(GameScreen.this).playSound(0);
					Reviewer.startReview(GameScreen.this);
				}
			});

		} else {
				sounds_on_game_complete();
			// Classic uses the elapsed clock in seconds as its result and keeps the lowest one as
			// the best time.
			int currentTime = (hour * 60 * 60) + (min * 60) + sec;
			int bestTime = ScoreHandler.getBestTime(GameScreen.this, false);

			if (bestTime < 0) {
				ScoreHandler.saveBestTime(GameScreen.this, currentTime, false);
				bestTime = ScoreHandler.getBestTime(GameScreen.this, false);

			} else {

				if (currentTime < bestTime) {
					bestTime = currentTime;
					ScoreHandler.saveBestTime(GameScreen.this, currentTime, false);

				}
			}

			Object overallScore = refrenceWrapper.storage.getRecordObject("SCORE");
			Log.e("game Completed score...", overallScore + " ");

			((TextView) findViewById(R.id.congrats1)).setTypeface(refrenceWrapper.getTypefaceBold(this));
			((TextView) findViewById(R.id.congrats2)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView) findViewById(R.id.congrats3)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView) findViewById(R.id.newGameTextView)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView) findViewById(R.id.reviewUsTextView)).setTypeface(refrenceWrapper.getTypeface(this));
			final LinearLayout mainLayoutFinish = (LinearLayout) findViewById(R.id.mainLayoutFinish);
			mainLayoutFinish.setVisibility(View.VISIBLE);
			YoYo.with(Techniques.RubberBand).duration(700).playOn(findViewById(R.id.mainLayoutFinish));
			findViewById(R.id.refresh).setVisibility(View.GONE);

			TextView text = (TextView) findViewById(R.id.congrats2);
			text.setText("Best Time : " + bestTime + " seconds");

			TextView text1 = (TextView) findViewById(R.id.congrats3);
			text1.setText("Your Time : " + currentTime + " seconds");

			Button newgame = (Button) findViewById(R.id.newGameButtonLayoutGlow);
			newgame.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SoundManager.getInstance(GameScreen.this).playSound(0);
					newGame();
				}
			});

			Button review = (Button) findViewById(R.id.reviewButtonLayoutGlow);
			review.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SoundManager.getInstance(GameScreen.this).playSound(0);
					Reviewer.startReview(GameScreen.this);
				}
			});
		}
	}

	/**
	 * Updates the stored player with the current date (spaces turned into dashes), the total score
	 * and the final clock string.
	 */
	private void setPlayerAgainAfterWin(int totalScore) {
		Player player = POTDHandler.getPlayerFromPref(getApplicationContext());
		player.setDate(MyConfig.CURRENT_DATE.replace(" ", "-"));
		player.setScore(totalScore + "");
		player.setGametime(currentTimeString);
		POTDHandler.setPlayerToPref(getApplicationContext(), player);
	}

	/**
	 * Adds the word's letter scores to the stored "SCORE" total, starting from zero when none is
	 * stored; for example, CAT adds 3 + 1 + 1 = 5.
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
	}

	/**
	 * Back key handling, checked in order: the loader swallows it, the new-game prompt closes, the
	 * review prompt counts as later, the wait layout hides, and during play the mode's exit popup
	 * toggles. Otherwise the screen closes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (findViewById(R.id.mainLayoutInner).getVisibility() == View.VISIBLE) {

			} else if (findViewById(R.id.newGameLayout).getVisibility() == View.VISIBLE) {
				noNewGame();
			} else if (isReview) {

				reviewLater();
			} else if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE) {
				switchToScreen(R.id.waitLayout, false);
				startTimer();
			} else {

				// Exit popups apply only while a game is running and not finished; otherwise back
				// leaves the screen.
				if (gameStarted && !gameFinish) {

					if (GAME_TYPE == DAILY) {

						if (DAILY_GAME_STATE == DAILY_PLAY) {
							

							if(dailyExitPopUpLayout.isShown()) {
								popUpShown = false;
								dailyExitPopUpLayout.setVisibility(View.INVISIBLE);
								startTimer();
							} else {
								popUpShown = true;
								dailyExitPopUpLayout.setVisibility(View.VISIBLE);
								YoYo.with(Techniques.Landing).duration(700).playOn(dailyExitPopUpLayout);
								stopTimer();
							}
						} else {

							finish();
							DailyHomeScreen.isExitFromGame = true;

						}

					} 

					else if (GAME_TYPE == TIMECHALLANGE) 
					{
						// The lose popup is reused with exit wording and toggles like the others,
						// pausing and resuming the clock.
						if(!GAMELOSE)
						{
							
							((TextView) findViewById(R.id.exitTextView)).setText(getString(R.string.loseheading));
							((TextView) findViewById(R.id.wantToExit_TextView)).setText(getString(R.string.dailyExit));

							if(loseGamePopUpLayout.isShown()) {
								popUpShown = false;
								loseGamePopUpLayout.setVisibility(View.INVISIBLE);
								startTimer();
							} else {
								popUpShown = true;
								loseGamePopUpLayout.setVisibility(View.VISIBLE);
								YoYo.with(Techniques.Landing).duration(700).playOn(loseGamePopUpLayout);
								stopTimer();
							}
							
						}
						else
						{
							// After a time-challenge loss, the key is reported as not handled.
							return false;
						}
					} 
					else 
					{
						if (findViewById(R.id.exitGameLayout).getVisibility() == View.VISIBLE) {
							findViewById(R.id.exitGameLayout).setVisibility(View.GONE);
							startTimer();
							popUpShown = false;
						} else {
							popUpShown =true;
							findViewById(R.id.exitGameLayout).setVisibility(View.VISIBLE);
							YoYo.with(Techniques.Landing).duration(700).playOn(findViewById(R.id.exitGameLayoutAnim));
							stopTimer();
						}
					}

				} else {

					// Leaving the screen clears the static loss flag and pauses the ticking sound.
					finish();
					GAMELOSE = false;
					MyMediaPlayer.getMediaplayerTicking(getApplicationContext()).pauseMediaPlayer2();
					Log.e("game screen back...", "leaving");

				}
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Letter scores apply to upper-case letters only; any other character, including a lower-case
	 * letter, scores 1.
	 */
	private int getLetterScore(char c) {
		switch (c) {
		case 'B':
		case 'C':
		case 'M':
		case 'P':
			return 3;
		case 'D':
		case 'G':

			return 2;

		case 'F':
		case 'H':
		case 'V':
		case 'W':
		case 'Y':
			return 4;
		case 'J':
		case 'X':
			return 8;

		case 'K':
			return 5;

		case 'Q':
		case 'Z':
			return 10;
		default:
			return 1;
		}
	}

	/**
	 * Returns true when some overlay is showing, despite the name, so callers test
	 * !isAnyPopupActive() for "nothing open". In daily mode only the daily exit popup is checked,
	 * because the chain branches on GAME_TYPE first.
	 */
	public boolean isAnyPopupActive() {

		LinearLayout mainInner = (LinearLayout) findViewById(R.id.mainLayoutInner);
		boolean isAnyPopupActive = false;

		// dailyExitPopUpLayout is created only in daily mode, so it is only read here after the
		// mode check.
		if (GAME_TYPE == DAILY) {
			if (dailyExitPopUpLayout.getVisibility()==View.VISIBLE) {
				isAnyPopupActive = true;
			}
		} else if (isExit) {
			isAnyPopupActive = true;
		} else if (isNewGame) {
			isAnyPopupActive = true;
		} else if (mainInner.getVisibility() == View.VISIBLE) {
			isAnyPopupActive = true;
		} else if (findViewById(R.id.exitGameLayout).getVisibility() == View.VISIBLE) {
			isAnyPopupActive = true;
		} else if (findViewById(R.id.reviewLayout).getVisibility() == View.VISIBLE) {
			isAnyPopupActive = true;
		} else if (findViewById(R.id.invitation_popup).getVisibility() == View.VISIBLE) {
			isAnyPopupActive = true;
		} else if (loseGamePopUpLayout != null && loseGamePopUpLayout.getVisibility() == View.VISIBLE) {
			isAnyPopupActive = true;
		}

		return isAnyPopupActive;
	}

	/**
	 * Toggles the exit overlay and tracks it in isExit. It sets listeners on yesButtonLayoutGlow,
	 * replacing any set by onNewGame on that same button.
	 */
	public void onExit() {
		final RelativeLayout exitLayout = (RelativeLayout) findViewById(R.id.exitLayout);
		int opacity = 200;
		exitLayout.setBackgroundColor(Color.argb(opacity, 0, 0, 0));
		if (isExit) {
			isExit = false;
			exitLayout.setVisibility(View.GONE);
		} else {
			isExit = true;
			exitLayout.setVisibility(View.VISIBLE);
		}

		Button yesExit = (Button) findViewById(R.id.yesButtonLayoutGlow);
		yesExit.setTypeface(refrenceWrapper.getTypeface(GameScreen.this));
		yesExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);

				finish();
				overridePendingTransition(0, R.anim.activity_outtransition);
			}
		});

		Button noExit = (Button) findViewById(R.id.noExitButtonLayoutGlow);
		noExit.setTypeface(refrenceWrapper.getTypeface(GameScreen.this));
		noExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				isExit = false;
				exitLayout.setVisibility(View.GONE);
			}
		});

		Button review = (Button) findViewById(R.id.reviewButtonLayoutGlow);
		review.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				isExit = false;
				exitLayout.setVisibility(View.GONE);
				Reviewer.startReview(GameScreen.this);
			}
		});
	}

	/**
	 * Toggles the review prompt and tracks it in isReview.
	 */
	public void onReview() {
		final RelativeLayout reviewLayout = (RelativeLayout) findViewById(R.id.reviewLayout);
		int opacity = 200;
		reviewLayout.setBackgroundColor(Color.argb(opacity, 0, 0, 0));
		if (isReview) {
			isReview = false;
			reviewLayout.setVisibility(View.GONE);
		} else {
			isReview = true;
			reviewLayout.setVisibility(View.VISIBLE);
		}

		((TextView) findViewById(R.id.reviewpopTextView)).setTypeface(refrenceWrapper.getTypeface(GameScreen.this));

		Button reviewButton = (Button) findViewById(R.id.reviewNowLayoutGlow);
		reviewButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				startTimer();
				// Saving the "REVIEW" record stops startGame from showing this prompt again.
				refrenceWrapper.addRecordStore(GameScreen.this, "REVIEW", "ok");
				isReview = false;
				reviewLayout.setVisibility(View.GONE);
				Reviewer.startReview(GameScreen.this);
				fromrefresh = false;
			}
		});

		Button laterButton = (Button) findViewById(R.id.laterButtonLayoutGlow);
		laterButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				reviewLater();
			}
		});

	}

	/**
	 * Hides the prompt and resumes the clock without saving the record, so the next refresh shows
	 * the prompt again.
	 */
	protected void reviewLater() {
		final RelativeLayout reviewLayout = (RelativeLayout) findViewById(R.id.reviewLayout);
		startTimer();
		isReview = false;
		reviewLayout.setVisibility(View.GONE);
		fromrefresh = false;
	}

	/**
	 * Coming back resumes the clock unless the game is finished, a refresh is pending or an
	 * overlay is showing.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (!gameFinish && !fromrefresh) {
			if (!isAnyPopupActive()) {
				Log.e("restart..", "start timer");
				startTimer();

			}
		}
	}

	/**
	 * Only running classic and time-challenge games are saved, and daily games never are; the
	 * clock stops in every case.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (!gameFinish && gameStarted) {
			if (GAME_TYPE == CLASSIC || GAME_TYPE == TIMECHALLANGE) {
				if (!isdatareadasset) {
					ResumeDataHandler.saveState(GameScreen.this, themeName, GAME_TYPE);
				}
			}
		}
		stopTimer();
	}

	/**
	 * The clock resumes only after the grid is ready and no refresh is pending.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (gameStarted && !fromrefresh) {
			// popUpShown covers popups that isAnyPopupActive does not check, such as the
			// hint-purchase dialog.
			if (!isAnyPopupActive() && !popUpShown) {
				startTimer();

			}
		}
	}

    /**
     * Clears the keep-screen-on flag, releases the wake lock if one is held, and stops the clock.
     */
    @Override
    protected void onStop() {
        super.onStop();

        stopKeepingScreenOn();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        stopTimer();
	}

	/**
	 * Both sound players are released here and cannot be started afterwards.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPlayer.release();
		congratulationPlayer.release();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	void stopKeepingScreenOn() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Hint count and last hinted word live in the "Hint_Value" preferences file; commit writes
	 * them synchronously.
	 */
	public void SavePreferences(String key, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences("Hint_Value", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		Log.e("put.." + value, "hint count");
		editor.commit();
	}

	// to retrieve preferences
	public int LoadPreferences(String key, int value) {
		// Returns the given default when the key is not stored, which is how a first run gets 10
		// hints.
		SharedPreferences sharedPreferences = getSharedPreferences("Hint_Value", Context.MODE_PRIVATE);

		Log.e("get.." + sharedPreferences.getInt(key, value), "hint count");
		return sharedPreferences.getInt(key, value);
	}

	/**
	 * Stores the word that was last charged for a hint.
	 */
	public void SaveWordPreferences(String key, String value) {
		SharedPreferences sharedPreferences = getSharedPreferences("Hint_Value", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	// to retrieve preferences
	public String LoadWordPreferences(String key, String value) {
		SharedPreferences sharedPreferences = getSharedPreferences("Hint_Value", Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, value);
	}

	/**
	 * Stops the banner on every finish call, including repeated calls.
	 */
	@Override
	public void finish() {
		super.finish();
		banner.onStoped();
	}

	/**
	 * Loads the grid through an AsyncTask. Unlike startGame, its UI step always zeroes the clock
	 * and the score count, and it skips the refresh, review and hint steps.
	 */
	private class DrawGame extends AsyncTask<GameScreen, Void, Boolean> {

		@Override
		protected Boolean doInBackground(GameScreen... params) {

			initGame();
			Log.e("do in background finished", "*******888");
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.e("post execute", "************");
			sec = 0;
			hour = 0;
			min = 0;
			scoreSecCount = 0;
			currentTimeString = "";
			loop = true;
			((LinearLayout) findViewById(R.id.mainLayoutInner)).setVisibility(View.GONE);
			ShowGame.drawGame(GameScreen.this);
			ShowGame.drawWordList(GameScreen.this);
			ShowGame.setStringInWordList(GameScreen.this);
			((TextView) findViewById(R.id.wordLeftClassic)).setText(noOfSelectedWords + "/" + totalNoOfWords);
			setOnTouchListener(null);
			if (data != null) {

				ShowGame.setWordListBG(GameScreen.this);
				ShowGame.drawLines(GameScreen.this);
			}
			gameStarted = true;
			startTimer();
		}
	}

	/**
	 * Packs the player's fields into a list in a fixed order: date, device id, name, picture,
	 * score, game time, id. The list carries no keys, so the order itself is what identifies each
	 * field.
	 */
	private Object returnVector(Player playerFromPref) {
		Vector<String> vec=new Vector<>();
		vec.add(playerFromPref.getDate());
		vec.add(playerFromPref.getDeviceId());
		vec.add(playerFromPref.getPlayerName());
		vec.add(playerFromPref.getProfilePic());
		vec.add(playerFromPref.getScore());
		vec.add(playerFromPref.getGametime());
		vec.add(playerFromPref.getId());
		
		return vec;
	}

}
