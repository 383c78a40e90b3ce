/*
 * Computes screen-dependent layout values from an Activity and publishes them through static
 * fields. The constructor reads display metrics and the stored grid index from RefrenceWrapper,
 * then picks a size class from the screen layout. That index selects a grid string and a font size
 * from the chosen class's tables. The constructor writes grid dimensions, word lengths, panel
 * heights and image size into the statics, and text sizes into GameScreen. Until a Constants is
 * constructed, the statics keep their defaults.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

public class Constants {

	/**
	 * Daily-mode grid size; every branch of the constructor sets it to 10.
	 */
	public static int COLS_DAILY;
	public static int ROWS_DAILY;

	/**
	 * Declared as Object, so the constructor's assignments of 9 store a boxed Integer; it stays
	 * null until construction.
	 */
	public static Object MAX_LENGTH_DAILY = null;

	public static int SCREENWIDTH = 0;

	public static int SCREENHEIGHT = 0;

	public static int ROWS = 0;
	public static int COLS = 0;
	
	public static int MAX_LENGTH = 0;

	/**
	 * These starting values are replaced by pixel values scaled by screen density once the
	 * constructor runs.
	 */
	public static int AD_LAYOUT_HEIGHT = 50;
	public static int BOTTOM_LAYOUT_HEIGHT = 64;
	public static int TOP_LAYOUT_HEIGHT = 64;
	
	/**
	 * "S" for small screens, "N" for every other size class.
	 */
	static String PHONE_TYPE = "N";
	/**
	 * Set to the instance tables chosen for the current size class; both stay null until a
	 * Constants is built.
	 */
	static String GRID_SIZE[] = null;
	static int FONT_SIZE[] = null;
	public static int IMAGE_SIZE;
	public Constants(Activity screen) {
		DisplayMetrics dm = new DisplayMetrics();
		screen.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// density is the px-per-dp factor, for example 2.0 on a 320 dpi screen.
		float scale = screen.getResources().getDisplayMetrics().density;

		SCREENWIDTH = dm.widthPixels;
		SCREENHEIGHT = dm.heightPixels;

		RefrenceWrapper refWrapper = RefrenceWrapper
				.getRefrenceWrapper(screen);
		// gridIndex must fit the chosen size class's tables (0 to 5 for small, 0 to 10 for normal,
		// 0 to 7 for large and xlarge), or the lookups below throw.
		int gridIndex = refWrapper.getGridSize(screen);

		// Only the size bits of screenLayout are compared; the other flags packed into that field
		// are masked out.
		if ((screen.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {

			PHONE_TYPE = "S";
			GRID_SIZE = gridSize_SMALL;
			FONT_SIZE = gridSize_SMALL_FONT;

			System.out.println("SCREENLAYOUT_SIZE_SMALL");
			GameScreen.textSize = gridSize_SMALL_FONT[gridIndex];
			Log.e("text size...", GameScreen.textSize + " ");
			GameScreen.wordListTextSize =  12;
			// Entries read as COLSxROWS: normal "7x10" splits into "7" and "10", giving 7 columns
			// and 10 rows.
			String[] grid = gridSize_SMALL[gridIndex].split("x");
			ROWS = Integer.parseInt(grid[1]);
			MAX_LENGTH = 9;
			MAX_LENGTH_DAILY = 9;
			COLS = Integer.parseInt(grid[0]);
			// Converts dp to px with rounding: 50 dp at density 1.5 gives 75.5, and the int cast
			// keeps 75.
			AD_LAYOUT_HEIGHT = (int) (50 * scale + 0.5f);
			BOTTOM_LAYOUT_HEIGHT = (int) (64 * scale + 0.5f);
			TOP_LAYOUT_HEIGHT = (int) (64 * scale + 0.5f);
			IMAGE_SIZE =  dpTopxConvert(screen, 80);
			ROWS_DAILY=10;
			COLS_DAILY=10;
			
		}

		else if ((screen.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			PHONE_TYPE = "N";
			GRID_SIZE = gridSize_NORMAL;
			FONT_SIZE = gridSize_NORMAL_FONT;
			System.out.println("SCREENLAYOUT_SIZE_NORMAL");
			GameScreen.textSize = gridSize_NORMAL_FONT[gridIndex];
			GameScreen.wordListTextSize =  12;
			String[] grid = gridSize_NORMAL[gridIndex].split("x");
			ROWS = Integer.parseInt(grid[1]);
			MAX_LENGTH = 9;
			MAX_LENGTH_DAILY = 9;
			COLS = Integer.parseInt(grid[0]);
			ROWS_DAILY=10;
			COLS_DAILY=10;
			AD_LAYOUT_HEIGHT = (int) (50 * scale + 0.5f);
			BOTTOM_LAYOUT_HEIGHT = (int) (64 * scale + 0.5f);
			TOP_LAYOUT_HEIGHT = (int) (40 * scale + 0.5f);
			IMAGE_SIZE =  dpTopxConvert(screen, 90);
		}

		else if ((screen.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			System.out.println("SCREENLAYOUT_SIZE_LARGE");
			PHONE_TYPE = "N";
			GRID_SIZE = gridSize_LARGE;
			FONT_SIZE = gridSize_LARGE_FONT;
			GameScreen.textSize = gridSize_LARGE_FONT[gridIndex];
			GameScreen.wordListTextSize = 16;
			String[] grid = gridSize_LARGE[gridIndex].split("x");
			ROWS = Integer.parseInt(grid[1]);
			MAX_LENGTH = 12;
			MAX_LENGTH_DAILY = 9;
			COLS = Integer.parseInt(grid[0]);
			AD_LAYOUT_HEIGHT = (int) (50 * scale + 0.5f);
			BOTTOM_LAYOUT_HEIGHT = (int) (110 * scale + 0.5f);
			TOP_LAYOUT_HEIGHT = (int) (64 * scale + 0.5f);
			IMAGE_SIZE =  dpTopxConvert(screen, 120);
			ROWS_DAILY=10;
			COLS_DAILY=10;

		}

		else {
			// Reached by any size that is not small, normal or large, including xlarge and an
			// undefined size.
			PHONE_TYPE = "N";
			GRID_SIZE = gridSize_XLARGE;
			FONT_SIZE = gridSize_XLARGE_FONT;
			GameScreen.textSize = gridSize_XLARGE_FONT[gridIndex];
			GameScreen.wordListTextSize = 14;
			// Dimensions are read from the large table while fonts come from the xlarge one; both
			// tables hold the same strings, so index 0 still gives 12 columns and 15 rows.
			String[] grid = gridSize_LARGE[gridIndex].split("x");
			ROWS = Integer.parseInt(grid[1]);
			MAX_LENGTH = 12;
			MAX_LENGTH_DAILY = 9;
			COLS = Integer.parseInt(grid[0]);
			
			System.out.println("SCREENLAYOUT_SIZE_EXTRA");
			AD_LAYOUT_HEIGHT = (int) (50 * scale + 0.5f);
			BOTTOM_LAYOUT_HEIGHT = (int) (150 * scale + 0.5f);
			TOP_LAYOUT_HEIGHT = (int) (64 * scale + 0.5f);
			IMAGE_SIZE =  dpTopxConvert(screen, 150);
			ROWS_DAILY=10;
			COLS_DAILY=10;
		}

		Log.e("Grid Size", "Have-" + ROWS + "_" + COLS);
	}

	/**
	 * Each font table lines up index for index with its grid table, and larger grids get smaller
	 * fonts.
	 */
	String gridSize_SMALL[] = { "9x9", "10x10", "11x11", "12x12", "13x13",
			"14x14" };
	int gridSize_SMALL_FONT[] = { 24, 23, 22, 22, 20, 19 };

	String gridSize_NORMAL[] = { "7x10", "8x11", "9x12", "10x13", "11x14",
			"12x15", "13x16", "14x17", "15x18", "16x19", "17x20" };
	int gridSize_NORMAL_FONT[] = { 24, 23, 22, 21, 20, 19, 18, 17, 16, 15, 14 };

	String gridSize_LARGE[] = { "12x15", "13x16", "14x17", "15x18", "16x19",
			"17x20", "18x21", "19x22" };
	int gridSize_LARGE_FONT[] = { 27, 26, 25, 24, 23, 22, 21, 20 };

	String gridSize_XLARGE[] = { "12x15", "13x16", "14x17", "15x18", "16x19",
			"17x20", "18x21", "19x22" };
	int gridSize_XLARGE_FONT[] = { 44, 42, 40, 38, 36, 34, 32, 30 };

	/**
	 * Truncates instead of rounding: 81 dp at density 1.5 is 121.5, which becomes 121.
	 */
	public static int dpTopxConvert(Activity activity, int dips) {
		Resources r = activity.getBaseContext().getResources();
		float density = r.getDisplayMetrics().density;
		return (int) (dips * density);
	}

}
