/*
 * Keeps the list of daily pack ids and the map of their Melvimex objects in RefrenceWrapper
 * storage: it seeds seven placeholder packs when nothing is stored, merges pack data and player
 * counts sent from the server, and saves play progress. currentMelvimexIndex, set through
 * setCurrentIndex, picks an id from ID_VEC for getCurrentMelvimex, setCurrentMelvimexPLayed and
 * updateMelviMexScoreAndTime, so it must be set within the vector's range first. Each change reads
 * the whole stored map, edits it and writes it back under the same key. Four separate helpers read
 * and write flags and counts in the WordSearch shared preferences.
 */
package com.melvimex.handler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selvavex.trap.RefrenceWrapper;

import generator.puzzle.WordInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * This reads and writes two storage records: ID_VEC, a Vector of Integer ids in display order, and
 * MELVIMEX_DATA, a Hashtable from Integer id to Melvimex. With the no-argument constructor only
 * the preference helpers work, because every other method dereferences refrenceWrapper.
 */
public class MelvimexHandler {

	
	Object id;
	/**
	 * A position in ID_VEC, not a pack id; it starts at 0, so the first listed pack is current
	 * until setCurrentIndex is called.
	 */
	int currentMelvimexIndex=0;
	ArrayList<WordInfoBean> arr=new ArrayList<WordInfoBean>();
	RefrenceWrapper refrenceWrapper;
	private static final String PREF_NAME = "WordSearch";
	
	/**
	 * Static and reassigned on every helper call, so it points at the preferences of the last
	 * Context passed in.
	 */
	static SharedPreferences prefs;

	
	public MelvimexHandler() {
	}
	
	public MelvimexHandler(RefrenceWrapper refrenceWrapper) {
		this.refrenceWrapper=refrenceWrapper;
	}
	
	
	public void setCurrentIndex(int index){
		currentMelvimexIndex=index;
		
	}
	
	public Melvimex getCurrentMelvimex(Activity context){
		
		Object storedIds=refrenceWrapper.storage.getRecordObject("ID_VEC");
		
		if(storedIds!=null){
			Vector idVec=(Vector)storedIds;
			
			int melvimexId=(Integer) idVec.elementAt(currentMelvimexIndex);
			
			Object storedData=refrenceWrapper.storage.getRecordObject("MELVIMEX_DATA");
			
			if(storedData!=null){
			
			Hashtable hash=(Hashtable) storedData;
			
			Melvimex melviMex = (Melvimex) hash.get(melvimexId);
			
			// The map is written back under MELVIMEX_DATA even when nothing changed; the result is
			// the looked-up object, or null when the id has no entry.
			if(melviMex != null) {
			hash.put(melvimexId, melviMex);
			}
			
			refrenceWrapper.storage.addRecordStore("MELVIMEX_DATA", hash);
			
			return (Melvimex) hash.get(melvimexId);
			}
			
		}
		
		return null;
		
	}
	
	
	public Melvimex setCurrentMelvimexPLayed(Activity context){
	
	
	Object storedIds=refrenceWrapper.storage.getRecordObject("ID_VEC");
	
	if(storedIds!=null){
		Vector idVec=(Vector)storedIds;
		
		int melvimexId=(Integer) idVec.elementAt(currentMelvimexIndex);
		
		Object storedData=refrenceWrapper.storage.getRecordObject("MELVIMEX_DATA");
		
		if(storedData!=null){
		
		Hashtable hash=(Hashtable) storedData;
		
		Melvimex melviMex = (Melvimex) hash.get(melvimexId);
		
		int pack_status=melviMex.getPackStatus();
		
		
		// Only the first call for a pack (status 0) marks it started, adds one to its player count
		// and reports the id to the network handler, for example "12345" becomes "12346"; later
		// calls only store the map again.
		if(pack_status==0){
		melviMex.setPackStatus(1);
		int peopleCount=Integer.parseInt(melviMex.getPeoplePlayed());
		peopleCount=peopleCount+1;
		
		melviMex.setPeoplePlayed(peopleCount+"");
		
		refrenceWrapper.getNetworkHandler().melviMexPlayed(context,melvimexId);
		}
		hash.put(melvimexId, melviMex);
		

		refrenceWrapper.storage.addRecordStore("MELVIMEX_DATA", hash);
		
		return (Melvimex) hash.get(melvimexId);
		}
		
	}
	
	return null;
	
}
	
	
	public Vector getIdVector(Context context){
		
		
		Object storedIds=refrenceWrapper.storage.getRecordObject("ID_VEC");
		Log.e(".."+storedIds,"obj");
		Vector idVec=new Vector();
		
		if(storedIds!=null)
		{
			idVec=(Vector) storedIds;
		}
		else{
			
			// With no ID_VEC stored, the default packs are seeded, which also overwrites
			// MELVIMEX_DATA.
			idVec=initalizeMelviMex(context);
			
		}
		
		return idVec;
	}
	
