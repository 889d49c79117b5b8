package com.dalbebex.sdk.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dalbebex.sdk.api.DalbebexApi;
import com.dalbebex.sdk.api.Recorder;
import com.dalbebex.stub.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DalbebexReceiverTest {
	private static final String FEED_MESSAGE = "http://sdkmessage.pushcenter.example/feedmessageservice/sdkservice/feedMessage.json";
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences("WeiUUSDK", 0);
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

	@Before
	public void setUp() {
		PlatformServer.start();
		PlatformServer.reset();
		prefs.edit().putString("userId", "10001").putString("gameId", "12").putString("partnerId", "7").commit();
	}

	/** Broadcasts as the system does, waits for the next poll and {@code done}; returns how far ahead the alarm is. */
	private long poll(BooleanSupplier done) {
		long start = System.currentTimeMillis();
		context.sendBroadcast(new Intent("com.dalbebex.sdk.action.receiver"));
		Recorder.await(() -> alarms.peekNextScheduledAlarm() != null && done.getAsBoolean());
		return alarms.peekNextScheduledAlarm().triggerAtTime - start;
	}

	@Test
	public void initialisingTheSdkStartsPolling() {
		PlatformServer.addMessage(4, "礼包更新", "新礼包上线", "http://www.dalbebex.example/gift/4", 300);
		DalbebexApi.getDalbebexApi().init(Robolectric.buildActivity(Activity.class).setup().get(), "7", "12");
		Recorder.await(() -> alarms.peekNextScheduledAlarm() != null);
		assertEquals("4", prefs.getString("nid", null));
	}

	@Test
	public void newMessageAndActivityAreStoredFlaggedNotifiedAndPolledAgain() {
		PlatformServer.addMessage(3, "礼包更新", "新礼包上线", "http://www.dalbebex.example/gift/3", 120);
		PlatformServer.addActivity(7, "周末双倍经验", "http://www.dalbebex.example/activity/7");
		prefs.edit().putString("nid", "2").putString("aid", "6").commit();

		long ahead = poll(() -> "7".equals(prefs.getString("aid", null)));

		assertEquals("3", prefs.getString("nid", null));
		assertEquals(FEED_MESSAGE, prefs.getString("pushurl", null));
		assertEquals("120", prefs.getString("Interval", null));
		assertEquals(1, prefs.getInt("giftupdata", 0));
		assertEquals("周末双倍经验", prefs.getString("title", null));
		assertEquals(1, prefs.getInt("activityupdata", 0));
		assertTrue("alarm " + ahead + " ms ahead", ahead >= 120_000 && ahead < 135_000);

		Notification n = notifications.getNotification(0);
		assertNotNull(n);
		View content = n.contentView.apply(context, null);
		int appName = context.getResources().getIdentifier("app_name", "id", context.getPackageName());
		assertEquals("周末双倍经验", ((TextView) content.findViewById(appName)).getText().toString());
		assertEquals(Uri.parse("http://www.dalbebex.example/activity/7"), shadowOf(n.contentIntent).getSavedIntent().getData());
	}

	@Test
	public void seenActivityAndMessageAreNeitherFlaggedNorNotified() {
		PlatformServer.addMessage(3, "礼包更新", "新礼包上线", "http://www.dalbebex.example/gift/3", 120);
		PlatformServer.addActivity(7, "周末双倍经验", "http://www.dalbebex.example/activity/7");
		prefs.edit().putString("nid", "3").putString("aid", "7").commit();

		poll(() -> prefs.contains("title"));

		assertEquals("7", prefs.getString("aid", null));
		assertFalse(prefs.contains("activityupdata"));
		assertFalse(prefs.contains("giftupdata"));
		assertTrue(notifications.getAllNotifications().isEmpty());
	}

	@Test
	public void failingPushServerStillPollsInTenMinutes() {
		PlatformServer.stop();
		try {
			long ahead = poll(() -> true);
			assertTrue("alarm " + ahead + " ms ahead", ahead >= 600_000 && ahead < 615_000);
			assertFalse(prefs.contains("nid"));
			assertFalse(prefs.contains("Interval"));
		} finally {
			PlatformServer.start();
		}
	}
}
