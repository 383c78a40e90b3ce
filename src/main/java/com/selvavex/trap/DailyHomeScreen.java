/*
 * Shows a list of daily word-search packs, with a Player of the Day panel at the top. onCreate
 * builds that panel first and then one row per pack from the handler that refrenceWrapper returns.
 * Each row's Play and Score buttons take the row index as their view id, and the click listeners
 * use it to look up datelist and to set the handler's current index. onResume rebuilds the rows
 * after the first pass so that changed pack status and scores show up. Pack totals are summed into
 * the "TotalScore" preferences, and the highest sum is kept as Final_Score.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.melvimex.handler.Melvimex;
import com.syvatec.wordsearch.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.Player;
import com.selvavex.trap.potd.PlayerOfTheDayActivity;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

public class DailyHomeScreen extends Activity {
	/**
	 * Created in onCreate and released in onDestroy; it is started only through
	 * sounds_on_gamescreen.
	 */
	private MediaPlayer button_clickSound;
	private int sound_on;
	TextView topTextView, moreDetailsTextView, playerNameTextView, playerScoreTextView;
	/**
	 * Static flag; onResume logs it and clears it, so each true value is seen by one resume only.
	 */
	public static boolean isExitFromGame = false;
	/**
	 * Static label of the last tapped row, set by both click listeners before they start the next
	 * screen.
	 */
	public static String date = "";
			
	/**
	 * Static, so once the first onResume sets it, it stays true for later instances of this
	 * activity in the same process, and their first onResume rebuilds the rows too.
	 */
	public static boolean isOnCreate = false;
	ImageView profilePic;
	LayoutInflater inflater;
	/**
	 * Seven parallel slots: slot k holds the day, zero-based month and year for the date k days
	 * before now, filled when a pack named WS10(k+1) is labelled.
	 */
	int[] dates, month_val, year;
	/**
	 * Set just before sounds_on_gamescreen is called, so a tap plays the click once; that method
	 * clears it after playing.
	 */
	private boolean click_buttons = false;
	public int gamePlayedCount = 0;
	String[] month;
	SharedPreferences gamePlayed;
	/**
	 * Static, one label per pack id in handler order, so row index i maps to datelist[i].
	 */
	public static String[] datelist;
	RefrenceWrapper refrenceWrapper;
	/**
	 * Read from the launching intent's "WordSearch" extra, default 0, and only logged here.
	 */
	public int interstitialAdOnOff;		//1 on 0 off;
	public RelativeLayout mainLayout;
	/**
	 * Inflated once and added again as the first child each time initGameScreen rebuilds the list.
	 */
	public View potdview; 
	/**
	 * Shown when Play is tapped on a pack whose status is not 0, and hidden by the back key.
	 */
	RelativeLayout replayDailyPopUpLayout;
	/**
	 * Each use checks for null before touching it.
	 */
	RelativeLayout fbLoginLayout;


	/**
	 * When the window gets focus back, click handling is turned on again for whichever overlay is
	 * showing.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if (replayDailyPopUpLayout != null
					&& replayDailyPopUpLayout.isShown())
				replayDailyPopUpLayout.setClickable(true);

			if (fbLoginLayout != null && fbLoginLayout.isShown())
				fbLoginLayout.setClickable(true);

		}
	}

	/**
	 * Order matters here: the inflater and refrenceWrapper must exist before initPlayerLayout uses
	 * them, potdview must exist before initGameScreen adds it, and the seven-slot arrays must be
	 * allocated before initGameScreen writes to them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailyhomescreen);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Crittercism.initialize(getApplicationContext(), getResources().getString(R.string.crittercism));
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);
		button_clickSound=MediaPlayer.create(DailyHomeScreen.this,R.raw.click);
		sound_on=SoundLoadPreferences("ON_OFF", 1);
		dates = new int[7];
		month_val=new int[7];
		year = new int[7];
		month = new String[7];

		topTextView=(TextView)findViewById(R.id.topTextView);
		topTextView.setTypeface(refrenceWrapper.getTypeface_game(this));
		
		mainLayout = (RelativeLayout) this.findViewById(R.id.main);
		
		initPlayerLayout();
		
		initGameScreen();
		interstitialAdOnOff= getIntent().getIntExtra("WordSearch", 0);
		
		if(interstitialAdOnOff==1){
			Log.e("Interstitial----------Game Win----------","Ad Start-------------------interstitialAdOnOff   "+interstitialAdOnOff);
		}
		// The result is discarded here; onResume uses the same call to hide the login overlay.
		POTDHandler.getLoginStatusFromPref(getApplicationContext());
		
		replayDailyPopUpLayout = ReplayGamePopUp.createDailyReplayPopUp(this);

	}
	
	/**
	 * The first resume after onCreate skips the rebuild, because onCreate has just built the rows;
	 * later resumes, such as returning from GameScreen, clear the list and build it again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
			if(isOnCreate){
				LinearLayout ll=(LinearLayout)findViewById(R.id.mainDailyLayout);
				ll.removeAllViews();

				initGameScreen();	
			}
			// A stored logged-in status hides the login overlay if it exists.
			if(POTDHandler.getLoginStatusFromPref(getApplicationContext())) {
				if(fbLoginLayout != null)
					fbLoginLayout.setVisibility(View.INVISIBLE);
			}
			
			isOnCreate = true;
			if (isExitFromGame) {
				Log.e("Ads ready and isexit game = ", ""
						+ isExitFromGame);
				isExitFromGame = false;
			} else {
				Log.e("Ads not ready and isexit game = ", ""
						+ isExitFromGame);

			}
	}
	
	

	/**
	 * After release the click player must not be started again.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		button_clickSound.release();
	}
	/**
	 * Reads an int from the private "Sounds" preferences; the given default comes back when the
	 * key is absent.
	 */
	public int SoundLoadPreferences(String  key,int d_value)
	{
		
		Log.e("inside", "sound load prefernece");
		SharedPreferences sharedPreferences=getSharedPreferences("Sounds", Activity.MODE_PRIVATE);
		return sharedPreferences.getInt(key, d_value);
	}
	/**
	 * Plays the click only when SoundManager reports sound on and click_buttons is set. If sound
	 * is off the flag stays set, but both callers set it to true before calling anyway.
	 */
	public void sounds_on_gamescreen()
	{
		sound_on=SoundLoadPreferences("ON_OFF", 1);
		if(SoundManager.getInstance(this).getSoundStatus(this)==true)
		{
			if(click_buttons==true)
			{
				button_clickSound.start();
				click_buttons =false;
			}
			
		}
	}
	
	/**
	 * Inflates the panel, hides its coming-soon, updates and details sections, and underlines the
	 * more-details link that opens PlayerOfTheDayActivity. The name, score and picture are filled
	 * only when there is a connection and the stored player has a non-null score.
	 */
	public void initPlayerLayout(){
		potdview = inflater.inflate(R.layout.potdlayout, null);
		potdview.findViewById(R.id.comingsoon).setVisibility(View.GONE);
		potdview.findViewById(R.id.getupdates).setVisibility(View.GONE);
		potdview.findViewById(R.id.potddeatils).setVisibility(View.GONE);
		moreDetailsTextView = ((TextView) potdview
				.findViewById(R.id.moredetails));
		moreDetailsTextView.setTypeface(refrenceWrapper
				.getTypeface(getApplicationContext()));
		moreDetailsTextView.setPaintFlags(moreDetailsTextView.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		moreDetailsTextView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DailyHomeScreen.this, PlayerOfTheDayActivity.class));
			}
		});
		playerNameTextView = ((TextView) potdview
				.findViewById(R.id.playernametextview));
		playerNameTextView.setTypeface(refrenceWrapper
				.getTypeface(getApplicationContext()));
		playerScoreTextView = ((TextView) potdview
				.findViewById(R.id.playerscoretextview));
		playerScoreTextView.setTypeface(refrenceWrapper
				.getTypeface(getApplicationContext()));
		profilePic = ((ImageView) potdview
				.findViewById(R.id.profilepicimageview));

		if (refrenceWrapper.internetConnected(this)
				&& POTDHandler.getPOTDFromPref(getApplicationContext())
						.getScore() != null) {
			Player player = POTDHandler.getPOTDFromPref(this);
			// The drawable is read right after setUrlDrawable returns; if it is not a
			// BitmapDrawable at that moment, profilePic keeps its layout image.
			ImageView iv = new ImageView(getApplicationContext());
			UrlImageViewHelper.setUrlDrawable(iv,
					player.getProfilePic(), R.drawable.profile_pic);

			Drawable drawable = iv.getDrawable();
			Bitmap bitmap = null;
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			}
			if (bitmap != null) {
				profilePic.setAdjustViewBounds(true);
				profilePic.setImageBitmap(POTDHandler
						.getCroppedBitmap(bitmap));
			}
			playerNameTextView.setText(player.getPlayerName());
			// The potdscore resource is a format string filled with the player's score.
			playerScoreTextView.setText(getResources().getString(
					R.string.potdscore, player.getScore()));

		}
	}
	
	
	/**
	 * For each pack id in order it inflates a row, adds it, and fills the label, people count,
	 * play or replay text, score button and totals. It then folds this pass's score sum into
	 * Final_Score.
	 */
	public void initGameScreen() {
		Vector idVec = refrenceWrapper.getMelvimexHandler().getIdVector(this);
		Log.e(".." + idVec, "vector");
		// Sized to the id count so a row index can serve as an index into this array.
		datelist = new String[idVec.size()];
		Hashtable melviMexHash = refrenceWrapper.getMelvimexHandler().getMelviMexData(this);
		LinearLayout mainLinearLayout = (LinearLayout) findViewById(R.id.mainDailyLayout);
		// Clears earlier rows so a rebuild does not duplicate them; the Player of the Day panel
		// leads the list.
		mainLinearLayout.removeAllViews();
		mainLinearLayout.addView(potdview);

		for (int i = 0; i < idVec.size(); i++) {
			int melviMexId = (Integer) idVec.elementAt(i);
			Log.e("Daily Pack id", "=" + melviMexId);
			// Ids are boxed to Integer for the lookup. A missing pack leaves its row with the
			// layout's default content and datelist[i] null.
			Melvimex melvimex = (Melvimex) melviMexHash.get(melviMexId);
			View view = this.inflater.inflate(R.layout.daily, null);
			mainLinearLayout.addView(view);
			if (melvimex != null) {
				// This local shadows the static date field inside the block.
				TextView date = (TextView) view.findViewById(R.id.dateTextView);
				String melvimex_name = melvimex.getMelviMexName();
				// Names containing "WS" become date labels: WS101 is today and WS10n is n-1 days
				// earlier. For example, on the 1st of a month WS102 steps back one day, so its row
				// shows the previous month's last day and that month's name.
				if (melvimex_name.contains("WS")) {
					Log.e("No net", "Connection");

					// A fresh Calendar for each row, so each branch subtracts from the current
					// time and not from an earlier row's shifted value.
					Calendar c = Calendar.getInstance();

					if (melvimex_name.equals("WS101")) {
						dates[0] = c.get(Calendar.DAY_OF_MONTH);
						month_val[0] = c.get(Calendar.MONTH);
						year[0] = c.get(Calendar.YEAR);

						month[0] = which_Month(month_val[0]);

						// The label is "day MonthName year" with no zero padding, the same format
						// storing_Preferences builds and splits on spaces.
						melvimex_name = "" + dates[0] + " " + month[0] + " "
								+ year[0];
						Log.e("Time after concatenating = ", ""
								+ melvimex_name);
					}

					if (melvimex_name.equals("WS102")) {
						// Subtracts whole days as milliseconds; WS103 to WS107 subtract two to six
						// days the same way.
						c.setTimeInMillis(c.getTimeInMillis()- AlarmManager.INTERVAL_DAY);

						dates[1] = c.get(Calendar.DAY_OF_MONTH);
						month_val[1] = c.get(Calendar.MONTH);
						year[1] = c.get(Calendar.YEAR);

						month[1] = which_Month(month_val[1]);

						melvimex_name = "" + dates[1] + " " + month[1] + " "
								+ year[1];
						Log.e("Time after concatenating = ", ""
								+ melvimex_name);
					}

					if (melvimex_name.equals("WS103")) {
						c.setTimeInMillis(c.getTimeInMillis()- (AlarmManager.INTERVAL_DAY*2));

						dates[2] = c.get(Calendar.DAY_OF_MONTH);
						month_val[2] = c.get(Calendar.MONTH);
						year[2] = c.get(Calendar.YEAR);

						month[2] = which_Month(month_val[2]);

						melvimex_name = "" + dates[2] + " " + month[2] + " "
								+ year[2];
						Log.e("Time after concatenating = ", ""
								+ melvimex_name);
					}

					if (melvimex_name.equals("WS104")) {
						c.setTimeInMillis(c.getTimeInMillis()- (AlarmManager.INTERVAL_DAY*3));

						dates[3] = c.get(Calendar.DAY_OF_MONTH);
						month_val[3] = c.get(Calendar.MONTH);
						year[3] = c.get(Calendar.YEAR);

						month[3] = which_Month(month_val[3]);

						melvimex_name = "" + dates[3] + " " + month[3] + " "
								+ year[3];
						Log.e("Time after concatenating = ", ""
								+ melvimex_name);
					}

					if (melvimex_name.equals("WS105")) {
						c.setTimeInMillis(c.getTimeInMillis()- (AlarmManager.INTERVAL_DAY*4));

						dates[4] = c.get(Calendar.DAY_OF_MONTH);
						month_val[4] = c.get(Calendar.MONTH);
						year[4] = c.get(Calendar.YEAR);

						month[4] = which_Month(month_val[4]);

						melvimex_name = "" + dates[4] + " " + month[4] + " "
								+ year[4];
						Log.e("Time after concatenating = ", ""
								+ melvimex_name);
					}
					if (melvimex_name.equals("WS106")) {
						c.setTimeInMillis(c.getTimeInMillis()- (AlarmManager.INTERVAL_DAY*5));

						dates[5] = c.get(Calendar.DAY_OF_MONTH);
						month_val[5] = c.get(Calendar.MONTH);
						year[5] = c.get(Calendar.YEAR);

						month[5] = which_Month(month_val[5]);

						melvimex_name = "" + dates[5] + " " + month[5] + " "
								+ year[5];
						Log.e("Time after concatenating = ", ""
								+ melvimex_name);
					}
					if (melvimex_name.equals("WS107")) {
						c.setTimeInMillis(c.getTimeInMillis()- (AlarmManager.INTERVAL_DAY*6));

						dates[6] = c.get(Calendar.DAY_OF_MONTH);
						month_val[6] = c.get(Calendar.MONTH);
						year[6] = c.get(Calendar.YEAR);

						month[6] = which_Month(month_val[6]);

						melvimex_name = "" + dates[6] + " " + month[6] + " "
								+ year[6];
						Log.e("Time after concatenating = ", ""
								+ melvimex_name);
					}

				}

				// The row index ties this label to the Play and Score buttons below.
				datelist[i] = melvimex_name;
				date.setText(melvimex_name);

				TextView people = (TextView) view
						.findViewById(R.id.peoplePlayed);
				String peoplePlayed = getResources().getString(
						R.string.people_played);
				// A count of zero or less is shown as one, so 0 becomes "+1" followed by the
				// people_played text.
				String s = melvimex.getPeoplePlayed() + "";
				if (Integer.parseInt(s) <= 0)
					s = "1";
				else {
					s = melvimex.getPeoplePlayed();
				}
				people.setText("+" + s + " " + peoplePlayed);
				Typeface font = refrenceWrapper.getTypeface(this);
				people.setTypeface(font);
				Button play = (Button) view.findViewById(R.id.play);
				// Status 1 shows the replay text with two leading spaces; any other status shows
				// play.
				if (melvimex.getPackStatus() == 1) {
					play.setText("  "
							+ getResources().getString(R.string.replay));
				} else {
					play.setText(getResources().getString(R.string.play));
				}
				// The view id becomes the row index that onClickListener reads back.
				play.setId(i);
				play.setOnClickListener(onClickListener);
				play.setTypeface(font);
				Button score = (Button) view.findViewById(R.id.score);
				score.setOnClickListener(this.scoreClickListener);
				// Same index scheme as the Play button; scoreClickListener treats any id other than
				// getupdatebutton as a row index.
				score.setId(i);
				score.setText(getResources().getString(R.string.score));
				score.setTypeface(font);

				TextView totalScoreTextView = (TextView) view
						.findViewById(R.id.totalscore);
				totalScoreTextView.setTypeface(font);
				Vector playedWordVec = melvimex.getPlayedWordVector();
				Hashtable scoreHash = melvimex.getScoreHash();
				int totalScore = 0;
				// Adds the score of each played word; every played word needs an Integer entry in
				// scoreHash, or the unboxing throws a NullPointerException. For example, words
				// scored 5 and 3 give 8.
				for (int j = 0; j < playedWordVec.size(); j++) {
					String word = (String) playedWordVec.elementAt(j);
					totalScore += ((Integer) scoreHash.get(word)).intValue();
				}
				Log.e("Total SCore is", "=" + totalScore);
				// "Score" collects a running sum across all rows of this pass, and it is reset to
				// 0 at the end of the method.
				totalScore_Heyzap = LoadTotalScore("Score", 0) + totalScore;
				SaveTotalScore("Score", totalScore_Heyzap);

				Log.e("Load Total score after saving", "="
						+ LoadTotalScore("Score", 0));
				String totalScoreString = getResources().getString(
						R.string.total_score);
				totalScoreTextView.setText(totalScoreString + " - "
						+ totalScore + " ");
				TextView totalTimeTextView = (TextView) view
						.findViewById(R.id.totaltime);
				String totalTime = melvimex.getTotalTime();
				String totalTimeString = getResources().getString(
						R.string.total_time);
				totalTimeTextView.setText(totalTimeString + " - " + totalTime
						+ " ");

				totalTimeTextView.setTypeface(font);

			}
		}
		// Keeps the highest pass sum. For example, packs of 10 and 20 give 30; a stored
		// Final_Score of 25 becomes 30, and the next rebuild with the same data sums to 30 again
		// and leaves it unchanged.
		Long score_new = LoadTotalScore("Final_Score", 0);
		if (LoadTotalScore("Score", 0) > score_new) {
			SaveTotalScore("Final_Score", LoadTotalScore("Score", 0));
			Log.e("Total Final score saving is", "="
					+ LoadTotalScore("Final_Score", 0));
		}

		// Reset so the next rebuild starts its sum from zero instead of adding to this one.
		SaveTotalScore("Score", 0l);
	}

	/**
	 * Builds today's label in the same format as the rows. When the given label equals it, the
	 * method sets Played_Daily to 1 and saves the label's day, zero-based month and year to the
	 * "Daily_Game" preferences; any other label only logs.
	 */
	public void storing_Preferences(String dateLabel) {
		Calendar c = Calendar.getInstance();
		int date, month_val_daily_game,year_daily_game;
		date = c.get(Calendar.DAY_OF_MONTH);
		month_val_daily_game = c.get(Calendar.MONTH);
		year_daily_game = c.get(Calendar.YEAR);

		String month_daily_game = which_Month(month_val_daily_game);
		Log.e("Date = " + date, "Month = " + month_daily_game + " Year = "
				+ year_daily_game);
		String time = date + " " + month_daily_game+ " "
				+ year_daily_game;

		Log.e("Time after concatinating", " =" + time);
		LoadPreferences("Played_Daily", 0);
			
		LoadPreferences("Daily_Game_Date", 0);
		LoadPreferences("Daily_Game_Month", 0);
		LoadPreferences("Daily_Game_Year", 0);
		if (time.equals(dateLabel)) {
			Log.e("PLaying todays", "Game");
		
				SavePreferences("Played_Daily", 1);
				// Takes the last four characters, so it relies on a four-digit year at the end of
				// the label.
				String year_value = dateLabel.substring(
						dateLabel.length() - 4, dateLabel.length());
				
				// Splitting on spaces gives the day, the month name and the year in that order.
				String time_array[] = dateLabel.split(" ");
				String date_value = time_array[0];
				String month_array[] = time_array[1].split(" ");
				String month_name = month_array[0];
				// Stored as the zero-based index that Calendar.MONTH uses.
				int month_value = which_Month_Number(month_name);
				
				if (date_value.contains(" ")) {
					date_value = ""+dateLabel.charAt(0);
							
					Log.e("Date value"," ="+date_value);
				}
				Log.e("Year value = ", "" + year_value);
				// parseInt throws on anything but digits; the day comes from the same label
				// format, so it is digits.
				SavePreferences("Daily_Game_Date", Integer.parseInt(date_value));
				SavePreferences("Daily_Game_Year", Integer.parseInt(year_value));
				SavePreferences("Daily_Game_Month", month_value);
				Log.e("LoadED Daily Pack after commiting value", "="
						+ LoadPreferences("Daily_Game_Date", 0) + " "
						+ LoadPreferences("Daily_Game_Month", 0) + " "
						+ LoadPreferences("Daily_Game_Year", 0));
				
			
		} else {
			Log.e("PLaying old", "Games");
		}
	}

	/**
	 * Back closes the replay popup first, then the login overlay, and otherwise finishes the
	 * activity. True is returned only when an overlay took the key; every other key gets false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("KEY bACK", "keyBack");

			if (replayDailyPopUpLayout != null) {
				Log.e("KEY bACK", "keyBack2");
				if (replayDailyPopUpLayout.isShown()) {
					Log.e("KEY bACK", "keyBack3");

					replayDailyPopUpLayout.setVisibility(View.GONE);

					Log.e("replay", "" + replayDailyPopUpLayout);
					Log.e("KEY bACK", "keyBack4");
					return true;
				}

			}
			if (fbLoginLayout != null && fbLoginLayout.isShown()) {
				fbLoginLayout.setVisibility(View.GONE);
				return true;
			}
			finish();
		}
		return false;

	}
	
	/**
	 * Holds the running sum most recently written to "Score" during initGameScreen.
	 */
	private Long totalScore_Heyzap = 0l;
	// /// Saving Total Score
	public void SaveTotalScore(String key, long value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"TotalScore", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	// ///// Loading Total Score
	public Long LoadTotalScore(String key, long value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"TotalScore", Activity.MODE_PRIVATE);
		return sharedPreferences.getLong(key, value);
	}
	/**
	 * Uses the "Daily_Game" file, which is separate from "TotalScore" and "Sounds".
	 */
	public void SavePreferences(String key, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Daily_Game", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Log.e("Commiting value", "=" + value);
		editor.putInt(key, value);
		editor.commit();
	}

	public int LoadPreferences(String key, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Daily_Game", Activity.MODE_PRIVATE);
		return sharedPreferences.getInt(key, value);
	}
	
	/**
	 * Maps a zero-based Calendar month to its English name; any number outside 0 to 11 gives an
	 * empty string.
	 */
	public String which_Month(int num)
	{
		String month_name = "";
		if (num == 0)
			month_name = "January";
		else if (num == 1)
			month_name = "February";
		else if (num == 2)
			month_name = "March";
		else if (num == 3)
			month_name = "April";
		else if (num == 4)
			month_name = "May";
		else if (num == 5)
			month_name = "June";
		else if (num == 6)
			month_name = "July";
		else if (num == 7)
			month_name = "August";
		else if (num == 8)
			month_name = "September";
		else if (num == 9)
			month_name = "October";
		else if (num == 10)
			month_name = "November";
		else if (num == 11)
			month_name = "December";
		

		return month_name;
	}
	/**
	 * The inverse of which_Month; a name that matches nothing returns 0, the same as January.
	 */
	public int which_Month_Number(String s)
	{
		int num = 0;
		if (s.equals("January"))
			 num = 0;
		else if (s.equals("February"))
			num = 1;
		else if (s.equals("March"))
			num = 2;
		else if (s.equals("April"))
			num =3;
		else if (s.equals("May"))
			num = 4;
		else if (s.equals("June"))
			num = 5;
		else if (s.equals("July"))
			num = 6;
		else if (s.equals("August"))
			num = 7;
		else if (s.equals("September"))
			num = 8;
		else if (s.equals("October"))
			num =9;
		else if (s.equals("November"))
			num = 10;
		else if (s.equals("December"))
			num = 11;
		
		
		return num;
	}

	/**
	 * Uses the row index in the button id to pick the label and the handler's current pack. For a
	 * pack with status 0 it requests a played mark, plays the click, records the date preferences,
	 * sets MyConfig.CURRENT_DATE and starts GameScreen in daily play mode; for any other status it
	 * plays the click and shows the replay popup.
	 */
	OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.e("aaaaaaaaaaaaaaaaaaaaaaaaaaa","aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
			int index = v.getId();

			Log.e("Id is = ", "" + index);
			Intent intent;
			date = datelist[index];
			refrenceWrapper.getMelvimexHandler().setCurrentIndex(index);
			Melvimex melvimex = refrenceWrapper.getMelvimexHandler()
					.getCurrentMelvimex(DailyHomeScreen.this);
			String melvimex_name = melvimex.getMelviMexName();
			Log.e("Daily pack", "" + melvimex_name);
			
			if (melvimex.getPackStatus() == 0) {
				refrenceWrapper.getMelvimexHandler()
						.setCurrentMelvimexPLayed(DailyHomeScreen.this);
				click_buttons=true;
				sounds_on_gamescreen();
				intent = new Intent(DailyHomeScreen.this, GameScreen.class);
				intent.putExtra("TYPE", "daily");
				intent.putExtra("STATE", "play");

				storing_Preferences(melvimex_name);
				MyConfig.CURRENT_DATE=melvimex_name;
				startActivity(intent);

				} else
			{
				click_buttons=true;
				sounds_on_gamescreen();
				replayDailyPopUpLayout.setVisibility(View.VISIBLE);

			}

		}
		
		
	};
	
	/**
	 * Shared with a get-updates button: that id opens MyConfig.getUpdateUrl in a viewer, and any
	 * other id is taken as a row index that sets date and the current pack before ScoreScreen
	 * starts.
	 */
	OnClickListener scoreClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.getupdatebutton) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(MyConfig.getUpdateUrl));
				startActivity(intent);
			} else {
				int index = v.getId();
				
				date = datelist[index];
				refrenceWrapper.getMelvimexHandler().setCurrentIndex(index);
				

				Intent intent = new Intent(DailyHomeScreen.this,
						ScoreScreen.class);
				startActivity(intent);
			}
		}
	};

	/**
	 * initGameScreen clears the old rows itself, so calling it rebuilds the list without
	 * duplicates.
	 */
	private void updateDailyHomeScreen() {

		initGameScreen();
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();

	}

	/**
	 * Lets code holding a reference to this activity close it.
	 */
	public void finishScreen() {
		finish();
	}
}
