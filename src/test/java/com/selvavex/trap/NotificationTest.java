/*
 * Checks under Robolectric that the home screen schedules a repeating daily alarm aimed at
 * ReminderNotification, that firing it posts one notification which opens the launcher, and that a
 * boot broadcast alone posts that notification too. It also checks that the Application is
 * ACRA-configured. Every test starts from TestSupport.fresh() so static state from earlier tests
 * does not leak in, and onlyNotification() is the shared check of the single posted notification.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selvavex.trap.notification.ReminderNotification;
import com.syvatec.wordsearch.R;

import java.util.Calendar;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	/**
	 * Set afresh before each test, after the static state is reset.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.fresh();
		app = RuntimeEnvironment.getApplication();
	}

	Notification onlyNotification() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification must be posted, so a second one from the same trigger fails
		// here instead of being hidden by get(0).
		assertEquals(1, Shadows.shadowOf(nm).size());
		Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.notificationheading), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.notificationmsg), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Auto-cancel means a tap on the notification also dismisses it.
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		return n;
	}

	@Test
	public void theHomeScreenArmsADailyReminderWhoseTapOpensTheLauncher() throws Exception {
		// setup() runs the home screen through create, start and resume, and the alarm must be
		// armed somewhere in that lifecycle.
		Robolectric.buildActivity(NewHomeScreen.class).setup();
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = Shadows.shadowOf(am).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// Read in the default time zone, so only the time of day is checked (20:30 local), not the
		// date.
		assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));
		assertEquals(ReminderNotification.class.getName(),
				Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Fires the alarm as the system would. The broadcast it carries reaches its receiver only
		// when the main looper is idled.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		Notification n = onlyNotification();
		// The tap starts its activity through the application, so the started intent is read from
		// the application's shadow.
		n.contentIntent.send();
		Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(WordSearch_Newdesign_Google.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void aRebootPostsTheUsageNotificationThroughCalnoLio() throws Exception {
		// No activity is created in this test, so the notification can only come from the boot
		// broadcast.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		Notification n = onlyNotification();
		assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
		// The tap is not fired here. Only the saved intent is checked: a VIEW action aimed at a
		// component in this app's package.
		Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(app.getPackageName(), open.getComponent().getPackageName());
	}

	@Test
	public void theApplicationStartsAcraFromItsAnnotation() {
		assertTrue(app instanceof CrashApplication);
		// The reporter is touched before the config is read, and the values below must match what
		// the application class declares.
		ACRA.getErrorReporter();
		assertEquals("crash.reports@mail.example", ACRA.getConfig().mailTo());
		assertEquals(ReportingInteractionMode.TOAST, ACRA.getConfig().mode());
		assertEquals(R.string.app_crash, ACRA.getConfig().resToastText());
	}
}
