package com.selvavex.trap;

import android.content.Context;

import java.util.Vector;

public class Utility {

	/**
	 * A copy of the words, in order, so later changes to the vector leave it alone.
	 */
	public static String[] getStringArray(Vector<String> vector) {
		return vector.toArray(new String[vector.size()]);
	}

	/**
	 * Swaps two entries of the displayed word list; found words are moved to the end this way.
	 */
	public static void swapStrings(int i, int j, GameScreen game) {
		String word = game.tempWordList[i];
		game.tempWordList[i] = game.tempWordList[j];
		game.tempWordList[j] = word;
	}

	public static void swapStrings(int i, int j, GameScreenMultiPlayer game) {
		String word = game.tempWordList[i];
		game.tempWordList[i] = game.tempWordList[j];
		game.tempWordList[j] = word;
	}

	public static float convertDpToPixel(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
