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

	
	public static void saveState(GameScreen game, String FILE_NAME, int mode) {
		
		System.out.println("FILENAME-"+FILE_NAME+"_" + mode+".tmp");
		
		FileOutputStream fos;

		try {

			// MODE_PRIVATE replaces any earlier save for this name and mode.
			fos = game.openFileOutput(FILE_NAME + "_" + mode+".tmp", Context.MODE_PRIVATE);
			
			ObjectOutputStream out = new ObjectOutputStream(fos);

			ResumeData obj = new ResumeData();

			obj.coordinate_X1 = game.coordinate_X1;

			obj.coordinate_Y1 = game.coordinate_Y1;

			obj.coordinate_X2 = game.coordinate_X2;

			obj.coordinate_Y2 = game.coordinate_Y2;
			
			obj.noOfSelectedWords = game.noOfSelectedWords;

			obj.tempWordList = game.tempWordList;
			
			obj.wordList = game.wordList;

			obj.charArray = game.charArray;
			
			obj.sec = game.sec;
			obj.min = game.min;
			obj.hour = game.hour;
			System.out.println("AppState"+"  Saved "+obj.sec);
			
			out.writeObject(obj);

			// Closing the object stream first flushes its buffered bytes into fos.
			out.close();
			fos.close();
			
			Log.e("save state.."+FILE_NAME, ""+obj);

		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("AppState  Error in Saving");
		}
	}

	/**
	 * Returns null when the file is missing, cannot be read, or was cleared by deleteSavedState,
	 * so callers must handle null.
	 */
	public static ResumeData getState(Context context, String FILE_NAME, int mode) {

		FileInputStream fis;
		ResumeData obj = null;
		try {
			
			// Must build the same name as saveState and deleteSavedState, e.g. "game" with mode 2
			// gives "game_2.tmp".
			fis = context.openFileInput(FILE_NAME + "_" + mode+".tmp");
			// The file is closed also when a corrupt or truncated file makes the reading throw.
			try {
				ObjectInputStream in = new ObjectInputStream(fis);
				try {
					obj = (ResumeData) in.readObject();
					if (obj == null) {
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
			e.printStackTrace();
		}
		Log.e("get state.."+FILE_NAME, ""+obj);
		return obj;
	}

	public static void deleteSavedState(Context context, String FILE_NAME, int mode) {
		FileOutputStream fos;
		try {
			fos = context.openFileOutput(FILE_NAME + "_" + mode+".tmp", Context.MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			// Overwrites the file with a serialized null rather than removing it, so a later
			// getState for this name and mode returns null.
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
