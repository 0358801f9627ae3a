/*
 * Walks through the two-step registration. The first screen checks the phone, device number and
 * passwords, then starts the second screen. The second screen takes the car model and a purchase
 * date from a picker dialog, then submits. firstStep fills the first screen's text fields.
 * secondStep adds a device number returned as a scan result and presses Next. The tests then read
 * the local server's recorded requests in order, along with the toasts shown.
 */
package com.meldetec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.meldetec.AppTest;
import com.meldetec.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

	@Before
	public void phone() {
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000002");
		phoneBluetooth();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Leaves the device number untouched. Callers either deliver it as a scan result or type it
	 * straight into the field.
	 */
	private static RegisterFirstActivity firstStep(String phone, String password, String confirm) {
		RegisterFirstActivity first = open(RegisterFirstActivity.class);
		type(first, R.id.Register_Phone, phone);
		type(first, R.id.Register_Password, password);
		type(first, R.id.Register_ConfirmPassword, confirm);
		return first;
	}

	/**
	 * The scan is simulated by answering the started scan intent with RESULT_OK and a "result"
	 * extra. The first screen takes that extra as the device number before Next is pressed.
	 */
	private RegisterSecondActivity secondStep(String imei) {
		RegisterFirstActivity first = firstStep("13900139000", "pw2", "pw2");
		first.findViewById(R.id.Register_DeviceNumber_Button).performClick();
		Intent scan = nextStarted(first);
		shadowOf(first).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", imei));
		first.findViewById(R.id.Register_Next_Btn).performClick();
		return open(nextStarted(first));
	}

	@Test
	public void registersTheScannedDeviceAndLogsIn() {
		RegisterSecondActivity second = secondStep("868120300000002");
		type(second, R.id.Register_Purchase_Models, "朗逸");
		second.findViewById(R.id.Register_Purchase_Data_LinearLayout).performClick();
		// The date dialog has separate year, month and day pickers. Its positive button writes
		// them as zero-padded year-month-day text, so month 3 shows as 03.
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((NumberPicker) picker.findViewById(R.id.year)).setValue(2025);
		((NumberPicker) picker.findViewById(R.id.month)).setValue(3);
		((NumberPicker) picker.findViewById(R.id.day)).setValue(1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("2025-03-01", ((TextView) second.findViewById(R.id.Register_Purchase_Data)).getText().toString());
		second.findViewById(R.id.Register_Register_Btn).performClick();
		// Registering opens login. The first request, the registration, carries the phone's device
		// id as LoginName and the chosen date, and the following login carries the password from
		// step one.
		LoginActivity login = open(waitForStarted(second));
		assertEquals("860000000000002", server.requests.get(0).params.get("LoginName"));
		assertEquals("2025-03-01", server.requests.get(0).params.get("BuyDate"));
		waitUntil(login::isFinishing);
		assertEquals("pw2", server.requests.get(1).params.get("Pass"));
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
	}

	@Test
	public void theFirstStepChecksEachField() {
		// cases[i] holds the toast expected for input[i], whose columns are phone, password,
		// confirmation and device number. Each row breaks exactly one rule; for example, row 1 has
		// a seven-digit phone, so the format error shows rather than the empty-field one.
		int[][] cases = { { R.string.Register_PhoneToast }, { R.string.Register_PhoneError },
				{ R.string.Register_DeviceNumberToast }, { R.string.Register_PasswordToast },
				{ R.string.Register_ConfirmPasswordToast } };
		String[][] input = { { "", "a", "a", "1" }, { "1390013", "a", "a", "1" }, { "13900139000", "a", "a", "" },
				{ "13900139000", "", "", "1" }, { "13900139000", "a", "b", "1" } };
		for (int i = 0; i < cases.length; i++) {
			RegisterFirstActivity first = firstStep(input[i][0], input[i][1], input[i][2]);
			type(first, R.id.Register_DeviceNumber, input[i][3]);
			first.findViewById(R.id.Register_Next_Btn).performClick();
			assertEquals(app().getString(cases[i][0]), toast());
			// No next screen may start when a check fails.
			assertEquals(null, nextStarted(first));
		}
	}

	@Test
	public void theServerRefusesUnknownBoundAndTakenRegistrations() {
		// The server refuses three ways: an unknown device, a device already bound, and a free
		// device registered from a phone id already in use.
		secondStep("868120399999999").findViewById(R.id.Register_Register_Btn).performClick();
		waitForToast(R.string.Register_device_is_not_exist);
		secondStep("868120300000001").findViewById(R.id.Register_Register_Btn).performClick();
		waitForToast(R.string.Register_device_has_used);
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		RegisterSecondActivity taken = secondStep("868120300000002");
		// The toast history is cleared so that the expected toast can only come from this third
		// refusal, not the identical earlier one.
		ShadowToast.reset();
		taken.findViewById(R.id.Register_Register_Btn).performClick();
		waitForToast(R.string.Register_device_has_used);
		assertEquals(null, nextStarted(taken));
	}
}
