/*
 * Checks the main screen's navigation: each circle-menu child starts its service screen, and each
 * tab button starts the control screen with its item index and a CommandInfo. A second back press
 * closes every open screen.
 */
package com.meldetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.meldetec.AppTest;
import com.meldetec.R;
import com.meldetec.model.CommandInfo;

import org.junit.Test;

public class MainScreenTest extends AppTest {

	@Test
	public void theCircleMenuOpensEachServiceAndTheTabsOpenTheControlCenter() {
		loggedIn();
		MainActivity main = open(MainActivity.class);
		ViewGroup menu = (ViewGroup) main.findViewById(R.id.id_menulayout);
		Class<?>[] screens = { SecurityServicesActivity.class, LocationServicesActivity.class, ServiceInfoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// Menu children from index 2 onward map in order to the three service screens, and
			// child 1 opens the control center at item 0.
			menu.getChildAt(2 + i).performClick();
			assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
		}
		menu.getChildAt(1).performClick();
		MainTabActivity control = open(waitForStarted(main));
		assertEquals(0, control.menuItemIndex);
		assertEquals(app().getString(R.string.Control_Door_Hit), ((android.widget.TextView) control.findViewById(R.id.circle_hit)).getText().toString());

		// A tab's position in this array is expected as its CircleMenuItem extra, so the order
		// here must match the screen's.
		int[] tabs = { R.id.control_door, R.id.control_windows, R.id.control_searchcar, R.id.control_bt_key, R.id.control_airConditioning };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			android.content.Intent tab = waitForStarted(main);
			assertEquals(i, tab.getIntExtra("CircleMenuItem", -1));
			assertTrue(tab.getParcelableExtra("CommandInfoData") instanceof CommandInfo);
		}
		// The main screen's command data is expected to hold the sensitivity "60" that the server
		// returned.
		assertEquals("60", main.commandInfo.sensitivity);
	}

	@Test
	public void backTwiceExits() {
		loggedIn();
		MainActivity main = open(MainActivity.class);
		SecurityServicesActivity other = open(SecurityServicesActivity.class);
		// The first back press only shows the exit hint. The second press, after idling, finishes
		// both the main screen and the other open screen.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", toast());
		idle();
		assertEquals(false, main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(main.isFinishing());
		assertTrue(other.isFinishing());
	}
}
