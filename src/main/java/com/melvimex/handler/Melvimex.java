/*
 * Holds one puzzle's grid string, word list, word info beans, played words, score and time maps,
 * player count and play status, with a plain getter and setter for each. Every setter keeps the
 * passed object itself rather than a copy, so later changes made by the caller show up here and in
 * the stored map.
 */
package com.melvimex.handler;

import generator.puzzle.WordInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One daily puzzle, stored by id as a value in the MELVIMEX_DATA Hashtable. It is Serializable so
 * the whole map can be written to storage.
 */
public class Melvimex implements Serializable {

	String melviMexName="";
	String gameString="";
	Vector wordVec=new Vector();
	Vector playedWordVec=new Vector();
	/**
	 * Kept as a decimal string; MelvimexHandler parses it with Integer.parseInt and adds one on
	 * first play, so it must stay numeric.
	 */
	String people_played="1";
	/**
	 * Replaced by whatever string updateMelviMexScoreAndTime is given; the default only shows
	 * before any progress is saved.
	 */
	String total_time="00.00.00";
	/**
	 * Keys and values are set by the caller of updateMelviMexScoreAndTime; nothing here reads
	 * inside the map.
	 */
	Hashtable scoreHash=new Hashtable();
	Hashtable timeHash=new Hashtable();
	ArrayList<WordInfoBean> wordBean = new ArrayList<WordInfoBean>();
	
	
	//Pack_status will be 0 if Daily Pack is not played but 1
	//if played or started.
	int pack_status=0;
	
	
	public ArrayList<WordInfoBean> getWordBean() {
		return wordBean;
	}

	public void setWordBean(ArrayList<WordInfoBean> wordBean) {
		this.wordBean = wordBean;
	}

	public void setMelviMexName(String melviMexName) {
		this.melviMexName = melviMexName;
	}
	
	public void setGameString(String gameString) {
		this.gameString = gameString;
	}
	
	public void setWordVector(Vector wordVec) {
		this.wordVec = wordVec;
	}
	
	public void setPlayedWordVector(Vector playedWordVec){
		
		this.playedWordVec = playedWordVec;
	}
	public void setTimeHash(Hashtable timeHash) {
		this.timeHash = timeHash;
	}
	
	public void setPeoplePlayed(String people_played) {
		this.people_played = people_played;
	}
	
	public void setTotalTime(String total_time) {
		this.total_time = total_time;
	}
	
	public void setScorHash(Hashtable scoreHash) {
		this.scoreHash = scoreHash;
	}
	
	public void setPackStatus(int pack_status) {
		this.pack_status = pack_status;
	}
	
	
	public String getGameString() {
		return gameString;
	}
	
	public Vector getWordVector() {
		return wordVec;
	}
	
	public String getTotalTime() {
		return total_time;
	}
	
	public Hashtable getScoreHash() {
		return scoreHash;
	}
	
	public Hashtable getTimeHash() {
		return timeHash;
	}
	
	public String getPeoplePlayed() {
		return people_played;
	}
	
	public String getMelviMexName() {
		return melviMexName;
	}
	
	public int getPackStatus() {
		return pack_status;
	}
	
	public Vector getPlayedWordVector(){
		
		return playedWordVec;
	}
}