	/**
	 * Writes ids 101 to 107 to ID_VEC, then a map with one Melvimex per id named "WS" plus the id,
	 * such as WS101, and a random player count: nextInt(9999) gives 0 to 9998, so counts fall
	 * between 10000 and 19998.
	 */
	public Vector initalizeMelviMex(Context context){
		
		Vector idVec=new Vector();
		idVec.add(101);
		idVec.add(102);
		idVec.add(103);
		idVec.add(104);
		idVec.add(105);
		idVec.add(106);
		idVec.add(107);
		
		refrenceWrapper.storage.addRecordStore("ID_VEC", idVec);
		
		Random random=new Random();
		Hashtable melviMexHash=new Hashtable();
		for(int i=0;i<idVec.size();i++){
			
			Melvimex melvimex=new Melvimex();
			
			int id=(Integer) idVec.elementAt(i);
			
			melvimex.setMelviMexName("WS"+id);
			
			int people_played=random.nextInt(9999)+10000;
			
			melvimex.setPeoplePlayed(people_played+"");
			melviMexHash.put(id, melvimex);
		}

		refrenceWrapper.storage.addRecordStore("MELVIMEX_DATA", melviMexHash);
		
	return idVec;
			
	}
	
	
	public Hashtable getMelviMexData(Activity context) {
		
		Object storedData=refrenceWrapper.storage.getRecordObject("MELVIMEX_DATA");
		
		if(storedData==null){
			
			// Seeding rewrites both records, ID_VEC included, and the map is then read back from
			// storage rather than taken from the seeding call.
			initalizeMelviMex(context);
			
		storedData=refrenceWrapper.storage.getRecordObject("MELVIMEX_DATA");
			
		}
		
		
		
		return (Hashtable)storedData;
		
	}
	
	
	/** Handles Daily Packs Data **/
	
	public void handlerDailyPacks(Vector data,Context context){
		
		// data must hold the id Vector at index 0 and, at index 1, a Hashtable from each id to a
		// three-part Vector of game string, word Vector and WordInfoBean list; nothing is stored
		// when data is null or empty or that Hashtable is empty.
		if(data!=null &&data.size()>0){
		
			Log.e("Data size", "="+data.size());
			
			Vector idVec=new Vector();
			
			//get Vector from Server
			
			idVec=(Vector) data.elementAt(0);
			refrenceWrapper.getNetworkHandler().getMelviMexPlayed(context,idVec);
			
			Hashtable serverHash=(Hashtable) data.elementAt(1);
		
			if(serverHash.size()>0) //check data recieved or not
			{
				Log.e("Server ", "Hashtable size>0"+serverHash.size());
			
				Object storedData=refrenceWrapper.storage.getRecordObject("MELVIMEX_DATA");
				// A missing map counts as empty, so every id is then built from the server data.
				if(storedData==null) storedData=new Hashtable();
				
				// This map replaces the stored one, so packs whose ids are not in the server list
				// are dropped.
				Hashtable newHashForDaily=new Hashtable();
				
				if(storedData!=null){
							
					Hashtable storedHash=(Hashtable)storedData;
					
					for(int i=0;i<idVec.size();i++){
						try{
						Log.e("IDVEC SIZE", "="+idVec.size());
						int melviMexId=(Integer)idVec.elementAt(i);
						
						Melvimex melvimex=(Melvimex) storedHash.get(melviMexId);
						if(melvimex==null){
							
							//get New dailPack of given id
							
							Vector melvimexVec=(Vector)serverHash.get(melviMexId);
							
							Log.e(".."+melvimexVec, "vec");
							
							// check that the Daily Pack exists and has all 3 parts
							
							if(melvimexVec!=null && melvimexVec.size()==3){
								Log.e("Dialy Pack Vec Size", "="+melvimexVec.size());
								//create new melviMex and save data into it
								//melviMexVec must have game String, word vector and word info list
								
								Melvimex newMelvimex=new Melvimex();
								
								// the id encodes the date as yyyyMMdd
								Calendar c=Calendar.getInstance();
								// The id has the form yyyyMMdd. id%10000 keeps MMdd, for example
								// 315 gives month=3. Calendar months are 0-based, hence month-1.
								int year=melviMexId/10000;
								int monthDay=melviMexId%10000;
								int month=monthDay/100;
								// The day is the id's last two digits, taken directly from id%100.
								int day=melviMexId%100;
								c.set(year,month-1,day);
								Date date=c.getTime();
								// Names become the day number, the full month name and the year,
								// in the device's default locale.
								SimpleDateFormat sm=new SimpleDateFormat("d MMMM yyyy");
								newMelvimex.setMelviMexName(sm.format(date));
								Log.e("Name"," ="+newMelvimex.getMelviMexName());
								
								
								newMelvimex.setGameString((String)melvimexVec.elementAt(0));
								
								newMelvimex.setWordVector((Vector) melvimexVec.elementAt(1));
								newMelvimex.setWordBean((ArrayList<WordInfoBean>)melvimexVec.elementAt(2));
								
								arr=newMelvimex.getWordBean();
								Log.e("SIze of ArrayList","="+arr.size());
								
								newHashForDaily.put(melviMexId,newMelvimex);
							}
							else{
								//remove id from vec
								
								idVec.remove(i);
								// Vector.remove(int) removes by position and shifts later ids down
								// one place, so i-- makes the loop look at index i again and the
								// next id is not skipped.
								i--;
								
							}

						}
						else{
							// Packs already stored are carried over unchanged, so their progress
							// and play status survive the merge.
							newHashForDaily.put(melviMexId,melvimex);
						}
						
						
						
						
					}catch(Exception e){
						
						// An exception for one id is printed and the loop goes on with the next;
						// that id stays in ID_VEC with no entry in the new map.
						e.printStackTrace();
					}

					
					
				}
					
				// Both records are written only after the loop, so the shortened id list and the
				// rebuilt map are saved together.
				refrenceWrapper.storage.addRecordStore("ID_VEC", idVec); //update id vector
				refrenceWrapper.storage.addRecordStore("MELVIMEX_DATA",newHashForDaily);  // add new Daily Pack Hash
					
			}
			
				
			}
			
			
		}
		
		
		
	}
	
	
	public void handlePeoplePlayed(Vector data){
		
		if(data !=null && data.size()>0 ){
			
			// Index 0 maps an id to an Integer player count, and index 1 lists the ids to update;
			// ids with no stored pack are skipped.
			Hashtable hash=(Hashtable) data.elementAt(0);
			Vector idVec=(Vector) data.elementAt(1);
			
			 Object storedData=refrenceWrapper.storage.getRecordObject("MELVIMEX_DATA");
			 
			 if(storedData!=null){
				 
				 Hashtable storedHash=(Hashtable) storedData;
				 
				 for(int i=0;i<idVec.size();i++){
					 
					 int melviMexId=(Integer)idVec.elementAt(i);
					 
					 Melvimex melvimex=(Melvimex) storedHash.get(melviMexId);
					 
					 if(melvimex!=null){
						 
						// The count is stored as a string to match the people_played field.
						melvimex.setPeoplePlayed(""+(Integer)hash.get(melviMexId));
					 }
					 
					 
				 }
				 
				 refrenceWrapper.storage.addRecordStore("MELVIMEX_DATA",storedHash);
				 
				 
			 }
			
			
		}
		
	}
	
