/*
 * Activity that shows the score table of the current daily pack. onCreate plays the congratulation
 * sound and writes the pack name. It then inflates one row per played word, one row per pack word
 * not yet played and an invisible spacer row at the end. The time and score of played words are
 * filled only when the day's game_win status is set, and otherwise they show "-". The MediaPlayer
 * created in onCreate is released in onDestroy, and the back key finishes the activity.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.melvimex.handler.Melvimex;
import com.syvatec.wordsearch.R;

import java.util.Hashtable;
import java.util.Vector;

public class ScoreScreen extends Activity {
	RefrenceWrapper refrenceWrapper;
	private MediaPlayer congo_sound;
	private RelativeLayout rl;
	private View v;
	/**
	 * Set just before sounds() runs so the clip starts once; sounds() clears it after starting.
	 */
	private boolean congrats =false;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorescreen);
		Crittercism.initialize(getApplicationContext(), getResources().getString(R.string.crittercism));
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);
		sound_on = SoundLoadPreferences("ON_OFF", 1);
		congo_sound=MediaPlayer.create(this, R.raw.congratulation);
		
		// The key joins "game_win" with DailyHomeScreen.date, so the status is tracked per day; a
		// won day marks the current pack as played.
		if(refrenceWrapper.getMelvimexHandler().get_game_status(ScoreScreen.this, "game_win"+DailyHomeScreen.date)){

			refrenceWrapper.getMelvimexHandler().setCurrentMelvimexPLayed(this);
		
		}
		congrats=true;
		sounds();
		Log.e("dgfggfg", "After sound in SCoreSCreen");
		LinearLayout mainScoreLayout = (LinearLayout) findViewById(R.id.mainDailyScoreLayout);
		// Any views already inside the layout are removed, so the table holds only the rows built
		// below.
		mainScoreLayout.removeAllViews();
		Log.e("------------Score screen------------", "------------start------------");
		Melvimex currentMelvimex = refrenceWrapper.getMelvimexHandler().getCurrentMelvimex(this);
		Log.e("------------SCORE SCREEN----  getCurrentMelvimex------------", "------------start------------");
		TextView dateTextView = (TextView) findViewById(R.id.dateTextView);
		// With no current pack the date text is left unchanged and no rows are built.
		if (currentMelvimex != null) {
			Log.e("------------Score screen------------", "------------daily pack name------------" + currentMelvimex.getMelviMexName());
			dateTextView.setText(currentMelvimex.getMelviMexName());
		}
		dateTextView.setTypeface(refrenceWrapper.getTypeface_game(this));

		rl				= (RelativeLayout) findViewById( R.id.game_AdFrame );
		LinearLayout ll = new LinearLayout(this);
		rl.addView(ll);
		if (currentMelvimex != null) {
			
			Vector<String> playedWordVec = currentMelvimex.getPlayedWordVector();
			refrenceWrapper.getMelvimexHandler().get_wordformed(ScoreScreen.this, DailyHomeScreen.date);
			// bgCounter runs across both the played and the unplayed lists, so the stripes keep
			// alternating at the boundary, with a background on even counts. For example, three
			// played words use counts 0 to 2, so the first unplayed word gets count 3 and no
			// strip.
			int bgCounter = 0;
			for (int i = 0; i < playedWordVec.size(); i++) {

				String sText = playedWordVec.elementAt(i);
				Log.e("In Screscreen", "Class");
				Log.e("WOrd", "=" + sText);
				LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View row = vi.inflate(R.layout.score, null);

				TextView wordTextView = (TextView) row.findViewById(R.id.word);
				wordTextView.setText(sText);
				if (bgCounter%2==0) {
					row.setBackgroundResource(R.drawable.grey_strip);
				}
				bgCounter++;

				Hashtable<String, Integer> timeHash = currentMelvimex.getTimeHash();

				TextView timeTextView = (TextView) row.findViewById(R.id.time);
				// The same per-day game_win check gates the values, so on a day not won a word
				// shows "-" even when it has a recorded time.
				if (timeHash.get(sText) != null && refrenceWrapper.getMelvimexHandler().get_game_status(ScoreScreen.this, "game_win"+DailyHomeScreen.date)) {
					String time = timeHash.get(sText)+"";
					Log.e("Time", "=" + time);
					timeTextView.setText(time + " Sec");
				} else {
					timeTextView.setText("-");
					Log.e("Time Vector mn word", "= to null");
				}
				Hashtable<String, Integer> scoreHash = currentMelvimex.getScoreHash();

				TextView scoreTextView = (TextView) row.findViewById(R.id.score);

				if (scoreHash.get(sText) != null && refrenceWrapper.getMelvimexHandler().get_game_status(ScoreScreen.this, "game_win"+DailyHomeScreen.date)) {
					int score = scoreHash.get(sText);
					Log.e("Score", "=" + score);
					scoreTextView.setText(score + "");
				} else {
					scoreTextView.setText("-");
					Log.e("SCore Vector mn word", "= to null");
				}

				mainScoreLayout.addView(row);
			}
			// Words of the pack that were not played are listed after the played ones
			if(playedWordVec.size()<currentMelvimex.getWordVector().size()) {
			// Every word of the pack is checked, as words may be played in any order. Any that
			// matches a played word, ignoring case, is skipped.
			for(int i=0;i<currentMelvimex.getWordVector().size();i++){
				// For example, pack words A, B and C with played words "a" and "c" add a row only
				// for B, since the match ignores case.
				String packWord = (String) currentMelvimex.getWordVector().elementAt(i);
				boolean found=false;
				for (int j = 0; j < playedWordVec.size(); j++) {
					String word = playedWordVec.elementAt(j);
					if(packWord.equalsIgnoreCase(word)){
						found=true;
						break;
					}
				}
				if(found)
					continue;
				else
				{
					LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View row = vi.inflate(R.layout.score, null);
					TextView wordTextView = (TextView) row.findViewById(R.id.word);
					wordTextView.setText((String) currentMelvimex.getWordVector().elementAt(i));
					if (bgCounter%2==0) {
						// Unplayed rows use the strip drawable, while played rows use grey_strip.
						row.setBackgroundResource(R.drawable.strip);
					}
					bgCounter++;

					Hashtable<String, Integer> timeHash = currentMelvimex.getTimeHash();

					TextView timeTextView = (TextView) row.findViewById(R.id.time);
					// Unlike the played rows, these values are shown whenever the hashes hold an
					// entry, with no game_win check.
					if (timeHash.get(packWord) != null) {
						String time = timeHash.get(packWord)+"";
						timeTextView.setText(time + " Sec");
					} else {
						timeTextView.setText("-");
					}
					Hashtable<String, Integer> scoreHash = currentMelvimex.getScoreHash();

					TextView scoreTextView = (TextView) row.findViewById(R.id.score);

					if (scoreHash.get(packWord) != null ) {
						int score = scoreHash.get(packWord);
						scoreTextView.setText(score + "");
					} else {
						scoreTextView.setText("-");
					}

					mainScoreLayout.addView(row);
				}
			}
				
			
			}
			
			// The invisible row keeps the height of a score row but shows nothing, which leaves
			// blank space after the last word.
			LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = vi.inflate(R.layout.score, null);
			row.setVisibility(View.INVISIBLE);
			mainScoreLayout.addView(row);

		}

	} 
    /**
     * Reads an int from the private "Sounds" preferences and returns value when the key is absent;
     * onCreate calls it with default 1 for ON_OFF.
     */
    public int SoundLoadPreferences(String key, int value) {
		Log.e("inside", "sound load prefernece");
		SharedPreferences settings = ScoreScreen.this.getSharedPreferences("Sounds",
				Activity.MODE_PRIVATE);
		return settings.getInt(key, value);
	}

	/**
	 * Removes the first count entries only when the day's game is won. Each removal shifts the
	 * vector, so a count larger than the size throws.
	 */
	private Vector<String> updatewordlist(Vector<String> playedWordVec, int count) {
		if(refrenceWrapper.getMelvimexHandler().get_game_status(ScoreScreen.this, "game_win"+DailyHomeScreen.date)){
			for(int i=0;i<count;i++){
				playedWordVec.remove(0);
			}
			return playedWordVec;
		}
		return playedWordVec;
	}
	
	 /**
	  * Starts the clip only when SoundManager reports sound on and congrats is set; clearing the
	  * flag keeps a later call from restarting it.
	  */
	 public void sounds(){
			
			if(SoundManager.getInstance(this).getSoundStatus(this)){
				 if(congrats){
						congo_sound.start();
						congrats=false;
					}
				
			}
		}
	 /**
	  * Back finishes the activity and returns true to mark the key handled, while any other key
	  * falls through to the default handling.
	  */
	 public boolean onKeyDown( int keyCode, KeyEvent event ) {
			if ( keyCode == KeyEvent.KEYCODE_BACK ) {				
				finish();
			} else { 
				return super.onKeyDown( keyCode, event ); 
			}
			
			return true;
		}
	 
	 private  int sound_on = 1;
	 
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player created in onCreate once the activity is destroyed.
		congo_sound.release();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
