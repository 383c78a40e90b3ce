/*
 * Runs the home screen of a word search game: a list of the current themes, a bouncing more-themes
 * bar, a daily puzzle button, settings and help, a leaderboard button, and an exit overlay opened
 * with Back. onCreate builds the views, the ad banner, the Facebook session and a daily reminder
 * alarm, then starts the leaderboard setup picked by the StoreType flags: Google sign-in through
 * GameHelper, or an Amazon games callback. Several click handlers share a guard that ignores taps
 * while the static isExit flag is set or the wait, friend-select, game or multiplayer-finish
 * layout is visible. The Amazon client is started in onResume and dropped in onPause; its callback
 * opens a leaderboard that was asked for before the service was ready. A Facebook login saves a
 * Player, built from the profile request, to preferences.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adbridge.adsdk.AdStart;
import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.google.android.gms.games.Games;
import com.syvatec.wordsearch.R;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.selvavex.trap.facebook.BaseRequestListener;
import com.selvavex.trap.facebook.LoginButton;
import com.selvavex.trap.facebook.SessionEvents;
import com.selvavex.trap.facebook.SessionStore;
import com.selvavex.trap.notification.ReminderNotification;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.Player;
import com.zenbezo.adapter.NewHomeListAdapter;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseGameActivity, from which the Google path takes isSignedIn, beginUserInitiatedSignIn,
 * getApiClient and the onSignInFailed and onSignInSucceeded callbacks.
 */
public class NewHomeScreen extends BaseGameActivity {

	/**
	 * Request code for the Google leaderboard intent. Its result reaches onActivityResult, which
	 * passes every result on to the Facebook object.
	 */
	private static final int REQUEST_LEADERBOARD = 100;
	/**
	 * Static, so the flag is shared by every instance. onCreate clears it, as a new screen opens
	 * with the exit overlay hidden. While true, the home buttons ignore clicks.
	 */
	public static boolean isExit = false;
	/**
	 * Created only when StoreType.GOOGLE is set. onCreate calls setup before loginGPGS.
	 */
	private GameHelper gameHelper;
	private Facebook facebook;
	private LoginButton loginButton;
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID"; // Replace with your App
														// ID

	private AsyncFacebookRunner mAsyncRunner;
	private RefrenceWrapper referenceWrapper;
	private RefrenceWrapper refrenceWrapper;
	SharedPreferences mPrefs;
	/**
	 * Wait dialog for the Amazon leaderboard service. It must exist before intializeAmazonLB runs,
	 * because that method shows it.
	 */
	private ProgressDialog dialog;
	private NewHomeListAdapter adapter;
	private ArrayList<Theme> list;
	private static String ChartbAppId = "YOUR_CHARTBOOST_APP_ID";
	private static String ChartbAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	EnumSet<AmazonGamesFeature> myGameFeatures = EnumSet
			.of(AmazonGamesFeature.Leaderboards);
	/**
	 * Set by onServiceReady. It is cleared by onServiceNotReady and by onPause, so it is true only
	 * while a live client is held.
	 */
	boolean isAmazonLBReady = false;
	/** Set when the leaderboard is asked for before the service is ready. */
	boolean isAmazonLBRequested = false;
	AmazonGamesCallback callback;
	AmazonGamesClient agsClient;
	public ListView mainLayout;
	/**
	 * Wait dialog shown while ServiceWork fetches the daily data. It is separate from the dialog
	 * used by the Amazon flow.
	 */
	private ProgressDialog progress;
	RelativeLayout.LayoutParams lp;
	
