/*
 * Binder for BTDaemonService whose peer is BTScanningService: both methods send a start or stop
 * intent for that service through the daemon's base context, and ServiceBinder routes transaction
 * codes 1 and 2 to them.
 */
package com.meldetec.service;

import android.content.Intent;

class DaemonBinder extends ServiceBinder
{
	final BTDaemonService service;
	
	DaemonBinder(BTDaemonService parent)
	{
		this.service = parent;
	}

	public void stopPeerService()
	{
		Intent intent = new Intent(service.getBaseContext(), BTScanningService.class);
		service.getBaseContext().stopService(intent);
	}

	public void startPeerService()
	{
		Intent intent = new Intent(service.getBaseContext(), BTScanningService.class);
		service.getBaseContext().startService(intent);
	}
}
