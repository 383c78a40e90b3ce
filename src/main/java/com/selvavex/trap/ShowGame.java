/*
 * Builds the Android views for a letter grid and its word list, in a single-player form on
 * GameScreen and a multiplayer form on a HomeScreen activity holding GameScreenMultiPlayer data.
 * drawGame lays out charArray as one TextView per cell. drawWordList creates two rows of
 * placeholder TextViews with ids 0 to totalNoOfWords - 1, and setStringInWordList and
 * setWordListBG then find those views by id to set the words and mark the selected ones. drawLines
 * adds a Line view for each stored segment onto the grid. State shared across calls lives in the
 * static refrenceWrapper and alertDialog fields, and showAlertDialog is a separate confirm dialog
 * that clears saved progress and restarts a screen.
 */
package com.selvavex.trap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.data.structure.ResumeDataHandler;
import com.syvatec.wordsearch.R;

import java.util.Random;

public class ShowGame {

	/**
	 * Only the two drawGame methods assign this, so one of them must run before drawWordList or
	 * setStringInWordList, or those calls hit a null reference.
	 */
	static RefrenceWrapper refrenceWrapper;

	/**
	 * Holds the dialog most recently built by showAlertDialog so its No button listener can cancel
	 * it; each call overwrites it.
	 */
	static AlertDialog alertDialog = null;

	/**
	 * Builds two overlapping RelativeLayouts of COLS * cellWidth by ROWS * cellHeight pixels,
	 * centred in mainLayout; for example, 10 columns of 40 px give a width of 400 px.
	 * gameLayout_back is added first so it draws beneath gameLayout, and drawLines puts its lines
	 * into that back layer, leaving the letters on top. Both layers sit in static GameScreen
	 * fields and are replaced on every call.
	 */
	public static void drawGame(GameScreen game) {

		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(game);
		int top = 0;
		GameScreen.gameLayout = new RelativeLayout(game);
		GameScreen.gameLayout_back = new RelativeLayout(game);

		RelativeLayout.LayoutParams gameLayout_LP = new RelativeLayout.LayoutParams(
				game.COLS * game.cellWidth, game.ROWS * game.cellHeight);
		gameLayout_LP.addRule(RelativeLayout.CENTER_HORIZONTAL);

		((RelativeLayout) game.findViewById(R.id.mainLayout)).addView(
				GameScreen.gameLayout_back, gameLayout_LP);

		((RelativeLayout) game.findViewById(R.id.mainLayout)).addView(
				GameScreen.gameLayout, gameLayout_LP);

		// x walks rows and y walks columns, matching charArray[row][col]. Each row is its own
		// horizontal LinearLayout placed by topMargin, so row x starts x * cellHeight down; row 3
		// with 40 px cells starts 120 px down.
		for (int x = 0; x < game.ROWS; x++) {

			LinearLayout layout = new LinearLayout(game);

			RelativeLayout.LayoutParams layout_LP = new RelativeLayout.LayoutParams(
					game.COLS * game.cellWidth, game.cellHeight);

			layout_LP.topMargin = top;

			for (int y = 0; y < game.COLS; y++) {

				TextView tv = new TextView(game);

				// The tag encodes row then column, so row 2, column 5 gives "2_5".
				tv.setTag(x + "_" + y);
				tv.setTextSize(

						TypedValue.COMPLEX_UNIT_SP, GameScreen.textSize - 2);
				tv.setBackgroundColor(Color.TRANSPARENT);

				// for better appearance keep smallcap letters in smallcap only
				// mode in any other case of lettercasing,

				int type = refrenceWrapper.getCase(game);

				// A case mode of 0 shows the character as stored in charArray, and any other mode
				// lowercases it. The mode is read again for every cell.
				if (type == 0) {
					tv.setText("" + game.charArray[x][y]);
				} else {
					tv.setText(("" + game.charArray[x][y]).toLowerCase());
				}

				tv.setGravity(Gravity.CENTER);

				tv.setTextColor(Color.parseColor("#515151"));

				tv.setTypeface(refrenceWrapper.getTypeface_game(game));

				LinearLayout.LayoutParams tv_LP = new LinearLayout.LayoutParams(
						game.cellWidth, game.cellHeight);

				layout.addView(tv, tv_LP);

			}

			GameScreen.gameLayout.addView(layout, layout_LP);

			// Advancing top only after the row is added gives the next row its offset; without it
			// every row would overlap at the top.
			top += game.cellHeight;

		}

	}

