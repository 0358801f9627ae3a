package com.meldetec.service;

import android.content.Intent;

/**
 * Binder of BTScanningService. Its start and stop act on BTDaemonService, so the two services
 * restart each other.
 */
class ScanningBinder extends ServiceBinder
{
	final BTScanningService service;
	
	ScanningBinder(BTScanningService reference)
	{
		this.service = reference;
	}

	@Override
	public void stopService2()
	{
		Intent bindService = new Intent(service.getBaseContext(), BTDaemonService.class);
		service.getBaseContext().stopService(bindService);
	}

	@Override
	public void startService2()
	{
		Intent bindService = new Intent(service.getBaseContext(), BTDaemonService.class);
		service.getBaseContext().startService(bindService);
	}
}
