/*
 * Runs the home screen of a word-search game. It lists themes and opens the settings, help, daily
 * and more-themes screens, hosts two-player real-time matches through Google Play Games, and shows
 * leaderboards on Google Play Games or the Amazon games client. A one-line asset read at creation
 * sets the StoreType flags, and most later branches check them, so Google-only callbacks do
 * nothing under other stores. A match runs from an invitation or join, through room callbacks that
 * set mRoomId, mMyId and mParticipants, to onRealTimeMessageReceived, which decodes peer messages
 * by first byte, settles the shared variant and drives the game object. Screens are views in one
 * layout toggled by visibility, and most buttons act only while the wait, friend-select, game and
 * result views are all hidden.
 */
package com.selvavex.trap;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.syvatec.wordsearch.R;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.zenbezo.DTO.GoogleCircleFriend;
import com.zenbezo.adapter.ChooseFriendAdapter;
import com.zenbezo.adapter.HomeListAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public class HomeScreen extends BaseGameActivity implements GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener,
        OnInvitationReceivedListener,
        RealTimeMessageReceivedListener, RoomStatusUpdateListener,
        RoomUpdateListener, PlusClient.OnPeopleLoadedListener{
	/**
	 * Shared access point for the theme handler, typefaces, storage, image downloader and the
	 * multiplayer game object. It is fetched in onCreate before any listener is registered, and
	 * most handlers here depend on it.
	 */
	RefrenceWrapper refrenceWrapper;
	/**
	 * Value of typeOfMultiPlay for a friend match. The last digit of the room variant decides
	 * between this and RANDOMPLAY.
	 */
	public static int FRIENDPLAY=0;
	public static final int RANDOMPLAY=1;
	/**
	 * Static, so its value carries over to the next instance until onCreate resets it. onExit
	 * toggles it together with the exit panel, and while it is true the main home buttons ignore
	 * taps.
	 */
	public static boolean isExit = false;
	private Object mCurScreen;
	public PlusClient mPlusClient;
	/**
	 * Checked when a final 'F' score arrives, so this side's final score is broadcast back only if
	 * it has not been sent already.
	 */
	public boolean sentFinalMsg=false;
	/**
	 * Theme index parsed from characters 1–2 of variant in onRoomConnected, just before the theme
	 * name is resolved and broadcast.
	 */
	public int mythemeIndex=-1;
	/**
	 * Last failure reported by the Plus client. It is set by onConnectionFailed, cleared in
	 * onStart, and logged and tested together with connected in onSignInSucceeded.
	 */
	private ConnectionResult result;
	/**
	 * True between onConnected and the next onDisconnected or onConnectionFailed. onResume also
	 * resets it to false.
	 */
	public boolean connected;
	public boolean onpeopleloaded;
	/**
	 * Set on sign-in success, and forced true in onCreate for stores other than Google, which have
	 * no sign-in step. onStop and onSignInFailed clear it, and onConnected and onActivityResult
	 * test it.
	 */
	public boolean signedIn;
	/**
	 * Theme picked at random from the current theme vector in onPeerJoined. onRoomConnected
	 * broadcasts it, and the 'T' message handler compares the peer's theme index with this theme's
	 * index.
	 */
	private String themeName;
	// index of the friend currently being loaded
	private int friendIndex;
	public static int typeOfMultiPlay=-1; // 1 is random play , 0 is friend play...
	/**
	 * Second half of the peer-score pulse: it scales the score view back from 1.2 to 1 over 500
	 * ms. Its listener then resets the text colour to white.
	 */
	private ScaleAnimation animation1;
	/**
	 * Shown by onPeerDeclined. It reuses the peer-left layout with the declined texts.
	 */
	private Dialog dialogPeerDeclined;
	/**
	 * Full wake lock taken when an invitation arrives. It is released when that invitation is
	 * removed, before a newer invitation takes a new lock, and in onStop.
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * Keyguard lock disabled along with the wake lock. It is re-enabled in onStop and before a
	 * newer invitation replaces it.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;

	/**
	 * Builds the whole home screen once. It loads the store flags, prepares the peer dialogs,
	 * store-specific views, score animations and theme list, and binds every home button.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView has to come before every findViewById call below.
		setContentView(R.layout.homescreen);
		isExit = false;
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Must run before any StoreType test, because the flags read below come from the asset it
		// loads.
		initStoreType();
		// Stores other than Google hide the Google+ area and count as already signed in.
		if(!StoreType.GOOGLE){
			findViewById(R.id.googlePlusLayout).setVisibility(View.GONE);
			signedIn = true;
		}
		
		// Modal wait dialog shown while the Amazon service initialises for a leaderboard tap.
		// Either callback built in prepareAmazonLB dismisses it.
		dialog = new ProgressDialog(this);
		dialog.setMessage(getResources().getString(R.string.wait));
		dialog.setCancelable(false);
		
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);
		// Full-screen translucent dialog offering to keep playing after the peer leaves. It is not
		// cancelable, so the player has to pick an answer.
		dialogPeerLeft = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		View view = getLayoutInflater().inflate(R.layout.peerleft, null);
		view.setBackgroundColor(Color.argb(200, 0, 0, 0));
		dialogPeerLeft.setContentView(view);
		dialogPeerLeft.setCancelable(false);
		
		((TextView) dialogPeerLeft.findViewById(R.id.message)).setText(getResources().getString(R.string.peerleft));
		((TextView) dialogPeerLeft.findViewById(R.id.message)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView) dialogPeerLeft.findViewById(R.id.grid2)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView) dialogPeerLeft.findViewById(R.id.grid2)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView) dialogPeerLeft.findViewById(R.id.yesButton)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView) dialogPeerLeft.findViewById(R.id.noButton)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));

		// Continue alone: marks the game as played without a peer. On the wait screen it builds
		// and starts a solo game here; otherwise it only restarts the game timer.
		dialogPeerLeft.findViewById(R.id.yesButtonLayoutGlow).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				refrenceWrapper.getGameMulti(HomeScreen.this).playingWithoutPeer=true;
				if(findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE){
					String themeName = refrenceWrapper.getThemeHandler(HomeScreen.this).currentThemeName;
					String themeIndex = refrenceWrapper.getThemeHandler(HomeScreen.this).getThemeIndex(themeName);
					// Adding an int to a String concatenates, so this gives "1", then the theme
					// index text, then "1". For a theme index of "05", variant becomes "1051".
					variant = 1+themeIndex+1;	
					 byte[] myIndex = refrenceWrapper.getGridCounterIndex(HomeScreen.this, themeName);
					   // Appends the last grid-counter byte as a decimal number. A last byte of 7
					   // turns "1051" into "10517", which is then parsed and passed to setGame.
					   variant= variant + myIndex[myIndex.length-1];
					   refrenceWrapper.getGameMulti(HomeScreen.this).setGame(Integer.parseInt(variant));
					   
					   refrenceWrapper.getGameMulti(HomeScreen.this).playingWithoutPeer=true;
					   refrenceWrapper.getGameMulti(HomeScreen.this).onResume();
				}
				else{
					refrenceWrapper.getGameMulti(HomeScreen.this).startTimer();
				}
				dialogPeerLeft.dismiss();
			}});
		
		// Declining stops the game timer and leaves the room; leaveRoom also hides the wait and
		// game screens.
		dialogPeerLeft.findViewById(R.id.noButtonLayoutGlow).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				refrenceWrapper.getGameMulti(HomeScreen.this).stopTimer();
				leaveRoom();
				dialogPeerLeft.dismiss();
			}});
		
		
		// A second instance of the same layout, so its texts can differ from the peer-left dialog.
		dialogPeerDeclined = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialogPeerDeclined.setCancelable(false);
		view = getLayoutInflater().inflate(R.layout.peerleft, null);
		view.setBackgroundColor(Color.argb(200, 0, 0, 0));
		dialogPeerDeclined.setContentView(view);
		
		((TextView) dialogPeerDeclined.findViewById(R.id.message)).setText(getResources().getString(R.string.peerdeclined));
		((TextView) dialogPeerDeclined.findViewById(R.id.grid2)).setText(getResources().getString(R.string.frienddeclined));
		((TextView) dialogPeerLeft.findViewById(R.id.message)).setText(getResources().getString(R.string.peerleft));
		
		((TextView) dialogPeerDeclined.findViewById(R.id.message)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView) dialogPeerDeclined.findViewById(R.id.grid2)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView) dialogPeerDeclined.findViewById(R.id.grid2)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView) dialogPeerDeclined.findViewById(R.id.yesButton)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView) dialogPeerDeclined.findViewById(R.id.noButton)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));

		// Same solo-start path as the peer-left dialog. When the wait screen is hidden, though, it
		// only dismisses and does not restart the timer.
		dialogPeerDeclined.findViewById(R.id.yesButtonLayoutGlow).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				refrenceWrapper.getGameMulti(HomeScreen.this).playingWithoutPeer=true;
				if(findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE){
					String themeName = refrenceWrapper.getThemeHandler(HomeScreen.this).currentThemeName;
					String themeIndex = refrenceWrapper.getThemeHandler(HomeScreen.this).getThemeIndex(themeName);
					variant = 1+themeIndex+1;	
					 byte[] myIndex = refrenceWrapper.getGridCounterIndex(HomeScreen.this, themeName);
					   variant= variant + myIndex[myIndex.length-1];
					   refrenceWrapper.getGameMulti(HomeScreen.this).setGame(Integer.parseInt(variant));
					   
					   refrenceWrapper.getGameMulti(HomeScreen.this).playingWithoutPeer=true;
					   refrenceWrapper.getGameMulti(HomeScreen.this).onResume();
				}
				dialogPeerDeclined.dismiss();
			}});
		
		// Leaves the room before dismissing, so the wait screen is already hidden when the dialog
		// closes.
		dialogPeerDeclined.findViewById(R.id.noButtonLayoutGlow).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				leaveRoom();
				dialogPeerDeclined.dismiss();
			}});
		
		// For Amazon only the service callback is built here. The client itself is initialised in
		// onResume and on a leaderboard tap.
		if(StoreType.AMAZON)
		// instantiate gaming circle and get ready to use the apis
			prepareAmazonLB();
		
		// The score animations exist only under the Google store. The only code that starts them
		// runs from Google-only room and message callbacks.
		if(StoreType.GOOGLE){
		// Plus client with this activity as connection and failure listener. connect() is called
		// later, from onSignInSucceeded.
		mPlusClient = new PlusClient.Builder(this, this, this).build();
		// First half of the peer-score pulse: it grows the score view to 1.2 times over 500 ms and
		// keeps the end state. Its listener then starts animation1.
		animation = new ScaleAnimation(1, 1.2f, 1, 1.2f, 0.5f, 0.5f);
		animation.setDuration(500);
		animation.setFillAfter(true);

		animation1 = new ScaleAnimation(1.2f, 1, 1.2f, 1, 0.5f, 0.5f);
		animation1.setDuration(500);
		animation1.setFillAfter(true);
		
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				((TextView) findViewById(R.id.peerScore)).startAnimation(animation1);
			}
		});
		
		animation1.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				((TextView) findViewById(R.id.peerScore)).setTextColor(Color.WHITE);
			}
		});
		}
		
		// The Amazon build has no Google sign-in views. The SAMSUNG build hides the leaderboard
		// and plus-one buttons.
		if (StoreType.AMAZON) {
			findViewById(R.id.signInLayout).setVisibility(View.GONE);
			findViewById(R.id.signedInLayout).setVisibility(View.GONE);
		} else if(StoreType.SAMSUNG){
			findViewById(R.id.leaderboardLayout).setVisibility(View.GONE);
			findViewById(R.id.plus_one_standard_ann_button).setVisibility(View.GONE);
		}
		
		enableDebugLog(true, "Log");
		refrenceWrapper.getThemeHandler(this).getcurrentThemeVector();

		((TextView) findViewById(R.id.bottomTextView)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		
		((TextView) findViewById(R.id.topTextView)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this),Typeface.BOLD);
		
		// One listener serves the sign-in, leaderboard and settings buttons and tells them apart
		// by view id.
		findViewById(R.id.sign_in_button).setOnClickListener(leaderboardClickListener);
		((Button) findViewById(R.id.setting_button)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((Button) findViewById(R.id.seeLeaderboard)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		
		findViewById(R.id.seeLeaderboard).setOnClickListener(leaderboardClickListener);
		findViewById(R.id.setting_button).setOnClickListener(leaderboardClickListener);
		
		// Accepting works only when no overlay screen is open. It resets the multiplayer game,
		// shows the waiting text and joins through acceptInviteToRoom, then forgets the popup's
		// invitation id.
		findViewById(R.id.button_accept_popup_invitation).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isExit && findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE 
						&& findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE){
					refrenceWrapper.getGameMulti(HomeScreen.this).reset();
					((TextView)findViewById(R.id.waitText)).setText(getResources().getString(R.string.waitingforopponent));
					acceptedInvitation=true;
					SoundManager.getInstance(HomeScreen.this).playSound(0);
					acceptInviteToRoom(mIncomingInvitationId);
					mIncomingInvitationId = null;
					findViewById(R.id.invitation_popup).setVisibility(View.GONE);
				}
			}
		});
		
		// The decline is sent to the service, and the popup hidden, only under the Google store.
		// Under other stores only the click sound plays.
		findViewById(R.id.button_decline_popup_invitation).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isExit && findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE 
						&& findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE){
					acceptedInvitation=false;
				SoundManager.getInstance(HomeScreen.this).playSound(0);
				if(StoreType.GOOGLE){
				Games.RealTimeMultiplayer.declineInvitation(getApiClient(), mIncomingInvitationId);
				mIncomingInvitationId = null;
				findViewById(R.id.invitation_popup).setVisibility(View.GONE);
				}
			}}
		});
		
		RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
		// An alpha of 220 out of 255 leaves the bottom bar's background slightly see-through.
		bottomLayout.getBackground().setAlpha(220);
		bottomLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isExit && findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE 
						&& findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE){
				SoundManager.getInstance(HomeScreen.this).playSound(0);
				Intent intent = null;
				// Google opens MoreThemeScreen; SAMSUNG, AMAZON and OTHERS all open
				// MoreThemeScreenAmazon.
				if(StoreType.GOOGLE){
					intent = new Intent(HomeScreen.this, MoreThemeScreen.class);
				}
				else if(StoreType.SAMSUNG){
						intent = new Intent(HomeScreen.this, MoreThemeScreenAmazon.class);
				}
				else if(StoreType.AMAZON || StoreType.OTHERS){
						intent = new Intent(HomeScreen.this, MoreThemeScreenAmazon.class);
				}
				startActivity(intent);
				HomeScreen.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		 }});
		moreThemeButtonAnimation(findViewById(R.id.morethemeImage));
		
		MyAds.showLargeAd(this, (LinearLayout)findViewById(R.id.adLayout2));

		ImageView setting = (ImageView) findViewById(R.id.settingthemeImage);
		setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE 
						&& findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE){
				SoundManager.getInstance(HomeScreen.this).playSound(0);
				Intent intent = new Intent(HomeScreen.this, SettingScreen.class);
				// Request code 1. onActivityResult acts only on code 155, so the settings result
				// is not used here.
				startActivityForResult(intent, 1);
				HomeScreen.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}}
		});
		
		// The adapter works on its own list, so onResume can clear and refill it from the theme
		// handler without changing the handler's vector.
		Vector<Theme> trueThemeVec = refrenceWrapper.getThemeHandler(this).currentTrueThemeVector;
		ListView mainLayout = (ListView) findViewById(R.id.mainLayout);
		mainLayout.setDivider(null);
		mainLayout.setCacheColorHint(Color.TRANSPARENT);
		list = new ArrayList<Theme>();
		list.addAll(trueThemeVec);
		adapter = new HomeListAdapter(this, list);
		// Wraps the adapter so list rows slide in from the bottom as they appear.
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
		swingBottomInAnimationAdapter.setAbsListView(mainLayout);
		swingBottomInAnimationAdapter.setShouldAnimate(true);
		mainLayout.setAdapter(swingBottomInAnimationAdapter);
		handleInterestitialAds();
		setbackIcon();
		
		((ImageView) findViewById(R.id.myImg)).setImageResource(R.drawable.default_pic);
		((ImageView) findViewById(R.id.myDetailImg)).setImageResource(R.drawable.default_pic);
		((ImageView) findViewById(R.id.player1Img)).setImageResource(R.drawable.default_pic);
		((ImageView) findViewById(R.id.peerImg)).setImageResource(R.drawable.default_pic);
		((ImageView) findViewById(R.id.peerDetailImg)).setImageResource(R.drawable.default_pic);
		((ImageView) findViewById(R.id.player2Img)).setImageResource(R.drawable.default_pic);
		
		((TextView) findViewById(R.id.themeName)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		// Opens the daily screen only when no overlay is open. The wordsearch string resource is
		// the extra's key and 0 its value.
		findViewById(R.id.dailyLayout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isExit && findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE 
						&& findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE){
				Intent intent = new Intent(HomeScreen.this, DailyHomeScreen.class);
				intent.putExtra(getResources().getString(R.string.wordsearch), 0);
				startActivity(intent);
			}
		}
		});
		
		// Help opens without the overlay checks that guard the other home buttons.
		findViewById(R.id.help).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(HomeScreen.this, HelpScreen.class);
				startActivity(intent);
			}
		});
		
	}

	/**
	 * Tints the back-glow icon's background red. The cast requires that background to be a
	 * GradientDrawable.
	 */
	private void setbackIcon() {
		ImageView img = (ImageView) findViewById(R.id.backglowIcon);
		GradientDrawable draw = (GradientDrawable) img.getBackground();
		draw.setColor(Color.RED);
	}

	private void handleInterestitialAds() {
		
	}

	/**
	 * Reads the first line of assets/storetype.txt, trims it and matches it, ignoring case,
	 * against google, samsung, amazon and others, leaving exactly one StoreType flag true. An
	 * unrecognised value leaves the flags as they were. So does any exception while reading, which
	 * is only printed.
	 */
	private void initStoreType() {
		
		InputStream is = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader buf = null;
		try {
			is = getAssets().open("storetype.txt");
			inputStreamReader = new InputStreamReader(is);
			buf = new BufferedReader(inputStreamReader);
			String line = buf.readLine();
			line=line.trim();
			Log.e(line+"", "line");
			if (line != null) {
				if(line.equalsIgnoreCase("google")){
					StoreType.GOOGLE=true;
					StoreType.SAMSUNG=false;
					StoreType.AMAZON=false;
					StoreType.OTHERS=false;
				}
				else if (line.equalsIgnoreCase("samsung")){
					StoreType.GOOGLE = false;
					StoreType.SAMSUNG = true;
					StoreType.AMAZON=false;
					StoreType.OTHERS=false;
					Log.e("sam","line");
				}
				else if(line.equalsIgnoreCase("amazon")){
					StoreType.GOOGLE = false;
					StoreType.SAMSUNG = false;
					StoreType.AMAZON = true;
					StoreType.OTHERS = false;
					Log.e("ama", "line");
				}
				else if(line.equalsIgnoreCase("others")){
					StoreType.GOOGLE = false;
					StoreType.SAMSUNG = false;
					StoreType.AMAZON = false;
					StoreType.OTHERS = true;
					Log.e("oth", "line");
				}
			}
			
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
				if (inputStreamReader != null)
					inputStreamReader.close();
				if (buf != null)
					buf.close();

			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	
	}
	
	/**
	 * Pauses both media players. For Amazon it also releases the games client and marks the
	 * leaderboard not ready, so onResume must initialise the client again.
	 */
	@Override
	protected void onPause() {
            super.onPause();
            Log.e("on pause..","********");
            MyMediaPlayer.getMediaplayerWaiting(HomeScreen.this).pauseMediaPlayer1();
            MyMediaPlayer.getMediaplayerTicking(HomeScreen.this).pauseMediaPlayer2();
            if(StoreType.AMAZON){
            if(agsClient!=null){
            AmazonGamesClient.release();
            agsClient = null;
            isAmazonLBReady = false;
            }
            }
	}
	
	/**
	 * Static counter; nothing in this class reads or changes it.
	 */
	protected static int appLaunchCounter = 0;

	
	/**
	 * Toggles the exit panel and isExit. On every call it then rebinds the panel's yes, no and
	 * review buttons and restarts the review button's bounce, replacing the previous listeners and
	 * animation.
	 */
	public void onExit(){
		RelativeLayout exitLayout = (RelativeLayout) findViewById(R.id.exitLayout);
		if(isExit){
			isExit = false;
			exitLayout.setVisibility(View.GONE);
		}
		else{
			isExit = true;
			exitLayout.setVisibility(View.VISIBLE);
		}
		
		((TextView) findViewById(R.id.exitTextView)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		
		((TextView) findViewById(R.id.exitText)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		
		Button button = (Button) findViewById(R.id.yesButtonLayoutGlow);
		button.setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		
		findViewById(R.id.yesButtonLayoutGlow).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isExit=false;
				if(findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE 
						&& findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE){
				SoundManager.getInstance(HomeScreen.this).playSound(0);
					Log.e("finish...","******");
				// The activity finishes only while no overlay screen is visible.
				finish();
			}
			
		}});
		
		button = (Button) findViewById(R.id.noExitButtonLayoutGlow);
		button.setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		
		findViewById(R.id.noExitButtonLayoutGlow).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE 
						&& findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE){
				SoundManager.getInstance(HomeScreen.this).playSound(0);
				isExit=false;
				// Cancels the bounce started at the end of onExit. exitAnimation is already set
				// then, because this listener can only fire after onExit has returned.
				exitAnimation.cancel();
				exitLayout.setVisibility(View.GONE);
			}
			
		}});
	
		((Button) findViewById(R.id.reviewButtonLayoutGlow)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		
		findViewById(R.id.reviewButtonLayoutGlow).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE 
						&& findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE){
				SoundManager.getInstance(HomeScreen.this).playSound(0);
				Reviewer.startReview(HomeScreen.this);
			}
			
		}});
		
		// Moves the review button 5 pixels up and back without end, 100 ms each way after a 50 ms
		// start offset.
		exitAnimation = new TranslateAnimation(
				0, 0, 
				0, -5
				);
		exitAnimation.setDuration(100);
		exitAnimation.setStartOffset(50);
		exitAnimation.setInterpolator(new BounceInterpolator());
		exitAnimation.setFillAfter(true);
		exitAnimation.setRepeatMode(Animation.REVERSE);
		exitAnimation.setRepeatCount(Animation.INFINITE);
		exitAnimation.setFillEnabled(true);
		((FrameLayout)findViewById(R.id.reviewButtonLayout)).startAnimation(exitAnimation);
	}
	
	
	/**
	 * Back is handled by the topmost visible screen, checked in a fixed order. Friend selection
	 * closes; the game screen forwards the key to the game; the wait screen drops any pending
	 * invitation and leaves the room. Otherwise the exit panel toggles, unless the result screen
	 * is shown. Back always returns true, so the activity never closes on it directly; other keys
	 * return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("on key down..","********"+"on key down..");
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 if(findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE){
					switchToScreen(R.id.selectFriendLayout,false);
					if(SoundManager.getInstance(this).getSoundStatus(HomeScreen.this)){
					MyMediaPlayer.getMediaplayerTicking(HomeScreen.this).pauseMediaPlayer2();
					MyMediaPlayer.getMediaplayerWaiting(HomeScreen.this).pauseMediaPlayer1();
					}
					stopKeepingScreenOn();
			 }
			 else if(findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE){
				 refrenceWrapper.getGameMulti(HomeScreen.this).onKeyDown(keyCode, event);
			 }
			 else if(findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE){
					// An invitation still held by the game helper is cleared there. Otherwise,
					// under Google, a popup invitation is declined with the service.
					Log.e("on key wait layout..","********"+"on key down.."+getInvitationId());
	                // user wants to leave - decline invitation
	                if(getInvitationId() != null){
	                    getGameHelper().clearInvitation();
	                    Log.e(getInvitationId()+"..", "invitation check");
	                }
	                else if(mIncomingInvitationId!=null && StoreType.GOOGLE){
	                	Games.RealTimeMultiplayer.declineInvitation(getApiClient(), mIncomingInvitationId);
	    				mIncomingInvitationId = null;
	                }
	                leaveRoom();
			}
			 else{
				if(findViewById(R.id.mainLayoutFinishMulti).getVisibility() != View.VISIBLE)
				 onExit();
			 }
	           return true;
	       }
	      
	       return false;
	   } 
	
	 
	/**
	 * Resets connected and restarts the waiting music if the wait screen is up with sound on. It
	 * reinitialises the Amazon client, then reloads the theme list from the theme handler each
	 * time the activity comes back to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		connected = false;
			if(findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE){
			if(SoundManager.getInstance(this).getSoundStatus(HomeScreen.this)){
				MyMediaPlayer.getMediaplayerWaiting(HomeScreen.this).startMediaPlayer1();			
			}
			}
			if(StoreType.AMAZON){
			// reinitialize gaming service
				try{
			// Uses the callback built by prepareAmazonLB in onCreate. Its onServiceReady stores
			// the client and sets isAmazonLBReady.
			AmazonGamesClient.initialize(this, callback, myGameFeatures);
				}catch(Exception e){
					e.printStackTrace();
				}	
			}
			    
			list.clear();
			list.addAll(refrenceWrapper.getThemeHandler(HomeScreen.this).currentTrueThemeVector);
			adapter.notifyDataSetChanged();
	}

	/**
	 * Clears the last Plus failure and, under Google, hides the signed-in panel before
	 * super.onStart. onSignInSucceeded shows the panel again.
	 */
	@Override
	protected void onStart() {
		result = null;
		Log.d("onstart starts", "methodcall");
		if(StoreType.GOOGLE){
			findViewById(R.id.signedInLayout).setVisibility(View.GONE);
		}
		super.onStart();
		Log.d("onstart", "methodcall");
	}

	@Override
	public void finish() {
		super.finish();
		Log.d("finish", "methodcall");
	}
	
	/**
	 * Tears down the match and anything held for an invitation. It stops media, leaves the room,
	 * releases the wake lock, re-enables the keyguard, and marks the player signed out until the
	 * next onSignInSucceeded.
	 */
	@Override
	protected void onStop() {
		super.onStop();	
		Log.e("on stop..","*******");
		MyMediaPlayer.getMediaplayerTicking(HomeScreen.this).stopMediaPlayer2();
		MyMediaPlayer.getMediaplayerWaiting(HomeScreen.this).stopMediaPlayer1();
		leaveRoom();
		if (wakeLock != null && wakeLock.isHeld() )
		wakeLock.release();
    	if(keyguardLock!=null)
    		keyguardLock.reenableKeyguard();
    	signedIn = false;
	}
	
	/**
	 * Request code for the Google leaderboard activity; onActivityResult does not handle its
	 * result.
	 */
	private static final int REQUEST_LEADERBOARD = 100;
	private static final String TAG = "TAG";
	private static final int REQUEST_CODE_RESOLUTION = 111;
	/**
	 * Progress dialog built in onCreate; only the Amazon leaderboard path shows and dismisses it.
	 */
	private ProgressDialog dialog;

	
	

	/**
	 * Keeps the failure for onSignInSucceeded and marks the Plus client as not connected, under
	 * Google only.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if(StoreType.GOOGLE){
		result = connectionResult;
		connected = false;
		}
	}

	/**
	 * Runs when the Plus client connects. If the player is signed in and this is the first load,
	 * or no friend list exists, it starts a new empty list and adapter and asks for visible
	 * people, which arrive in onPeopleLoaded. countImg is reset to 0 because it indexes mFriends
	 * from the start.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		if(StoreType.GOOGLE){
		connected = true;
		if(signedIn && (firstTime || mFriends==null)){
			countImg=0;
			mFriends = new ArrayList<GoogleCircleFriend>();
			adp = new ChooseFriendAdapter(this, mFriends);
			((ListView) findViewById(R.id.friendsList)).setAdapter(adp);
			firstTime=false;
			mPlusClient.loadVisiblePeople(this, null);
		}
		}
	}
	
	/**
	 * Guarded by the same overlay checks as the other home buttons. The sign-in and settings
	 * branches work under every store; the leaderboard branch depends on the store.
	 */
	OnClickListener leaderboardClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if(!isExit && findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE 
					&& findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE){
			SoundManager.getInstance(HomeScreen.this).playSound(0);
			if (view.getId() == R.id.sign_in_button) {
				// Exceptions thrown while starting sign-in are ignored.
				try {
					beginUserInitiatedSignIn();
				} catch (Exception e) {  

				}
			}
			if (view.getId() == R.id.setting_button) {
				Intent intent = new Intent(HomeScreen.this, SettingScreen.class);
				   startActivityForResult(intent, 1);
				   HomeScreen.this.overridePendingTransition(R.anim.activity_transition, 0);
			} else if (view.getId() == R.id.seeLeaderboard) {
				if(StoreType.GOOGLE){
				// The stored "SCORE" record is submitted before the leaderboard opens. A failed
				// submit is ignored; a failed open shows an error toast.
				Object recordObject = refrenceWrapper.storage.getRecordObject("SCORE");
				if(recordObject!=null)
				((Integer)recordObject).intValue();

				try{
				Games.Leaderboards.submitScore(getApiClient(),
						getResources().getString(R.string.leaderboard_id), ((Integer)recordObject).intValue());
				}catch(Exception e){
					
				}
				try{
				// launch the intent to show the leader boards...
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
						getResources().getString(R.string.leaderboard_id)), REQUEST_LEADERBOARD);	    
				}
				catch (Exception e) {
					Toast.makeText(HomeScreen.this, getResources().getString(R.string.error_connecting), Toast.LENGTH_LONG).show();
				}
				}else if(StoreType.AMAZON){
					// When the service is not ready, the wait dialog shows and initialisation
					// starts. Because the dialog is showing, onServiceReady then submits the score
					// and opens the overlay.
					if(!isAmazonLBReady){
						// the service's answer opens the overlay or dismisses the wait
						dialog.show();
						AmazonGamesClient.initialize(HomeScreen.this, callback, myGameFeatures);
					}
					else{
					LeaderboardsClient lbClientTemp = getAmazonLeaderBoard();
					
					if (lbClientTemp != null) {
					   // display the leaderboards overlay
					   lbClientTemp.showLeaderboardsOverlay();
					}
				}}
				}
		}}};
	
	
	/**
	 * Marks the Plus client as not connected, under Google only.
	 */
	@Override
	public void onDisconnected() {
		if(StoreType.GOOGLE){
		Log.e("disconnected...", "disconnected...");
		connected = false;
		}
	}
	
	

    /**
     * Theme rows shown by adapter; filled in onCreate and refilled in onResume.
     */
    private ArrayList<Theme> list;
	private HomeListAdapter adapter;
	ScaleAnimation animation;

	/**
	 * Bounces the given view 5 pixels down and back without end, 300 ms each way.
	 */
	public void moreThemeButtonAnimation(View v) {
		Animation animation = new TranslateAnimation(
				0, 0, 
				0, 5
				);
		animation.setDuration(300);
		animation.setInterpolator(new BounceInterpolator());
		animation.setFillAfter(true);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setFillEnabled(true);
		v.startAnimation(animation);
	}
	
	/**
	 * Review-button bounce, created anew on each onExit call.
	 */
	Animation exitAnimation;
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	/**
	 * Set only by onServiceReady and cleared in onPause. getAmazonLeaderBoard submits a score only
	 * while it is non-null.
	 */
	AmazonGamesClient agsClient; // AmazonGamesClient instance
	public String userId;
	public String userName;
	public String userDetail;
	public String variant;
	/**
	 * Only the leaderboard feature is requested from the Amazon service.
	 */
	EnumSet<AmazonGamesFeature> myGameFeatures = EnumSet.of(AmazonGamesFeature.Leaderboards);
	/**
	 * True after onServiceReady; false after onServiceNotReady or the release in onPause.
	 */
	boolean isAmazonLBReady = false;
	AmazonGamesCallback callback;
	/**
	 * Last leaderboard client obtained. getAmazonLeaderBoard returns this field, so without a live
	 * client it returns the one from an earlier call, or null.
	 */
	LeaderboardsClient lbClientTemp;
	/**
	 * With a live client, submits the stored "SCORE" record (0 when there is none) to
	 * "Leaderboard_1" and returns right away; the outcome is only logged when the callback
	 * completes. Without a client it rebuilds the callback but does not start initialisation.
	 */
	public LeaderboardsClient getAmazonLeaderBoard() {
		if (agsClient != null) {
		   LeaderboardsClient lbClient = agsClient.getLeaderboardsClient();

		   Object score = refrenceWrapper.storage.getRecordObject("SCORE");
		   // The stored record is unboxed as an Integer and widened to long.
		   long totalScore = score != null ? (Integer) score : 0;

		   // submit the score to the leaderboard

		   AGResponseHandle<SubmitScoreResponse> handle = lbClient.submitScore("Leaderboard_1", totalScore);
		   lbClientTemp = lbClient;
		   
		   // log the outcome of the score submission
		   handle.setCallback(new AGResponseCallback<SubmitScoreResponse>() {

		            @Override
		            public void onComplete(final SubmitScoreResponse result) {
		                if (result.isError()) {
		                    Log.e("AMAZON GAME CIRCLE", "Add optional error handling here");
		                } else {
		                    Log.e("AMAZON GAME CIRCLE", "Continue game flow.");
		                }
		            }
		        });
		}
		else{
			prepareAmazonLB();
		}
		return lbClientTemp;
	}
	
	
	/**
	 * Builds the service callback only. AmazonGamesClient.initialize in onResume or the
	 * leaderboard click is what triggers it.
	 */
	public void prepareAmazonLB(){
		Log.e("prepare lb", "amazon");
		try{
		callback = new AmazonGamesCallback() {

	        @Override
	        public void onServiceNotReady(AmazonGamesStatus status) {
	        	// Not ready: clears the flag, dismisses any waiting dialog and shows a short
	        	// toast.
	        	isAmazonLBReady = false;
	        	if(dialog.isShowing()==true){
	        		dialog.dismiss();
	        	}
	        	Toast.makeText(getApplicationContext(), "Unable to use Amazon Game Circle Service.", Toast.LENGTH_SHORT).show();
	            Log.e("Amazon Game Circle","unable to use service");
	           
	        }

	        @Override
	        public void onServiceReady(AmazonGamesClient amazonGamesClient) {
	            // Ready: keeps the client. A showing dialog means a leaderboard tap is waiting, so
	            // the score is submitted and the overlay opened before the dialog closes. A plain
	            // onResume initialisation only marks the service ready.
	            agsClient = amazonGamesClient;
	            isAmazonLBReady = true;
	            if(dialog.isShowing()==true){
	            	LeaderboardsClient lbClientTemp = getAmazonLeaderBoard();
					
					if (lbClientTemp != null) {
					   // display the leaderboards overlay
					   lbClientTemp.showLeaderboardsOverlay();
					}
		            dialog.dismiss();
	            }
	            Log.e("Amazon Game Circle","ready to use GameCircle");
	        }

			
	    }; 
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks the player signed out and, under Google, shows the sign-in panel instead of the
	 * signed-in one.
	 */
	@Override
	public void onSignInFailed() {
		signedIn = false;
		Log.e("sign in failed","************");
		if(StoreType.GOOGLE){
		findViewById(R.id.signInLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.signedInLayout).setVisibility(View.GONE);
		}
	}
	/**
	 * Country code taken from the device locale; onRoomConnected broadcasts it with the player's
	 * name.
	 */
	private String userCountryCode;
	/**
	 * Fills in this player's name, country and picture. It then connects the Plus client to load
	 * friends, registers for invitations and accepts any invitation that was waiting for sign-in.
	 * The friend-list reset and the start-now panel apply under every store; everything else runs
	 * under Google only.
	 */
	@Override
	public void onSignInSucceeded() {
		signedIn = true;
		Log.e("result..",connected+".."+result);
		// The friend list is rebuilt here only if the Plus client is already connected. If it
		// connects later, onConnected builds the list, provided firstTime is still set or no list
		// exists.
		if (connected || result == null) {
			if(connected){
				countImg=0;
				try{ 
			mFriends = new ArrayList<GoogleCircleFriend>();
			adp = new ChooseFriendAdapter(this, mFriends);
			((ListView) findViewById(R.id.friendsList)).setAdapter(adp);
			firstTime=false;
				}catch(Exception e){
					
				}	
			}
		}
		// Hides the start-now prompt under every store, before the Google-only part.
		findViewById(R.id.startNowLayout).setVisibility(View.GONE);
		if(StoreType.GOOGLE){
		adapter.notifyDataSetChanged();
		findViewById(R.id.signInLayout).setVisibility(View.GONE);
		findViewById(R.id.signedInLayout).setVisibility(View.VISIBLE);
		userId = Games.Players.getCurrentPlayer(getApiClient()).getPlayerId();
		Log.e("sign in succeeded"+userId,"************userid");
		userName = Games.Players.getCurrentPlayer(getApiClient()).getDisplayName();
		// Names are shown as "name, country" only when the locale's country code maps to a country
		// name; otherwise only the name is shown.
		userCountryCode = getResources().getConfiguration().locale.getCountry();
		String userCountryName = refrenceWrapper.getCountryName(userCountryCode,HomeScreen.this);
		((TextView)findViewById(R.id.myName)).setText(userName);
		((TextView)findViewById(R.id.myDetailtxt)).setText("");
		if(userCountryCode!=null && userCountryName!=null)
		((TextView)findViewById(R.id.myDetailtxt)).setText(userCountryName);
		((TextView)findViewById(R.id.peerDetailtxt)).setText("");
		((TextView)findViewById(R.id.peerName)).setText("");
		((TextView)findViewById(R.id.peerName1)).setText("");

		((TextView)findViewById(R.id.player1)).setText(userName+"");
		if(userCountryCode!=null && userCountryName!=null)
		((TextView)findViewById(R.id.player1)).setText(userName+", "+userCountryName);
		try{
		// The picture download runs off the UI thread, and image views are updated through
		// runOnUiThread. Any exception skips the update, leaving the default pictures in place.
		new Thread() {
			@Override
			public void run() {
				try {
					String url = Games.Players.getCurrentPlayer(getApiClient()).getIconImageUrl();
					if(url==null){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								((ImageView)findViewById(R.id.player1Img)).setImageResource(R.drawable.default_pic);
								((ImageView)findViewById(R.id.myDetailImg)).setImageResource(R.drawable.default_pic);
							}
						});
					}
					else{
					// Cuts the URL at "s96-ns" and appends a size segment built from
					// Constants.IMAGE_SIZE plus "-ns/". With IMAGE_SIZE 200,
					// ".../s96-ns/photo.jpg" becomes ".../s200-ns/". A URL without that segment is
					// used as it is.
					int index = url.indexOf("s96-ns");
					if (index != -1)
						url = url.substring(0, index)+"s"+Constants.IMAGE_SIZE+"-ns/";
					Log.e(url+"", "url");
					// The picture is saved under the player id and then read back from storage. A
					// null read shows the default pictures instead.
					refrenceWrapper.getImageDownloader().saveImage(userId, url, HomeScreen.this);
					final Bitmap mine = refrenceWrapper.getImageDownloader().getImageFromExternalStorage(userId, HomeScreen.this);
					// get the bitmap and set it...
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
						if(mine!=null){
						((ImageView)findViewById(R.id.player1Img)).setImageBitmap(mine);	
						((ImageView)findViewById(R.id.myImg)).setImageBitmap(mine);
						((ImageView)findViewById(R.id.myDetailImg)).setImageBitmap(mine);
						}else{
							((ImageView)findViewById(R.id.player1Img)).setImageResource(R.drawable.default_pic);
							((ImageView)findViewById(R.id.myImg)).setImageResource(R.drawable.default_pic);
							((ImageView)findViewById(R.id.myDetailImg)).setImageResource(R.drawable.default_pic);
						}
						}
					});
				}
				} catch (Exception e) {

				}
			}
		}.start();
		}catch(Exception e){
			
		}
		// Sets up the select-player screen, then connects the Plus client, whose onConnected loads
		// friends. After registering for invitations, it accepts the invitation held by the game
		// helper, or else one stored by onActivityResult while signed out.
		refrenceWrapper.getSelectPlayerScreen().onCreate(this);
		mPlusClient.connect();

		Games.Invitations.registerInvitationListener(getApiClient(), this);
		Log.e("check has an invitation....",getInvitationId()+" ");
		if (getInvitationId() != null) {
			Log.e("accept invite...","**********88");
			acceptInviteToRoom(getInvitationId());	
		}
		else if(hasInvitation!=null){
			acceptInviteToRoom(hasInvitation);	
			hasInvitation=null;
		}
		}
	}
	/**
	 * Google only. Joins the invited room with this activity as update, status and message
	 * listener, shows the wait screen with music, and keeps the screen on until leaveRoom or an
	 * error callback clears it. Results arrive in onJoinedRoom and onRoomConnected.
	 */
	void acceptInviteToRoom(String invId) {
		if(StoreType.GOOGLE){
		refrenceWrapper.getSelectPlayerScreen().connected=true;
		// accept the invitation
		RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
		roomConfigBuilder.setInvitationIdToAccept(invId).setMessageReceivedListener(this).setRoomStatusUpdateListener(this);	      
		switchToScreen(R.id.waitLayout, true);
		if(SoundManager.getInstance(this).getSoundStatus(HomeScreen.this)){
		MyMediaPlayer.getMediaplayerWaiting(HomeScreen.this).startMediaPlayer1();
		}
		// prevent screen from sleeping during handshake
		keepScreenOn();
		Games.RealTimeMultiplayer.join(getApiClient(), roomConfigBuilder.build());
	}
	}
	
	 public void keepScreenOn() {
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	 }

	/**
	 * Toggles only the given view between VISIBLE and GONE; callers hide any other screen
	 * themselves.
	 */
	public void switchToScreen(int screenId,boolean visible){
		// show or hide the requested screen
		View screen = findViewById(screenId);
		screen.setVisibility(visible?View.VISIBLE:View.GONE);
	}


	/**
	 * Google only. Resets the room flags, asks the service to leave if a room id exists (errors
	 * ignored) and nulls mRoomId, so a late message only hides the screens. It then pauses music,
	 * lets the screen sleep and hides the wait and game screens.
	 */
	public void leaveRoom(){
		if(StoreType.GOOGLE){
		Log.e(TAG, "Leaving room.");
		roomConnected=false;
		acceptedInvitation=false;
		refrenceWrapper.getSelectPlayerScreen().connected=false;
		if (mRoomId != null) {
			try{
				Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoomId);
				}catch (Exception e) {
					
				}
			Log.e("Leave room","nullifying");
		    mRoomId=null;
		}
		 if(SoundManager.getInstance(this).getSoundStatus(HomeScreen.this)){
		MyMediaPlayer.getMediaplayerTicking(HomeScreen.this).pauseMediaPlayer2();
		MyMediaPlayer.getMediaplayerWaiting(HomeScreen.this).pauseMediaPlayer1();
		 }
		 stopKeepingScreenOn();
		  switchToScreen(R.id.waitLayout,false);
		  switchToScreen(R.id.gameScreen,false);
		  refrenceWrapper.getSelectPlayerScreen().connected=false;
		}
	}
	
	
	
	/** Stops keeping the screen on. */
    void stopKeepingScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Invitation id kept by onActivityResult while signed out; onSignInSucceeded accepts it and
	 * clears it.
	 */
	private String hasInvitation;
	/**
	 * Participants of the current room, replaced by updateRoom and onConnectedToRoom.
	 * showWinnerScreen and updatePeerScoresDisplay walk through it.
	 */
	public ArrayList<Participant> mParticipants;
	/**
	 * This player's participant id in the current room, set in onPeerJoined and used to skip self
	 * when reading scores and names.
	 */
	public String mMyId;
	/**
	 * Id of the invitation shown in the popup. It is cleared on accept, decline, back on the wait
	 * screen, or when the service removes it.
	 */
	private String mIncomingInvitationId;

	/**
	 * Current room id; null means no room. It is set in onRoomCreated and onPeerJoined and cleared
	 * in leaveRoom and by a stale friend join.
	 */
	public String mRoomId;
	 /**
	  * Filled on the background thread in onPeopleLoaded; the adapter is notified on the UI thread
	  * after each addition.
	  */
	 public ArrayList<GoogleCircleFriend> mFriends;

	 
	 @Override
	 public void onInvitationReceived(final Invitation invitation) {
		    // We got an invitation to play a game! So, store it in
		    // mIncomingInvitationId
		 if(StoreType.GOOGLE){
		    // and show the popup on the screen.
		 Log.e("TAG", "invitation received.");
		 acceptedInvitation=false;
		    findViewById(R.id.startNowLayout).setVisibility(View.GONE);
		    // Locks from an earlier invitation are released first, so only one wake lock and one
		    // keyguard lock are held at a time.
		    if (wakeLock != null && wakeLock.isHeld())
		    	wakeLock.release();
		    if (keyguardLock != null)
		    	keyguardLock.reenableKeyguard();
		    keyguardLock = ((KeyguardManager)getSystemService(KEYGUARD_SERVICE)).newKeyguardLock("MyKeyguardLock");
		    keyguardLock.disableKeyguard();
		    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		    vibrator.vibrate(500);
		    PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
		    // FULL_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as
		    // the lock is taken. Failures to acquire are ignored.
		    this.wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
		    try{
		    wakeLock.acquire();
		    }catch (Exception e) {
				
			}
		    SoundManager.getInstance(this).playSound(2);
		    // The id is stored so the popup's accept and decline buttons can act on it.
		    mIncomingInvitationId = invitation.getInvitationId();
		    Log.e("TAG", "invitation received.");
		    mIncomingInvitationId = invitation.getInvitationId();
		    findViewById(R.id.invitation_popup).setVisibility(View.VISIBLE);
		    ((TextView) findViewById(R.id.incoming_invitation_text)).
		        setText(invitation.getInviter().getDisplayName() + " " +
		                getResources().getString(R.string.inviting));
		 }
		}

		/**
		 * Reacts only when the withdrawn invitation is the one in the popup. It hides the popup
		 * and releases the wake lock but leaves the keyguard disabled until onStop or the next
		 * invitation.
		 */
		@Override
		public void onInvitationRemoved(String invitationId) {
			if(StoreType.GOOGLE){
			Log.e("invitation removed...","****************8");
		    if (mIncomingInvitationId != null && mIncomingInvitationId.equals(invitationId)) {
		        mIncomingInvitationId = null;
		        findViewById(R.id.invitation_popup).setVisibility(View.GONE);
		    	if (wakeLock != null && wakeLock.isHeld() )
			    		wakeLock.release();
		    }
			}
		}
		/**
		 * True from onPeerJoined until leaveRoom.
		 */
		public boolean roomConnected;
		/**
		 * True after a popup accept; cleared on decline, on a new invitation and in leaveRoom.
		 */
		protected boolean acceptedInvitation;
		/**
		 * Index into mFriends of the next friend whose picture is saved. It is reset to 0 whenever
		 * the friend list is recreated.
		 */
		public int countImg;
		/**
		 * Counts 'S' and "TIME" messages since the last onPeerJoined; the second one starts the
		 * game.
		 */
		public int connectedUsers;
		
		// The game resumes two seconds after a variant or theme-index message, without holding up
		// the main thread meanwhile.
		private void resumeGameMultiLater() {
			// new Handler() binds to the looper of the calling thread, so the game's onResume runs
			// on that thread after 2000 ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refrenceWrapper.getGameMulti(HomeScreen.this).onResume();
				}
			}, 2000);
		}

		/**
		 * Messages are told apart by their first byte. 'S' and "TIME" count toward the start, 'F'
		 * and 'U' carry a score, 'N' the peer's name and country, and 'V' a variant and score.
		 * Anything else, when not waiting for a peer, is a theme and grid-index list from which
		 * the shared variant is chosen. Empty messages are dropped, and with no room the wait and
		 * game screens are just hidden.
		 */
		@Override
		public void onRealTimeMessageReceived(RealTimeMessage rtm) {
			if(StoreType.GOOGLE){
			byte[] buf = rtm.getMessageData();
			if(buf == null || buf.length == 0)
				return;
			Log.e("rrom.."+mRoomId,"real time msg received..."+new String(buf));
			if(mRoomId == null ){
				switchToScreen(R.id.waitLayout,false);
				switchToScreen(R.id.gameScreen,false);
			}
			else if(mRoomId != null){
				String sender = rtm.getSenderParticipantId();
				if((char)buf[0] == 'S'){
					connectedUsers++;
					Log.e(connectedUsers+"***********8", "connected users home");
					// A start arriving while this side waits for a peer on the game screen is
					// answered with the start time instead of counting toward a fresh start.
					if(refrenceWrapper.getGameMulti(HomeScreen.this).waitingForPeer && findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE){
						refrenceWrapper.getGameMulti(HomeScreen.this).broadcastStartWithTime();
					}
					else{
						// From the second count on, the home list hides and the game timer starts.
						if(connectedUsers>=2){
							LinearLayout mainInner = (LinearLayout) findViewById(R.id.mainLayoutInner);
							mainInner.setVisibility(View.GONE);
							refrenceWrapper.getGameMulti(HomeScreen.this).gameStarted=true;
							refrenceWrapper.getGameMulti(HomeScreen.this).startTimer();
							refrenceWrapper.getGameMulti(HomeScreen.this).loop = true;
						}
					}
				}
				else if(new String(buf).startsWith("TIME")){
					// The text after the first underscore is the peer's time and goes to the game;
					// "TIME_045" gives "045". A message without an underscore is dropped.
					String[] timeParts = (new String(buf)).split("_");
					if(timeParts.length < 2)
						return;
					String time = timeParts[1];
					connectedUsers++;
					Log.e(connectedUsers+"***********"+time, "connected users home..time");
					if(connectedUsers>=2){
						refrenceWrapper.getGameMulti(HomeScreen.this).setTimePeerPlayed(time);
						LinearLayout mainInner = (LinearLayout) findViewById(R.id.mainLayoutInner);
						mainInner.setVisibility(View.GONE);
						refrenceWrapper.getGameMulti(HomeScreen.this).gameStarted=true;
						refrenceWrapper.getGameMulti(HomeScreen.this).startTimer();
						refrenceWrapper.getGameMulti(HomeScreen.this).loop = true;
					}
				}
				else if (buf[0] == 'F' || buf[0] == 'U') {
					// 'U' needs two bytes. 'F' needs five: the code, the score, and three time
					// characters.
					if (buf.length < 2 || (buf[0] == 'F' && buf.length < 5))
						return;
					Log.e("TAG", "Message received: " + (char)buf[0] + "/" + (int)buf[1]);
					int existingScore = mParticipantScore.containsKey(sender) ?
					mParticipantScore.get(sender) : 0;
					// The score is the signed byte at position 1. Only a score higher than the
					// stored one replaces it.
					int thisScore = buf[1];
					if (thisScore > existingScore) {
					  // packets may arrive out of order, so only the
					  // highest score received is kept
					  mParticipantScore.put(sender, thisScore);
					}
					updatePeerScoresDisplay();
						// A final score ends the game here unless this side is still waiting for a
						// peer. Bytes 2–4 form the peer's time text; the result screen opens, the
						// timer stops, and this side's final score is sent back once.
						if ((char)buf[0] == 'F' && !refrenceWrapper.getGameMulti(HomeScreen.this).waitingForPeer	) {
							String time = ""+(char)buf[2]+(char)buf[3]+(char)buf[4];
							showWinnerScreen(time);
							refrenceWrapper.getGameMulti(HomeScreen.this).stopTimer();
							switchToScreen(R.id.gameScreen,false);
							Log.e("****"+sentFinalMsg, "sent final msg...");
							if(!sentFinalMsg)
							refrenceWrapper.getGameMulti(HomeScreen.this).broadcastScore(true);
						}
				}
				else if((char)buf[0] == 'N'){
					// After the code byte comes "name_country". A message with fewer than two
					// parts is dropped. The game screen shows only the first word of the name, so
					// "A B" shows "A".
					byte[] name = new byte[buf.length-1];
					for(int i=0;i<name.length;i++){
						name[i]=buf[i+1];
					}
					String peerNameAndCountry = new String(name);
					String[] nameParts = peerNameAndCountry.split("_");
					if(nameParts.length < 2)
						return;
					String peerName = nameParts[0];
					String peerCountry = nameParts[1];
					Log.e(peerName+"", "peer name");
					Log.e(peerCountry+"", "peer country");
					((TextView) findViewById(R.id.peerName)).setText(peerName);		
					String peerCountryName = refrenceWrapper.getCountryName(peerCountry,HomeScreen.this);
					// The country name is shown only when the code maps to one; otherwise only the
					// name is shown.
					if(peerCountry!=null && peerCountryName!=null)
					((TextView) findViewById(R.id.peerDetailtxt)).setText(peerCountryName);
					((TextView) findViewById(R.id.player2)).setText(peerName);
					if(peerCountry!=null && peerCountryName!=null)
					((TextView) findViewById(R.id.player2)).setText(peerName+", "+peerCountryName);
					// for game play screen
					String[] peerNameWords = peerName.split(" ");
					((TextView) findViewById(R.id.peerName1)).setText((peerNameWords.length > 0 ? peerNameWords[0] : peerName)+"");
				}
				else if((char)buf[0] == 'V'){
					
					// Needs four bytes. Bytes 2 and 3, skipping '_', make the theme part; the
					// following bytes up to the next '_' make the game part; the rest is the
					// score. variant becomes "1" + theme + typeOfMultiPlay + game. If the variant
					// or the score does not parse, the message is dropped before setGame.
					if(buf.length < 4)
						return;
					String[] receivedSplit = new String(buf).split("_");
					int i;
					for(i=0;i<receivedSplit.length;i++){
						Log.e(".."+receivedSplit[i], "..received split");
					}
					for(i=0;i<buf.length;i++){
						Log.e(buf[i]+".."+(char)buf[i], "received");
					}
					 String theme = "";
					 String game = "";
					 String words="";
					for(i=2;i<4;i++){
						if(buf[i]!='_'){
							theme+=buf[i];
							Log.e(theme+".."+"buf theme.."+buf[i], "received");
						}
					}
					Log.e(theme+"..theme", "received");
					for(i=theme.length()+3;i<buf.length;i++){
						if(buf[i]!='_'){
							game+=buf[i];
						}
						else{
							break;
						}
					}
					Log.e(game+"..game..", "received");
					for(i=theme.length()+game.length()+4;i<buf.length;i++){
						words+=buf[i];
						Log.e(".."+buf[i], "words");
					}
						variant=1+theme+""+typeOfMultiPlay+""+game;
						Log.e("variant.."+variant, "received");
						int thisScore;
						try {
							int gameVariant = Integer.parseInt(variant);
							thisScore = Integer.parseInt(words);
							refrenceWrapper.getGameMulti(HomeScreen.this).setGame(gameVariant);
						} catch (NumberFormatException e) {
							return;
						}
					
						int existingScore = mParticipantScore.containsKey(sender) ?
								mParticipantScore.get(sender) : 0;
								
						if (thisScore > existingScore) {
						  // packets may arrive out of order, so only the
						  // highest score received is kept
						  mParticipantScore.put(sender, thisScore);
						}
						
						updatePeerScoresDisplay();
					
					resumeGameMultiLater();
				}
				else if(!refrenceWrapper.getGameMulti(HomeScreen.this).waitingForPeer){
				
					String mythemeIndex = "0";
					int peerThemeIndex=0;
					int i;
					// 'T' needs five bytes. buf[2] is the peer's theme index, compared with this
					// side's; variant gets the larger side's index text, then "1", with ties going
					// to this side. Bytes from position 4 on become the peer's index list. With
					// variant "1", peer 7 and mine "03", variant becomes "1" + getThemeIndex of
					// theme 7 + "1", which is "1071" if that text is "07".
					if((char)buf[0] == 'T'){
						if(buf.length < 5)
							return;
						Log.e("contains T", "**********");
					peerThemeIndex = buf[2];
					Log.e("peer theme ...", peerThemeIndex+" ");
					String zeroFilledPeerthemeindex = refrenceWrapper.getThemeHandler(HomeScreen.this).getThemeIndex(refrenceWrapper.getThemeHandler(HomeScreen.this).getThemeName(peerThemeIndex));
					mythemeIndex = refrenceWrapper.getThemeHandler(HomeScreen.this).getThemeIndex(themeName);
					Log.e("my index...", mythemeIndex+"");
					if(peerThemeIndex > Integer.parseInt(mythemeIndex)){
					 variant=variant + zeroFilledPeerthemeindex + 1;	
					}
					else{
					   variant=variant + mythemeIndex + 1;	
					}
					byte[] temp = new byte[buf.length-4];
					for(i=0;i<buf.length-4;i++){
						temp[i] = buf[i+4];
					}
					buf = temp;
				   }
				   // Without 'T', the whole message is the index list and both theme indices stay
				   // 0, so the choice below falls to the equal-theme rule.
				   byte[] peerIndex = buf;
				   ArrayList<Byte> indexList = new ArrayList<Byte>();
				   // Candidates are 0 to 49. Every byte except the last in each side's list is
				   // removed from them; each side's last byte is kept apart for the rules below.
				   for(i=0;i<50;i++){
					   indexList.add((byte)i);
				   }
				   
				   ArrayList<Byte> peerIndexList = new ArrayList<Byte>();
					for(int j=0;j<peerIndex.length-1;j++){
						peerIndexList.add(peerIndex[j]);
						Log.e("peerindex..", peerIndex[j]+" ");
					}
				   // Characters 1–2 of variant name the theme whose grid counter is read for this
				   // side.
				   String currentThemeName = refrenceWrapper.getThemeHandler(HomeScreen.this).getThemeName(Integer.parseInt((""+variant).substring(1, 3)));
				   byte[] myIndex = refrenceWrapper.getGridCounterIndex(HomeScreen.this, currentThemeName);
					ArrayList<Byte> myIndexList = new ArrayList<Byte>();
					for(int j=0;j<myIndex.length-1;j++){
						myIndexList.add(myIndex[j]);
						Log.e("my index..", myIndex[j]+" ");
					}
					indexList.removeAll(myIndexList);
					indexList.removeAll(peerIndexList);
				   // The side with the higher theme index gives its last byte. On equal themes the
				   // lowest candidate left is used, or, if none is left, the larger of the two
				   // last bytes. For my list [0,1,5] and the peer's [0,2,5], 0, 1 and 2 are
				   // removed and 3 is appended.
				   if(peerThemeIndex > Integer.parseInt(mythemeIndex)){
					   variant= variant + peerIndex[peerIndex.length-1];	
				   }
				   else if(peerThemeIndex < Integer.parseInt(mythemeIndex)){
					   variant= variant + myIndex[myIndex.length-1];	
				   }
				   else if(indexList.size()>0){
					   variant=variant + indexList.get(0);
				   }
				   else{
					   if(myIndex[myIndex.length-1] < peerIndex[peerIndex.length-1]){
						   variant=variant + peerIndex[peerIndex.length-1];	
					   }
					   else{
						   variant=variant + myIndex[myIndex.length-1];	
					   }
				   }
				  
				   // A variant that does not parse drops the message before setGame and the
				   // delayed resume.
				   try {
					   refrenceWrapper.getGameMulti(HomeScreen.this).setGame(Integer.parseInt(variant));
				   } catch (NumberFormatException e) {
					   return;
				   }
				   resumeGameMultiLater();
				}
			}
		}
		}

		

		/**
		 * Keeps the room's participants as soon as this side is connected.
		 */
		@Override
		public void onConnectedToRoom(Room room) {
			if(StoreType.GOOGLE){
		    mParticipants  = room.getParticipants();
			}
		}

		/**
		 * Compares this player's score with the last other participant's score, which is 0 when
		 * playing without a peer or when that peer has no score yet. It then sets the result text,
		 * colour, sound and note, opens the result screen and marks it shown for onPeerLeft.
		 */
		void showWinnerScreen(String time){
			Log.e("scores...",mParticipantScore+" ");
			Log.e(mMyId+"", "my id");
			int myScore = mParticipantScore.get(mMyId);
			int othersScore = 0;
			 if(!refrenceWrapper.getGameMulti(HomeScreen.this).playingWithoutPeer){
			if(mParticipants!=null)
			for(Participant p:mParticipants){
				String pid = p.getParticipantId();
				 Log.e("participant id ...","*******"+pid);
				if(!pid.equals(mMyId)){
					if(mParticipantScore.containsKey(pid))
					{
						othersScore = mParticipantScore.get(pid);
					}
					else{
						othersScore = 0;
					}
					p.getDisplayName();
					
				 }
			}
		   }
			 String msg = "";
			if (myScore == othersScore &&  refrenceWrapper.getGameMulti(HomeScreen.this).timeTaken>Integer.parseInt(time)){
				
			}
			else if(myScore<othersScore){
				
			}
			// A tie uses the win colour and sound 3 with no note. A win adds the "found all" note
			// when this player's score equals totalNoOfWords. A loss uses the lose colour and
			// sound 4, with a note when the peer found every word.
			if(myScore == othersScore)
			{
				msg = getResources().getString(R.string.tie);
					SoundManager.getInstance(this).playSound(3);
					findViewById(R.id.congrats1Msg).setVisibility(View.GONE);
					findViewById(R.id.mainLayoutFinishMulti).setBackgroundColor(getResources().getColor(R.color.win));
			}
			else if(myScore>othersScore){
					msg =getResources().getString(R.string.winner);
					findViewById(R.id.mainLayoutFinishMulti).setBackgroundColor(getResources().getColor(R.color.win));
					findViewById(R.id.congrats1Msg).setVisibility(View.GONE);
					SoundManager.getInstance(this).playSound(3);
					if(myScore==refrenceWrapper.getGameMulti(HomeScreen.this).totalNoOfWords){
						findViewById(R.id.congrats1Msg).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.congrats1Msg)).setText(getResources().getString(R.string.foundall));
					}
					else{
						findViewById(R.id.congrats1Msg).setVisibility(View.GONE);
					}
			}
			else{
					msg =getResources().getString(R.string.loser);
					findViewById(R.id.mainLayoutFinishMulti).setBackgroundColor(getResources().getColor(R.color.lose));
					SoundManager.getInstance(this).playSound(4);
					if(othersScore==refrenceWrapper.getGameMulti(HomeScreen.this).totalNoOfWords){
						findViewById(R.id.congrats1Msg).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.congrats1Msg)).setText(getResources().getString(R.string.peerCompleted));
					}
					else{
						findViewById(R.id.congrats1Msg).setVisibility(View.GONE);
					}
			}
			((TextView) findViewById(R.id.words1)).setText(myScore+"");
			((TextView) findViewById(R.id.words2)).setText(othersScore+"");
			((TextView) findViewById(R.id.congrats1Multi)).setText(msg+"");
			findViewById(R.id.timeLayoutRes).setVisibility(View.GONE);
			switchToScreen(R.id.mainLayoutFinishMulti, true);
			refrenceWrapper.getGameMulti(HomeScreen.this).shownWinnerScreen=true;
		}

		public ChooseFriendAdapter adp;
		/**
		 * Handles only the current room, and only while the wait screen is open: it shows a toast,
		 * pauses music, lets the screen sleep and closes the wait screen.
		 */
		@Override
		public void onDisconnectedFromRoom(Room room) {
			if(StoreType.GOOGLE){
			Log.e("on disconnected..","waitlayout");
			Log.e(""+room.getRoomId()+".."+mRoomId, "roomid");
			if (room.getRoomId().equals(mRoomId)) {
				Log.e("disc", "rooms equal...");
			if(findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE){
			        Toast.makeText(this, getResources().getString(R.string.disc), Toast.LENGTH_LONG).show();
			        if(SoundManager.getInstance(this).getSoundStatus(HomeScreen.this)){
					MyMediaPlayer.getMediaplayerTicking(HomeScreen.this).pauseMediaPlayer2();
					MyMediaPlayer.getMediaplayerWaiting(HomeScreen.this).pauseMediaPlayer1();
			        }
					stopKeepingScreenOn();
					switchToScreen(R.id.waitLayout,false);
			}
			}
			}
		}
		/**
		 * Makes onConnected load friends only on the first connection, or when no list exists.
		 */
		private boolean firstTime=true;
		@Override
		public void onP2PConnected(String participantId) {
			if(StoreType.GOOGLE){
			Log.e("onp2p ", "connected");
			}
		}

		@Override
		public void onP2PDisconnected(String participant) {
			
		}

		/**
		 * Shows the declined dialog, where the player can play alone or leave the room.
		 */
		@Override
		public void onPeerDeclined(Room room, List<String> participantIds) {
			if(StoreType.GOOGLE){
			dialogPeerDeclined.show();
			}
		}

		@Override
		public void onPeerInvitedToRoom(Room room, List<String> participantIds) {
			if(StoreType.GOOGLE){
			Log.e("onPeerInvitedToRoom....", room.getVariant()+" ");
			updateRoom(room);
			}
		}

		/**
		 * Records the room and this player's id, picks a random theme and resets the start
		 * counter. The last digit of variant decides random or friend play, and the peer's name
		 * and picture are shown accordingly.
		 */
		@Override
		public void onPeerJoined(Room room, List<String> participantIds) {
			if(StoreType.GOOGLE){
			Log.e("******"+room.getVariant(), "on peer joined");
			connectedUsers=0;
			findViewById(R.id.startNowLayout).setVisibility(View.GONE);
			((TextView)findViewById(R.id.waitText)).setText(getResources().getString(R.string.connecting));
			mRoomId=room.getRoomId();
			themeName = refrenceWrapper.getThemeHandler(HomeScreen.this).currentTrueThemeVector.get(new Random().nextInt(refrenceWrapper.getThemeHandler(HomeScreen.this).currentTrueThemeVector.size())).getName();
			roomConnected=true;
			mMyId = room.getParticipantId(Games.Players
                    .getCurrentPlayerId(getApiClient()));
			updateRoom(room);
			// variant is taken from the room unless this side is waiting for a peer, which keeps
			// the running game's variant. A room variant of 21 becomes "21", and its last digit 1
			// means random play.
			if(!refrenceWrapper.getGameMulti(HomeScreen.this).waitingForPeer)
			variant = room.getVariant()+"";
			typeOfMultiPlay =  Integer.parseInt(variant.charAt(variant.length()-1)+"");
			// In a random match the peer's icon is downloaded under the fixed key "Player", so
			// each new random peer overwrites the previous picture.
			if(typeOfMultiPlay==HomeScreen.RANDOMPLAY){
				ArrayList<Participant> part = room.getParticipants();
				for(int k=0;k<part.size();k++){
					if(!part.get(k).getParticipantId().equals(mMyId)){
						final int peerIndex=k;
					((TextView) findViewById(R.id.peerName)).setText(part.get(k).getDisplayName());
					String name = part.get(k).getDisplayName()+"";
					if(name.contains(" ")){
						name = name.split(" ")[0];
					}
					((TextView) findViewById(R.id.peerName1)).setText(name);
					((TextView)findViewById(R.id.peerDetailtxt)).setText("");
					// get the image url and load the bitmap in the imageview...
					
					new Thread() {
						@Override
						public void run() {
								refrenceWrapper.getImageDownloader().saveImage("Player", part.get(peerIndex).getIconImageUrl(), HomeScreen.this);
								final Bitmap others = refrenceWrapper.getImageDownloader().getImageFromExternalStorage("Player", HomeScreen.this);
								// get the bitmap and set it...
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if(others!=null){
											((ImageView)findViewById(R.id.peerDetailImg)).setImageBitmap(others);	
										((ImageView)findViewById(R.id.peerImg)).setImageBitmap(others);
										((ImageView)findViewById(R.id.player2Img)).setImageBitmap(others);
										}
									}
								});
							}
						}.start();
					}
				}
			}
			else{
				// In a friend match, if this side is neither waiting for a peer nor on the wait
				// screen, the join is ignored and the room id dropped.
				if(!refrenceWrapper.getGameMulti(HomeScreen.this).waitingForPeer && findViewById(R.id.waitLayout).getVisibility()==View.GONE){
					mRoomId=null;
					return;
				}
				ArrayList<Participant> part = room.getParticipants();
				for(int k=0;k<part.size();k++){
					if(!part.get(k).getParticipantId().equals(mMyId)){
						final int peerIndex=k;
					((TextView) findViewById(R.id.peerName)).setText(part.get(k).getDisplayName());
					String name = part.get(k).getDisplayName()+"";
					if(name.contains(" ")){
						name = name.split(" ")[0];
					}
					((TextView) findViewById(R.id.peerName1)).setText(name);
					((TextView)findViewById(R.id.peerDetailtxt)).setText("");
					// load the stored bitmap in the imageview...
					
					new Thread() {
						@Override
						public void run() {
							try{
								// Reads a picture already stored under the peer's player id;
								// nothing is downloaded here, and a null result leaves the current
								// pictures.
								final Bitmap others = refrenceWrapper.getImageDownloader().getImageFromExternalStorage(part.get(peerIndex).getPlayer().getPlayerId(), HomeScreen.this);
								// get the bitmap and set it...
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if(others!=null){
											((ImageView)findViewById(R.id.peerDetailImg)).setImageBitmap(others);	
										((ImageView)findViewById(R.id.peerImg)).setImageBitmap(others);
										((ImageView)findViewById(R.id.player2Img)).setImageBitmap(others);
										}
									}
								});
							}catch (Exception e) {
								
							}
						}
					}.start();
					}
				}
			}
			}
		}

		/**
		 * Acts only for the current room while the wait or game screen is open. If the result was
		 * already shown during the game, it shows the result again using the total time; otherwise
		 * it offers the peer-left dialog and stops any running timer.
		 */
		@Override
		public void onPeerLeft(Room room, List<String> participantIds) {
			if(StoreType.GOOGLE){
			Log.e("**********8", "peer left");
			updateRoom(room);
			refrenceWrapper.getSelectPlayerScreen().connected=false;
			if (room.getRoomId().equals(mRoomId) && (findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE || findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE)) {
				if(findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE && (refrenceWrapper.getGameMulti(HomeScreen.this).shownWinnerScreen)){
					showWinnerScreen(refrenceWrapper.getGameMulti(this).totalTime+"");
					switchToScreen(R.id.gameScreen,false);
					refrenceWrapper.getGameMulti(HomeScreen.this).stopTimer();
				}
				else{
					dialogPeerLeft.show();
					if(findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE){
						refrenceWrapper.getGameMulti(HomeScreen.this).stopTimer();
					}
				}
				Log.e("peer left", "waitlayout");
			}
			}
		}

		/**
		 * Refreshes participants and peer scores once peers connect.
		 */
		@Override
		public void onPeersConnected(Room room, List<String> participantIds) {
			if(StoreType.GOOGLE){
			Log.e("onPeersConnected....","*** ");
			Log.e("start game...","*********88");
			
			updateRoom(room);
			}
		}
		/**
		 * Highest score seen for each participant id; the 'F', 'U' and 'V' messages update it.
		 */
		Map<String, Integer> mParticipantScore = new HashMap<String, Integer>();
			
		/**
		 * Clears all stored scores.
		 */
		void resetGameVars() {
			mParticipantScore.clear();
		}
		
		public boolean peersDisconnected;
		
		

		/**
		 * Sets peersDisconnected under Google; nothing else happens here.
		 */
		@Override
		public void onPeersDisconnected(Room room, List<String> participantIds) {
			if(StoreType.GOOGLE){
			Log.e("peers disc...","leaving");
			peersDisconnected=true;
			}
		}
		

		/**
		 * Refreshes participants and peer scores while auto-matching.
		 */
		@Override
		public void onRoomAutoMatching(Room room) {
			if(StoreType.GOOGLE){
			Log.e("onRoomAutoMatching....",room.getVariant()+" ");
			updateRoom(room);
			}
		}

		/**
		 * Refreshes participants and peer scores while the room connects.
		 */
		@Override
		public void onRoomConnecting(Room room) {
			if(StoreType.GOOGLE){
			updateRoom(room);
			}
		}
		
	

		/**
		 * On an error status, lets the screen sleep, closes the wait and game screens and pauses
		 * music. A successful join does nothing here; the room id comes from onPeerJoined.
		 */
		@Override
		public void onJoinedRoom(int statusCode, Room room) {
			if(StoreType.GOOGLE){
		    if (statusCode != GamesStatusCodes.STATUS_OK) {
		        Log.e(TAG, "*** Error: , status " + statusCode);
		        stopKeepingScreenOn();
		        Log.e("joined error..","waitlayout");
		        switchToScreen(R.id.waitLayout,false);
				switchToScreen(R.id.gameScreen,false);
		        if(SoundManager.getInstance(this).getSoundStatus(HomeScreen.this)){
				MyMediaPlayer.getMediaplayerTicking(HomeScreen.this).pauseMediaPlayer2();
				MyMediaPlayer.getMediaplayerWaiting(HomeScreen.this).pauseMediaPlayer1();
		        }
		        if(findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE || findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE){
		        Toast.makeText(this, getResources().getString(R.string.error_joining), Toast.LENGTH_LONG).show();
		        }
		        return;
		    }
		}
			
			
		}

		/**
		 * Only logs; the room state is already cleared by leaveRoom.
		 */
		@Override
		public void onLeftRoom(int statusCode, String roomId) {
		    Log.e(TAG, "onLeftRoom, code ");
		}

		/**
		 * On an error it closes the wait screen and pauses music, with a toast unless waiting for
		 * a peer. On success with a room, it broadcasts this player's name and country and
		 * refreshes the room.
		 */
		@Override
		public void onRoomConnected(int statusCode, Room room) {
			if(StoreType.GOOGLE){
		    Log.e(TAG, "onRoomConnected(" + statusCode + ", )");
		    if (statusCode != GamesStatusCodes.STATUS_OK) {
		        Log.e(TAG, "*** Error: onRoomConnected, status " + statusCode);
		        if(findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE || findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE){
		        if(!refrenceWrapper.getGameMulti(HomeScreen.this).waitingForPeer)
		        Toast.makeText(this, getResources().getString(R.string.error_connecting), Toast.LENGTH_LONG).show();
		        }
		        if(SoundManager.getInstance(this).getSoundStatus(HomeScreen.this)){
					MyMediaPlayer.getMediaplayerTicking(HomeScreen.this).pauseMediaPlayer2();
					MyMediaPlayer.getMediaplayerWaiting(HomeScreen.this).pauseMediaPlayer1();
		        }
		        switchToScreen(R.id.waitLayout,false);
		        return;
		    }
		    else{
		    if(mRoomId!=null){
		    	if(typeOfMultiPlay == HomeScreen.RANDOMPLAY){
						ArrayList<Participant> part = room.getParticipants();
						for(int k=0;k<part.size();k++){
							if(!part.get(k).getParticipantId().equals(mMyId)){
								Log.e(part.get(k).getDisplayName()+" ", "player name");
								((TextView) findViewById(R.id.peerName)).setText(part.get(k).getDisplayName());
							}
						}
		    	}
			refrenceWrapper.getGameMulti(HomeScreen.this).broadcastName(userName,userCountryCode);
			refrenceWrapper.getSelectPlayerScreen().connected=false;
		    Log.e("variant..", room.getVariant()+"");
		    // A one-character variant broadcasts the random theme and its indices. When waiting
		    // for a peer, the variant and score are sent. Otherwise the theme index in characters
		    // 1–2 of variant is resolved to a name and its index broadcast.
		    if((variant+"").length()==1){
		    	refrenceWrapper.getGameMulti(HomeScreen.this).broadcastThemeAndIndex(themeName);
		    }
		    else{
		    	if(refrenceWrapper.getGameMulti(HomeScreen.this).waitingForPeer){
		    		 Toast.makeText(HomeScreen.this,
		                     getResources().getString(R.string.peerjoined),
		                     Toast.LENGTH_LONG).show();
		    		 findViewById(R.id.peerImg).setVisibility(View.VISIBLE);
		    		 refrenceWrapper.getGameMulti(HomeScreen.this).broadcastVariantAndScore();
		    	}
		    	else{
		    	 mythemeIndex = Integer.parseInt(variant.substring(1, 3));
		    	 themeName = refrenceWrapper.getThemeHandler(HomeScreen.this).getThemeName(mythemeIndex);
		    	 refrenceWrapper.getGameMulti(HomeScreen.this).broadcastIndex(themeName);
		    	}
		    }
		    updateRoom(room);
		    }
		    }
			}
		}

		/**
		 * Replaces mParticipants with the room's list and redraws peer scores when a list exists.
		 */
		void updateRoom(Room room) {
			Log.e("update room....",room.getVariant()+" ");
			if(room != null){
				mParticipants = room.getParticipants();
		    }
			if(mParticipants!=null){
		    updatePeerScoresDisplay();
			}
		}

		/**
		 * On an error it shows the code, pauses music, lets the screen sleep and closes the wait
		 * and game screens. On success it keeps the room id so leaveRoom can leave before the game
		 * starts.
		 */
		@Override
		public void onRoomCreated(int statusCode, Room room) {
			if(StoreType.GOOGLE){
		    if (statusCode != GamesStatusCodes.STATUS_OK) {
		        Toast.makeText(this, getResources().getString(R.string.error_creation)+statusCode, Toast.LENGTH_LONG).show();
		        if(SoundManager.getInstance(this).getSoundStatus(HomeScreen.this)){
					MyMediaPlayer.getMediaplayerTicking(HomeScreen.this).pauseMediaPlayer2();
					MyMediaPlayer.getMediaplayerWaiting(HomeScreen.this).pauseMediaPlayer1();
		        }
		        stopKeepingScreenOn();
		        Log.e("create error..","waitlayout");
		        switchToScreen(R.id.waitLayout,false);
		        switchToScreen(R.id.gameScreen,false);
		        return;
		    }
		    else{
		    	// save room ID so we can leave cleanly before the game starts.
		        mRoomId = room.getRoomId();
		    }
			}
		}

		/**
		 * Hides the friend progress bar and, on success, fills mFriends on a background thread. A
		 * sign-in-required or other error closes the friend picker with a toast.
		 */
		@Override
		public void onPeopleLoaded(ConnectionResult status, final PersonBuffer personBuffer, String nextPageToken) {
			if(StoreType.GOOGLE){
				onpeopleloaded=true;
				findViewById(R.id.progressSelectFriend).setVisibility(View.GONE);
			Log.e("."+countImg,"image num initial");
			switch (status.getErrorCode()) {
			case ConnectionResult.SUCCESS:
				try {
					final int count = personBuffer.getCount();
					// No friends: toast and close the picker. The thread below still runs, with
					// zero steps, and sets listFull to an empty copy.
					if(count==0){
						    Toast.makeText(HomeScreen.this, getResources().getString(R.string.nofriends), Toast.LENGTH_LONG).show();
							switchToScreen(R.id.selectFriendLayout,false);
					}
					Log.e("", "count : " + count);
					
					new Thread() {
						@Override
						public synchronized void run() {
							// The loop counter is the shared friendIndex field; run is
							// synchronized on the thread object itself.
							for (friendIndex = 0; friendIndex < count; friendIndex++) {
								
								String url = personBuffer.get(friendIndex).getImage().getUrl();
								if (url != null) {
									// Everything from "?sz" on is replaced by "?sz=" plus
									// Constants.IMAGE_SIZE, or that parameter is appended when
									// absent. "photo.jpg?sz=50" becomes "photo.jpg?sz=" plus the
									// configured size.
									int index = url.indexOf("?sz");
									if (index == -1) {
										url = url + "?sz="+Constants.IMAGE_SIZE;
									} else {
										url = url.substring(0, index)+"?sz="+Constants.IMAGE_SIZE;
									}
								}
								// Age is the difference of calendar years only, and 0 when no
								// birthday is given.
								int age = 0;
				                if (personBuffer.get(friendIndex).getBirthday() != null) {
				                    Date birthday = new Date(Date.parse(personBuffer.get(friendIndex).getBirthday()));
				                    Date today = new Date();
				                    age = today.getYear() - birthday.getYear();
				                }
								mFriends.add(new GoogleCircleFriend(personBuffer
										.get(friendIndex).getId(), url, personBuffer.get(friendIndex)
										.getDisplayName(), personBuffer.get(friendIndex)
										.getCurrentLocation(),age));
								
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										try{
										adp.notifyDataSetChanged();
										}catch(Exception e){
											
										}
									}
								});
								 
								  // countImg advances once per friend whether or not a picture is
								  // saved, so it keeps pointing at the friend just added.
								  if (url == null) {
									    countImg++;
										Log.e("."+countImg,"image num increment");
									    // No image for this one
								  }else {
									try {
										if  (mFriends.get(countImg).getUrl() != null) {
										try{
											Log.e("."+countImg,"image num");
										refrenceWrapper.getImageDownloader().saveImage(mFriends.get(countImg).getId(), mFriends.get(countImg).getUrl(),HomeScreen.this);
										countImg++;
										Log.e("."+countImg,"image num ");
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												try{
												adp.notifyDataSetChanged();
												}catch(Exception e){
													
												}
											}
											});
											  
										}catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										countImg++;
									}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
									
							}
							// The buffer is closed only after the loop; listFull then gets a full
							// copy of the loaded friends.
							personBuffer.close();
							adp.listFull = new ArrayList<GoogleCircleFriend>();
							adp.listFull.addAll(mFriends);
							
						}
					}.start();
				}catch (Exception e) {
					
				}
				break;
			case ConnectionResult.SIGN_IN_REQUIRED:
				Log.e("sign in required...", "**********+sign in required...");
				Toast.makeText(this, "Sign in Required", Toast.LENGTH_LONG).show();
				switchToScreen(R.id.selectFriendLayout,false);
				break;
			default:
				Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
				switchToScreen(R.id.selectFriendLayout,false);
				Log.e(TAG, "Error when listing people: " + status);
				break;
			}
		}
			
		}
		public Dialog dialogPeerLeft;
		
		/**
		 * Needs a room. For each joined participant other than this player, it writes the score
		 * into the single peerScore view, so the last one wins. A score above 0 turns the text red
		 * and starts the pulse.
		 */
		void updatePeerScoresDisplay() {
			if(mRoomId == null)
				return;
			
			for (Participant p : mParticipants) {
				String pid = p.getParticipantId();
				
				if (pid.equals(mMyId))
					continue;
				if (p.getStatus() != Participant.STATUS_JOINED)
					continue;
				int score = mParticipantScore.containsKey(pid) ? mParticipantScore.get(pid) : 0;
				((TextView) findViewById(R.id.peerScore)).setText("" + score);
				if(score>0){
				((TextView) findViewById(R.id.peerScore)).startAnimation(animation);
				((TextView) findViewById(R.id.peerScore)).setTextColor(Color.RED);
				}
			}
		}

		/**
		 * For request code 155 carrying an "invitation" extra, it joins now if signed in;
		 * otherwise it stores the id for onSignInSucceeded.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
		        Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == 155 && data != null && data.hasExtra("invitation")) {
						if (signedIn) {

							acceptInviteToRoom(data.getStringExtra("invitation"));

						}
						else {

							hasInvitation = data.getStringExtra("invitation");			
						}
			}
		}
		
}
