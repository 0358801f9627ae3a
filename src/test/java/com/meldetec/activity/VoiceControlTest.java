/*
 * Checks voice control on the main and control screens. say clicks the circle centre, types the
 * words into the recognizer dialog, confirms it and idles. spoken scans the SpeechSynthesizer log
 * for a phrase the app spoke. Tests expect commands sent to the server, spoken confirmations, or
 * started call, dial and screen intents.
 */
package com.meldetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.meldetec.AppTest;
import com.meldetec.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class VoiceControlTest extends AppTest {

	/** The user presses the centre of the circle and says the words (typed into the recognizer). */
	static void say(VoiceControlActivity screen, String words) {
		((android.view.View) screen.findViewById(R.id.circle_title).getParent()).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(words);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * A match needs the words followed by a space, so a longer phrase that merely starts with the
	 * same words does not count.
	 */
	static boolean spoken(String words) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
			if (item.msg.startsWith("speak " + words + " ")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void wordsBecomeCommandsWithASpokenConfirmation() {
		loggedIn();
		MainActivity main = open(MainActivity.class);
		say(main, "打开车门");
		waitUntil(() -> commands().size() == 1);
		assertEquals(Arrays.asList("0301,1"), commands());
		assertTrue(spoken("开启门锁"));
	}

	@Test
	public void aPhraseInPartsRunsOnceAndTheNextStartsAfresh() {
		loggedIn();
		MainActivity main = open(MainActivity.class);
		// The first utterance holds a greeting and a door command, the second a single word.
		// Neither is refused, each yields exactly one command, and the second is not merged with
		// the first.
		say(main, "你好 打开车门");
		say(main, "车灯");
		assertFalse(spoken("无效指令"));
		waitUntil(() -> commands().size() == 2);
		assertEquals(Arrays.asList("0301,1", "0303,0"), commands());
	}

	@Test
	public void otherWordsCallFindTheCarOrAreRefused() {
		loggedIn();
		MainTabActivity tab = ControlTest.tab(2);
		say(tab, "今天天气怎么样");
		assertTrue(spoken("无效指令"));
		say(tab, "救命");
		assertEquals(Intent.ACTION_CALL, nextStarted(tab).getAction());
		say(tab, "联系客服");
		assertEquals("tel:4001234567", nextStarted(tab).getDataString());
		say(tab, "车辆位置");
		assertEquals(RTLSActivity.class.getName(), nextStarted(tab).getComponent().getClassName());
		// Finding the car sends one command at once, and after a second of idling a second command
		// follows.
		say(tab, "我的车呢");
		waitUntil(() -> commands().size() == 1);
		idleFor(1000);
		waitUntil(() -> commands().size() == 2);
		assertEquals(Arrays.asList("0303,1", "0303,0"), commands());
	}
}
