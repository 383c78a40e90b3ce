/*
 * Saves a game screen's resume state to a private app file named from a base name and a mode,
 * reads it back and blanks it. saveState copies coordinates, word lists, the character grid and
 * elapsed time into a ResumeData object and serializes it. getState deserializes that object.
 * deleteSavedState overwrites the file with a serialized null, so a later getState returns null.
 */
package com.data.structure;

import android.content.Context;
import android.util.Log;

import com.selvavex.trap.GameScreen;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ResumeDataHandler {

	
	public static void saveState(GameScreen game, String fileName, int mode) {
		
		System.out.println("FILENAME-"+fileName+"_" + mode+".tmp");
		
		FileOutputStream fos;

		try {

			// The name is base + "_" + mode + ".tmp", e.g. "level_2.tmp" for "level" and 2. All
			// three methods must build it the same way. MODE_PRIVATE replaces any earlier content.
			fos = game.openFileOutput(fileName + "_" + mode+".tmp", Context.MODE_PRIVATE);
			
			ObjectOutputStream out = new ObjectOutputStream(fos);

			ResumeData state = new ResumeData();

			state.coordinate_X1 = game.coordinate_X1;

			state.coordinate_Y1 = game.coordinate_Y1;

			state.coordinate_X2 = game.coordinate_X2;

			state.coordinate_Y2 = game.coordinate_Y2;
			
			state.noOfSelectedWords = game.noOfSelectedWords;

			// Lists and the array are shared by reference, so their contents at writeObject time
			// are what gets stored.
			state.tempWordList = game.tempWordList;
			
			state.wordList = game.wordList;

			state.charArray = game.charArray;
			
			state.sec = game.sec;
			state.min = game.min;
			state.hour = game.hour;
			System.out.println("AppState"+"  Saved "+state.sec);
			
			out.writeObject(state);

			out.close();
			fos.close();
			
			Log.e("save state.."+fileName, ""+state);

		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("AppState  Error in Saving");
		}
	}

	public static ResumeData getState(Context context, String fileName, int mode) {

		FileInputStream fis;
		ResumeData state = null;
		try {
			
			fis = context.openFileInput(fileName + "_" + mode+".tmp");
			// The file is closed also when a corrupt or truncated file makes the reading throw.
			try {
				ObjectInputStream in = new ObjectInputStream(fis);
				try {
					// Yields null for a file written by deleteSavedState.
					state = (ResumeData) in.readObject();
					if (state == null) {
						System.out.println("AppState"+"  State is NULL");
					} else {
						System.out.println("AppState"+"  State retrieved succesfully");
					}
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				in.close();
			} finally {
				fis.close();
			}

		} catch (Exception e) {
			// Any failure, including a missing file, is only printed and leaves state null.
			e.printStackTrace();
		}
		Log.e("get state.."+fileName, ""+state);
		return state;
	}

	public static void deleteSavedState(Context context, String fileName, int mode) {
		FileOutputStream fos;
		try {
			fos = context.openFileOutput(fileName + "_" + mode+".tmp", Context.MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			// The file is kept but holds null instead of a ResumeData.
			out.writeObject(null);
			out.flush();
			out.reset();
			fos.flush();
			out.close();
			System.out.println("AppState"+"  Deleted");
		} catch (IOException e) {
			e.printStackTrace();

		}
	}

}