	/**
	 * This is the multiplayer counterpart of drawGame. Its views are created with the HomeScreen
	 * activity and added to mainLayoutMulti, and only one layer is built, so multiplayer drawLines
	 * adds lines into gameLayout itself, above the letters. Cell sizes come from game, but text
	 * size still comes from the static GameScreen.textSize.
	 */
	public static void drawGame(HomeScreen activity, GameScreenMultiPlayer game) {

		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(activity);
		int top = 0;
		GameScreenMultiPlayer.gameLayout = new RelativeLayout(activity);

		RelativeLayout.LayoutParams gameLayout_LP = new RelativeLayout.LayoutParams(
				game.COLS * game.cellWidth, game.ROWS * game.cellHeight);
		gameLayout_LP.addRule(RelativeLayout.CENTER_HORIZONTAL);

		((RelativeLayout) activity.findViewById(R.id.mainLayoutMulti))
				.addView(GameScreenMultiPlayer.gameLayout, gameLayout_LP);

		for (int x = 0; x < game.ROWS; x++) {

			LinearLayout layout = new LinearLayout(activity);

			RelativeLayout.LayoutParams layout_LP = new RelativeLayout.LayoutParams(
					game.COLS * game.cellWidth, game.cellHeight);

			layout_LP.topMargin = top;

			for (int y = 0; y < game.COLS; y++) {

				TextView tv = new TextView(activity);

				tv.setTag(x + "_" + y);
				tv.setTextSize(

						TypedValue.COMPLEX_UNIT_SP, GameScreen.textSize - 2);
				tv.setBackgroundColor(Color.TRANSPARENT);

				// for better appearance keep smallcap letters in smallcap only
				// mode in any other case of lettercasing,

				int type = refrenceWrapper.getCase(activity);

				if (type == 0) {
					tv.setText("" + game.charArray[x][y]);
				} else {
					tv.setText(("" + game.charArray[x][y]).toLowerCase());
				}

				tv.setGravity(Gravity.CENTER);

				tv.setTextColor(Color.parseColor("#515151"));

				tv.setTypeface(refrenceWrapper.getTypeface_game(activity));

				LinearLayout.LayoutParams tv_LP = new LinearLayout.LayoutParams(
						game.cellWidth, game.cellHeight);

				layout.addView(tv, tv_LP);

			}

			GameScreenMultiPlayer.gameLayout.addView(layout, layout_LP);

			top += game.cellHeight;

		}

	}

