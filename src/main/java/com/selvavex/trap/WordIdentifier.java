/*
 * Reads the letters under a straight-line drag across a char grid and restyles the grid's TextView
 * cells to mark that line. Every method first resets each cell found by the tag "row_col" to
 * normal style and a grey color. It then walks from point1 toward point2 in one fixed direction,
 * appending grid_array[row][col] to the result and making each visited cell bold and black. The x
 * coordinates index rows (the first array index) and the y coordinates index columns. Each
 * direction has one overload for GameScreen and one for GameScreenMultiPlayer plus HomeScreen; the
 * two differ in layout, typeface getter and grey shade.
 */
package com.selvavex.trap;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;

public class WordIdentifier {

	public static ArrayList<Integer> XList,YList;
	
	//this is function for single player....
	public static String getWord_EAST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreen act)
	{
		TextView cell ;
		String selected_text="";
		
		// Clears any earlier highlight across the whole ROWS by COLS board before marking the new
		// line, so only the current selection stays bold. A tag that finds no view is skipped.
		for (int i = 0; i < act.ROWS; i++) {
			for (int j = 0; j < act.COLS ; j++) {
				
				cell = (TextView) GameScreen.gameLayout.findViewWithTag(i + "_" + j);
				if (cell!= null) {
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypeface_game(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#515151"));
				}
			}
		}
	
		
		// Walks columns point1_y to point2_y inclusive along row point1_x; point2_x is not read.
		// Example: (2,1) to (2,4) reads grid_array[2][1] through grid_array[2][4], four letters.
		// If point1_y is greater than point2_y the loop never runs and the result is empty.
		for (int i = point1_y; i <= point2_y ; i++)
		{
			// Both points must lie inside grid_array, because an index outside it throws
			// ArrayIndexOutOfBoundsException.
			selected_text+=grid_array[point1_x][i];
			
			// The tag uses the same row_col format as the reset loop, so the cell restyled is the
			// one whose letter was just read.
			TextView	pathCell = (TextView) GameScreen.gameLayout.findViewWithTag(point1_x + "_"+ i);
			if (pathCell != null) {
				
				pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
						.getTypeface_game(act), Typeface.BOLD);
				pathCell.setTextColor(Color.parseColor("#000000"));
			}
			}
			return selected_text;
	}
	
	public static String getWord_SOUTH(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreen act)
	{
		String selected_text="";
	
		TextView cell;
		for (int i = 0; i < act.ROWS; i++) {
			for (int j = 0; j < act.COLS; j++) {
				
				cell = (TextView) GameScreen.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypeface_game(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#515151"));
				}
			}
		}
		// Walks rows point1_x to point2_x inclusive in column point1_y; point2_y is not read.
		// Example: (1,3) to (4,3) gives four letters from rows 1, 2, 3 and 4. A start row greater
		// than the end row yields an empty string.
		for (int i = point1_x; i <= point2_x; i++)
		{
			selected_text+=grid_array[i][point1_y];

			TextView	pathCell = (TextView) GameScreen.gameLayout.findViewWithTag(i + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
						.getTypeface_game(act), Typeface.BOLD);
				pathCell.setTextColor(Color.parseColor("#000000"));
			}
			
		}

		return selected_text;
	}
	
	public static String getWord_NORTHEAST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreen act)
	{
		String selected_text="";
		TextView cell ;
		for (int i = 0; i < act.ROWS; i++) {
			for (int j = 0; j < act.COLS; j++) {
				
				cell = (TextView) GameScreen.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {

					// Logs the text of every cell on the board at error level on each call, before
					// restyling it.
					Log.e("text on view...", cell.getText() + " ");
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypeface_game(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#515151"));
				}
			}
		}
	
		
		// From (5,2) to (2,5): steps = 3, giving 4 cells (5,2),(4,3),(3,4),(2,5). A negative
		// value yields "".
		int steps = point1_x - point2_x;
		for (int i = 0; i <= steps; i++){
			// The row and column are read from point1_x and point1_y, which the loop then moves
			// one row up and one column right. These int parameters are local copies, so the
			// caller's values do not change.
			selected_text+=grid_array[point1_x][point1_y];
			TextView	pathCell = (TextView) GameScreen.gameLayout.findViewWithTag(point1_x + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
						.getTypeface_game(act), Typeface.BOLD);
				pathCell.setTextColor(Color.parseColor("#000000"));
			}
			
			point1_x = point1_x - 1;
			point1_y = point1_y + 1;
		}		
		return selected_text;
	}
	
	public static String getWord_NORTHWEST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreen act)
	{
		String selected_text="";
		TextView cell ;
		
		for (int i = 0; i < act.ROWS; i++) {
			for (int j = 0; j < act.COLS; j++) {
				
				cell = (TextView) GameScreen.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypeface_game(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#515151"));
				}
			}
		}
	
		// The length comes only from the row difference and point2_y is not read; the walk steps
		// one column left for each row up. Example: (4,4) to (1,1) gives steps 3 and cells (4,4),
		// (3,3), (2,2), (1,1).
		int steps = point1_x - point2_x;
		for (int i = 0; i <= steps; i++){
			
			selected_text+=grid_array[point1_x][point1_y];
			
			TextView	pathCell = (TextView) GameScreen.gameLayout.findViewWithTag(point1_x + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
						.getTypeface_game(act), Typeface.BOLD);
				pathCell.setTextColor(Color.parseColor("#000000"));
			}
			
			point1_x = point1_x - 1;
			point1_y = point1_y - 1;
		
		}	
		return selected_text;
	}
	
	public static String getWord_SOUTHWEST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreen act)
	{
		String selected_text="";
		TextView cell ;
		for (int i = 0; i < act.ROWS; i++) {
			for (int j = 0; j < act.COLS; j++) {
				cell = (TextView) GameScreen.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypeface_game(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#515151"));
				}
			}
		}
	
		// Counts rows downward, so steps is point2_x minus point1_x and an end row above the start
		// row yields an empty string. Example: (0,3) to (3,0) gives steps 3 and cells (0,3),
		// (1,2), (2,1), (3,0).
		int steps = point2_x - point1_x;
		for (int i = 0; i <= steps; i++){
			
			selected_text+=grid_array[point1_x][point1_y];
			
			TextView	pathCell = (TextView) GameScreen.gameLayout.findViewWithTag(point1_x + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
						.getTypeface_game(act), Typeface.BOLD);
				pathCell.setTextColor(Color.parseColor("#000000"));
			}
			
			// Each step moves one row down and one column left, so the start column must be at
			// least steps to keep the column at zero or above.
			point1_x = point1_x + 1;
			point1_y = point1_y - 1;
		
		}	
		return selected_text;
	}
	
	public static String getWord_SOUTHEAST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreen act)
	{
		String selected_text="";
		TextView cell ;
		for (int i = 0; i < act.ROWS; i++) {
			for (int j = 0; j < act.COLS; j++) {
				cell = (TextView) GameScreen.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypeface_game(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#515151"));
				}
			}
		}
	
		// Example: (1,1) to (3,3) gives steps 2 and the letters at [1][1], [2][2] and [3][3];
		// point2_y is not read.
		int steps = point2_x - point1_x;
		for (int i = 0; i <= steps; i++){
			
			selected_text+=grid_array[point1_x][point1_y];

			
			TextView	pathCell = (TextView) GameScreen.gameLayout.findViewWithTag(point1_x + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
						.getTypeface_game(act), Typeface.BOLD);
				pathCell.setTextColor(Color.parseColor("#000000"));
			}
			
			point1_x = point1_x + 1;
			point1_y = point1_y + 1;
		
		}	
		return selected_text;
	}
	
