/*
 * Activity for settings that shows an expandable list, a bottom banner ad and a sound switch. The
 * switch is one ImageView knob that moves between soundOnLayout and soundOffLayout. setSoundView
 * places it once at startup from the stored sound state. After that, onTouch reads the swipe
 * direction and toggleSound moves the knob and flips the stored state. The back key and
 * closeSettingScreen both finish with the same slide animation.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adbridge.adsdk.AdStart;
import com.adbridge.adsdk.adaptorImpl.BridgeBannerView;
import com.syvatec.wordsearch.R;

public class SettingScreen extends Activity implements View.OnTouchListener {
	final Context context = this;
	RefrenceWrapper refrenceWrapper;
	RelativeLayout.LayoutParams lp;
	BridgeBannerView banner;
	private ExpandableListView expandableListView;
	SampleExpandableListAdapter sa;
	private ImageView soundbtn;
	/**
	 * X position of the last ACTION_DOWN on the knob, compared on ACTION_UP.
	 */
	private int x_down;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settingscreen);
		// Volume keys adjust the music stream while this screen is showing.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView1);
		sa = new SampleExpandableListAdapter(this);
		expandableListView.setAdapter(sa);
		//load Banner Ad
		banner = AdStart.getBanner(this);
		// Paired with onStoped in onDestroy.
		banner.onResume();

		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom of adLayoutSettings.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		RelativeLayout adRelayoutBelow = (RelativeLayout) findViewById(R.id.adLayoutSettings);
		adRelayoutBelow.addView(banner, lp);
		TextView topTextView=(TextView)findViewById(R.id.topTextView);
		topTextView.setTypeface(RefrenceWrapper.getRefrenceWrapper(SettingScreen.this).getTypefaceBold(SettingScreen.this));
		TextView grid1=(TextView)findViewById(R.id.grid1);
		grid1.setTypeface(RefrenceWrapper.getRefrenceWrapper(SettingScreen.this).getTypefaceBold(SettingScreen.this));
		TextView grid2=(TextView)findViewById(R.id.grid2);
		grid2.setTypeface(RefrenceWrapper.getRefrenceWrapper(SettingScreen.this).getTypeface(SettingScreen.this));
		TextView txt1=(TextView)findViewById(R.id.textViewSound);
		txt1.setTypeface(RefrenceWrapper.getRefrenceWrapper(SettingScreen.this).getTypeface(SettingScreen.this));
		TextView txt2=(TextView)findViewById(R.id.textViewSound2);
		txt2.setTypeface(RefrenceWrapper.getRefrenceWrapper(SettingScreen.this).getTypeface(SettingScreen.this));
		// Must come after setContentView because it looks up the sound layouts.
		setSoundView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the banner that onCreate resumed.
		banner.onStoped();
	}

	
	/**
	 * With sound on, the knob is appended to soundOffLayout and that layout's placeholder at child
	 * 0 is hidden. With sound off, the same happens in soundOnLayout. The knob ends up at child
	 * index 1, which toggleSound removes by position.
	 */
	private void setSoundView() {
		boolean soundstate=SoundManager.getInstance(this).getSoundStatus(this);
		if(soundbtn==null) {
			soundbtn = new ImageView(this);
			soundbtn.setImageResource(R.drawable.btn_new);
			soundbtn.setOnTouchListener(this);
		}
		if (soundstate) {
			((ViewGroup)findViewById(R.id.soundOffLayout)).addView(soundbtn);
			((ViewGroup)findViewById(R.id.soundOffLayout)).getChildAt(0).setVisibility(View.INVISIBLE);
			((LinearLayout)findViewById(R.id.iconLayout1)).setBackgroundResource(R.drawable.on_new);
		}
		else {
			((ViewGroup)findViewById(R.id.soundOnLayout)).addView(soundbtn);
			((ViewGroup)findViewById(R.id.soundOnLayout)).getChildAt(0).setVisibility(View.INVISIBLE);
			((LinearLayout)findViewById(R.id.iconLayout1)).setBackgroundResource(R.drawable.off_new);
		}
		// Enlarge the toggle's touch area by 100px on each side
		((View)(soundbtn.getParent().getParent()).getParent()).post(new Runnable() {
			
			@Override
			public void run() {
				// Runs after layout, so the hit rect has real bounds. A 40x40 rect at (10,10)
				// grows to (-90,-90)-(150,150).
				Rect r = new Rect();
				soundbtn.getHitRect(r);
				r.top-=100;
				r.bottom+=100;
				r.right+=100;
				r.left-=100;
	         ((View)(soundbtn.getParent().getParent()).getParent()).setTouchDelegate( new TouchDelegate( r, soundbtn)); 
			}
		});
		
	}

	/**
	 * direction is 1 for on and -1 for off. A request matching the current state changes nothing.
	 * setSoundStatus takes no target value and is called only in the branches where the state
	 * actually changes.
	 */
	private void toggleSound(int direction) {
		boolean soundstate=SoundManager.getInstance(this).getSoundStatus(this);
		// A knob created here gets no touch listener; only setSoundView attaches one.
		if(soundbtn==null) {
			soundbtn = new ImageView(this);
			soundbtn.setImageResource(R.drawable.btn_new);
		}
		// The knob is removed from its old layout before being added to the other one, because a
		// view can have only one parent and addView would throw otherwise.
		if (!soundstate && direction == 1) {
			((ViewGroup)findViewById(R.id.soundOnLayout)).removeViewAt(1);
			((ViewGroup)findViewById(R.id.soundOnLayout)).getChildAt(0).setVisibility(View.VISIBLE );
			((ViewGroup)findViewById(R.id.soundOffLayout)).getChildAt(0).setVisibility(View.INVISIBLE);
			((ViewGroup)findViewById(R.id.soundOffLayout)).addView(soundbtn);
			((LinearLayout)findViewById(R.id.iconLayout1)).setBackgroundResource(R.drawable.on_new);
			SoundManager.getInstance(this).setSoundStatus(this);
		} else if (soundstate && direction == -1) {
			((ViewGroup)findViewById(R.id.soundOffLayout)).removeViewAt(1);
			((ViewGroup)findViewById(R.id.soundOffLayout)).getChildAt(0).setVisibility(View.VISIBLE);
			((ViewGroup)findViewById(R.id.soundOnLayout)).getChildAt(0).setVisibility(View.INVISIBLE);
			((ViewGroup)findViewById(R.id.soundOnLayout)).addView(soundbtn);
			((LinearLayout)findViewById(R.id.iconLayout1)).setBackgroundResource(R.drawable.off_new);
			SoundManager.getInstance(this).setSoundStatus(this);
		}
			
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with the reverse slide, yet still passes the key to super and returns its
		// result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("key code back", "*********");
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Takes a View so it can act as a click handler; it exits the same way as the back key.
	 */
	public void closeSettingScreen(View v) {
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    if(event.getAction() == MotionEvent.ACTION_DOWN) {
	    	x_down = (int) event.getX();
		    }

		    if(event.getAction() == MotionEvent.ACTION_UP){
		      int x_up = (int) event.getX();

		      // swipe right turns sound on, anything else turns it off
		      if(x_up > x_down ) {
		    	  toggleSound(1);
		      } else {
		    	  toggleSound(-1);
		      }
		    }
		    // Returning true consumes ACTION_DOWN, which is needed for the matching ACTION_UP to
		    // reach this listener.
		    return true;
	}
}
