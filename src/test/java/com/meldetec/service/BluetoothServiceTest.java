/*
 * Checks that the Bluetooth scanning service and its daemon keep each other running. Creating the
 * scanner starts the daemon and turns the adapter on. A found-device broadcast is logged with the
 * device's address. Destroying the scanner starts the daemon again, and destroying the daemon
 * starts the scanner when only the daemon's process is listed.
 */
package com.meldetec.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import com.meldetec.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

public class BluetoothServiceTest extends AppTest {

	@Test
	public void scanningEnablesBluetoothLogsDevicesAndKeepsItsDaemonRunning() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter starts off so that the test can see the service turn it on.
		shadowOf(adapter).setEnabled(false);
		ServiceController<BTScanningService> scanning = Robolectric.buildService(BTScanningService.class).create();
		Intent daemon = shadowOf(scanning.get()).getNextStartedService();
		assertEquals(BTDaemonService.class.getName(), daemon.getComponent().getClassName());
		waitUntil(adapter::isEnabled);

		BluetoothDevice key = adapter.getRemoteDevice("00:11:22:33:44:55");
		// The RSSI extra is sent as a short, the type the platform's found-device broadcast uses.
		scanning.get().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, key)
				.putExtra(BluetoothDevice.EXTRA_RSSI, (short) -61));
		idle();
		assertTrue(ShadowLog.getLogsForTag("BTScanningService").get(0).msg.startsWith("getAddress = 00:11:22:33:44:55"));

		scanning.destroy();
		assertEquals(BTDaemonService.class.getName(), shadowOf(scanning.get()).getNextStartedService().getComponent().getClassName());
		ServiceController<BTDaemonService> watchdog = Robolectric.buildService(BTDaemonService.class, daemon).create();
		// The app's own process has ended; the daemon's process is left.
		ActivityManager.RunningAppProcessInfo daemonProcess = new ActivityManager.RunningAppProcessInfo();
		daemonProcess.processName = "com.meldetec:BTDaemon";
		// Only the daemon's process is in the running list that the daemon reads when it is
		// destroyed.
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(daemonProcess));
		watchdog.destroy();
		assertEquals(BTScanningService.class.getName(), shadowOf(watchdog.get()).getNextStartedService().getComponent().getClassName());
	}
}
