/*
 * Posts a reminder notification whenever this receiver gets a broadcast, using the heading and
 * message from string resources. Tapping it opens the main game activity, and because it is always
 * posted under id 0, a new reminder replaces the one already shown instead of stacking.
 */
package com.selvavex.trap.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.syvatec.wordsearch.R;
import com.selvavex.trap.WordSearch_Newdesign_Google;

public class ReminderNotification extends BroadcastReceiver {
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		NotificationManager notificationManager = (NotificationManager) context
		        .getSystemService(Context.NOTIFICATION_SERVICE);
		
		String notificationtitle = context.getResources().getString(R.string.notificationheading);
		String notificationmsg = context.getResources().getString(R.string.notificationmsg);
		
		// The builder sets no tap action; the PendingIntent is attached further down, on the built
		// notification itself.
		Notification notification = new NotificationCompat.Builder(context)
									.setSmallIcon(R.drawable.ic_launcher)
									.setContentTitle(notificationtitle)
									.setContentText(notificationmsg)
									.build();
		
        // Tapping the notification opens the main game activity through this PendingIntent with
        // request code 0, bringing a running one to the front.
        Intent notificationIntent = new Intent(context, WordSearch_Newdesign_Google.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        // This call takes the title and text again because it sets them together with the tap
        // intent, replacing what the builder put there.
        notification.setLatestEventInfo(context, notificationtitle, notificationmsg, pendingIntent);
        // Auto-cancel removes the notification from the tray once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
	}
}
