package com.calnolio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.calnolio.ds.CalnoLioData;

import java.util.Calendar;
import java.util.Random;

/**
 * Semi-global class for sending all the notifications from the library.
 */
public class NotificationHandler {

	/**
	 * Helper to some utilities.
	 */
	private Util util;

	public NotificationHandler(Util util) {
		this.util = util;
	}

	/**
	 * Shows a notification built from the given data.
	 * 
	 * @param context
	 *            This is the application context.
	 * @param appPromData
	 *            This is the data that is used to trigger the notification.
	 * 
	 */
	@SuppressWarnings("deprecation")
	public void notify(Context context, CalnoLioData appPromData) {
		// The time is saved first, so it is recorded even if building or posting the notification
		// fails later on.
		try {
			// Save the time when the notification was received.
			Util.addRecordStoreLong(context, "LAST_NOTIFICATION", Calendar
					.getInstance().getTimeInMillis());
			util.getMyLogCat().Log(context.getPackageName(), "Notifying");
			Random rand = new Random();
			// This random id in [0, 102441451) is used only on the pre-API-16 path; the builder
			// path uses requestID instead.
			int notificationId = rand.nextInt(102441451);
			Intent intent = null;

			// Reminders will just open the base app.
			if (appPromData.getAction().equals("usage")) {
				// opens the base app
				intent = context.getPackageManager()
						.getLaunchIntentForPackage(context.getPackageName());
				intent.setAction(Intent.ACTION_VIEW);
			} else if (appPromData.getAction().equals("promotion")) {
				util.getMyLogCat().Log("NotificationClicked", "");
				// Opens the app's URL.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPromData
						.getActionURL()));
			} else if (appPromData.getAction().equals("rating")){
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPromData
						.getActionURL()));
			}

			// The millisecond clock is truncated to an int, so each call on API 16+ usually posts
			// a separate notification and does not replace an earlier one.
			int requestID = (int) System.currentTimeMillis();
			// The request code requestID keeps this PendingIntent apart from earlier ones, so
			// FLAG_CANCEL_CURRENT does not cancel the tap of a notification still shown.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, requestID,
					intent, PendingIntent.FLAG_CANCEL_CURRENT); // onClick handler
			// Put in the contents.
			CharSequence contentTitle = appPromData.getTitle();
			CharSequence contentText = appPromData.getMessage();

			// API 16 and above use the compat builder with expandable big text. Older versions use
			// the deprecated constructor and setLatestEventInfo, which is why deprecation warnings
			// are suppressed.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) // uses notification builder
			{
				NotificationManager mNotifyMgr = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
						context).setContentTitle(appPromData.getTitle())
						.setAutoCancel(true).setContentText(contentText)
						.setStyle(new NotificationCompat.BigTextStyle()
								.bigText(contentText));

				//Set the icon for the notification.
				mBuilder.setSmallIcon(Util.getCalnoLioInstance().getAppIcon(context));

				mBuilder.setContentIntent(pendingIntent);
				mBuilder.setDefaults(Notification.DEFAULT_ALL);

				// Builds the notification and issues it.
				mNotifyMgr.notify(requestID, mBuilder.build());

			} else {

				NotificationManager nm = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// This clears any notification already shown under the same random id before
				// posting.
				nm.cancel(notificationId);
				Notification noti = new Notification(Util
						.getCalnoLioInstance().getAppIcon(context),
						appPromData.getTitle(), System.currentTimeMillis());
				noti.defaults |= Notification.DEFAULT_LIGHTS;
				noti.defaults |= Notification.DEFAULT_VIBRATE;
				noti.defaults |= Notification.DEFAULT_SOUND;
				noti.flags |= Notification.FLAG_AUTO_CANCEL;
				noti.setLatestEventInfo(context, contentTitle, contentText,
						pendingIntent);

				// Pass the Notification object to the system.
				nm.notify(notificationId, noti);
			}

			// A view is counted only after the notification was posted without an exception.
			logViewNotification(appPromData, context);

		} catch (Exception e) {
			// Every exception is printed and swallowed, so callers never see a failure, and the
			// view count for that call is skipped.
			e.printStackTrace();
		} // catch
	}
	
	/**
	 * This counts views per promoted package in NOTIFICATION_VIEWS and tracks repeats of the same
	 * package in a row.
	 */
	private void logViewNotification(CalnoLioData appPromData, Context context) {
		SharedPreferences sp = context.getSharedPreferences("NOTIFICATION_VIEWS", Context.MODE_PRIVATE);
		int clicks = sp.getInt(appPromData.getPromotionPackage(), 0);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(appPromData.getPromotionPackage(), clicks+1);
		
		String lastNotificationViewed = sp.getString("LAST_PACKAGE_VIEWED", "");
		int consecutiveViews = sp.getInt("CONSECUTIVE_VIEWS", 0);
		// The streak resets to 0 when the package changes. For A, A, A the values are 0, 1, 2, so
		// the third consecutive view and every one after it also adds a click.
		if (lastNotificationViewed.equals(appPromData.getPromotionPackage())) {
			consecutiveViews++;
		} else {
			consecutiveViews = 0;
		}
		
		ed.putString("LAST_PACKAGE_VIEWED", appPromData.getPromotionPackage());
		ed.putInt("CONSECUTIVE_VIEWS", consecutiveViews);
		// commit writes synchronously, so the streak is stored before a click is logged.
		ed.commit();
		
		if (consecutiveViews >= 2) {
			logClickNotification(appPromData, 1, context);
		}
	}
	
	/**
	 * This adds clicks to the per-package total in NOTIFICATION_CLICKS. A missing entry starts at
	 * 0.
	 */
	private void logClickNotification(CalnoLioData appPromData, int clicks, Context context) {
		SharedPreferences sp = context.getSharedPreferences("NOTIFICATION_CLICKS", Context.MODE_PRIVATE);
		int currentClicks = sp.getInt(appPromData.getPromotionPackage(), 0);
		
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(appPromData.getPromotionPackage(), clicks+currentClicks);
		ed.commit();
	}
}
