package com.data.structure;

import java.io.Serializable;
import java.util.Vector;

/**
 * A saved single-player game, written by ResumeDataHandler.saveState: the grid, the words, the
 * found lines' pixel end points and the clock.
 */
public class ResumeData implements Serializable {

	private static final long serialVersionUID = 1L;

	public Vector<Integer> coordinate_X1, coordinate_Y1, coordinate_X2, coordinate_Y2;
	public int noOfSelectedWords;
	/** The full word list in display order. */
	public String[] tempWordList;
	/** The words still to find. */
	public Vector<String> wordList;
	/** The grid, [row][col]. */
	public char[][] charArray;
	public int sec, min, hour;
}
