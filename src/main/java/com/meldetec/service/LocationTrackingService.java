/*
 * Each start posts updateRunnable on this handler, and onDestroy removes it. In between,
 * LocationUpdateRunnable keeps the polling going. getUserId reads the logged-in user from the
 * "GlobalFile" preferences for that work.
 */
package com.meldetec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

/**
 * Polls the car's position: each start runs LocationUpdateRunnable, which repeats every 10
 * seconds and broadcasts what LocationUpdateTask finds, until the service is destroyed.
 */
public class LocationTrackingService extends Service
{
	public static String TAG = "LocationTrackingService";
	/**
	 * Created with the service, so it runs the runnable on the thread that creates the service.
	 */
	Handler handler = new Handler();
	Runnable updateRunnable = new LocationUpdateRunnable(this);
	LocationUpdateTask updateTask;

	/**
	 * Gives -1 when no login has stored "UserId".
	 */
	public int getUserId()
	{
		SharedPreferences prefs = getSharedPreferences("GlobalFile", MODE_PRIVATE);
		int i = prefs.getInt("UserId", -1);
		return i;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		// onStart is reached through Service's default onStartCommand. Each start posts one more
		// run.
		this.handler.post(this.updateRunnable);
		Log.d(TAG, "onStart");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// removeCallbacks drops every pending post of this runnable, so polling stops however many
		// starts there were.
		this.handler.removeCallbacks(this.updateRunnable);
	}
}
