/*
 * Handles the broadcasts that BTScanningService registers for. It logs each found device's
 * address, name, bond state and signal strength. It also keeps the service's discoveryFinished
 * flag up to date: true when discovery finishes or the adapter turns on or off, false when
 * discovery starts.
 */
package com.meldetec.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

class BluetoothReceiver extends BroadcastReceiver
{
	final BTScanningService service;

	BluetoothReceiver(BTScanningService parent)
	{
		this.service = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// The device extra comes with ACTION_FOUND broadcasts, and device is only dereferenced in
		// that branch.
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		
		if (BluetoothDevice.ACTION_FOUND.equals(action))
		{
			short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
			Log.i("BTScanningService", "getAddress = " + device.getAddress()+" getName = "
					+device.getName()
					+" getBondState = "
					+device.getBondState()
					+" rssi ="+rssi);
		}
		else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action))
		{
			// SystemClock.currentThreadTimeMillis gives the running thread's CPU time, not
			// wall-clock time.
			Log.i("BTScanningService", "mDiscoveryFisnished = true  time = " + SystemClock.currentThreadTimeMillis());
			service.discoveryFinished = true;
		}
		else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action))
		{
			service.discoveryFinished = false;
			Log.i("BTScanningService", "mDiscoveryFisnished = false  time = " + SystemClock.currentThreadTimeMillis());                                            
		}
		else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action))
		{
			//打开或关闭状态发生变化 
			service.discoveryFinished = true;
		}
	}
}
