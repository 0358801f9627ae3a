/*
 * One tick of LocationTrackingService's polling: it starts a fresh LocationUpdateTask and reposts
 * itself (service.updateRunnable) on the service's handler, so it repeats every 10 seconds while
 * it stays posted.
 */
package com.meldetec.service;

import android.util.Log;

class LocationUpdateRunnable implements Runnable
{
	final LocationTrackingService service;

	LocationUpdateRunnable(LocationTrackingService parent)
	{
		this.service = parent;
	}

	@Override
	public void run()
	{
		Log.d(LocationTrackingService.TAG, "mHandler mUpdateThread");
		service.updateTask = new LocationUpdateTask(service);
		service.updateTask.execute(new Void[0]);
		service.handler.postDelayed(service.updateRunnable, 10000L);
	}
}
