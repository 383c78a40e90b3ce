/*
 * Entry activity that, when created, stores review_popup as false in the private "PREF_NAME"
 * preferences, finishes itself and starts NewHomeScreen. It also holds splash helpers.
 * setSplashView stores a delay and a target class, then waitTime posts a delayed task on the
 * inflated splash view that finishes this activity and opens that class. doAnimation plays a scale
 * and two rotation animations on the logo view.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvatec.wordsearch.R;

public class WordSearch_Newdesign_Google extends Activity {
    SharedPreferences pref;
    private int splashTime = 0;
    private Class nextActivityClass = null;
    RelativeLayout splash =  null;

    /** Called when the activity first created.*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splash = (RelativeLayout) getLayoutInflater().inflate(R.layout.splashscreen, null);
       /* set the value for review popup to false */
        pref = getSharedPreferences("PREF_NAME", MODE_PRIVATE);
        // commit() writes the flag synchronously, before the activity finishes below.
        pref.edit().putBoolean("review_popup", false).commit();

        // finish() removes this activity from the back stack, so pressing back in NewHomeScreen
        // does not return here.
        finish();
      Intent i = new Intent(WordSearch_Newdesign_Google.this,NewHomeScreen.class);
        startActivity(i);
    }

    /**
     * splashTime is the delay in milliseconds passed to postDelayed, and nextActivityClass must be
     * set before that delay ends.
     */
    protected void setSplashView(View view, int splashTime, Class nextActivityClass) {
        this.splashTime = splashTime;
        this.nextActivityClass = nextActivityClass;
        if(view != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }
        waitTime();
    }

    private void doAnimation()
    {
        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.splash_animationscale);
        Animation refreshAnim = AnimationUtils.loadAnimation(this, R.anim.splash_animationrotation);
        Animation iconImageAnim = AnimationUtils.loadAnimation(this, R.anim.splash_animationrotation);
        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(refreshAnim);
        // The second rotation starts 250 ms after the set begins, overlapping the first.
        iconImageAnim.setStartOffset(250);
        animationSet.addAnimation(iconImageAnim);
        ImageView logo = (ImageView) findViewById(R.id.logo);
        logo.startAnimation(animationSet);
    }

    private void waitTime() {
        splash.postDelayed(new Runnable() {

            @Override
            public void run() {
                WordSearch_Newdesign_Google.this.finish();
                Intent i = new Intent(WordSearch_Newdesign_Google.this, nextActivityClass);
                startActivity(i);
            }
        }, splashTime);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Skips Activity's default key handling by not calling super and returns false for every
        // key code.
        return false;
    }
}
