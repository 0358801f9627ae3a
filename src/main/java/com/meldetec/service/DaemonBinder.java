package com.meldetec.service;

import android.content.Intent;

/**
 * Binder of BTDaemonService. Its start and stop act on BTScanningService, the peer it watches.
 */
class DaemonBinder extends ServiceBinder
{
	final BTDaemonService service;
	
	DaemonBinder(BTDaemonService parent)
	{
		this.service = parent;
	}

	public void stopService2()
	{
		Intent bindService = new Intent(service.getBaseContext(), BTScanningService.class);
		service.getBaseContext().stopService(bindService);
	}

	public void startService2()
	{
		Intent bindService = new Intent(service.getBaseContext(), BTScanningService.class);
		service.getBaseContext().startService(bindService);
	}
}