	/**
	 * One listener serves the sign-in, settings and leaderboard buttons and branches on the view
	 * id. Every branch sits inside the guard below, so a tap on the exit overlay or a busy layout
	 * does nothing, not even play a sound.
	 */
	View.OnClickListener leaderboardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (!isExit
					&& findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
					&& findViewById(R.id.selectFriendLayout).getVisibility() != View.VISIBLE
					&& findViewById(R.id.gameScreen).getVisibility() != View.VISIBLE
					&& findViewById(R.id.mainLayoutFinishMulti).getVisibility() != View.VISIBLE) {
				
				SoundManager.getInstance(NewHomeScreen.this).playSound(0);
			

			if (v.getId() == R.id.sign_in_button) {
				// start the asynchronous sign in flow
				try {
					beginUserInitiatedSignIn();
				} catch (Exception e) {

				}
			} else if (v.getId() == R.id.setting_button) {
				Intent intent = new Intent(NewHomeScreen.this,
						SettingScreen.class);
				// Request code 1 marks the settings screen. Its result is also handed to
				// onActivityResult.
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			} else if (v.getId() == R.id.seeLeaderboard) {
				if (StoreType.GOOGLE) {
					// The best score is read from storage under "SCORE". A missing record submits
					// 0, so a player who has never scored still reaches the leaderboard.
					Object score = refrenceWrapper.storage
							.getRecordObject("SCORE");
					int currentScore = 0;
					if (score != null) {
						currentScore = (Integer) score;
					}
					// The submit and the leaderboard intent sit in separate try blocks. A failed
					// submit only prints its stack trace, and the board still opens.
					try {
						Games.Leaderboards.submitScore(getApiClient(),
								getResources().getString(R.string.leaderboard_id),
								currentScore);

					} catch (Exception e) {
						e.printStackTrace();
					}
					try {

						startActivityForResult(
								Games.Leaderboards.getLeaderboardIntent(
										getApiClient(), getResources()
												.getString(
														R.string.leaderboard_id)),
								REQUEST_LEADERBOARD);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (StoreType.AMAZON) {
					// While the service is not ready, the wait dialog shows and the service is
					// started; its answer opens the overlay for this request or dismisses the wait.
					if (!isAmazonLBReady) {
						isAmazonLBRequested = true;
						dialog.show();
						AmazonGamesClient.initialize(NewHomeScreen.this, callback, myGameFeatures);
					} else {
						// getAmazonLeaderBoard submits the stored score before it returns the
						// client, so the overlay shows the latest score.
						LeaderboardsClient lbClient = getAmazonLeaderBoard();
						if (lbClient != null) {
							lbClient.showLeaderboardsOverlay();
						}
					}
				}
			}
		}
		}

	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
		// The flag is static, so it is reset here. A new screen starts with the overlay hidden
		// even if an earlier instance left it set.
		isExit = false;
		// AdStart is initialized before setUpInGameInterstitial and getBanner use it.
		AdStart.initialize(this, "WordSearch", AdStart.StoreType.SAMSUNG);

		AdStart.setUpInGameInterstitial(this);
		referenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);

		progress = new ProgressDialog(this,
				android.R.style.Theme_Holo_Light_Dialog);
		// A transparent window background leaves only the dialog's content visible.
		progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		progress.setMessage("Please Wait..");
		progress.setCancelable(false);

		loginButton = (LoginButton) findViewById(R.id.loginButton);

		// The leaderboard layout is shown only while the login flag in preferences is unset.
		// SampleAuthListener hides it after a login.
		if (POTDHandler.getLoginStatusFromPref(getApplicationContext())) {
			findViewById(R.id.leaderboardLayout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.leaderboardLayout).setVisibility(View.VISIBLE);
		}

