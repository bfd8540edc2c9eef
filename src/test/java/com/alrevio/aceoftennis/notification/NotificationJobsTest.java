/*
 * Checks the game's work done outside play: alarms set when the activity pauses, the notifications
 * their receivers post, and the home-screen widget. fire stands in for the system when an alarm
 * goes off by finding the receiver the manifest names and calling it directly, then reads the
 * notification posted under id 7777. The event test changes the default time zone, and tearDown
 * sets back the zone saved when the test object was built, and closes the Device if one was made.
 */
package com.alrevio.aceoftennis.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.page.menu.MenuPage;
import com.alrevio.aceoftennis.page.mobirixWidget;

import host.Device;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The jobs outside the running game: the free-gift and 12:00/18:00 notifications, the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class NotificationJobsTest
{
	/**
	 * Captured when the test object is built, before any test changes the default, so tearDown can
	 * set it back.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private Device device;

	@After
	public void tearDown()
	{
		if (device != null) device.close();
		TimeZone.setDefault(zone);
	}

	private static Application app()
	{
		return RuntimeEnvironment.getApplication();
	}

	private static AlarmManager alarms()
	{
		return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * Fires an alarm as the system would: its broadcast goes to the receiver the manifest names (Robolectric does not
	 * deliver broadcasts to manifest receivers itself, so the device's part is done here).
	 */
	private static Notification fire(ScheduledAlarm alarm) throws Exception
	{
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing first means that any notification found under 7777 afterwards was posted by
		// this receiver and not an earlier one.
		nm.cancelAll();
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(intent, 0);
		// Exactly one receiver must match the alarm's saved intent; more or fewer would make the
		// class chosen below ambiguous or missing.
		assertEquals(1, receivers.size());
		// The receiver is built by reflection through its no-argument constructor, just as the
		// system builds a receiver declared in the manifest.
		BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance();
		receiver.onReceive(app(), intent);
		// Returns null if the receiver posted nothing under id 7777.
		return shadowOf(nm).getNotification(7777);
	}

	/**
	 * After the free box is claimed the player leaves the game: an alarm for the box's arrival is set, and when it
	 * goes off the free-gift notification is posted; coming back cancels the alarm. The daily event alarms (set by
	 * the free-box window's alarm option) go off at 12:00 and 18:00 with the event notification.
	 */
	@Test
	public void freeGiftAndEventAlarmsPostTheirNotifications() throws Exception
	{
		device = new Device(MainActivity.class, "us");
		// Waits for the menu one frame at a time, for at most 450 frames.
		for (int i = 0; i < 450 && device.find(MenuPage.class) == null; i++) device.frames(1);
		// The reward box is set one hour away (3600000 ms), which the alarm time below must match.
		MainData.getInstance().setRewardBoxTime(1000L * 60 * 60);

		// now is read before the pause that sets the alarm, and the 5000 ms tolerance below covers
		// the time between the two.
		long now = System.currentTimeMillis();
		device.controller.pause();
		List<ScheduledAlarm> set = shadowOf(alarms()).getScheduledAlarms();
		assertEquals(1, set.size());
		assertEquals(AlarmManager.RTC, set.get(0).type);
		// For example, with now at 1000000 ms the trigger must fall within 5 s of 4601000 ms.
		assertEquals(now + 3600 * 1000L, set.get(0).triggerAtTime, 5000);
		Notification gift = fire(set.get(0));
		assertNotNull(gift);
		assertEquals("Free gift arrived.", shadowOf(gift).getContentText().toString());
		device.controller.resume();
		// resume must cancel the gift alarm, leaving none scheduled before the event alarms are
		// set.
		assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());

		// a zone where it is now 12 o'clock, the hour the first event's notification tells of
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset brings local time to 12: at 15:00 UTC it is 12 − 15 = −3, formatted as
		// "GMT-03:00"; at 00:00 UTC it becomes "GMT+12:00". The %+03d format always prints a sign
		// and two digits.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
		((MainActivity) device.controller.get()).setEventAlarm();
		set = shadowOf(alarms()).getScheduledAlarms();
		assertEquals(2, set.size());
		// Each alarm must repeat daily and wake the device, at local 12 or 18 in the zone just
		// set.
		for (ScheduledAlarm a : set) {
			assertEquals(AlarmManager.RTC_WAKEUP, a.type);
			assertEquals(AlarmManager.INTERVAL_DAY, a.interval);
			Calendar at = Calendar.getInstance(TimeZone.getDefault());
			at.setTimeInMillis(a.triggerAtTime);
			assertTrue(at.get(Calendar.HOUR_OF_DAY) == 12 || at.get(Calendar.HOUR_OF_DAY) == 18);
		}
		// The first scheduled alarm is expected to be the 12:00 one, whose notification carries
		// event_alarm_message1.
		Notification event = fire(set.get(0));
		assertNotNull(event);
		assertEquals(app().getString(R.string.event_alarm_title), shadowOf(event).getContentTitle().toString());
		assertEquals(app().getString(R.string.event_alarm_message1), shadowOf(event).getContentText().toString());
	}

	/** The home-screen widget: an update puts up its layout, and its button opens the game. */
	@Test
	public void widgetButtonOpensGame()
	{
		// One widget of the mobirixWidget provider is made with the widget layout; creating it
		// runs the provider's update, which attaches the button's action.
		int[] ids = shadowOf(AppWidgetManager.getInstance(app())).createWidgets(mobirixWidget.class, R.layout.widget, 1);
		// performClick returns true only when the button has a click listener, so this also shows
		// the update wired the button.
		assertTrue(shadowOf(AppWidgetManager.getInstance(app())).getViewFor(ids[0]).findViewById(R.id.btn).performClick());
		// The click's intent is recorded on the application, not on an activity, so it is read
		// from there.
		Intent start = shadowOf(app()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
	}
}
