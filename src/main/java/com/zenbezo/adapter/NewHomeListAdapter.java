/*
 * Turns a list of Theme objects into home-screen list rows. Tapping a row expands its game-type
 * options, and pressing an option starts the game. getView builds or recycles a row, resets it to
 * collapsed and records which theme the row shows in viewthemeHash, which both click listeners
 * later read. onClickListener tracks the expanded options layout in alreadyVisibleView and closes
 * the previous one when another opens. onMultiPlayerOptionsClickListener passes the row to a
 * StartNew thread, which waits briefly and then, on the UI thread, starts GameScreen and moves the
 * theme to the front of the stored order.
 */
package com.zenbezo.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatec.wordsearch.R;
import com.selvavex.trap.GameScreen;
import com.selvavex.trap.HomeScreen;
import com.selvavex.trap.NewHomeScreen;
import com.selvavex.trap.RefrenceWrapper;
import com.selvavex.trap.SoundManager;
import com.selvavex.trap.Theme;
import com.selvavex.trap.ThemeIcon;

import java.util.Hashtable;
import java.util.List;

public class NewHomeListAdapter extends BaseAdapter{

	private NewHomeScreen activity;
	private List<Theme> list;
	public Handler handler;

	RefrenceWrapper refrenceWrapper;
	/**
	 * Request code passed to startActivityForResult when GameScreen is launched, so the activity's
	 * result callback can recognise that return.
	 */
	public static final int
	GET_INVITATION_ID_IFANY				= 155;
	private Resources res;
	private int[] colors;
	/**
	 * Theme of the most recently tapped row; it is also handed to the select-player screen.
	 */
	protected Theme themeSelected;
	/**
	 * The options layout that is currently expanded, or null. A tap compares it by identity with
	 * the tapped row's choosegameTypeLayout to decide whether to expand or collapse.
	 */
	protected View alreadyVisibleView;
	/**
	 * Keyed by row view, not position. A recycled view's entry is overwritten with its new theme,
	 * so the table grows only with the number of distinct row views inflated.
	 */
	private Hashtable<View, Theme> viewthemeHash = new Hashtable<View, Theme>();
	public NewHomeListAdapter(NewHomeScreen activity,List<Theme> list) {

		this.activity= activity;
		this.list= list;
		refrenceWrapper= RefrenceWrapper.getRefrenceWrapper(activity);
		Log.e("activity...", activity+" ");
		handler = new Handler();

		res= activity.getResources();
		colors = new int[10];
		// Loop index i runs from 1 to 10 and fills slots 0 to 9; for example, i=1 stores the id of
		// color1 at index 0.
		for (int i = 1; i < 11; i++) {
			colors[i-1] = activity.getResources().getIdentifier("color"+i, "color", activity.getPackageName());

		}


	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		ViewHolder holder;
		// Child lookups happen once per inflated row and are cached in the tag. The listeners are
		// attached once because they find the theme through viewthemeHash rather than through the
		// position.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.homescreencontent, null);
			holder= new ViewHolder();
			holder.themeName= (TextView) convertView.findViewById(R.id.themeName);
			holder.front= (ImageView) convertView.findViewById(R.id.frontIcon);
			holder.normal= (Button) convertView.findViewById(R.id.normal);
			holder.classicHeader= (TextView) convertView.findViewById(R.id.textClassicHeader);
			holder.challengeHeader= (TextView) convertView.findViewById(R.id.textChallengeHeader);
			holder.friend= (Button) convertView.findViewById(R.id.time);
			holder.themeName.setTypeface(refrenceWrapper.getTypeface(activity));
			holder.classicHeader.setTypeface(refrenceWrapper.getTypeface(activity));
			holder.challengeHeader.setTypeface(refrenceWrapper.getTypeface(activity));
			holder.normal.setTypeface(refrenceWrapper.getTypeface(activity));
			holder.friend.setTypeface(refrenceWrapper.getTypeface(activity));
			holder.normal.setOnClickListener(onMultiPlayerOptionsClickListener);
			holder.friend.setOnClickListener(onMultiPlayerOptionsClickListener);
			// This bold typeface replaces the regular one set on themeName above, so the name ends
			// up bold.
			holder.themeName.setTypeface(refrenceWrapper.getTypefaceBold(activity));
			convertView.setTag(holder);
			convertView.setOnClickListener(onClickListener);
		}
		else
			holder = (ViewHolder) convertView.getTag();
		// A recycled view may still have its options open from an earlier row, so every bind
		// starts collapsed, with its arrow down and no longer tracked as the expanded row.
		convertView.findViewById(R.id.choosegameTypeLayout).setVisibility(View.GONE);
		((ImageView)convertView.findViewById(R.id.sideArrow)).setImageResource(R.drawable.drop_new);
		if(alreadyVisibleView == convertView.findViewById(R.id.choosegameTypeLayout))
			alreadyVisibleView= null;
		final Theme currentTheme = list.get(position);
		// Putting an existing key replaces the theme a recycled view showed before with the one it
		// shows now.
		if(currentTheme != null)
			viewthemeHash.put(convertView, currentTheme);

