/*
 * Shows the same animated theme list as MoreThemeScreen, with the same dark overlay and OK button,
 * and adds an ad banner at the bottom. The banner comes from AdStart in onCreate and is resumed at
 * once, then placed in adLayoutCategories. The list has no row dividers. There is no broadcast
 * receiver here, so checkboxes are not refreshed by "RefreshCategory", and onDestroy only empties
 * the adapter's static nameViewHash.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adbridge.adsdk.AdStart;
import com.adbridge.adsdk.adaptorImpl.BridgeBannerView;
import com.syvatec.wordsearch.R;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.zenbezo.adapter.MoreScreenAdapter;

import java.util.ArrayList;
import java.util.Vector;

public class MoreThemeScreenAmazon extends Activity implements View.OnClickListener {

	private MoreScreenAdapter adapter;
	RefrenceWrapper refrenceWrapper;

	private ArrayList<Theme> list;

	BridgeBannerView banner;
	RelativeLayout.LayoutParams lp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.morethemescreen);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(MoreThemeScreenAmazon.this);
	
		banner = AdStart.getBanner(this);
		// The banner is resumed here in onCreate, and the activity's onResume does not call it
		// again.
		banner.onResume();
		RelativeLayout extraThemelayout = (RelativeLayout)findViewById(R.id.extraThemelayout);
		int opacity = 200;	
		int intColor = Color.argb(opacity, 0, 0, 0);
		extraThemelayout.setBackgroundColor(intColor);
		findViewById(R.id.screen_wait1).setBackgroundColor(intColor);
		
		
		TextView topTextView = (TextView)findViewById(R.id.topTextView);
		topTextView.setTypeface(refrenceWrapper.getTypeface_game(MoreThemeScreenAmazon.this));
		findViewById(R.id.yesButtonLayoutGlow).setOnClickListener(this);
		((TextView)findViewById(R.id.okButtonTextVIew)).setTypeface(refrenceWrapper.getTypeface(MoreThemeScreenAmazon.this));
		((TextView)findViewById(R.id.deselectText)).setTypeface(refrenceWrapper.getTypeface(MoreThemeScreenAmazon.this));
		((TextView)findViewById(R.id.limitExceededText)).setTypeface(refrenceWrapper.getTypeface(MoreThemeScreenAmazon.this));
		
		
		
		ListView mainLayout = (ListView) findViewById(R.id.mainLayout);
		// The banner wraps its content and is pinned to the bottom of the ad layout, centred
		// within it.
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		RelativeLayout adlRellayoutBelow = (RelativeLayout) findViewById(R.id.adLayoutCategories);
		adlRellayoutBelow.addView(banner, lp);
		Vector<Theme> themeVec = refrenceWrapper.getThemeHandler(MoreThemeScreenAmazon.this).getcurrentThemeVector();
		// A null divider removes the separator line between rows.
		mainLayout.setDivider(null);
		mainLayout.setCacheColorHint(Color.TRANSPARENT);
		list= new ArrayList<Theme>();
		// The test is the negation of the one in MoreThemeScreen: with no store flag set every
		// theme is shown, and with any flag set exactly 15 are copied, so a vector shorter than 15
		// makes get throw.
		if (!StoreType.SAMSUNG && !StoreType.AMAZON && !StoreType.GOOGLE
				)
		list.addAll(themeVec);
		else{
			for(int i=0;i<15;i++){
				list.add(i, themeVec.get(i));
			}
		}
	
	
		adapter = new MoreScreenAdapter(this, list);
		
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
	    swingBottomInAnimationAdapter.setAbsListView(mainLayout);
	    swingBottomInAnimationAdapter.setShouldAnimate(true);
		mainLayout.setAdapter(swingBottomInAnimationAdapter);
			
	}

	@Override
	public void onClick(View v) {
		Log.e("onclick...", "*****88");
		SoundManager.getInstance(MoreThemeScreenAmazon.this).playSound(0);
		if(v.getId()==R.id.yesButtonLayoutGlow){
			findViewById(R.id.extraThemelayout).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("on activity result...", "******");
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the static view map needs clearing, because this screen registers no receiver.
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

			// The order is the same as in MoreThemeScreen: finish first, then the exit animation.
			finish();
			overridePendingTransition(0, R.anim.activity_outtransition);
			
		}
		return super.onKeyDown(keyCode, event);
	}
}
