package com.selvavex.trap;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

/**
 * Builds one word-search puzzle for a theme. The words come from assets/words.txt, one line per
 * theme: "Theme - WORD,WORD,...". The same theme, game number, rows, cols and maxLen always give
 * the same puzzle, so two multiplayer peers that agree on a game number see the same grid.
 */
public class Game {

	/**
	 * Number of different games per theme; the game counters wrap here. Counters are kept as
	 * bytes, so this stays below 128.
	 */
	public static int totalGame = 100;

	/**
	 * The grid, flat and row-major: cell (row, col) is charArray[row * cols + col].
	 */
	public char[] charArray;

	/**
	 * The words placed in the grid, each in a straight line in one of the 8 directions.
	 */
	public Vector<String> wordList;

	// Row and column steps of the 8 directions: E, W, S, N, SE, SW, NE, NW.
	private static final int[] DR = { 0, 0, 1, -1, 1, 1, -1, -1 };
	private static final int[] DC = { 1, -1, 0, 0, 1, -1, 1, -1 };

	public Game() {
	}

	/**
	 * Single player: the game number is this theme's counter for the current grid size, which is
	 * then advanced for the next game.
	 */
	public void getGame(int rows, int cols, Activity act, int maxLen, String themeName) {
		RefrenceWrapper refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(act);
		int gameNum = refrenceWrapper.getGridCounterIndex(act);
		if (gameNum >= totalGame)
			gameNum = 0;
		refrenceWrapper.setGridCounterIndex(act, gameNum, themeName);
		getGame(rows, cols, act, maxLen, themeName, gameNum);
	}

	public void getGame(int rows, int cols, Activity act, int maxLen, String themeName, int gameNum) {
		Random random = new Random(((((long) themeName.hashCode() * 31 + gameNum) * 31 + rows) * 31 + cols) * 31
				+ maxLen);

		// Only words that fit both the length limit and the longer side of the grid are used.
		Vector<String> words = new Vector<String>();
		for (String word : readWords(act, themeName)) {
			if (word.length() <= maxLen && word.length() <= Math.max(rows, cols))
				words.add(word);
		}
		Collections.shuffle(words, random);

		// About one word for every ten cells: 7 on a 7x10 grid, 10 on the 10x10 daily grid.
		int wanted = Math.max(1, rows * cols / 10);
		char[] grid = new char[rows * cols];
		wordList = new Vector<String>();
		for (int w = 0; w < words.size() && wordList.size() < wanted; w++) {
			if (placeWord(words.get(w), grid, rows, cols, random))
				wordList.add(words.get(w));
		}

		for (int i = 0; i < grid.length; i++) {
			if (grid[i] == 0)
				grid[i] = (char) ('A' + random.nextInt(26));
		}
		charArray = grid;
	}

	/**
	 * Tries the directions in turn from a random one, with a few random starts each. A cell may
	 * be shared only when it already holds the same letter. On an empty grid the first direction
	 * the word fits in always succeeds.
	 */
	private boolean placeWord(String word, char[] grid, int rows, int cols, Random random) {
		int len = word.length();
		int first = random.nextInt(8);
		for (int t = 0; t < 8; t++) {
			int d = (first + t) % 8;
			// Start cells from which the whole word stays inside the grid.
			int rowMin = DR[d] < 0 ? len - 1 : 0;
			int rowMax = DR[d] > 0 ? rows - len : rows - 1;
			int colMin = DC[d] < 0 ? len - 1 : 0;
			int colMax = DC[d] > 0 ? cols - len : cols - 1;
			if (rowMin > rowMax || colMin > colMax)
				continue;
			for (int k = 0; k < 20; k++) {
				int row = rowMin + random.nextInt(rowMax - rowMin + 1);
				int col = colMin + random.nextInt(colMax - colMin + 1);
				boolean fits = true;
				for (int i = 0; i < len && fits; i++) {
					char c = grid[(row + i * DR[d]) * cols + col + i * DC[d]];
					fits = c == 0 || c == word.charAt(i);
				}
				if (fits) {
					for (int i = 0; i < len; i++)
						grid[(row + i * DR[d]) * cols + col + i * DC[d]] = word.charAt(i);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The words of the theme's line in assets/words.txt.
	 */
	private static String[] readWords(Activity act, String themeName) {
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(act.getAssets().open("words.txt"), "UTF-8"));
			try {
				String line;
				while ((line = br.readLine()) != null) {
					int dash = line.indexOf('-');
					if (dash > 0 && line.substring(0, dash).trim().equals(themeName))
						return line.substring(dash + 1).trim().split(",");
				}
			} finally {
				br.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String[0];
	}
}
