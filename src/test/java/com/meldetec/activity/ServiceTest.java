/*
 * Exercises the rows of the service info screen: user details, care services, outlets and contact
 * links, recharge, unbinding, logout and password change. serviceRow logs in, opens the service
 * screen, keeps it in a field and opens the chosen row's screen. Keeping the field lets tests
 * check that the service screen was finished as well. Tests then check the texts, toasts, started
 * intents and the calls recorded by the local server.
 */
package com.meldetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.g.c;
import com.meldetec.AppTest;
import com.meldetec.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ServiceTest extends AppTest {

	/**
	 * Set by serviceRow, so that unbinding can be checked to finish this screen too.
	 */
	private ServiceInfoActivity services;

	private <T extends android.app.Activity> T serviceRow(int id) {
		loggedIn();
		services = open(ServiceInfoActivity.class);
		return row(services, id);
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@After
	public void unpaid() {
		c.answerPaid(false);
	}

	@Test
	public void userInfoCareServicesOutletsAndContactUs() {
		UserInfoActivity user = serviceRow(R.id.user_info);
		assertEquals("13800138000", text(user, R.id.user_phone_info));
		assertEquals("868120300000001", text(user, R.id.user_imei_info));
		assertEquals("LSVAM4187C2184847", text(user, R.id.user_vin));
		assertEquals("中国人保", text(user, R.id.user_insurance_info));

		services.findViewById(R.id.care_services).performClick();
		assertEquals(CareServicesActivity.class.getName(), nextStarted(services).getComponent().getClassName());
		services.findViewById(R.id.service_outlets).performClick();
		// The outlets row dials rather than opening a screen. Contact us offers a dial intent and
		// a view intent.
		assertEquals(Intent.ACTION_DIAL, nextStarted(services).getAction());
		services.findViewById(R.id.contact_us).performClick();
		ContactUsActivity contact = open(nextStarted(services));
		contact.findViewById(R.id.national_customer_telephone).performClick();
		assertEquals("tel:4000000000", nextStarted(contact).getDataString());
		contact.findViewById(R.id.company_website).performClick();
		assertEquals(Intent.ACTION_VIEW, nextStarted(contact).getAction());
	}

	@Test
	public void rechargeIsSignedOnlyWhenPaid() {
		RechargeActivity recharge = serviceRow(R.id.user_recharge);
		assertEquals("868120300000001", text(recharge, R.id.DeviceNumber));
		// Item 2 of the type dialog is the three-year choice, shown as 1095, which is 3 × 365.
		recharge.findViewById(R.id.Recharge_Type_Select).performClick();
		AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(choice).clickOnItem(2);
		assertEquals("三年", text(recharge, R.id.Recharge_Type));
		assertEquals("1095", text(recharge, R.id.Recharge_Num));

		// Until c.answerPaid(true), the attempt ends in a failure toast with no SetDevicesCount
		// call. After it, the submit succeeds and sends kind 3 for the chosen item 2.
		recharge.findViewById(R.id.Recharge).performClick();
		idle();
		assertEquals("支付失败", toast());
		assertEquals(0, calls("SetDevicesCount"));

		c.answerPaid(true);
		recharge.findViewById(R.id.Recharge).performClick();
		waitForToast(R.string.App_Submit_Succeed);
		assertEquals("3", server.requests.get(server.requests.size() - 1).params.get("kind"));
	}

	@Test
	public void unbindingSendsTheCommandAndLogsOut() {
		UnbindUserActivity unbind = serviceRow(R.id.unbind_user);
		assertEquals("868120300000001", text(unbind, R.id.device_number));
		((EditText) unbind.findViewById(R.id.password)).setText("bad");
		// A wrong password still sends the unbind command, and the server's refusal produces the
		// password error.
		unbind.findViewById(R.id.OK_Btn).performClick();
		waitForToast(R.string.Password_Error);
		assertEquals("0315,1", commands().get(0));

		((EditText) unbind.findViewById(R.id.password)).setText("");
		// An empty password is refused locally, so the toast is immediate and needs no wait.
		unbind.findViewById(R.id.OK_Btn).performClick();
		assertEquals(app().getString(R.string.Unbind_User_Error), toast());

		((EditText) unbind.findViewById(R.id.password)).setText("123456");
		// The right password unbinds the device, clears the login status and finishes both the
		// unbind screen and the service screen behind it.
		unbind.findViewById(R.id.OK_Btn).performClick();
		waitForToast(R.string.Unbind_User_Succeed);
		idle();
		assertEquals(0, unbind.getLoginStatus());
		assertTrue(unbind.isFinishing());
		assertTrue(services.isFinishing());
	}

	@Test
	public void logoutClearsTheLoginAndClosesTheScreens() {
		loggedIn();
		ServiceInfoActivity services = open(ServiceInfoActivity.class);
		// Credentials are seeded so the test can see logout clear them. The password becomes empty
		// text rather than being removed.
		services.prefs.edit().putString("Password", "abc123").putBoolean("AutoLogin", true).commit();
		services.findViewById(R.id.logout_user).performClick();
		idle();
		assertEquals("", services.prefs.getString("Password", null));
		assertEquals(false, services.isAutoLogin());
		assertTrue(services.isFinishing());
	}

	@Test
	public void changingThePasswordChecksTheFieldsAndTheOldPassword() {
		ChangePasswordActivity change = serviceRow(R.id.change_password);
		// The rows are mismatched new passwords, a wrong old password, then a valid change, and
		// only the first two have expected toasts. The mismatch is caught before any request, so
		// ChangePassword is called twice in total.
		String[][] tries = { { "abc123", "new1", "new2" }, { "wrong", "new1", "new1" }, { "abc123", "new1", "new1" } };
		int[] toasts = { R.string.New_Password_Error, R.string.Old_Password_Error };
		for (int i = 0; i < tries.length; i++) {
			((EditText) change.findViewById(R.id.old_password)).setText(tries[i][0]);
			((EditText) change.findViewById(R.id.new_password)).setText(tries[i][1]);
			((EditText) change.findViewById(R.id.new_password_confirm)).setText(tries[i][2]);
			change.findViewById(R.id.OK_Btn).performClick();
			if (i < toasts.length) {
				waitForToast(toasts[i]);
			}
		}
		// The valid change returns to the main screen and finishes this one.
		assertEquals(MainActivity.class.getName(), waitForStarted(change).getComponent().getClassName());
		assertTrue(change.isFinishing());
		assertEquals(2, calls("ChangePassword"));
	}
}
