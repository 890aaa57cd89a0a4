/*
 * Follows a pass-through push message from arrival to the page it opens. push() hands the message
 * to XiaoMiPushReceiver as a broadcast, and the receiver stores the content in PushPreference and
 * posts a notification under XiaoMiPushReceiver.count. tap() sends that notification's intent. The
 * tests cover home running, home closed with the process killed, and home resuming later.
 * opensTheTask() checks that the mission detail page loaded the bountySn and that the stored
 * content was cleared once used.
 */
package com.app.choumei.hairstyle.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.PushPreference;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.NotificationActivity;
import com.app.choumei.hairstyle.view.SplashActivity;
import com.app.choumei.hairstyle.view.home.HomeActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.detail.MissionDetailActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

public class PushTest extends AppTest {

	/**
	 * Payload whose data.bountySn names the task the detail page must open.
	 */
	private static final String TASK = "{\"data\":{\"bountySn\":\"150103\"}}";

	private static NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The push service hands a pass-through message to the app's receiver. */
	private static void push(String content) {
		MiPushMessage message = new MiPushMessage();
		message.setContent(content);
		// The message is sent straight to the receiver component as the "message" extra. Idling
		// afterwards lets onReceive and anything it posts run before the asserts.
		app().sendBroadcast(new Intent().setComponent(new ComponentName(app(), XiaoMiPushReceiver.class))
				.putExtra("message", message));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the notification: it opens the notification page and is gone. */
	private static void tap() throws Exception {
		// count is read when the tap happens, so it must still be the id the last push notified
		// under.
		shadowOf(notifications()).getNotification(XiaoMiPushReceiver.count).contentIntent.send();
		assertTrue(next() instanceof NotificationActivity);
		assertNull(shadowOf(notifications()).getNotification(XiaoMiPushReceiver.count));
	}

	/** Home of a logged-in user who has chosen the men's page and seen the guide. */
	private static ActivityController<HomeActivity> home() {
		login();
		UserPreference.setChooseSex(app(), 2);
		UserPreference.setStartState(app(), true);
		return Robolectric.buildActivity(HomeActivity.class).setup();
	}

	private static void opensTheTask() throws Exception {
		MissionDetailActivity detail = next();
		assertEquals("150103", detail.getIntent().getStringExtra("bountySn"));
		until(() -> "150103".equals(text(detail, R.id.tv_mission_detail_ordernumber)));
		// An empty stored content means the message was consumed, so a later resume will not open
		// the task again.
		assertEquals("", PushPreference.getPushContent(app()));
	}

	@Test
	public void messageIsKeptAndNotified() throws Exception {
		push(TASK);
		assertEquals(TASK, PushPreference.getPushContent(app()));
		Notification n = shadowOf(notifications()).getNotification(XiaoMiPushReceiver.count);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("notify", false));
	}

	@Test
	public void tapWithTheAppRunningOpensTheTask() throws Exception {
		home();
		push(TASK);
		tap();
		opensTheTask();
	}

	@Test
	public void tapAfterBackTwiceOnHomeGoesThroughSplashAndHome() throws Exception {
		ActivityController<HomeActivity> home = home();
		// Two backs finish home. The process is killed only when home is destroyed.
		for (int i = 0; i < 2; i++) {
			home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.get().isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		home.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		push(TASK);
		tap();
		SplashActivity splash = next();
		// With no page alive, the tap goes through the splash flagged with notify. The content
		// stays stored for home to read.
		assertTrue(splash.getIntent().getBooleanExtra("notify", false));
		assertEquals(TASK, PushPreference.getPushContent(app()));
		// Three seconds lets the splash start home, and home then opens the task from the stored
		// content.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(next() instanceof HomeActivity);
		opensTheTask();
	}

	@Test
	public void homeOnResumeOpensTheStoredTask() throws Exception {
		ActivityController<HomeActivity> home = home();
		// The push arrives while home is stopped, and nothing is tapped. Home's resume picks up
		// the stored content by itself.
		home.pause().stop();
		push(TASK);
		home.restart().resume();
		opensTheTask();
	}

	@Test
	public void messageWithoutBountySnOpensNothing() throws Exception {
		home();
		// A payload without bountySn opens no page, yet its stored content is still cleared.
		push("{\"data\":{}}");
		tap();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertEquals("", PushPreference.getPushContent(app()));
	}
}