	public void put_game_status(Context ctx,String key,boolean value){
		
		prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(key, value).commit();
	}
	
	public void put_wordformed(Context ctx,String key,int value){
		
		prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		prefs.edit().putInt(key, value).commit();
	}
	
	public boolean get_game_status(Context ctx,String key){
		
		prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// An unset key reads as false.
		return prefs.getBoolean(key, false);
	}
	
	
	
	public int get_wordformed(Context ctx,String key){
		
		prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// An unset key reads as 0.
		return prefs.getInt(key, 0);
	}
	
	
	
	/**
	 * This saves progress for the current pack. It does nothing if ID_VEC is absent. A new,
	 * unnamed Melvimex is created when none is stored, and the given collections are kept by
	 * reference.
	 */
	public void updateMelviMexScoreAndTime(Vector playedwords,Hashtable scoreHash,Hashtable timeHash,String time){
		
		Object storedIds=refrenceWrapper.storage.getRecordObject("ID_VEC");
		
		
		if(storedIds!=null){
			Vector idVec=(Vector)storedIds;
			
			// currentMelvimexIndex must be a valid position in ID_VEC, or elementAt throws.
			int melvimexId=(Integer) idVec.elementAt(currentMelvimexIndex);
			
			Object data=refrenceWrapper.storage.getRecordObject("MELVIMEX_DATA");
			
		// With no stored map a new one is started, so after this call it holds only the current
		// pack.
		Hashtable dailyData=new Hashtable();
			
			if(data!=null){
			
			dailyData=(Hashtable) data;
			
			}
			
			Melvimex melvimex;
			if(dailyData.get(melvimexId)!=null){
				
				melvimex=(Melvimex) dailyData.get(melvimexId);
			}else{
				
				melvimex=new Melvimex();
				
				
			}
			melvimex.setTotalTime(time);
			melvimex.setScorHash(scoreHash);
			melvimex.setPlayedWordVector(playedwords);
			melvimex.setTimeHash(timeHash);
			
			dailyData.put(melvimexId,melvimex);
			refrenceWrapper.storage.addRecordStore("MELVIMEX_DATA",dailyData); 
		
		}
		
	}
	
	
	
}
