/*
 * Keeps Bluetooth switched on and pairs with BTDaemonService so that each one restarts the other.
 * onCreate registers BluetoothReceiver for found-device, discovery start and finish, and
 * adapter-state broadcasts. It then starts a ScanLoop thread that calls ensureBluetoothEnabled
 * every 500 ms, and starts the daemon if its process is missing. The receiver and the loop share
 * discoveryFinished. onDestroy checks the daemon again, unregisters the receiver and sets
 * destroyed so the loop ends.
 */
package com.meldetec.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;

import com.meldetec.util.DeviceUtil;

public class BTScanningService extends Service
{
	/*SharedPreferences读写服务*/
	public SharedPreferences prefs = null;
	
	/*蓝牙设备接口*/             
	private BluetoothAdapter bluetoothAdapter;               
	
	/*蓝牙搜索广播监听*/
	private IntentFilter scanFilter;
	
	/*定义守护进程监听服务*/
	private String processName = "com.meldetec:BTDaemon";
	
	/**
	 * Shared flag, written by BluetoothReceiver on the main thread and by ensureBluetoothEnabled
	 * on the ScanLoop thread; it becomes true when discovery finishes or the adapter state
	 * changes.
	 */
	boolean discoveryFinished = true;
	/** Set in onDestroy; ends the scan loop of this instance. */
	volatile boolean destroyed;
	private ServiceControl serviceBinder = new ScanningBinder(this);
	
	//蓝牙广播接收器
	BroadcastReceiver stateReceiver = new BluetoothReceiver(this);
	
	/*蓝牙已开启时重置搜索标记，否则打开蓝牙*/
	final void ensureBluetoothEnabled()
	{
		//打开蓝牙                                                                                       
		int state = bluetoothAdapter.getState();
		// When the adapter is on, this method only clears the flag and starts no discovery itself.
		// When the adapter is off or turning off, it calls enable(). While the adapter is turning
		// on, it does nothing, so the 500 ms polling does not call enable() again during start-up.
		if (state == BluetoothAdapter.STATE_ON)                                                            
		{                                                                                                  
		    if (discoveryFinished)                                                                         
		    {                                                                                              
		    	discoveryFinished = false;
		    }                                                                                              
		}
		else if(state != BluetoothAdapter.STATE_TURNING_ON)
		{                                                                                                  
			bluetoothAdapter.enable();	                                                                                      
		} 
	}
	
	/*确保守护服务在运行状态*/
	private void ensureDaemonRunning()
	{
		// The daemon runs in its own process "com.meldetec:BTDaemon", so a process check finds it. If
		// the process is absent, the binder starts BTDaemonService.
		boolean isStartedService = DeviceUtil.isProcessRunning(this, processName);
		if(!isStartedService)
		{
			try
			{
				serviceBinder.startPeerService();
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return (IBinder)this.serviceBinder;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		// "GlobalFile" is the same preferences file that DownloadIconService and
		// ResponseTextService read the user id from.
		prefs = getSharedPreferences("GlobalFile",Context.MODE_PRIVATE);
		
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();               //从系统服务中获取默认蓝牙适配器  

		//注册蓝牙广播监听接收器
		scanFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);                                 
		scanFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);                          
		scanFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED); 
		scanFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		// The receiver is registered before the loop thread starts, so state broadcasts caused by
		// its first enable() call reach it.
		registerReceiver(stateReceiver, scanFilter);
		// The loop runs until onDestroy; a phone without Bluetooth has no adapter to check.
		if (bluetoothAdapter != null)
			new Thread(new ScanLoop(this)).start();                                      //蓝牙开关检测 
		
		ensureDaemonRunning();
	}

	@Override
	public void onDestroy()
	{
		ensureDaemonRunning();
		unregisterReceiver(stateReceiver);
		// destroyed is volatile, so ScanLoop's thread sees the change and leaves its loop within
		// about one 500 ms sleep.
		destroyed = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return START_STICKY;
	}
}
