package com.meldetec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.meldetec.model.IconInfo;

/**
 * Checks the server icon list on each start. It downloads the newest icon when that icon's date
 * stamp is later than the stored one.
 */
public class DownloadIconService extends Service
{
	private String pendingUrl = "";
	
	void startIconDownload(IconInfo paramIconInfo)
	{
		new IconDownloadThread(this, paramIconInfo).start();
	}

	/**
	 * "CreatDate" is the stored key as spelled. Renaming it would lose values already saved.
	 */
	void saveCreateDate(String paramString)
	{
		getSharedPreferences("GlobalFile", 0).edit().putString("CreatDate", paramString).commit();
	}

	final String getCreateDate()
	{
		return getSharedPreferences("GlobalFile", 0).getString("CreatDate", "");
	}

	final void saveFileUrl(String paramString)
	{
		getSharedPreferences("GlobalFile", 0).edit().putString("FileUrl", paramString).commit();
	}

	final String getFileUrl()
	{
		return getSharedPreferences("GlobalFile", 0).getString("FileUrl", "");
	}
	
	/**
	 * -1 means no user is stored. IconLoadTask then skips the request.
	 */
	public int getUserId()
	{
		SharedPreferences prefs = getSharedPreferences("GlobalFile", MODE_PRIVATE);
		int i = prefs.getInt("UserId", -1);
		return i;
	}
	
	@Override
	public IBinder onBind(Intent arg0)
	{
		Log.d("DownloadService", "onBind");
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		new IconLoadTask(this).execute(new Void[0]);
             
        return START_STICKY;
	}
}
