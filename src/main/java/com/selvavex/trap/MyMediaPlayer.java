/*
 * Keeps two lazily created singletons, each owning one looping MediaPlayer. The "waiting" instance
 * fills only waitingPlayer and the "ticking" instance fills only tickingPlayer. Methods ending in
 * 1 act on waitingPlayer and those ending in 2 act on tickingPlayer, so on the other instance they
 * find null and do nothing. A stop method releases its player and clears the matching static
 * field, so the next getter call builds a fresh instance.
 */
package com.selvavex.trap;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.syvatec.wordsearch.R;

public class MyMediaPlayer {
private static MyMediaPlayer waiting, ticking = null;
	
	private MediaPlayer waitingPlayer;
	private MediaPlayer tickingPlayer;
	
	
	/**
	 * Any id other than R.raw.waiting takes the ticking branch.
	 */
	private MyMediaPlayer(Context context, int id){
		if(id == R.raw.waiting){
			waitingPlayer = MediaPlayer.create(context, R.raw.waiting);
			// MediaPlayer.create can return null, and in that case every later method sees null
			// and skips the player.
			if(waitingPlayer != null)
				waitingPlayer.setLooping(true);
		}
		else{
			tickingPlayer = MediaPlayer.create(context, R.raw.ticking);
			if(tickingPlayer != null)
				tickingPlayer.setLooping(true);
		}
				

	}
	
	
	public static synchronized MyMediaPlayer getMediaplayerWaiting(Context context) {
		if (waiting == null)
			waiting = new MyMediaPlayer(context, R.raw.waiting);
		return waiting;
	}
	
	public static synchronized MyMediaPlayer getMediaplayerTicking(Context context) {
		if (ticking == null)
			ticking = new MyMediaPlayer(context, R.raw.ticking);
		return ticking;
	}
	public boolean isPlaying1(){
		// Returns false once the player has been released or was never created.
		return waitingPlayer!=null?waitingPlayer.isPlaying():false;
	}
	public boolean isPlaying2(){
		return tickingPlayer!=null?tickingPlayer.isPlaying():false;
	}
	
	
public synchronized void pauseMediaPlayer1(){
		if (waitingPlayer != null){ 
			 	 if (waitingPlayer.isPlaying()){
				 try{
					 // An exception from pause, for example in a wrong player state, is swallowed.
					 waitingPlayer.pause();
						 }catch(Exception e){}
			 	 }
		 		}
		 Log.e("Paused", "MEDIA PLAYER");
		
	}
public synchronized void pauseMediaPlayer2(){
	if (tickingPlayer != null){ 
		 	 if (tickingPlayer.isPlaying()){
			 try{
				 tickingPlayer.pause();
					 }catch(Exception e){}
		 	 }
	 		}
	 Log.e("Paused ticking", "MEDIA PLAYER");
	
}
	
public synchronized void startMediaPlayer1(){
		 		if (waitingPlayer != null){
		 			 Log.e("Starting", "MEDIA PLAYER");
				 try{
					 // There is no isPlaying check here, so calling this while the sound is
					 // already playing just continues playback.
					 waitingPlayer.start();
						 }catch(Exception e){}
		 		}
		 Log.e("Started", "MEDIA PLAYER");
	}
public synchronized void startMediaPlayer2(){
	if (tickingPlayer != null){
		 Log.e("Starting", "MEDIA PLAYER");
		 try{
			 tickingPlayer.start();
			 }catch(Exception e){}
	}
	Log.e("Started", "MEDIA PLAYER");
}

public synchronized void stopMediaPlayer1() {
	if (waitingPlayer != null) {
		try {
			waitingPlayer.stop();
			waitingPlayer.release();
		} catch (Exception e) {}
	}
	// Clearing both the player and the static instance means a stopped instance cannot restart;
	// callers must fetch a new one through the getter.
	waitingPlayer = null;
	waiting = null;
	System.gc();
}
public synchronized void stopMediaPlayer2() {
	if (tickingPlayer != null) {
		try {
			tickingPlayer.stop();
			tickingPlayer.release();
		} catch (Exception e) {}
	}
	tickingPlayer = null;
	ticking = null;
	System.gc();
}
}
