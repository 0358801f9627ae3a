/*
 * Drives the login screen under Robolectric against the test base's local server, then checks
 * which screen follows, what the screen saved and which requests reached the server. Before every
 * test the fake phone gets a fixed device id, which the screen shows as the user name, and its
 * Bluetooth is set up. loginWith types a password into a freshly opened screen and presses login.
 * Because the login result arrives later, tests wait for the activity to finish or for a toast
 * before they read the recorded requests.
 */
package com.meldetec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.meldetec.AppTest;
import com.meldetec.R;
import com.meldetec.service.BTScanningService;

import openapi.OpenApiServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

public class LoginTest extends AppTest {

	/** The phone plays its part: its IMEI is the login name, its Bluetooth is reported. */
	@Before
	public void phone() {
		// loginWith expects this same id already filled into the user field.
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		phoneBluetooth();
	}

	/**
	 * Opens a new login screen, checks that the user field was filled from the device id, types
	 * the password and clicks login. It returns without waiting, so each caller waits for the
	 * toast or the finish itself.
	 */
	private LoginActivity loginWith(String password) {
		LoginActivity login = open(LoginActivity.class);
		assertEquals("860000000000001", ((EditText) login.findViewById(R.id.Login_User)).getText().toString());
		((EditText) login.findViewById(R.id.Login_Password)).setText(password);
		login.findViewById(R.id.Login_Login_Btn).performClick();
		return login;
	}

	@Test
	public void logsInAndOpensTheMainScreen() {
		// Each box is clicked once from its starting state. The later asserts expect a saved
		// password and auto-login on, so each click must turn its option on.
		LoginActivity login = open(LoginActivity.class);
		login.findViewById(R.id.Login_RememberPassord).performClick();
		login.findViewById(R.id.Login_AutoLogin).performClick();
		((EditText) login.findViewById(R.id.Login_Password)).setText("abc123");
		login.findViewById(R.id.Login_Login_Btn).performClick();
		// The login result comes back after the click, so the started intent and the preferences
		// are read only once the screen is finishing.
		waitUntil(login::isFinishing);

		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertEquals(1, login.prefs.getInt("UserId", -1));
		assertEquals(1, login.getLoginStatus());
		assertEquals("abc123", login.prefs.getString("Password", ""));
		assertEquals(true, login.isAutoLogin());
		// The alias kept in the "jpush" preferences is expected to equal the user id 1 checked
		// above.
		assertEquals("1", app().getSharedPreferences("jpush", 0).getString("alias", ""));
		assertEquals(BTScanningService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
		// More than two requests must arrive before the last one is read. That last request is
		// expected to carry the Bluetooth report with the values shown.
		waitUntil(() -> server.requests.size() > 2);
		OpenApiServer.Request sent = server.requests.get(server.requests.size() - 1);
		assertEquals("0312", sent.params.get("CmdType"));
		assertEquals("Phone,001122AABBCC", sent.params.get("CmdValue"));
	}

	@Test
	public void anEmptyFieldOrAWrongPasswordKeepsTheLoginScreen() {
		// An empty password is refused before any request is made, so the toast is immediate and
		// the server has recorded nothing.
		LoginActivity login = loginWith("");
		assertEquals(app().getString(R.string.Login_UserOrPassword_Null), toast());
		assertEquals(0, server.requests.size());

		// A wrong password does reach the server, so the failure toast is awaited, and the screen
		// stays open.
		login = loginWith("wrong");
		waitForToast(R.string.Login_Login_Fail);
		assertEquals(false, login.isFinishing());
	}

	@Test
	public void untickingRememberPasswordForgetsTheSavedOne() {
		// A saved password is seeded. Clicking remember-password once then unticks it, and after
		// login the stored value is an empty string rather than removed, so the null default is
		// not returned.
		app().getSharedPreferences("GlobalFile", 0).edit().putString("Password", "abc123").commit();
		LoginActivity login = open(LoginActivity.class);
		login.findViewById(R.id.Login_RememberPassord).performClick();
		login.findViewById(R.id.Login_Login_Btn).performClick();
		waitUntil(login::isFinishing);
		assertEquals("", login.prefs.getString("Password", null));
	}

	@Test
	public void aScanWhileAutoLoginIsOnLogsInOnceWithTheScannedCode() {
		// With a saved password and auto-login on, setup alone starts a login with the old
		// password, which the server refuses with a toast.
		app().getSharedPreferences("GlobalFile", 0).edit().putString("Password", "old").putBoolean("AutoLogin", true).commit();
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = screen.get();
		waitForToast(R.string.Login_Login_Fail);
		// The scan result is delivered between pause and resume, as the platform does for a
		// returning activity. Exactly two Login calls show that the scan started one more login,
		// not one per resume, and the second call carries the scanned code as Name.
		login.findViewById(R.id.Register_DeviceNumber_Button).performClick();
		screen.pause();
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("result", "868120300000001"));
		screen.resume();
		// Also waiting for the task to finish makes sure the second login's request is recorded
		// before the calls are counted.
		waitUntil(() -> login.isFinishing() && login.loginTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(2, calls("Login"));
		assertEquals("868120300000001", server.requests.stream().filter(r -> r.method.equals("Login"))
				.skip(1).findFirst().get().params.get("Name"));
	}

	@Test
	public void aPhoneWithoutBluetoothLogsInToo() {
		// With Bluetooth reported as unsupported, login still finishes and the scanning service is
		// still started.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		LoginActivity login = loginWith("abc123");
		waitUntil(login::isFinishing);
		assertEquals(BTScanningService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void autoLoginLogsInWithTheRememberedPassword() {
		// From a logged-in state with saved credentials, opening the screen logs in without any
		// click, and Login is the first request the server sees.
		loggedIn();
		app().getSharedPreferences("GlobalFile", 0).edit().putString("Password", "abc123").putBoolean("AutoLogin", true).commit();
		LoginActivity login = open(LoginActivity.class);
		waitUntil(login::isFinishing);
		assertEquals("Login", server.requests.get(0).method);
	}
}
