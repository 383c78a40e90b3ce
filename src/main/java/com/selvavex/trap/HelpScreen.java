package com.selvavex.trap;

import android.app.Activity;
import android.os.Bundle;

import com.syvatec.wordsearch.R;

/**
 * How to play, opened by the help button of the home screen. Back closes it.
 */
public class HelpScreen extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpscreen);
	}
}
