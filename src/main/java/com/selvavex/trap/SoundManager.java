package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.syvatec.wordsearch.R;

import java.util.HashMap;

/**
 * Plays the five game sounds through one SoundPool on the music stream.
 */
public class SoundManager {

	private SoundPool mSoundPool;
	private AudioManager  mAudioManager;
	private Context mContext;
	private static SoundManager soundManager ;
	//defining hashmap to contain different for different index refering to different sounds
	private HashMap<Integer, Integer> mSoundPoolMap;

	boolean playSound = true;

	public static int playingIndex;
	public SoundManager(Context context) {
		initSounds(context);
		addSounds();

	}

	/**
	 * The context must be an Activity because of the cast below; the singleton keeps the
	 * application context of the first one passed in for every later call.
	 */
	public  void initSounds(Context theContext) {
		mContext = theContext.getApplicationContext();
		((Activity) theContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		 // At most 5 sounds can play at the same time.
		 mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		 mSoundPoolMap = new HashMap<Integer, Integer>();

	}

	public  void addSounds() {

		//index 0 for button clicks
		addSound(0, R.raw.click);
		//index 1 for some line intersection
		addSound(1, R.raw.connect);
		//index 2 for intimation music
		addSound(2, R.raw.invitation);
		//index 3 for winning
		addSound(3, R.raw.win);
		//index 4 for losing 
		addSound(4, R.raw.loose);

	}
	
	

	public void addSound(int index,int soundId) {
		
		//adding sound to a particular index in the hashmap
		mSoundPoolMap.put(index, mSoundPool.load(mContext, soundId, 1));

	}
	// retrieving appropriate streamvolume and playing sound at any index.
	public int playSound(int index) {
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		int streamVolume =  mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		/*playing index can be set to some precise value from one stream playing
		  later using cached data if that needs to be stopped*/
		if(getSoundStatus(mContext)){
		// When sound is switched off, nothing plays and the stream id from the last successful
		// play is returned.
		playingIndex =  mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
	}
      return playingIndex;

	}
	//function to get the status of previous sounds setting 
	public boolean getSoundStatus(Context context){
		SharedPreferences prefs = context.getSharedPreferences("ZenbeZoSoundPrefs", Context.MODE_PRIVATE);

		//if we have already set the value as false then it will not play sound (false means NO)
		//otherwise on first time by default there will not be any key with name sound and
		//prefs.contains("sound") will return false and will break to else whereby prefs.getBoolean("sound",true)
		// will return true to set that sounds are playable as defined in second parameter i.e., true
		boolean playSound;
		if (prefs.contains("sound")){
			playSound = prefs.getBoolean("sound", false);
		}
		else {
			playSound = prefs.getBoolean("sound", true);
		}
		return playSound;

	}

	//state is set to the opposite state of recorded state in preference
	//state is updated in sharedpreference
	public void setSoundStatus(Context context){

		boolean playSound;
		SharedPreferences prefs = context.getSharedPreferences("ZenbeZoSoundPrefs", Context.MODE_PRIVATE);
		playSound = getSoundStatus(context);
		Editor editor = prefs.edit();
		// Toggles the stored setting, so with no key yet the first call stores false; commit
		// writes to disk before returning.
		editor.putBoolean("sound", !playSound).commit();
		
		}

	public int playLoopedSound(int index,int Src) {
		// loop -1 repeats the sound until stopSound is given the stream id returned here. When
		// sound is switched off, nothing plays and 0 is returned.
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		int streamVolume =  mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		return getSoundStatus(mContext) ? mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f) : 0;
	}

	/**
	 * SoundPool.stop takes a stream id such as the one returned by playSound, not an index of
	 * mSoundPoolMap.
	 */
	public void stopSound(int streamId) {
		mSoundPool.stop(streamId);
	}

	public void release(){
		if (mSoundPool !=null) {
			mSoundPool.release();

		}
		soundManager = null;

	}
	
	/**
	 * Creates the instance on first use only, and later calls ignore their context.
	 */
	public static SoundManager getInstance(Context context){
		if (soundManager==null){
			soundManager  = new SoundManager(context);
		}
		
		return soundManager;
	}


}
