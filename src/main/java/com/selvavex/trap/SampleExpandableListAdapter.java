/*
 * Builds a settings screen as an expandable list of four groups, each a header with an icon over a
 * set of radio-style option rows. The constructor fills listData with each group's title and
 * subtitle and data with the two option labels of groups 1 to 3, while group 0 takes its labels
 * from Constants.GRID_SIZE. getChildView inflates each option row, marks the row matching the
 * stored choice and tags it "group,child". onClickListener reads that tag, saves the new choice
 * and repaints the group's rows. A grid size change first passes through the onNewGame
 * confirmation overlay.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.data.structure.ResumeDataHandler;
import com.syvatec.wordsearch.R;

/**
 * Settings list with four groups of radio-style options. Group 0 takes its rows from
 * Constants.GRID_SIZE and the other groups take two rows each from data. Each group caches its
 * inflated rows so that a tap can repaint every radio icon in that group.
 */
public class SampleExpandableListAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
	private static final int GROUP_ITEM_RESOURCE = R.layout.group_item;
	public Activity context;
	private LayoutInflater vi;
	/**
	 * Option labels per group, where the row index is the value handed to the matching setter on a
	 * tap; index 0 holds empty strings because group 0 reads gridData instead.
	 */
	private static String data[][];
	/**
	 * Header text per group, with column 0 as the title and column 1 as the subtitle that
	 * getGroupView shows; its four rows set getGroupCount.
	 */
	String listData[][];
	CheckBox checkBox;

	/**
	 * The view arrays are sized from the label arrays so a row index doubles as its cache slot;
	 * view0 follows the length of Constants.GRID_SIZE, which need not be 2.
	 */
	public SampleExpandableListAdapter(Activity context) {
		this.context = context;
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(context);
		listData = new String[4][2];
		listData[0][0] = this.context.getResources().getString(R.string.gridsize);
		listData[0][1] = this.context.getResources().getString(R.string.selectsize);
		listData[1][0] = this.context.getResources().getString(R.string.grayscale);
		listData[1][1] = this.context.getResources().getString(R.string.disablecolor);
		listData[2][0] = this.context.getResources().getString(R.string.revmatch);
		listData[2][1] = this.context.getResources().getString(R.string.allowrev);
		listData[3][0] = this.context.getResources().getString(R.string.casechange);
		listData[3][1] = this.context.getResources().getString(R.string.selectcase);

		data = new String[4][2];
		data[0][0] = "";
		data[0][1] = "";
		data[1][0] = this.context.getResources().getString(R.string.off);
		data[1][1] = this.context.getResources().getString(R.string.on);
		data[2][0] = this.context.getResources().getString(R.string.off);
		data[2][1] = this.context.getResources().getString(R.string.on);
		data[3][0] = this.context.getResources().getString(R.string.uppercase);
		data[3][1] = this.context.getResources().getString(R.string.lowercase);

		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gridData = Constants.GRID_SIZE;
		view0 = new View[gridData.length];
		view1 = new View[data[1].length];
		view2 = new View[data[2].length];
		view3 = new View[data[3].length];
	}

	public Object getChild(int groupPosition, int childPosition) {
		// For group 0 this returns an empty string rather than a grid size label, since only
		// getChildView reads gridData.
		return data[groupPosition][childPosition];
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Inflated rows per group, indexed by child position; a slot stays null until its row is
	 * built, and both repaint loops skip null slots.
	 */
	View[] view0;
	View[] view1;
	View[] view2;
	View[] view3;
	/**
	 * Header icons indexed by group position, so there must be one entry for each row of listData.
	 */
	int[] frontIconId = { R.drawable.gridsizeicon_new, R.drawable.grayscale_new, R.drawable.reversematching_new,
			R.drawable.casechange_new };

	/**
	 * A fresh row is inflated on each call with a non-null label, and convertView is not reused,
	 * so the cached slot points at the row last handed to the list. Only the row whose index
	 * equals the saved choice gets the active image, and the others keep the layout's default. For
	 * example, getGrayScale returning 1 marks the "on" row of group 1.
	 */
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;
		String item = null;
		if (groupPosition == 0) {
			item = gridData[childPosition];
		} else {
			item = data[groupPosition][childPosition];
		}
		if (item != null) {
			v = vi.inflate(R.layout.child_radio, null);
			int selectedPosition = 0;
			if (groupPosition == 0) {
				view0[childPosition] = v;
				selectedPosition = refrenceWrapper.getGridSize(context);
			} else if (groupPosition == 1) {
				view1[childPosition] = v;
				selectedPosition = refrenceWrapper.getGrayScale(context);
			} else if (groupPosition == 2) {
				view2[childPosition] = v;
				selectedPosition = refrenceWrapper.getReverseMatch(context);
			} else if (groupPosition == 3) {
				view3[childPosition] = v;
				selectedPosition = refrenceWrapper.getCase(context);
			}
			if (selectedPosition == childPosition) {
				ImageView iv = (ImageView) v.findViewById(R.id.imageView1);
				iv.setImageResource(R.drawable.radio_btn_active);
			}
			ViewHolder holder = new ViewHolder(v);
			holder.text.setText(Html.fromHtml(item));
			holder.text.setTypeface(refrenceWrapper.getTypeface(context));
			// The tag is the only link from a tapped row back to its group and option;
			// onClickListener splits it on the comma.
			v.setTag(groupPosition + "," + childPosition);
			v.setOnClickListener(onClickListener);
		}
		return v;
	}

	/**
	 * Grid size labels for group 0, where the row index is the value passed to onNewGame.
	 */
	String[] gridData = null;

	public String getGroup(int groupPosition) {
		return "group-" + groupPosition;
	}

	public int getGroupCount() {
		return listData.length;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * A count query for group 0 replaces view0 with an empty array, so rows cached before the call
	 * are not repainted by a tap until getChildView fills the slots again.
	 */
	public int getChildrenCount(int groupPosition) {
		if (groupPosition == 0) {
			view0 = new View[gridData.length];
			return gridData.length;
		} else {
			return data[groupPosition].length;
		}
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = convertView;
		int groupIndex = (int) getGroupId(groupPosition);
		// getGroupId returns the position unchanged, so groupIndex equals groupPosition.
		String group = listData[groupIndex][0];
		String group_message = listData[groupIndex][1];
		if (group != null) {
			v = vi.inflate(GROUP_ITEM_RESOURCE, null);
			ViewHolder holder = new ViewHolder(v);
			holder.text.setText(Html.fromHtml(group));
			holder.text.setTypeface(refrenceWrapper.getTypeface(context));
			holder.text2.setText(Html.fromHtml(group_message));
			holder.text2.setTypeface(refrenceWrapper.getTypeface(context));

			holder.frontIcon.setImageResource(frontIconId[groupPosition]);
		}
		return v;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public boolean hasStableIds() {
		return true;
	}

	RefrenceWrapper refrenceWrapper;
	boolean isGridSizeChanged = false;
	int lastPlayedGridSize;

	// Tag of each child row is "groupPosition,childPosition"; marks the tapped option and clears the others
	View.OnClickListener onClickListener = new View.OnClickListener() {
		// For example, tag "2,1" gives groupId 2 and childId 1, so 1 is stored through
		// setReverseMatch and view2 is repainted.
		public void onClick(View v) {
			SoundManager.getInstance(context).playSound(0);
			String tag = v.getTag() + "";
			String[] parts = tag.split(",");
			int groupId = Integer.parseInt(parts[0]);
			int childId = Integer.parseInt(parts[1]);
			View[] rows = null;
			if (groupId == 0) {
				// Tapping the size already in use skips the confirmation and only repaints. Any
				// other size opens the overlay, and the tapped row is marked active at once, while
				// the size is stored only if Yes is pressed.
				if (refrenceWrapper.currentGridSize != childId) {
					onNewGame(childId);
				}
				rows = view0;
			} else if (groupId == 1) {
				refrenceWrapper.setGrayScale(context, childId);
				rows = view1;
			} else if (groupId == 2) {
				refrenceWrapper.setReverseMatch(context, childId);
				rows = view2;
			} else if (groupId == 3) {
				refrenceWrapper.setCase(context, childId);
				rows = view3;
			}
			ImageView iv = (ImageView) rows[childId].findViewById(R.id.imageView1);
			iv.setImageResource(R.drawable.radio_btn_active);
			// Rows not yet cached are skipped; they take the saved choice when getChildView builds
			// them.
			for (int i = 0; i < rows.length; i++) {
				if (i != childId) {
					View row = rows[i];
					if (row != null) {
						ImageView icon = (ImageView) row.findViewById(R.id.imageView1);
						icon.setImageResource(R.drawable.radio_btn_new);
					}
				}
			}
		}
	};

	/**
	 * Shows newGameLayout as a full-screen confirmation. The black background at alpha 200 dims
	 * the screen, and setClickable makes the overlay take taps meant for the views beneath it. Yes
	 * deletes the saved game of every theme in the current theme vector before storing
	 * newGridSize. No leaves the setting alone and calls newGameGone to move the radio mark back.
	 */
	public void onNewGame(final int newGridSize) {
		RelativeLayout newgameLayout = (RelativeLayout) context.findViewById(R.id.newGameLayout);
		int opacity = 200;
		newgameLayout.setBackgroundColor(Color.argb(opacity, 0, 0, 0));
		newgameLayout.setClickable(true);
		newgameLayout.setVisibility(View.VISIBLE);
		YoYo.with(Techniques.Landing).duration(700).playOn(newgameLayout);
		Button yesExit = (Button) context.findViewById(R.id.yesButtonLayoutGlow);
		// Setting a listener on each call replaces the one from an earlier call, so Yes applies
		// the size from the latest tap.
		yesExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundManager.getInstance(context).playSound(0);
				isYesToNewGame = true;
				for (int i = 0; i < refrenceWrapper.getThemeHandler(context).currentThemeVector.size(); i++) {
					ResumeDataHandler.deleteSavedState(context,
							refrenceWrapper.getThemeHandler(context).currentThemeVector.get(i).getName(), GameScreen.GAME_TYPE);
				}
				refrenceWrapper.setGridSize(context, newGridSize, GameScreen.themeName);

				YoYo.with(Techniques.TakingOff).duration(700).playOn(newgameLayout);
				// The hide is posted 700 ms later, matching the TakingOff duration, so the layout
				// goes away only after the exit animation has played.
				newgameLayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						newgameLayout.setVisibility(View.GONE);
					}
				}, 700);
			}
		});
		Button noExit = (Button) context.findViewById(R.id.noButtonLayoutGlow);
		noExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				YoYo.with(Techniques.TakingOff).duration(700).playOn(newgameLayout);
				newgameLayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						newgameLayout.setVisibility(View.GONE);
					}
				}, 700);
				SoundManager.getInstance(context).playSound(0);
				newGameGone();
			}
		});
	}

	boolean isYesToNewGame = false;

	/**
	 * Repaints each cached grid size row from refrenceWrapper.currentGridSize, which undoes the
	 * mark placed by a tap that was declined.
	 */
	public void newGameGone() {
		for (int i = 0; i < view0.length; i++) {
			View row = view0[i];
			if (row != null) {
				ImageView icon = (ImageView) row.findViewById(R.id.imageView1);
				icon.setImageResource(i == refrenceWrapper.currentGridSize ? R.drawable.radio_btn_active : R.drawable.radio_btn_new);
			}
		}
	}

}
