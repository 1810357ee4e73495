/*
 * Checks the local notifications MainActivity schedules through Robolectric's alarm manager:
 * firing one alarm must post a notification that opens MainActivity, cancelling removes only that
 * alarm, and the morning alarm must fall on the next 8 o'clock local time. Tests change the
 * default time zone, which is restored after each.
 */
package com.qualatia.gunsimulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class NotificationTest extends AppTest {
	/**
	 * Read when the test instance is built, before a test changes the default.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private static List<ScheduledAlarm> alarms(MainActivity activity) {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	@Test
	public void anAlarmPostsTheNotificationThatOpensTheGameAndCanBeCancelled() throws Exception {
		MainActivity activity = start();
		activity.internalSetNotification(2, 0, 0, "Daily", "Every 3 days");
		activity.internalSetNotification(3, 0, 60, "Hello", "Come back");
		// Index 0 is taken to be the id 3 alarm: 60 s ahead and not repeating.
		ScheduledAlarm alarm = alarms(activity).get(0);
		assertEquals(System.currentTimeMillis() + 60000, alarm.triggerAtTime, 1000);
		assertEquals(0, alarm.interval);

		// Sending the alarm's intent delivers its broadcast; idle lets the receiver post
		// notification 3.
		alarm.operation.send();
		idle();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(3);
		assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		activity.internalCancelNotification(3);
		// Only the id 2 alarm is left, repeating every three days.
		assertEquals(1, alarms(activity).size());
		assertEquals(3 * AlarmManager.INTERVAL_DAY, alarms(activity).get(0).interval);
	}

	@Test
	public void theMorningAlarmComesAtTheNextEightOClock() {
		MainActivity activity = start();
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the clock that Time reads
		int[][] cases = { // local hour, reward taken, days ahead
				{ 7, 0, 0 }, { 8, 0, 1 }, { 7, 1, 1 } };
		for (int[] c : cases) {
			// Picks a whole-hour zone where it is now c[0] o'clock: for hour 7 at 22 UTC,
			// floorMod(7 - 22 + 12, 24) - 12 = 21 - 12 = 9, so UTC+9.
			int offset = Math.floorMod(c[0] - Calendar.getInstance(TimeZone.getTimeZone("UTC"))
					.get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
			// Etc/GMT names use the reverse sign, so UTC+9 is Etc/GMT-9.
			TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset)));
			activity.internalSetNotification(1, c[1], 0, "Morning", "Come back");
			Calendar eight = Calendar.getInstance();
			eight.set(Calendar.HOUR_OF_DAY, 8);
			eight.set(Calendar.MINUTE, 0);
			eight.set(Calendar.SECOND, 0);
			eight.add(Calendar.DAY_OF_MONTH, c[2]);
			ScheduledAlarm alarm = alarms(activity).get(0);
			// The calendar keeps the current milliseconds, hence a margin over one second.
			assertEquals(eight.getTimeInMillis(), alarm.triggerAtTime, 1500);
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		}
	}
}
