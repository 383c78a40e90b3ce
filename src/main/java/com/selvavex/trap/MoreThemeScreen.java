/*
 * Shows the themes from the shared theme handler as an animated list, under a dark overlay that
 * the OK button hides. onCreate builds the list from the handler's current vector, wraps
 * MoreScreenAdapter in a bottom swing-in adapter and registers a receiver for "RefreshCategory"
 * broadcasts. On each broadcast the receiver finds the named theme and, if the adapter's static
 * nameViewHash holds a view under that name, hands both to the handler's setCheckBox. onDestroy
 * unregisters the receiver and empties that static map.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatec.wordsearch.R;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.zenbezo.adapter.MoreScreenAdapter;

import java.util.ArrayList;
import java.util.Vector;

public class MoreThemeScreen extends Activity implements View.OnClickListener {

	private MoreScreenAdapter adapter;
	RefrenceWrapper refrenceWrapper;

	private ArrayList<Theme> list;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morethemescreen);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(MoreThemeScreen.this);
		// The receiver is registered before any view is set up, and it stays registered until
		// onDestroy unregisters it.
		receiver = new MyBroadCast();
		registerReceiver(receiver, new IntentFilter("RefreshCategory"));
		RelativeLayout extraThemelayout = (RelativeLayout)findViewById(R.id.extraThemelayout);
		int opacity = 200;	
		// Alpha 200 of 255 gives black at about 78% opacity (0xC8000000), which is used for both
		// the overlay and the wait screen.
		int intColor = Color.argb(opacity, 0, 0, 0);
		extraThemelayout.setBackgroundColor(intColor);
		findViewById(R.id.screen_wait1).setBackgroundColor(intColor);
		
		
		TextView topTextView = (TextView)findViewById(R.id.topTextView);
		topTextView.setTypeface(refrenceWrapper.getTypeface_game(MoreThemeScreen.this));
		findViewById(R.id.yesButtonLayoutGlow).setOnClickListener(this);
		((TextView)findViewById(R.id.okButtonTextVIew)).setTypeface(refrenceWrapper.getTypeface(MoreThemeScreen.this));
		((TextView)findViewById(R.id.deselectText)).setTypeface(refrenceWrapper.getTypeface(MoreThemeScreen.this));
		((TextView)findViewById(R.id.limitExceededText)).setTypeface(refrenceWrapper.getTypeface(MoreThemeScreen.this));
		
		
		
		ListView mainLayout = (ListView) findViewById(R.id.mainLayout);
		// The list is a new ArrayList of the vector's elements, so the adapter does not iterate
		// the handler's vector itself.
		Vector<Theme> themeVec = refrenceWrapper.getThemeHandler(MoreThemeScreen.this).getcurrentThemeVector();
		mainLayout.setCacheColorHint(Color.TRANSPARENT);
		list= new ArrayList<Theme>();
		// With no store flag set every theme is listed. Otherwise the loop copies the first 15
		// themes and needs at least 15 in the vector, or get throws.
		if(StoreType.SAMSUNG||StoreType.AMAZON||StoreType.GOOGLE){
			for(int i=0;i<15;i++){
				// The index always equals the current size here, so each call appends in order.
				list.add(i, themeVec.get(i));
			}
		}
		else
		list.addAll(themeVec);
	
	
		adapter = new MoreScreenAdapter(this, list);
		
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
	    // The animation wrapper is given the ListView whose rows it animates before it is set as
	    // that view's adapter.
	    swingBottomInAnimationAdapter.setAbsListView(mainLayout);
	    swingBottomInAnimationAdapter.setShouldAnimate(true);
		mainLayout.setAdapter(swingBottomInAnimationAdapter);
			
	}

	@Override
	public void onClick(View v) {
		Log.e("onclick...", "*****88");
		SoundManager.getInstance(MoreThemeScreen.this).playSound(0);
		// The click sound plays for any view using this listener, but only the OK button hides the
		// overlay.
		if(v.getId()==R.id.yesButtonLayoutGlow){
			findViewById(R.id.extraThemelayout).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("on activity result...", "******");
		super.onActivityResult(requestCode, resultCode, data);
	}
	 // Updates the checkbox of the theme named in a "RefreshCategory" broadcast
	 public class MyBroadCast extends BroadcastReceiver{

 		@Override
 		public void onReceive(Context context, Intent intent) {
 			String themeName = intent.getStringExtra("themeName");
 			Log.e("themeName...",themeName);
 			Theme th;
 			
 			// The handler is fetched again on each pass, and the loop stops after the first theme
 			// whose name matches and has a mapped view; if the name has no view in the map,
 			// nothing changes.
 			for (int i = 0; i < refrenceWrapper.getThemeHandler(MoreThemeScreen.this).currentThemeVector.size(); i++) {
				 th = refrenceWrapper.getThemeHandler(MoreThemeScreen.this).currentThemeVector.get(i);
				if (th.getName().equals(themeName)) {
					if(MoreScreenAdapter.nameViewHash.get(themeName)!=null){
						refrenceWrapper.getThemeHandler(MoreThemeScreen.this).setCheckBox(th, (ImageView) MoreScreenAdapter.nameViewHash.get(themeName));
						break;
					}
				}
 		
			 }
 		
 		}
 		 
 	 }
	 /**
	  * Assigned in onCreate; the null check in onDestroy covers a destroy that happens before that
	  * assignment.
	  */
	 MyBroadCast receiver ;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(receiver != null){
			this.unregisterReceiver(receiver);
		}
		// nameViewHash is static on MoreScreenAdapter, so it is emptied here rather than left
		// holding this screen's views.
		MoreScreenAdapter.nameViewHash.clear();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("key code back", "*********");

			// overridePendingTransition follows finish so that the exit animation applies to this
			// closing screen, with no animation for the screen shown beneath it.
			finish();
			overridePendingTransition(0, R.anim.activity_outtransition);
			
		}
		// The back key is still passed on to the superclass, and its result is returned.
		return super.onKeyDown(keyCode, event);
	}
}
