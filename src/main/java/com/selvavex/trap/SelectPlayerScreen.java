/*
 * Runs the friend-picking and waiting steps of a real-time match against one friend. onCreate must
 * run first: it stores the activity, which is always cast to HomeScreen, and the wrapper that
 * startWaitingUi reads. Typing in the search box narrows the HomeScreen adapter's list by name
 * prefix. startWaitingUi then invites the first selected friend to a room and fills the waiting
 * screen. The shared state is the static parallel lists in ChooseFriendAdapter, read at index 0
 * and cleared by reset.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.syvatec.wordsearch.R;
import com.zenbezo.adapter.ChooseFriendAdapter;

public class SelectPlayerScreen {

	private TextView search;
	public Theme theme;
	public boolean connected;
	private Activity activity;
	private RefrenceWrapper refrenceWrapper;

	/**
	 * Clears the four parallel selection lists together so their index 0 entries keep describing
	 * the same friend; any list that is null is skipped.
	 */
	public void reset(Activity act) {
		if(ChooseFriendAdapter.frndsSelected != null)
			ChooseFriendAdapter.frndsSelected.clear();
		if(ChooseFriendAdapter.frndsLocation != null)
			ChooseFriendAdapter.frndsLocation.clear();
		if(ChooseFriendAdapter.frndsAge != null)
			ChooseFriendAdapter.frndsAge.clear();
		if(ChooseFriendAdapter.frndsName != null)
			ChooseFriendAdapter.frndsName.clear();
	}

	/**
	 * Sets the fields that startWaitingUi reads, so it must run before that method.
	 */
	void onCreate(Activity act) {
		activity = act;
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(activity);
		
		((TextView) activity.findViewById(R.id.selectFriendsHeader)).setTypeface(refrenceWrapper.getTypeface(activity));
		search = (TextView) activity.findViewById(R.id.search);
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Filters only once the adapter and its full source list exist; listFull stays
				// untouched and list is rebuilt from it on every keystroke.
				if (((HomeScreen) activity).adp != null && ((HomeScreen) activity).adp.listFull != null) {
					String text = "" + search.getText();
					Log.e("." + text, "search text");
					((HomeScreen) activity).adp.list.clear();
					for (int i = 0; i < ((HomeScreen) activity).adp.listFull
							.size(); i++) {
						// Case-insensitive prefix match on the whole name: "jo" keeps "John Smith"
						// but drops "Bob Jones", and empty text keeps every entry.
						if (((HomeScreen) activity).adp.listFull.get(i).getName().toUpperCase().startsWith(text.toUpperCase())) {
							((HomeScreen) activity).adp.list
									.add(((HomeScreen) activity).adp.listFull.get(i));
						}
					}
					// Any exception from the list refresh is swallowed here, so it stops at this
					// call.
					try {
						((HomeScreen) activity).adp.notifyDataSetChanged();
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void startWaitingUi() {
		// Everything below reads index 0, so the selected list and the name, age and location
		// lists need a matching first entry.
		if (ChooseFriendAdapter.frndsSelected != null) {

			RoomConfig.Builder rtmConfigBuilder = RoomConfig
					.builder((HomeScreen) activity);
			// HomeScreen receives both room messages and room status changes for this match.
			rtmConfigBuilder.setMessageReceivedListener((HomeScreen) activity);
			rtmConfigBuilder.setRoomStatusUpdateListener((HomeScreen) activity);
			rtmConfigBuilder
					.addPlayersToInvite(ChooseFriendAdapter.frndsSelected.get(0));
			((TextView) activity.findViewById(R.id.player2))
					.setText(ChooseFriendAdapter.frndsName.get(0));
			String themeIndex = refrenceWrapper
					.getThemeHandler(activity)
					.getThemeIndex(theme.getName());
			// Digits are joined as text and then parsed: theme index "3" with a mode value of 2
			// gives "132", so 132. A theme index that is not numeric makes Integer.valueOf throw.
			int variant = Integer.valueOf("1" + themeIndex + HomeScreen.FRIENDPLAY); // "1", theme index, friend play mode
			rtmConfigBuilder.setVariant(variant);
			((HomeScreen) activity).keepScreenOn();
			Games.RealTimeMultiplayer.create(((HomeScreen) activity)
					.getApiClient(), rtmConfigBuilder.build());

			((HomeScreen) activity).switchToScreen(R.id.selectFriendLayout,
					false);
			((ImageView) activity.findViewById(R.id.peerDetailImg))
					.setImageResource(R.drawable.default_pic);
			((ImageView) activity.findViewById(R.id.peerImg))
					.setImageResource(R.drawable.default_pic);
			((ImageView) activity.findViewById(R.id.player2Img))
					.setImageResource(R.drawable.default_pic);

			// The picture is read or saved off the UI thread; only runOnUiThread touches the
			// views.
			new Thread() {
				private Bitmap others;

				public void run() {

					others = refrenceWrapper.getImageDownloader()
							.getImageFromExternalStorage(
									ChooseFriendAdapter.frndsSelected.get(0),
									activity);

					// On a cache miss the image is saved from ChooseFriendAdapter.url, then read
					// back from storage.
					if (others == null) {
						refrenceWrapper.getImageDownloader()
								.saveImage(
										ChooseFriendAdapter.frndsSelected.get(0),
										ChooseFriendAdapter.url, activity);

						others = refrenceWrapper
								.getImageDownloader()
								.getImageFromExternalStorage(
										ChooseFriendAdapter.frndsSelected
												.get(0), activity);
					}
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// If the image is still null, the default_pic set above stays in
							// place.
							if (others != null) {
								((ImageView) activity
										.findViewById(R.id.peerDetailImg))
										.setImageBitmap(others);

								((ImageView) activity
										.findViewById(R.id.peerImg))
										.setImageBitmap(others);
							}
						}
					});
				}
			}.start();

			((TextView) activity.findViewById(R.id.peerName))
					.setText(ChooseFriendAdapter.frndsName.get(0));
			// Shows only the first word: "Ana Lopez" gives "Ana", and a name with no space is
			// shown whole.
			String[] name = ChooseFriendAdapter.frndsName.get(0).split(" ");
			((TextView) activity.findViewById(R.id.peerName1))
					.setText(name[0]);
			
			// Builds "age,location": age 25 and "Paris" give "25,Paris", age 0 gives "Paris", and
			// no location gives "25".
			String peerText = "";
			if (ChooseFriendAdapter.frndsAge.get(0) != 0)
				peerText = peerText + ChooseFriendAdapter.frndsAge.get(0);
			if (ChooseFriendAdapter.frndsLocation.get(0) != null
					&& peerText.length() > 0)
				peerText = peerText + "," + ChooseFriendAdapter.frndsLocation.get(0);
			else if (ChooseFriendAdapter.frndsLocation.get(0) != null)
				peerText = peerText + ChooseFriendAdapter.frndsLocation.get(0);
			((TextView) activity
					.findViewById(R.id.peerDetailtxt)).setText(peerText);

			activity.findViewById(R.id.startNowLayout)
					.setVisibility(View.VISIBLE);
			((HomeScreen) activity).switchToScreen(R.id.waitLayout, true);
			if (SoundManager.getInstance(activity).getSoundStatus(activity))
				MyMediaPlayer.getMediaplayerWaiting(activity).startMediaPlayer1();
			this.connected = true;
		}
	}
}
