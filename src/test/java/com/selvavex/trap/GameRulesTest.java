/*
 * Checks two rules without a game screen. For every theme, two Game instances built with identical
 * arguments must give the same flat letter array and word list. Every letter must be A to Z, and
 * every listed word must be traceable by GameScreenTest.place once the array is folded into 10
 * rows of 7. FindAngle is checked at fixed finger points around one anchor.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	@Test
	public void everyThemeGivesOneRepeatablePuzzleOfLettersWithEachWordInALine() {
		RefrenceWrapper.refrenceWrapper = null;
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		for (String theme : RefrenceWrapper.getRefrenceWrapper(act).getThemeHandler(act).categories) {
			Game a = new Game(), b = new Game();
			a.getGame(10, 7, act, 9, theme, 3);
			b.getGame(10, 7, act, 9, theme, 3);
			assertArrayEquals(theme, a.charArray, b.charArray);
			assertEquals(theme, a.wordList, b.wordList);
			assertFalse(theme, a.wordList.isEmpty());
			char[][] grid = new char[10][7];
			for (int i = 0; i < a.charArray.length; i++) {
				assertTrue(theme, a.charArray[i] >= 'A' && a.charArray[i] <= 'Z');
				// Row-major folding: index 15 lands at row 15 / 7 = 2, column 15 % 7 = 1.
				grid[i / 7][i % 7] = a.charArray[i];
			}
			for (String word : a.wordList)
				assertNotNull(theme + " " + word, GameScreenTest.place(grid, word));
		}
	}

	@Test
	public void angleIsZeroOnTheAnchorAndFallsInTheEightDirectionBands() {
		// (row, col) of the finger, then the reference point right of the anchor (3, 3).
		assertEquals(0, FindAngle.findAngle(3, 3, 3, 10, 3, 3));
		assertEquals(0, FindAngle.findAngle(3, 6, 3, 10, 3, 3));
		// Each expectation is the unsigned angle from the rightward reference. (1, 5) is two rows
		// up and two right, giving 45; (5, 1) is two down and two left, giving 135.
		assertEquals(45, FindAngle.findAngle(1, 5, 3, 10, 3, 3));
		assertEquals(90, FindAngle.findAngle(6, 3, 3, 10, 3, 3));
		assertEquals(135, FindAngle.findAngle(5, 1, 3, 10, 3, 3));
		assertEquals(180, FindAngle.findAngle(3, 0, 3, 10, 3, 3));
	}
}