		if (currentTheme != null && holder != null&& currentTheme.getName()!= null ) {
			holder.themeName.setText(currentTheme.getDisplayName());
		}
		if(currentTheme.getName()!= null)
			holder.front.setImageResource(ThemeIcon.getIconId(currentTheme.getDisplayName(), res));
		return convertView;
	}
	public View.OnClickListener onClickListener= new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Taps are ignored while the screen is exiting or while the wait, friend-selection,
			// game or multiplayer-finish layout is visible.
			if(NewHomeScreen.isExit )
				return;
			if (activity.findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE)
				return;
			if (activity.findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE)
				return;
			if (activity.findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE)
				return;
			if (activity.findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE)
				return;

			Log.e(""+viewthemeHash.get(v).getName() , "theme selected..");
			SoundManager.getInstance(activity).playSound(0);
			ImageView backGlowIcon= (ImageView)v.findViewById(R.id.backglowIcon);
			backGlowIcon.setVisibility(View.VISIBLE);
			themeSelected= viewthemeHash.get(v);
			refrenceWrapper.getSelectPlayerScreen().theme= themeSelected;
			// A different row (or none) is expanded, so this tap opens the tapped row. Otherwise
			// the tap closes the tapped row's own open options.
			if(alreadyVisibleView != v.findViewById(R.id.choosegameTypeLayout))
			{
				if(alreadyVisibleView != null)
				{

					alreadyVisibleView.setVisibility(View.GONE);
					// The previous row's arrow is found through the options layout's parent, so
					// the arrow must stay a sibling inside that same ViewGroup.
					final ImageView dropImage= ((ImageView)((ViewGroup)alreadyVisibleView.getParent()).findViewById(R.id.sideArrow));
					dropImage.setImageResource(R.drawable.drop_new);

				}
				v.findViewById(R.id.choosegameTypeLayout).setVisibility(View.VISIBLE);
				final ImageView dropImage=((ImageView)v.findViewById(R.id.sideArrow));
				dropImage.setImageResource(R.drawable.up_new);
				Theme theme= viewthemeHash.get(v);
				refrenceWrapper.getThemeHandler(activity).currentThemeName= theme.getName();
				// Expanding the last theme in the list: scroll so the options stay visible
				if(refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.get(refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size() - 1).getName().equals(theme.getName())) {
					ListView listView = (ListView)activity.findViewById(R.id.mainLayout);
					// The scroll distance equals the minimum height of the drop_down drawable.
					listView.scrollBy(0,activity
							.getResources().getDrawable(R.drawable.drop_down)
							.getMinimumHeight());
				}

				alreadyVisibleView= v.findViewById(R.id.choosegameTypeLayout);
			}

			else
			{
				((ImageView)v.findViewById(R.id.sideArrow)).setImageResource(R.drawable.drop_new);
				alreadyVisibleView.setVisibility(View.GONE);
				alreadyVisibleView= null;
				// The rebind resets every row to collapsed, which matches alreadyVisibleView now
				// being null.
				notifyDataSetChanged();
			}

			Log.e("activity...", activity+" ");


			// Hides the glow shown at the start of this tap after 100 ms on the same row view.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					final ImageView backGlowIcon= (ImageView)v.findViewById(R.id.backglowIcon);
					backGlowIcon.setVisibility(View.GONE);

				}
			}, 100);
		}
	};
	public View.OnClickListener onMultiPlayerOptionsClickListener= new View.OnClickListener() {

		@Override
		public void onClick(View button) {
			((TextView)activity.findViewById(R.id.waitText)).setText(res.getString(R.string.waitingforopponent));
			if ( NewHomeScreen.isExit ) return;
			if ( activity.findViewById( R.id.waitLayout ).getVisibility() == View.VISIBLE ) return;
			if ( activity.findViewById( R.id.selectFriendLayout ).getVisibility() == View.VISIBLE ) return;
			if ( activity.findViewById( R.id.gameScreen ).getVisibility() == View.VISIBLE ) return;
			if ( activity.findViewById( R.id.mainLayoutFinishMulti ).getVisibility() == View.VISIBLE ) return;
			SoundManager.getInstance(activity).playSound(0);
			// The list row that holds the pressed button
			final View row= (ViewGroup)button.getParent().getParent().getParent().getParent();


			// The normal button maps to mode "normal" and the time button to "timechallange"; any
			// other id does nothing.
			if (button.getId()==R.id.normal) {
				Log.e("check", "run");

				(new StartNew(row, "normal")).start();
			} else if (button.getId()==R.id.time) {
				(new StartNew(row, "timechallange")).start();
			} 
		}
	};
	/**
	 * The thread only sleeps for 100 ms; all view and activity work runs in the Runnable posted
	 * back to the UI thread.
	 */
	class StartNew extends Thread
	{
		View row;String mode;
		public StartNew(View row, String mode) {
			this.row=row;
			this.mode= mode;
		}
		@Override
		public void run() {
			try {
				sleep(100);
				Log.e("activity...", activity+" ");
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						((ImageView)row.findViewById(R.id.backglowIcon)).setVisibility(View.GONE);
						Theme theme= viewthemeHash.get(row);

						Intent intent= new Intent(activity,GameScreen.class);
						// Only the time challenge adds TYPE and STATE extras; normal mode starts
						// GameScreen with no extras.
						if (mode.equalsIgnoreCase("timechallange")){
							intent.putExtra("TYPE", "timechallange");
							intent.putExtra("STATE", "play");
						}
						refrenceWrapper.getThemeHandler(activity).currentThemeName= theme.getName();
						activity.startActivityForResult(intent , NewHomeListAdapter.GET_INVITATION_ID_IFANY);
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						// Move the played theme to the front and persist the order
						refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.remove(theme);
						refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.add(0, theme);
						refrenceWrapper.storage.addRecordStore("TRUE_THEMES", refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector);

					}
				});

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Child views cached per row and stored as the row's tag, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView themeName;
		TextView challengeHeader;
		TextView classicHeader;
		ImageView front;
		ImageView back;
		Button normal;
		Button friend;
	}



}
