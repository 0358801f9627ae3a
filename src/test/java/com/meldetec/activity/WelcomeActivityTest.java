/*
 * Checks the welcome screen. It starts the picture download service, counts down on the skip
 * button, shows the downloaded picture, then opens login and finishes. The second test checks that
 * ImageCache returns null for a downloaded file that is not an image.
 */
package com.meldetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.meldetec.AppTest;
import com.meldetec.service.DownloadIconService;
import com.meldetec.webservice.ImageCache;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;

public class WelcomeActivityTest extends AppTest {

	@Test
	public void countsDownShowsTheDownloadedPictureAndOpensLogin() {
		loggedIn();
		WelcomeActivity welcome = open(WelcomeActivity.class);
		Intent download = shadowOf(welcome).getNextStartedService();
		assertEquals(DownloadIconService.class.getName(), download.getComponent().getClassName());
		// The service is run by hand with the intent the screen started, since Robolectric records
		// started services but does not run them.
		Robolectric.buildService(DownloadIconService.class, download).create().startCommand(0, 1);
		waitUntil(() -> !prefs().getString("FileUrl", "").isEmpty());
		// The push date, which the next check compares, not the create date.
		assertEquals("20261201", prefs().getString("CreatDate", ""));
		assertTrue(prefs().getString("FileUrl", "").endsWith("/welcome.png"));

		// The countdown shows the seconds padded with spaces and drops one per second: 5 at the
		// start, 3 after two seconds.
		assertEquals(" 5 ", welcome.skipButton.getText().toString());
		idleFor(2000);
		assertEquals(" 3 ", welcome.skipButton.getText().toString());
		assertTrue(welcome.findViewById(com.meldetec.R.id.welcome_pic).getBackground() instanceof BitmapDrawable);
		// After 5.5 seconds in total the countdown has run out and login has been started.
		idleFor(3500);
		assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void aPictureThatIsNoImageIsNotKept() throws Exception {
		// A text file takes the picture's place in the seed, and invalid image data is no longer
		// allowed, so decoding the file fails.
		Files.write(Paths.get(System.getProperty("java.io.tmpdir"), "welcome.txt"), "no image".getBytes());
		reseed("image|/welcome.txt|20261130|20261202");
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		assertNull(new ImageCache(app()).fetchBitmap(server.url().replace("OpenAPIV4.asmx", "welcome.txt")));
	}

	private static android.content.SharedPreferences prefs() {
		return app().getSharedPreferences("GlobalFile", Context.MODE_PRIVATE);
	}
}
