/*
 * Plays an alarm sound in a loop for seven seconds each time the service is started. onCreate
 * loads the sound into a SoundPool. Each onStart cancels any pending stop, stops the current
 * stream, starts a new looping stream and posts SoundStopRunnable to run 7000 ms later, so a
 * repeated start restarts the seven seconds. onDestroy releases the pool and removes any pending
 * stop.
 */
package com.meldetec.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.meldetec.R;

public class NoticeVoiceService extends Service
{
	SoundPool soundPool;
	int soundId = -1;
	
	private Handler handler = new Handler();
	private Runnable stopRunnable = new SoundStopRunnable(this);
	
	public void loadSound()
	{
		this.soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		// SoundPool.load is asynchronous; the one-second sleep in onCreate blocks the main thread
		// to give loading time before the first play.
		this.soundPool.load(this, R.raw.alarm, 1);
		try
		{
			Thread.sleep(1000);
			return;
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	public void playSound()
	{
		Log.v("NoticeVoiceService", "playSound");
		// A loop count of -1 repeats the sound until it is stopped; the returned stream id is kept
		// in soundId so the stop calls can end it.
		this.soundId = this.soundPool.play(1, 1.0F, 1.0F, 0, -1, 1.0F);
	}

	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		loadSound();
		Log.v("NoticeVoiceService", "onCreate");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (this.soundPool != null)
			this.soundPool.release();
		this.handler.removeCallbacks(this.stopRunnable);
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		this.handler.removeCallbacks(this.stopRunnable);
		// A soundId of -1 means nothing has been played yet, so there is no stream to stop.
		if (this.soundId != -1)
			this.soundPool.stop(this.soundId);
		playSound();
		this.handler.postDelayed(this.stopRunnable, 7000L);
	}
}
