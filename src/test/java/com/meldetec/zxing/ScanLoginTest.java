/*
 * Tests login by scanning a device code, end to end, on AppTest's base. The login screen's
 * device-number button starts the capture activity for a result. A blank preview frame must leave
 * the capture open, and a frame showing a QR code of the number must finish it with RESULT_OK.
 * That result, handed back to the login screen, fills the user field and leads to MainActivity.
 * frame() draws the code into the luminance plane of a buffer the size of the camera preview.
 */
package com.meldetec.zxing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meldetec.AppTest;
import com.meldetec.R;
import com.meldetec.activity.LoginActivity;
import com.meldetec.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ScanLoginTest extends AppTest {

	/** A camera preview frame (NV21) showing the QR code of the text. */
	static byte[] frame(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Encoding at the preview's own width and height makes the matrix cover the whole frame,
		// so get(x, y) stays in range.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		// NV21 holds a full luma plane followed by half as many chroma bytes. For example, a
		// 640x480 preview needs 307200 luma bytes and 460800 in all. Only the luma part is filled;
		// the rest stays zero.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Dark modules become 0 and light ones 255, the brightness a camera sees for black
				// on white.
				frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		return frame;
	}

	@Test
	public void loginByScanningTheDeviceCode() throws Exception {
		phoneBluetooth();
		LoginActivity login = open(LoginActivity.class);
		login.findViewById(R.id.Register_DeviceNumber_Button).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();

		MipcaActivityCapture capture = open(scan.intent);
		// A frame of all zero bytes shows no code, so the capture must stay open after it.
		shadowOf(capture.camera).invokePreviewCallback(new byte[capture.camera.getParameters().getPreviewSize().width
				* capture.camera.getParameters().getPreviewSize().height * 3 / 2]);
		assertEquals(false, capture.isFinishing());
		shadowOf(capture.camera).invokePreviewCallback(frame(capture.camera, "868120300000001"));
		assertEquals(true, capture.isFinishing());
		Intent result = shadowOf(capture).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

		// The result goes back through the request's own intent, so Robolectric finds the matching
		// request code.
		shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, result);
		assertEquals("868120300000001", ((EditText) login.findViewById(R.id.Login_User)).getText().toString());
		// The test waits for the login screen to finish before reading which activity it started.
		waitUntil(login::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The scan login is the first request the test server recorded, so its parameters are read
		// at index 0.
		assertEquals("123456", server.requests.get(0).params.get("Pass"));
		assertEquals("1", server.requests.get(0).params.get("LoginType"));
	}
}
