/*
 * Tests MainTabActivity's control tabs against the server. Clicking menu items sends gateway
 * commands, which the test reads back from the server's records. Each command also starts
 * ResponseTextService, and the test runs that service by hand and shows the device's answer as a
 * toast. It also covers the device refusing a command, an unknown user and a stopped server.
 */
package com.meldetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.meldetec.AppTest;
import com.meldetec.R;
import com.meldetec.model.CommandInfo;
import com.meldetec.service.ResponseTextService;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ControlTest extends AppTest {

	static MainTabActivity tab(int index) {
		// CircleMenuItem picks the tab. An empty CommandInfo gives every setting a blank starting
		// state.
		return open(new Intent(app(), MainTabActivity.class).putExtra("CircleMenuItem", index)
				.putExtra("CommandInfoData", new CommandInfo()));
	}

	static void clickItems(MainTabActivity tab, int... positions) {
		ViewGroup menu = (ViewGroup) tab.findViewById(R.id.id_menulayout);
		for (int position : positions) {
			// Child 0 is the centre view, so item position p is child 1 + p.
			menu.getChildAt(1 + position).performClick();
		}
	}

	/** The device's answer, 5 s after the last command, as ResponseTextService shows it. */
	static void answer(MainTabActivity tab, int toast) {
		// Takes the next service intent this activity started that has not been taken yet.
		Intent sent = shadowOf(tab).getNextStartedService();
		assertEquals("con.hhjy.android.intent.RESPONSET_TEXT", sent.getAction());
		// Robolectric does not run started services by itself, so the service is built and started
		// here with the same intent.
		Robolectric.buildService(ResponseTextService.class, sent).create().startCommand(0, 1);
		// Moves the looper clock five seconds, so the delayed answer runs.
		idleFor(5000);
		waitForToast(toast);
	}

	@Test
	public void eachTabSendsItsCommandsAndTheDeviceAnswers() {
		loggedIn();
		phoneBluetooth();
		// Tabs 0 to 3 each click items 0 and 3. Tab 3 also reports the phone's Bluetooth name and
		// its address without colons, so the tabs send 9 commands. Tab 4 sends 4 more, 13 in all.
		for (int i = 0; i < 4; i++) {
			clickItems(tab(i), 0, 3);
		}
		MainTabActivity air = tab(4);
		clickItems(air, 0, 1, 2, 3);
		waitUntil(() -> commands().size() == 13);
		assertEquals(Arrays.asList("0301,1", "0301,0", "0302,1", "0302,0", "0303,0", "0303,1",
				"0312,Phone,001122AABBCC", "0305,1", "0305,0", "0304,11", "0304,01", "0304,00", "0304,10"), commands());
		// Lets pending main-looper work finish before answer takes the started service.
		idle();
		answer(air, R.string.App_Submit_Succeed);
	}

	@Test
	public void theDeviceRefusesDoorsWhileTheIgnitionIsOn() throws Exception {
		// The appended seed line sets up the device state in which this command is refused with
		// App_Submit_CarRun.
		reseed("state|1|0309|1");
		loggedIn();
		MainTabActivity door = tab(0);
		clickItems(door, 0);
		// The command is sent in the background, so the test waits for the service it starts.
		waitUntil(() -> shadowOf(door).peekNextStartedService() != null);
		answer(door, R.string.App_Submit_CarRun);
	}

	@Test
	public void noDeviceOrNoServerMeansTheCommandFails() {
		// User 99 has no device, so the command fails.
		app().getSharedPreferences("GlobalFile", 0).edit().putInt("UserId", 99).commit();
		MainTabActivity windows = tab(1);
		clickItems(windows, 3);
		waitForToast(R.string.App_Submit_Fail);

		ShadowToast.reset();
		// With the server stopped, the next click fails as well, and its progress dialog must be
		// closed again.
		server.stop();
		clickItems(windows, 0);
		waitForToast(R.string.App_Submit_Fail);
		assertFalse(windows.progressDialog.isShowing());
	}
}
