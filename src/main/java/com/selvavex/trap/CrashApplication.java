/*
 * Application subclass that starts ACRA crash reporting at launch; the annotation configures
 * emailed reports and a toast using R.string.app_crash.
 */
package com.selvavex.trap;

import android.app.Application;

import com.syvatec.wordsearch.R;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "", mailTo = "crash.reports@mail.example", mode = ReportingInteractionMode.TOAST, resToastText = R.string.app_crash)
public class CrashApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		// The following line triggers the initialization of ACRA
		ACRA.init(this);

	}
}