		facebook = new Facebook(APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		// The saved session is restored before the listeners are added and the login button is
		// initialized, so the button starts in the right state.
		SessionStore.restore(facebook, this);
		SessionEvents.addAuthListener(new SampleAuthListener());
		SessionEvents.addLogoutListener(new SampleLogoutListener());
		loginButton.init(this, facebook);

		// Writes the app's signing key hash to standard output.
		System.out.println("HASHKEY=== " + printKeyHash(this));
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Schedules the daily reminder each time the screen is created.
		initNotification();

		
		if (!StoreType.GOOGLE) {
			findViewById(R.id.googlePlusLayout).setVisibility(View.GONE);
		}
		// This dialog is created before intializeAmazonLB below, which calls dialog.show().
		dialog = new ProgressDialog(this,
				android.R.style.Theme_Holo_Light_Dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setMessage("Please Wait..");
		dialog.setCancelable(false);
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);
		
		if (StoreType.AMAZON) {
			intializeAmazonLB();
		} else if (StoreType.SAMSUNG) {

			findViewById(R.id.plus_one_standard_ann_button).setVisibility(
					View.GONE);
		}
		refrenceWrapper.getThemeHandler(this).getcurrentThemeVector();

		TextView bottomTextView = (TextView) findViewById(R.id.bottomTextView);
		bottomTextView.setTypeface(refrenceWrapper.getTypeface(this));
		TextView topTextView = (TextView) findViewById(R.id.topTextView);
		topTextView.setTypeface(refrenceWrapper.getTypeface_game(this));

		findViewById(R.id.sign_in_button).setOnClickListener(
				leaderboardClickListener);

		// The listener is attached but the button is hidden, so its sign-in branch runs only if
		// the view is shown again.
		findViewById(R.id.sign_in_button).setVisibility(View.GONE);
		((Button) findViewById(R.id.setting_button))
				.setTypeface(refrenceWrapper.getTypeface(this));
		((Button) findViewById(R.id.seeLeaderboard))
				.setTypeface(refrenceWrapper.getTypeface(this));
		findViewById(R.id.seeLeaderboard).setOnClickListener(
				leaderboardClickListener);

		findViewById(R.id.setting_button).setOnClickListener(
				leaderboardClickListener);

		findViewById(R.id.choosegameTypeLayout).setVisibility(View.GONE);

		RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
		// Alpha 220 of 255 leaves the bar about 86% opaque.
		bottomLayout.getBackground().setAlpha(220);
		bottomLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The bar ignores taps while the overlay, wait or friend layout is up. During a
				// game it only plays the sound; on the multiplayer finish screen it does nothing.
				if (!isExit && findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
						&& findViewById(R.id.selectFriendLayout).getVisibility() != View.VISIBLE) 
				{

					if (findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE) {

						SoundManager.getInstance(NewHomeScreen.this).playSound(0);

					} else if (findViewById(R.id.mainLayoutFinishMulti)
							.getVisibility() == View.VISIBLE) {
						// nothing to do while the multiplayer finish screen is shown

					} else {
						SoundManager.getInstance(NewHomeScreen.this).playSound(0);
						Intent intent = null;
						// The Google build opens MoreThemeScreen. Samsung, Amazon and other builds
						// open MoreThemeScreenAmazon.
						if (StoreType.GOOGLE) {
							intent = new Intent(NewHomeScreen.this,
									MoreThemeScreen.class);
						} else if (StoreType.SAMSUNG) {
							intent = new Intent(NewHomeScreen.this,
									MoreThemeScreenAmazon.class);

						} else if (StoreType.AMAZON || StoreType.OTHERS) {
							intent = new Intent(NewHomeScreen.this,
									MoreThemeScreenAmazon.class);

						}
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
					}
				}

			}

		});
		
		// Starts the endless bob of the more-themes image; see moreThemeButtonAnimation.
		moreThemeButtonAnimation(findViewById(R.id.morethemeImage));
		
		// The banner is pinned to the bottom of its layout and centered.
		lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		RelativeLayout adRelativelayoutBelow = (RelativeLayout) findViewById(R.id.adLayout2Below);
		adRelativelayoutBelow.setGravity(Gravity.CENTER);
		adRelativelayoutBelow.addView(AdStart.getBanner(NewHomeScreen.this), lp);
		
		ImageView setting=(ImageView)findViewById(R.id.settingthemeImage);
		setting.setVisibility(View.GONE);
		setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
						&& findViewById(R.id.selectFriendLayout).getVisibility() != View.VISIBLE
						&& findViewById(R.id.gameScreen).getVisibility() != View.VISIBLE
						&& findViewById(R.id.mainLayoutFinishMulti).getVisibility() != View.VISIBLE) {

					SoundManager.getInstance(NewHomeScreen.this).playSound(0);
					Intent intent = new Intent(NewHomeScreen.this,
							SettingScreen.class);
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);

				}

			}
		});

		Vector<Theme> currentTrueThemeVector = refrenceWrapper.getThemeHandler(
				NewHomeScreen.this).currentTrueThemeVector;
		mainLayout = (ListView) findViewById(R.id.mainLayout);
		mainLayout.setDivider(null);
		mainLayout.setCacheColorHint(Color.TRANSPARENT);
		list = new ArrayList<Theme>();
		// The themes are copied into the ArrayList that is handed to the adapter. onResume clears
		// and refills this same list.
		list.addAll(currentTrueThemeVector);
		adapter = new NewHomeListAdapter(this, list);
		// Wraps the theme adapter so that rows swing in from the bottom as the list scrolls.
		SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
				adapter);
		animationAdapter.setAbsListView(mainLayout);
		animationAdapter.setShouldAnimate(true);
		mainLayout.setAdapter(animationAdapter);

		((TextView) findViewById(R.id.themeName)).setTypeface(
				refrenceWrapper.getTypefaceBold(this));

		findViewById(R.id.dailyLayout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The connection is checked before the guard, so the no-internet toast
						// appears even while an overlay is up.
						if (refrenceWrapper.internetConnected(NewHomeScreen.this)) {

							if (!isExit
									&& findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
									&& findViewById(R.id.selectFriendLayout).getVisibility() != View.VISIBLE
									&& findViewById(R.id.gameScreen).getVisibility() != View.VISIBLE
									&& findViewById(R.id.mainLayoutFinishMulti)
											.getVisibility() != View.VISIBLE) {

								new ServiceWork().execute("");
							}

						} else {
							Toast.makeText(
									NewHomeScreen.this,
									getResources().getString(
											R.string.nointernetmsg),
									Toast.LENGTH_SHORT).show();

						}
					}
				});

		// Help opens without the tap guard or a click sound.
		findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent helpIntent = new Intent(NewHomeScreen.this,
						HelpScreen.class);

				startActivity(helpIntent);

			}
		});

		// Google setup comes after the adapter is built, because onSignInSucceeded calls
		// adapter.notifyDataSetChanged.
		if (StoreType.GOOGLE) {

			if (gameHelper == null) {
				gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
				gameHelper.enableDebugLog(true);
			}
			gameHelper.setup(this);
			loginGPGS();
		}

	}

	/**
	 * Returns the Base64 of a SHA digest of the app's signing certificate, the key hash form
	 * Facebook login uses. It returns null if the package lookup or the digest fails.
	 */
	public static String printKeyHash(Activity context) {
		PackageInfo packageInfo;
		String key = null;
		try {
			// getting application package name, as defined in manifest
			String packageName = context.getApplicationContext()
					.getPackageName();

			// Retrieving package info
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_SIGNATURES);

			Log.e("Package Name=", context.getApplicationContext()
					.getPackageName());

			// Each signature is hashed and logged. When there are several, key keeps the last one.
			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// Base64.DEFAULT ends the text with a newline, so the returned string has one too.
				key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

				Log.e("Key Hash=", key);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			Log.e("Name not found", e1.toString());
		}

		catch (NoSuchAlgorithmException e) {
			Log.e("No such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("Exception", e.toString());
		}

		return key;
	}

	/**
	 * Sets a repeating broadcast to ReminderNotification at 20:30:00 local time, once a day.
	 */
	private void initNotification() {

		// notification on for wordsearch at 20 hours 30 min
		Calendar calendar = Calendar.getInstance();
		// The calendar keeps today's date. If the screen opens at 21:00, the trigger time has
		// already passed, so the alarm fires at once and then every 24 hours after.
		calendar.set(Calendar.HOUR_OF_DAY, 20);
		calendar.set(Calendar.MINUTE, 30);
		calendar.set(Calendar.SECOND, 0);
		Intent myIntent = new Intent(NewHomeScreen.this,
				ReminderNotification.class);
		// With request code 0 and no flags, each call yields a PendingIntent that matches the
		// earlier one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				NewHomeScreen.this, 0, myIntent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		if (pendingIntent != null) {
			// Removing the matching alarm first leaves a single daily reminder, however many times
			// onCreate runs.
			alarmManager.cancel(pendingIntent);
		}

		// An RTC alarm does not wake the device. A reminder due while the device sleeps is
		// delivered when it wakes.
		alarmManager.setRepeating(AlarmManager.RTC,
				calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				pendingIntent);

	}

	/**
	 * Receives Facebook login results. Only success is handled; a failure changes nothing.
	 */
	public class SampleAuthListener implements SessionEvents.AuthListener {

		public void onAuthSucceed() {
			POTDHandler.setLoginStatusToPref(NewHomeScreen.this);
			findViewById(R.id.leaderboardLayout).setVisibility(View.GONE);
			// Asks the Graph API for the user's own profile. SampleRequestListener turns the
			// answer into a saved Player.
			mAsyncRunner.request("me", new SampleRequestListener());

		}

		public void onAuthFail(String error) {

		}

	}

	/**
	 * Starts Google sign-in only when not signed in and online. Otherwise the signed-in layout is
	 * shown, so it also appears when the device is offline.
	 */
	private void loginGPGS() {

		if (!isSignedIn()
				&& RefrenceWrapper.getRefrenceWrapper(this).internetConnected(
						NewHomeScreen.this)) {
			gameHelper.beginUserInitiatedSignIn();
		} else {

			findViewById(R.id.signedInLayout).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSignInFailed() {
		if (StoreType.GOOGLE) {

			findViewById(R.id.signedInLayout).setVisibility(View.GONE);
		}
	}

	@Override
	public void onSignInSucceeded() {

		if (StoreType.GOOGLE) {

			// Refreshes the theme rows so they can redraw for the signed-in state, then swaps the
			// sign-in layout for the signed-in layout.
			adapter.notifyDataSetChanged();
			findViewById(R.id.signInLayout).setVisibility(View.GONE);
			findViewById(R.id.signedInLayout).setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Holds the last leaderboards client that getAmazonLeaderBoard obtained, and is what that
	 * method returns.
	 */
	LeaderboardsClient lbClientTemp;

	public void intializeAmazonLB() {

		// This only builds the callback and shows the wait dialog. The service is started by
		// AmazonGamesClient.initialize in onResume, or by a leaderboard tap while it is not ready.
		// onCreate calls this first, so the callback exists by then.
		dialog.show();
		try {
			callback = new AmazonGamesCallback() {
				@Override
				public void onServiceNotReady(AmazonGamesStatus status) {
					// Both flags are cleared, so the next leaderboard tap starts the service again
					// and a stale request can't open an overlay later.
					isAmazonLBReady = false;
					isAmazonLBRequested = false;
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					Log.e("Amazon Game Circle", "unable to use service");

				}

				@Override
				public void onServiceReady(AmazonGamesClient amazonGamesClient) {
					agsClient = amazonGamesClient;
					isAmazonLBReady = true;
					findViewById(R.id.signedInLayout).setVisibility(
							View.VISIBLE);
					// A request means the user asked for the leaderboard before the service was
					// ready. Open it now, then clear the request and the wait.
					if (dialog.isShowing()) {

						// The client is fetched only for a pending request, since fetching it also
						// submits the score.
						LeaderboardsClient lbClient = isAmazonLBRequested ? getAmazonLeaderBoard() : null;
						if (lbClient != null) {
							lbClient.showLeaderboardsOverlay();
						}
						isAmazonLBRequested = false;

						dialog.dismiss();

					}

					Log.e("Amazon Game Circle", "ready to use GameCircle");
				}

			};
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the Amazon leaderboards client once the score has been submitted. Without a client
	 * it only rebuilds the callback and shows the wait dialog, and it returns whatever
	 * lbClientTemp last held, which is null before any client was obtained.
	 */
	public LeaderboardsClient getAmazonLeaderBoard() {
		if (agsClient == null) {
			intializeAmazonLB();
		} else {
			Object score = refrenceWrapper.storage
					.getRecordObject("SCORE");
			int currentScore = 0;
			if (score != null) {
				currentScore = (Integer) score;
			}
			findViewById(R.id.signedInLayout).setVisibility(View.VISIBLE);
			LeaderboardsClient lbClient = agsClient.getLeaderboardsClient();
			// The submit is asynchronous. Its callback only logs whether it failed, so a failed
			// submit does not stop the overlay.
			AGResponseHandle<SubmitScoreResponse> submitHandle = lbClient
					.submitScore(getResources().getString(
							R.string.amazon_leaderboard_id), currentScore);
			lbClientTemp = lbClient;
			submitHandle
					.setCallback(new AGResponseCallback<SubmitScoreResponse>() {

						@Override
						public void onComplete(SubmitScoreResponse result) {

							if (result.isError()) {
								Log.e("AMAZON GAME CIRCLE",
										"Add optional error handling here");
							} else {
								Log.e("AMAZON GAME CIRCLE",
										"Continue game flow.");
							}

						}
					});
		}
		return lbClientTemp;
	}

	public void moreThemeButtonAnimation(View animatedView) {
		// The offsets are in pixels. The view moves 0 to 5 px down over 300 ms with a bounce, then
		// reverses, forever. Fill-after keeps it at the last frame if the animation stops.
		Animation animation = new TranslateAnimation(0, 0, 0, 5);
		animation.setDuration(300);
		animation.setInterpolator(new BounceInterpolator());
		animation.setFillAfter(true);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setFillEnabled(true);
		animatedView.startAnimation(animation);

	}
	@Override
	protected void onPause() {
		super.onPause();
		// The client is released and dropped on every pause. onResume initializes it again, so the
		// connection is rebuilt each time the screen returns.
		if (agsClient != null) {
			AmazonGamesClient.release();
			agsClient = null;
			isAmazonLBReady = false;
		}
	}

	@Override
	protected void onStart() {

		// For Google, the signed-in layout is hidden on each start until loginGPGS or
		// onSignInSucceeded shows it again.
		if (StoreType.GOOGLE) {

			findViewById(R.id.signedInLayout).setVisibility(View.GONE);
		}
		super.onStart();

		// Asks AdStart to show its in-game interstitial on every start.
		AdStart.showInGameInterstitial();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The theme list is rebuilt from the handler on each resume, so themes changed on another
		// screen appear here.
		list.clear();
		list.addAll(refrenceWrapper.getThemeHandler(
				NewHomeScreen.this).currentTrueThemeVector);
		adapter.notifyDataSetChanged();
		// A new swing-in wrapper is set each time, so rows animate in again when the screen
		// returns.
		SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
				adapter);
		animationAdapter.setAbsListView(mainLayout);
		mainLayout.setAdapter(animationAdapter);

		if (StoreType.AMAZON) {

			try {

				// Uses the callback built in onCreate and restarts the client that onPause
				// released.
				AmazonGamesClient.initialize(this, callback, myGameFeatures);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This only hides the layout after a login. Showing it is left to onCreate.
		if (POTDHandler.getLoginStatusFromPref(getApplicationContext())) {
			findViewById(R.id.leaderboardLayout).setVisibility(View.GONE);
		}

	}

	/**
	 * Kept as a field so the no button can cancel the animation that onExit started.
	 */
	Animation exitAnimation;

	/**
	 * Toggles the exit overlay. On opening it also reports onGameExit to gameEventClassObject.
	 * Each call sets fonts and fresh listeners on the overlay buttons, replacing the ones set
	 * before.
	 */
	public void onExit() {
		final RelativeLayout exitLayout = (RelativeLayout) findViewById(R.id.exitLayout);
		if (isExit) {
			isExit = false;
			exitLayout.setVisibility(View.GONE);
		} else {
			isExit = true;
			exitLayout.setVisibility(View.VISIBLE);
			RefrenceWrapper.getRefrenceWrapper(this).gameEventClassObject.onGameExit();
		}

		TextView exitHeader = (TextView) findViewById(R.id.exitTextView);
		exitHeader.setTypeface(refrenceWrapper.getTypefaceBold(this));
		TextView exitText = (TextView) findViewById(R.id.exitText);
		exitText.setTypeface(refrenceWrapper.getTypeface(this));

		Button confirmButtonLayoutGlow = (Button) findViewById(R.id.yesButtonLayoutGlow);
		confirmButtonLayoutGlow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is cleared before the guard, so a blocked tap still re-enables the home
				// buttons while the overlay stays up.
				isExit = false;
				if (findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
						&& findViewById(R.id.selectFriendLayout).getVisibility() != View.VISIBLE
						&& findViewById(R.id.gameScreen).getVisibility() != View.VISIBLE
						&& findViewById(R.id.mainLayoutFinishMulti)
								.getVisibility() != View.VISIBLE) {

					SoundManager.getInstance(NewHomeScreen.this).playSound(0);
					// Closes this activity once the click sound has played.
					finish();
				}

			}
		});

		Button noExitButtonLayoutGlow = (Button) findViewById(R.id.noExitButtonLayoutGlow);
		noExitButtonLayoutGlow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
						&& findViewById(R.id.selectFriendLayout).getVisibility() != View.VISIBLE
						&& findViewById(R.id.gameScreen).getVisibility() != View.VISIBLE
						&& findViewById(R.id.mainLayoutFinishMulti)
								.getVisibility() != View.VISIBLE) {

					SoundManager.getInstance(NewHomeScreen.this).playSound(0);
					isExit = false;
					// Cancels the animation made by the latest onExit call, which is the one
					// running on the review button.
					exitAnimation.cancel();
					exitLayout.setVisibility(View.GONE);
				}

			}
		});
		final Button reviewButton = (Button) findViewById(R.id.reviewButtonLayoutGlow);
		reviewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
						&& findViewById(R.id.selectFriendLayout).getVisibility() != View.VISIBLE
						&& findViewById(R.id.gameScreen).getVisibility() != View.VISIBLE
						&& findViewById(R.id.mainLayoutFinishMulti)
								.getVisibility() != View.VISIBLE) {

					SoundManager.getInstance(NewHomeScreen.this).playSound(0);

					// Hands review handling to Reviewer; the overlay stays open.
					Reviewer.startReview(NewHomeScreen.this);

				}
			}
		});

		// The review button moves 5 px up over 100 ms after a 50 ms delay, then reverses, forever,
		// to draw the eye.
		exitAnimation = new TranslateAnimation(0, 0, 0, -5);
		exitAnimation.setDuration(100);
		exitAnimation.setStartOffset(50);
		exitAnimation.setInterpolator(new BounceInterpolator());
		exitAnimation.setFillAfter(true);
		exitAnimation.setRepeatMode(Animation.REVERSE);
		exitAnimation.setRepeatCount(Animation.INFINITE);
		exitAnimation.setFillEnabled(true);

		((FrameLayout) findViewById(R.id.reviewButtonLayout))
				.startAnimation(exitAnimation);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back toggles the exit overlay instead of closing the screen. Returning true consumes the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			onExit();

			return true;
		}

		// Other keys return false without calling super, so the activity does no default handling
		// for them.
		return false;
	}

	
	/**
	 * Handles the profile answer from the "me" request on the thread that delivers it.
	 */
	public class SampleRequestListener extends BaseRequestListener {

		public void onComplete(final String response, final Object state) {
			JSONObject jsonObject;
			try {

				Log.d("Facebook-Example", "Response: " + response.toString());
				jsonObject = Util.parseJson(response);

				final String name = jsonObject.getString("name");

				final String userId = jsonObject.getString("id");

				// The large profile picture URL is built from the user id.
				String profilePic = "http://graph.facebook.com/" + userId
						+ "/picture?type=large";

				// The device's ANDROID_ID is stored with the player as its device id.
				final String android_id = Settings.Secure.getString(
						NewHomeScreen.this.getContentResolver(),
						Settings.Secure.ANDROID_ID);

				Date cDate = new Date();
				Player player = new Player();
				player.setPlayerName(name);
				player.setId(userId);
				player.setDate(RefrenceWrapper.getRefrenceWrapper(
						NewHomeScreen.this).getDateWithFormatDDMMMYYYY(cDate));
				player.setDeviceId(android_id);
				player.setProfilePic(profilePic);
				// A new player starts with score "0" and an empty game time.
				player.setScore("0");
				player.setGametime("");

				POTDHandler.setPlayerToPref(NewHomeScreen.this, player);

				// The Toast is posted to the UI thread because this callback may run on another
				// thread.
				NewHomeScreen.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),
								"Welcome , " + name + "!",
								Toast.LENGTH_LONG).show();
					}
				});

			} catch (JSONException e) {
				// A parse or Facebook error is logged and no player is saved.
				Log.w("Facebook-Example", "JSON Error in response");
			} catch (FacebookError e) {
				Log.w("Facebook-Example",
						"Facebook Error: " + e.getMessage());
			}
		}

	}

	public class SampleLogoutListener implements SessionEvents.LogoutListener {

		public void onLogoutBegin() {
		}

		public void onLogoutFinish() {
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the Facebook object, including those from the leaderboard and
		// settings screens.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Returns the first non-loopback address over all network interfaces, which may be IPv6. It
	 * returns null if there is none or if listing the interfaces fails.
	 */
	public String getLocalIpAddress() {
		String ipAddress = null;
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ipAddress = inetAddress.getHostAddress();
						Log.e("try", "***** IP=" + ipAddress);
						return ipAddress;
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("catch", ex.toString());
		}
		return null;
	}

	/**
	 * Fetches the daily data off the UI thread and then opens DailyHomeScreen. The progress dialog
	 * blocks input meanwhile, since it can't be cancelled.
	 */
	private class ServiceWork extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			progress.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// The three network calls run in this order and their results are not checked.
			refrenceWrapper.networkHandler.melviMexCall(getApplicationContext());
			refrenceWrapper.networkHandler.getWordCountForGameInterstitial(getApplicationContext());
			refrenceWrapper.networkHandler.getPlayeroftheDay(getApplicationContext());
			
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... unused) {

		}

		@Override
		protected void onPostExecute(String result) {
			if (progress.isShowing()) {
				progress.dismiss();
			}

			// DailyHomeScreen opens whatever the calls did. The extra is keyed by the wordsearch
			// string resource and holds 0.
			Intent startGame = new Intent(NewHomeScreen.this,
					DailyHomeScreen.class);
			startGame.putExtra(getResources().getString(R.string.wordsearch),
					0);
			startActivity(startGame);
		}
	}

}
