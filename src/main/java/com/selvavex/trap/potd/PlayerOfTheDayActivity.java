/*
 * Shows the stored player of the day, with name, score, date and a circular profile picture, in
 * the app's typefaces. Depending on whether the stored player-of-the-day id matches the local
 * player's id, it shows either a congratulation message or hints on how to become player of the
 * day. It also sets up an interstitial ad, shown on back press, and a bottom banner.
 */
package com.selvavex.trap.potd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adbridge.adsdk.AdStart;
import com.syvatec.wordsearch.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.selvavex.trap.RefrenceWrapper;

public class PlayerOfTheDayActivity extends Activity{
	TextView scoreTextView;
	TextView playerNameTextView;
	TextView dateTextView;
	TextView potd_heading;
	ImageView profilePic;
	TextView howtobecomepotdTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playeroftheday_activity);
		
		
		playerNameTextView=(TextView)findViewById(R.id.potd_name);
		playerNameTextView.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypeface(PlayerOfTheDayActivity.this));

		scoreTextView=(TextView)findViewById(R.id.potd_score);
		scoreTextView.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypeface(PlayerOfTheDayActivity.this));

		dateTextView=(TextView)findViewById(R.id.potd_date);
		dateTextView.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypeface(PlayerOfTheDayActivity.this));

		potd_heading=(TextView)findViewById(R.id.potd_heading);
		potd_heading.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypeface_game(PlayerOfTheDayActivity.this));
		
		profilePic=(ImageView)findViewById(R.id.prfilepic);
		
		howtobecomepotdTextView=(TextView)findViewById(R.id.howtobecomepotd);
		howtobecomepotdTextView.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypeface(PlayerOfTheDayActivity.this));
		
		// A null score means no player of the day was ever saved, so the views keep their layout
		// defaults.
		if(POTDHandler.getPOTDFromPref(this.getApplicationContext()).getScore()!=null)
		setPOTDDetails();
		
		AdStart.setUpInGameInterstitial(this);
		
		LinearLayout adlinearlayoutBelow = (LinearLayout) findViewById(R.id.adLayoutBelowPOTD);
		adlinearlayoutBelow.setGravity(Gravity.BOTTOM);
		adlinearlayoutBelow.addView(AdStart.getBanner(this));
	}

	private void setPOTDDetails() {
		Player potdPlayer=POTDHandler.getPOTDFromPref(getApplicationContext());
		// getId() of the stored player of the day must be non-null here; if the local id is null,
		// equalsIgnoreCase returns false and the how-to layout is shown.
		if(potdPlayer.getId().equalsIgnoreCase(POTDHandler.getPlayerFromPref(getApplicationContext()).getId())){
			findViewById(R.id.congratulationLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.potdmsgLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.howtopotdLayout).setVisibility(View.GONE);
		}else{
			findViewById(R.id.howtopotdLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.congratulationLayout).setVisibility(View.GONE);
			findViewById(R.id.potdmsgLayout).setVisibility(View.GONE);
		}
		playerNameTextView.setText(potdPlayer.getPlayerName());
		// The score string is placed into the potdscore resource as its format argument.
		scoreTextView.setText(getResources().getString(R.string.potdscore, potdPlayer.getScore()));
		dateTextView.setText(potdPlayer.getDate());
		// A temporary view receives the image, and only the drawable it holds right after this
		// call is read; anything loaded into it later never reaches profilePic.
		ImageView iv = new ImageView(getApplicationContext());
		UrlImageViewHelper.setUrlDrawable(iv, potdPlayer.getProfilePic(), R.drawable.profile_pic);
		Drawable d=iv.getDrawable(); 
		if(d instanceof BitmapDrawable)
			{
			  Bitmap bitmap=((BitmapDrawable)d).getBitmap();
			  if(bitmap!=null)
			  profilePic.setImageBitmap(POTDHandler.getCroppedBitmap(bitmap));
			}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the activity finishes with a slide-out animation, and the event is still passed
		// on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();	
		// The interstitial is requested after the superclass has already finished the activity.
		AdStart.showInterstitial();
	}

}
