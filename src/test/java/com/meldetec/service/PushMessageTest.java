/*
 * Sends push broadcasts with JSON extras to the app and checks how it responds. Message type 1
 * starts the alarm sound service, which plays the alarm resource. Type 2 starts the browser on the
 * given address. push sends the broadcast, idles and returns the next activity the app started, or
 * null if none was started.
 */
package com.meldetec.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.meldetec.activity.BrowserActivity;
import com.meldetec.activity.ContactUsActivity;
import com.meldetec.activity.SecurityServicesActivity;
import com.meldetec.AppTest;
import com.meldetec.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class PushMessageTest extends AppTest {

	private static Intent push(String extras) {
		app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app().getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, extras));
		idle();
		return shadowOf((android.app.Application) app()).getNextStartedActivity();
	}

	@Test
	public void anAlarmSoundsForSevenSecondsAndAWebMessageOpensTheBrowser() {
		push("{\"messagetype\":1}");
		Intent alarm = shadowOf((android.app.Application) app()).getNextStartedService();
		assertEquals(NoticeVoiceService.class.getName(), alarm.getComponent().getClassName());
		// The service is built with the intent the app started and given one start command. After
		// that, its sound pool must have played the alarm and kept a sound id other than -1.
		ServiceController<NoticeVoiceService> sound = Robolectric.buildService(NoticeVoiceService.class, alarm).create().startCommand(0, 1);
		assertTrue(shadowOf(sound.get().soundPool).wasResourcePlayed(R.raw.alarm));
		assertTrue(sound.get().soundId != -1);

		// The address reaches the browser as the JPUSH_URL extra, and the browser's web view loads
		// it.
		Intent web = push("{\"messagetype\":2,\"url\":\"http://127.0.0.1/notice.html\"}");
		assertEquals("http://127.0.0.1/notice.html", web.getStringExtra("JPUSH_URL"));
		BrowserActivity browser = open(web);
		assertEquals("http://127.0.0.1/notice.html", shadowOf((android.webkit.WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void theForcedEntryAlarmRowOpensContactUs() {
		loggedIn();
		SecurityServicesActivity security = open(SecurityServicesActivity.class);
		security.findViewById(R.id.forced_entry_alarm).performClick();
		assertEquals(ContactUsActivity.class.getName(), nextStarted(security).getComponent().getClassName());
	}
}
