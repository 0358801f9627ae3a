/*
 * Takes a "cmdType" extra from each start intent and, five seconds later, has ResponseLoadRunnable
 * fetch the server's answer for it through ResponseTextTask; the user id comes from the
 * "GlobalFile" preferences, or -1 if absent.
 */
package com.meldetec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class ResponseTextService extends Service
{
	private Handler handler = new Handler();
	private Runnable loadRunnable = new ResponseLoadRunnable(this);
	
	public static String TAG = "ResponseTextService";
	String cmdType;
	ResponseTextTask task;
	
	public int getUserId ()
	{
		SharedPreferences prefs = getSharedPreferences("GlobalFile", MODE_PRIVATE);
		return prefs.getInt("UserId", -1);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		// A null intent leaves cmdType and any pending run unchanged.
		if(intent != null)
		{
			this.cmdType = intent.getStringExtra("cmdType");
			// Removing the pending run first means several starts within 5 s produce one request,
			// for the last cmdType.
			this.handler.removeCallbacks(this.loadRunnable);
			this.handler.postDelayed(this.loadRunnable, 5000L);
		}
		Log.d(TAG, "onStart");
	}
}