	/**
	 * Splits totalNoOfWords across two horizontal rows inside a vertical container. The container
	 * is wrapped in a HorizontalScrollView with its scrollbar hidden, so rows wider than the
	 * screen scroll sideways. bottomLayout is emptied before the new list is added, so calling
	 * this again replaces the old list instead of stacking a second set of views with the same
	 * ids.
	 */
	@SuppressLint("NewApi")
	public static void drawWordList(GameScreen game) {

		LinearLayout.LayoutParams text_LP = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// One LayoutParams instance with a 20 dp right margin is shared by every word cell in both
		// rows.
		text_LP.rightMargin = (int) Utility.convertDpToPixel(20, game);

		RelativeLayout wordList_Layout = new RelativeLayout(game);
		wordList_Layout.setGravity(Gravity.CENTER);
		wordList_Layout.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout.LayoutParams wordList_Layout_LP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wordList_Layout_LP.addRule(RelativeLayout.CENTER_HORIZONTAL);

		HorizontalScrollView parentLayout = new HorizontalScrollView(game);
		parentLayout.setHorizontalScrollBarEnabled(false);
		RelativeLayout.LayoutParams parentLayout_LP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		parentLayout.setBackgroundColor(Color.TRANSPARENT);

		LinearLayout gameContainer1 = new LinearLayout(game);
		gameContainer1.setOrientation(LinearLayout.VERTICAL);

		int words = game.totalNoOfWords;
		int extra = (words % 2);
		int id = 0;

		// The first row takes the extra word when the count is odd. For 7 words, extra is 1: row 0
		// gets 3 + 1 = 4 and row 1 gets 7 - 4 = 3. For 6 words, both rows get 3, and for 0 words
		// both rows stay empty.
		for (int i = 0; i < 2; i++) {
			int till = words / 2;
			if (extra > 0) {
				till++;
				if (i == 1) {
					till = words - till;
				}
			}

			LinearLayout row1 = new LinearLayout(game);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			lp.weight = 1;
			row1.setLayoutParams(lp);
			row1.setPadding((int) Utility.convertDpToPixel(10, game), 0,
					(int) Utility.convertDpToPixel(10, game), 0);

			row1.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < till; j++) {

				FrameLayout cont1 = new FrameLayout(game);

				TextView text1 = new TextView(game);
				text1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				text1.setTextColor(Color.WHITE);
				text1.setTypeface(refrenceWrapper.getTypeface_game(game));
				text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						GameScreen.wordListTextSize + 3);
				text1.setBackgroundColor(Color.TRANSPARENT);

				// Ids run from 0 to totalNoOfWords - 1 across both rows; setStringInWordList and
				// setWordListBG look words up by these ids, and the text is only the id until
				// setStringInWordList replaces it.
				text1.setId(id);
				text1.setText(id + "");

				id++;

				cont1.addView(text1);

				row1.addView(cont1, text_LP);

			}

