/*
 * Binder for BTScanningService whose peer is BTDaemonService: starting and stopping go through
 * intents on the scanning service's base context, the reverse direction of DaemonBinder.
 */
package com.meldetec.service;

import android.content.Intent;

class ScanningBinder extends ServiceBinder
{
	final BTScanningService service;
	
	ScanningBinder(BTScanningService reference)
	{
		this.service = reference;
	}

	@Override
	public void stopPeerService()
	{
		Intent intent = new Intent(service.getBaseContext(), BTDaemonService.class);
		service.getBaseContext().stopService(intent);
	}

	@Override
	public void startPeerService()
	{
		Intent intent = new Intent(service.getBaseContext(), BTDaemonService.class);
		service.getBaseContext().startService(intent);
	}
}