// this is function for mulitplayer....
	
	public static String getWord_EAST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreenMultiPlayer game,HomeScreen act)
	{
		TextView cell ;
		String selected_text="";
		
		// The board size comes from game.ROWS and game.COLS and the views from
		// GameScreenMultiPlayer.gameLayout, while the typeface is fetched through act. The reset
		// pairs the typeface from getTypefaceBold with the NORMAL style and grey #797979.
		for (int i = 0; i < game.ROWS; i++) {
			for (int j = 0; j < game.COLS ; j++) {
				
				cell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i + "_" + j);
				if (cell!= null) {
					
					cell.setTypeface(
							RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#797979"));
				}
			}
		}
	
		
		// Same walk as the GameScreen overload: row point1_x, columns point1_y to point2_y
		// inclusive.
		for (int i = point1_y; i <= point2_y ; i++)
		{
			selected_text+=grid_array[point1_x][i];
			
			TextView	pathCell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(point1_x + "_"+ i);
			if (pathCell != null) {
				
				pathCell.setTypeface(
						RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act), Typeface.BOLD);
				// Color.BLACK is the same opaque black that the GameScreen overloads set through
				// the string "#000000".
				pathCell.setTextColor(Color.BLACK);
			}
			
			
			}
		
			return selected_text;
	}
	
	public static String getWord_WEST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreen act)
	{
		TextView cell ;
		String selected_text="";
		
		for (int i = 0; i < act.ROWS; i++) {
			for (int j = 0; j < act.COLS ; j++) {
				cell = (TextView) GameScreen.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypeface_game(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#515151"));
				}
			}
		}
		
			// Walks leftward from column point1_y to point2_y inclusive, so the letters come out
			// right to left. Example: (2,5) to (2,2) reads columns 5, 4, 3, 2. A start column less
			// than the end column yields an empty string.
			for (int i = point1_y; i >= point2_y ; i--)
			{
				selected_text+=grid_array[point1_x][i];
				TextView	pathCell = (TextView) GameScreen.gameLayout.findViewWithTag(point1_x + "_"+ i);
				if (pathCell != null) {
					
					pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypeface_game(act), Typeface.BOLD);
					pathCell.setTextColor(Color.parseColor("#000000"));
				}
		}

		return selected_text;
	}
	
	public static String getWord_NORTH(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreen act)
	{
		String selected_text="";
	
		TextView cell;
		for (int i = 0; i < act.ROWS; i++) {
			for (int j = 0; j < act.COLS; j++) {
				
				cell = (TextView) GameScreen.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypeface_game(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#515151"));
				}
			}
		}
		// Walks upward from row point1_x to point2_x inclusive, giving the letters bottom to top.
		// Example: (4,0) to (1,0) reads rows 4, 3, 2, 1 of column 0.
		for (int i = point1_x; i >= point2_x; i--)
		{
			selected_text+=grid_array[i][point1_y];

			TextView	pathCell = (TextView) GameScreen.gameLayout.findViewWithTag(i + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
						.getTypeface_game(act), Typeface.BOLD);
				pathCell.setTextColor(Color.parseColor("#000000"));
			}
			
		}

		return selected_text;
	}
	
	public static String getWord_WEST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreenMultiPlayer game,HomeScreen act)
	{
		TextView cell ;
		String selected_text="";
		
		for (int i = 0; i < game.ROWS; i++) {
			for (int j = 0; j < game.COLS ; j++) {
				cell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypefaceBold(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#797979"));
				}
			}
		}
		
			// Same leftward walk as the GameScreen overload, restyled through
			// GameScreenMultiPlayer.gameLayout.
			for (int i = point1_y; i >= point2_y ; i--)
			{
				selected_text+=grid_array[point1_x][i];
				TextView	pathCell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(point1_x + "_"+ i);
				if (pathCell != null) {
					
					pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypefaceBold(act), Typeface.BOLD);
					pathCell.setTextColor(Color.BLACK);
				}
		}

		return selected_text;
	}
	
	public static String getWord_NORTH(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreenMultiPlayer game,HomeScreen act)
	{
		String selected_text="";
	
		TextView cell;
		for (int i = 0; i < game.ROWS; i++) {
			for (int j = 0; j < game.COLS; j++) {
				
				cell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypefaceBold(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#797979"));
				}
			}
		}
		// Upward walk over rows point1_x to point2_x in column point1_y, as in the GameScreen
		// overload.
		for (int i = point1_x; i >= point2_x; i--)
		{
			selected_text+=grid_array[i][point1_y];

			TextView	pathCell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
						.getTypefaceBold(act), Typeface.BOLD);
				pathCell.setTextColor(Color.BLACK);
			}
			
		}

		return selected_text;
	}
	
	public static String getWord_SOUTH(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreenMultiPlayer game,HomeScreen act)
	{
		String selected_text="";
	
		TextView cell;
		for (int i = 0; i < game.ROWS; i++) {
			for (int j = 0; j < game.COLS; j++) {
				
				cell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
							.getTypefaceBold(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#797979"));
				}
			}
		}
		// Downward walk over rows point1_x to point2_x in column point1_y; a start row below the
		// end row returns an empty string.
		for (int i = point1_x; i <= point2_x; i++)
		{
			selected_text+=grid_array[i][point1_y];

			TextView	pathCell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(RefrenceWrapper.getRefrenceWrapper(act)
						.getTypefaceBold(act), Typeface.BOLD);
				
				
				 pathCell.setTextColor(Color.BLACK);
			}
			
		}

		return selected_text;
	}
	
	public static String getWord_NORTHEAST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreenMultiPlayer game,HomeScreen act)
	{
		String selected_text="";
		TextView cell ;
		for (int i = 0; i < game.ROWS; i++) {
			for (int j = 0; j < game.COLS; j++) {
				
				cell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {

					Log.e("text on view...", cell.getText() + " ");
					
					cell.setTypeface(	RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#797979"));
				}
			}
		}
	
		
		// Same count as the GameScreen overload. Example: (3,0) to (0,3) gives steps 3 and four
		// cells ending at (0,3).
		int steps = point1_x - point2_x;
		for (int i = 0; i <= steps; i++){
			selected_text+=grid_array[point1_x][point1_y];
			TextView	pathCell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(point1_x + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(	RefrenceWrapper.getRefrenceWrapper(act)
						.getTypefaceBold(act), Typeface.BOLD);
				pathCell.setTextColor(Color.BLACK);
			}
			
			point1_x = point1_x - 1;
			point1_y = point1_y + 1;
		}		
		return selected_text;
	}
	
	public static String getWord_NORTHWEST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreenMultiPlayer game,HomeScreen act)
	{
		String selected_text="";
		TextView cell ;
		
		for (int i = 0; i < game.ROWS; i++) {
			for (int j = 0; j < game.COLS; j++) {
				
				cell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(	RefrenceWrapper.getRefrenceWrapper(act)
							.getTypefaceBold(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#797979"));
				}
			}
		}
	
		// Steps is the drop in row number; row and column both fall by one per step.
		int steps = point1_x - point2_x;
		for (int i = 0; i <= steps; i++){
			
			selected_text+=grid_array[point1_x][point1_y];
			
			TextView	pathCell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(point1_x + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(	RefrenceWrapper.getRefrenceWrapper(act)
						.getTypefaceBold(act), Typeface.BOLD);
				pathCell.setTextColor(Color.BLACK);
			}
			
			point1_x = point1_x - 1;
			point1_y = point1_y - 1;
		
		}	
		return selected_text;
	}
	
	public static String getWord_SOUTHWEST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreenMultiPlayer game,HomeScreen act)
	{
		String selected_text="";
		TextView cell ;
		for (int i = 0; i < game.ROWS; i++) {
			for (int j = 0; j < game.COLS; j++) {
				cell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(	RefrenceWrapper.getRefrenceWrapper(act)
							.getTypefaceBold(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#797979"));
				}
			}
		}
	
		// Steps is the rise in row number; each step goes one row down and one column left.
		int steps = point2_x - point1_x;
		for (int i = 0; i <= steps; i++){
			
			selected_text+=grid_array[point1_x][point1_y];
			
			TextView	pathCell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(point1_x + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(	RefrenceWrapper.getRefrenceWrapper(act)
						.getTypefaceBold(act), Typeface.BOLD);
				pathCell.setTextColor(Color.BLACK);
			}
			
			point1_x = point1_x + 1;
			point1_y = point1_y - 1;
		
		}	
		return selected_text;
	}
	
	public static String getWord_SOUTHEAST(int point1_x,int point1_y,int point2_x,int point2_y,char[][] grid_array,GameScreenMultiPlayer game,HomeScreen act)
	{
		String selected_text="";
		TextView cell ;
		for (int i = 0; i < game.ROWS; i++) {
			for (int j = 0; j < game.COLS; j++) {
				cell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i + "_" + j);
				if (cell != null) {
					
					cell.setTypeface(	RefrenceWrapper.getRefrenceWrapper(act)
							.getTypefaceBold(act), Typeface.NORMAL);
					cell.setTextColor(Color.parseColor("#797979"));
				}
			}
		}
	
		// Steps is the rise in row number; row and column both rise by one per step.
		int steps = point2_x - point1_x;
		for (int i = 0; i <= steps; i++){
			
			selected_text+=grid_array[point1_x][point1_y];

			
			TextView	pathCell = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(point1_x + "_"+ point1_y);
			if (pathCell != null) {
				
				pathCell.setTypeface(	RefrenceWrapper.getRefrenceWrapper(act)
						.getTypefaceBold(act), Typeface.BOLD);
				pathCell.setTextColor(Color.BLACK);
			}
			
			point1_x = point1_x + 1;
			point1_y = point1_y + 1;
		
		}	
		return selected_text;
	}
}