			LinearLayout.LayoutParams lpRow = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpRow.weight = 1;
			gameContainer1.addView(row1, lpRow);

		}

		RelativeLayout.LayoutParams gamecontainer1_LP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		gamecontainer1_LP.addRule(RelativeLayout.CENTER_IN_PARENT);

		parentLayout.addView(gameContainer1, gamecontainer1_LP);

		// setStringInWordList calls getChildAt(0) twice on bottomLayout to reach the scroll view,
		// so it depends on this nesting: bottomLayout, then wordList_Layout, then the
		// HorizontalScrollView.
		wordList_Layout.addView(parentLayout, parentLayout_LP);

		((RelativeLayout) game.findViewById(R.id.bottomLayout))
				.removeAllViews();
		((RelativeLayout) game.findViewById(R.id.bottomLayout))
				.addView(wordList_Layout, wordList_Layout_LP);
	}

	/**
	 * This is the multiplayer counterpart of drawWordList, with the same two-row split and id
	 * numbering. It uses the bold typeface and replaces the contents of bottomLayoutMulti on the
	 * HomeScreen activity.
	 */
	public static void drawWordList(HomeScreen activity, GameScreenMultiPlayer game) {

		LinearLayout.LayoutParams text_LP = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		text_LP.rightMargin = (int) Utility.convertDpToPixel(20, activity);

		RelativeLayout wordList_Layout = new RelativeLayout(activity);
		wordList_Layout.setGravity(Gravity.CENTER);
		wordList_Layout.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout.LayoutParams wordList_Layout_LP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wordList_Layout_LP.addRule(RelativeLayout.CENTER_HORIZONTAL);

		HorizontalScrollView parentLayout = new HorizontalScrollView(activity);
		parentLayout.setHorizontalScrollBarEnabled(false);
		RelativeLayout.LayoutParams parentLayout_LP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		parentLayout.setBackgroundColor(Color.TRANSPARENT);

		LinearLayout gameContainer1 = new LinearLayout(activity);
		gameContainer1.setOrientation(LinearLayout.VERTICAL);

		int words = game.totalNoOfWords;
		int extra = (words % 2);
		int id = 0;

		for (int i = 0; i < 2; i++) {

			int till = words / 2;
			if (extra > 0) {
				till++;
				if (i == 1) {
					till = words - till;
				}
			}

			LinearLayout row1 = new LinearLayout(activity);
			row1.setPadding((int) Utility.convertDpToPixel(10, activity), 0,
					(int) Utility.convertDpToPixel(10, activity), 0);

			row1.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			lp.weight = 1;
			row1.setLayoutParams(lp);

			for (int j = 0; j < till; j++) {

				FrameLayout cont1 = new FrameLayout(activity);

				TextView text1 = new TextView(activity);
				text1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				text1.setTextColor(Color.WHITE);
				text1.setTypeface(refrenceWrapper.getTypefaceBold(activity));
				text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						GameScreen.wordListTextSize + 3);
				text1.setBackgroundColor(Color.TRANSPARENT);

				text1.setId(id);
				text1.setText(id + "");

				id++;

				cont1.addView(text1);

				row1.addView(cont1, text_LP);

			}

			LinearLayout.LayoutParams lpRow = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpRow.weight = 1;
			gameContainer1.addView(row1, lpRow);

		}

		RelativeLayout.LayoutParams gamecontainer1_LP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		gamecontainer1_LP.addRule(RelativeLayout.CENTER_IN_PARENT);

		parentLayout.addView(gameContainer1, gamecontainer1_LP);

		wordList_Layout.addView(parentLayout, parentLayout_LP);

		((RelativeLayout) activity.findViewById(R.id.bottomLayoutMulti))
				.removeAllViews();
		((RelativeLayout) activity.findViewById(R.id.bottomLayoutMulti))
				.addView(wordList_Layout, wordList_Layout_LP);
	}

	/**
	 * Fills each placeholder created by drawWordList with tempWordList[i], uppercased for case
	 * mode 0 and lowercased otherwise. The lookup by id needs drawWordList to have run in this
	 * activity and tempWordList to hold at least totalNoOfWords entries. If an id is missing,
	 * findViewById returns null and setText throws.
	 */
	public static void setStringInWordList(GameScreen game) {

		int type = refrenceWrapper.getCase(game);

		for (int i = 0; i < game.totalNoOfWords; i++) {
			TextView textView = (TextView) game.findViewById(i);

			if (type == 0) {
				textView.setText(game.tempWordList[i].toUpperCase());
			} else {
				textView.setText(game.tempWordList[i].toLowerCase());
			}

		}
	
		// Scrolls the list back to its left edge if it was left scrolled, so the new words show
		// from the first one.
		HorizontalScrollView hv =(HorizontalScrollView)((ViewGroup)((ViewGroup)
				game.findViewById(R.id.bottomLayout)).getChildAt(0)).getChildAt(0);

		int x = hv.getScrollX();
		Log.e(".."+x,"scroll x");
		if(x !=0){
			hv.scrollTo(0, 0);
		}
	}

	/**
	 * This multiplayer version looks up the ids in the HomeScreen activity and reads the case mode
	 * from it. Unlike the single-player version, it leaves the scroll position unchanged.
	 */
	public static void setStringInWordList(GameScreenMultiPlayer game,HomeScreen act) {

		int type = refrenceWrapper.getCase(act);

		for (int i = 0; i < game.totalNoOfWords; i++) {
			TextView textView = (TextView) act.findViewById(i);

			if (type == 0) {
				textView.setText(game.tempWordList[i].toUpperCase());
			} else {
				textView.setText(game.tempWordList[i].toLowerCase());
			}

		}

	}

	/**
	 * Gives the word_cut background to the last noOfSelectedWords word views, counting down from
	 * the highest id. For 8 words with 3 selected, i runs 7, 6, 5 and stops at 4; with 0 selected
	 * the loop does not run. The ids come from drawWordList, so that must run first.
	 */
	public static void setWordListBG(GameScreen game) {

		for (int i = game.totalNoOfWords - 1; i > game.totalNoOfWords - 1
				- game.noOfSelectedWords; i--) {

			TextView textview = (TextView) game.findViewById(i);
			textview.setBackgroundResource(R.drawable.word_cut);

		}

	}

	/**
	 * Uses the same countdown as the single-player version, with the views looked up in the given
	 * activity.
	 */
	public static void setWordListBG(GameScreenMultiPlayer game, Activity act) {

		for (int i = game.totalNoOfWords - 1; i > game.totalNoOfWords - 1
				- game.noOfSelectedWords; i--) {

			TextView textview = (TextView) act.findViewById(i);
			textview.setBackgroundResource(R.drawable.word_cut);

		}

	}

	/**
	 * Adds one Line to the single multiplayer layer for each index of the coordinate lists, so the
	 * Y1, X2 and Y2 lists must be at least as long as coordinate_X1. Each line takes a random
	 * entry of game.color. Its third argument is cellWidth / 2 + cellWidth / 6 in integer
	 * arithmetic, so 40 px cells give 20 + 6 = 26.
	 */
	public static void drawLines(GameScreenMultiPlayer game, Activity act) {

		for (int i = 0; i < game.data.coordinate_X1.size(); i++) {
			Line line = new Line(act,
					game.color[new Random().nextInt(game.color.length)],
					(game.cellWidth / 2) + game.cellWidth / 6);

			line.onDrawSelf(game.data.coordinate_X1.get(i),
					game.data.coordinate_Y1.get(i),
					game.data.coordinate_X2.get(i),
					game.data.coordinate_Y2.get(i));
			GameScreenMultiPlayer.gameLayout.addView(line);
		}

	}

	/**
	 * Adds two Lines for each stored segment into gameLayout_back, below the letters. The first
	 * uses a fixed colour and the larger third argument cellWidth / 2 + cellWidth / 3, so 40 px
	 * cells give 20 + 13 = 33. The second uses a random colour and 20 + 6 = 26. The fixed-colour
	 * line is added first, so the random-coloured one draws over it.
	 */
	public static void drawLines(GameScreen game) {

		for (int i = 0; i < game.data.coordinate_X1.size(); i++) {
			Line line = new Line(game,
					game.color[new Random().nextInt(game.color.length)],
					(game.cellWidth / 2) + game.cellWidth / 6);
			Line backline = new Line(game, Color.parseColor("#f77373"),
					(game.cellWidth / 2) + game.cellWidth / 3);

			line.onDrawSelf(game.data.coordinate_X1.get(i),
					game.data.coordinate_Y1.get(i),
					game.data.coordinate_X2.get(i),
					game.data.coordinate_Y2.get(i));
			backline.onDrawSelf(game.data.coordinate_X1.get(i),
					game.data.coordinate_Y1.get(i),
					game.data.coordinate_X2.get(i),
					game.data.coordinate_Y2.get(i));
			GameScreen.gameLayout_back.addView(backline);
			GameScreen.gameLayout_back.addView(line);
		}

	}

	/**
	 * Inflates the alertdialog layout with black header and message text and wires its two
	 * buttons. Yes deletes the saved resume state for the current GameScreen.themeName and
	 * GAME_TYPE, starts activityClass from packageContext and finishes packageContext, which must
	 * therefore be an Activity or the cast throws. No cancels the dialog through the static
	 * alertDialog field, which is the dialog from the latest call.
	 */
	public static void showAlertDialog(final Activity activity,
			final Context packageContext, final Class activityClass) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.alertdialog,
				(ViewGroup) activity.findViewById(R.id.alert_dialog));

		TextView header = (TextView) layout.findViewById(R.id.header);

		header.setTextColor(Color.BLACK);

		TextView tv = (TextView) layout.findViewById(R.id.wantToExit_TextView);

		tv.setTextColor(Color.BLACK);

		Button yes = (Button) layout.findViewById(R.id.alert_yesButton);

		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ResumeDataHandler.deleteSavedState(packageContext,
						GameScreen.themeName, GameScreen.GAME_TYPE);

				Intent startGame = new Intent(packageContext, activityClass);
				packageContext.startActivity(startGame);
				((Activity) packageContext).finish();

			}
		});

		Button no = (Button) layout.findViewById(R.id.alert_noButton);

		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.cancel();

			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(layout);
		alertDialog = builder.create();
		// Showing a dialog over an activity that is finishing can fail because its window is going
		// away, so the dialog is built but shown only while the activity is still active.
		if (!activity.isFinishing()) {
			alertDialog.show();
		}

	}

}
