/*
 * Acts as the watchdog half of a pair of services that restart each other. When it is created and
 * again when it is destroyed, it checks whether the process "com.meldetec" is running and, if not,
 * has its DaemonBinder start BTScanningService. The same binder is returned to clients from
 * onBind.
 */
package com.meldetec.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.meldetec.util.DeviceUtil;

public class BTDaemonService extends Service
{	
	private ServiceControl serviceBinder = new DaemonBinder(this);
	
	/*定义监听的进程名*/
	private String packageName = "com.meldetec";
	
	/*确保扫描服务在运行状态*/
	private void ensureScanningRunning()
	{
		// Looks for the process named "com.meldetec". If it is absent, the binder starts
		// BTScanningService.
		boolean isStartedService = DeviceUtil.isProcessRunning(this, packageName);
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
		ensureScanningRunning();
	}

	@Override
	public void onDestroy()
	{
		ensureScanningRunning();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// START_STICKY asks the system to recreate the service after it is killed, so onCreate
		// runs the check again.
		return START_STICKY;
	}
}
