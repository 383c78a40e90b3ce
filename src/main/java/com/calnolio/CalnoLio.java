package com.calnolio;

import android.content.Context;

import com.calnolio.ds.CalnoLioData;
import com.syvatec.wordsearch.R;

/**
 * Entry point of the notification library.
 */
public class CalnoLio {

	/**
	 * Icon shown on the library's notifications.
	 */
	public int getAppIcon(Context context) {
		return R.drawable.icon;
	}

	/**
	 * After a reboot, reminds the player of the game with a "usage" notification, which opens
	 * the app.
	 */
	public void onReboot(Context context) {
		CalnoLioData data = new CalnoLioData("usage",
				context.getString(R.string.notificationheading),
				context.getString(R.string.notificationmsg), null, context.getPackageName());
		new NotificationHandler(new Util()).notify(context, data);
	}
}
