/*
 * Each start command launches an IconLoadTask that checks the server's icon list; for a newer
 * icon, IconDownloadThread fetches it. The service keeps the last date stamp ("CreatDate") and URL
 * ("FileUrl") in the "GlobalFile" preferences and reads "UserId" from the same file. A missing
 * value reads as an empty string or -1.
 */
package com.meldetec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.meldetec.model.IconInfo;

public class DownloadIconService extends Service
{
	private String pendingUrl = "";
	
	void startIconDownload(IconInfo info)
	{
		new IconDownloadThread(this, info).start();
	}

	void saveCreateDate(String createDate)
	{
		// commit writes synchronously; it is called from IconDownloadThread, not from the main
		// thread.
		getSharedPreferences("GlobalFile", MODE_PRIVATE).edit().putString("CreatDate", createDate).commit();
	}

	final String getCreateDate()
	{
		return getSharedPreferences("GlobalFile", MODE_PRIVATE).getString("CreatDate", "");
	}

	final void saveFileUrl(String fileUrl)
	{
		getSharedPreferences("GlobalFile", MODE_PRIVATE).edit().putString("FileUrl", fileUrl).commit();
	}

	final String getFileUrl()
	{
		return getSharedPreferences("GlobalFile", MODE_PRIVATE).getString("FileUrl", "");
	}
	
	public int getUserId()
	{
		SharedPreferences prefs = getSharedPreferences("GlobalFile", MODE_PRIVATE);
		// -1 means no user is stored; IconLoadTask then sends no request.
		return prefs.getInt("UserId", -1);
	}
	
	@Override
	public IBinder onBind(Intent arg0)
	{
		Log.d("DownloadService", "onBind");
		// Returns null, so the service is used only through startService.
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		new IconLoadTask(this).execute(new Void[0]);
             
        return START_STICKY;
	}
}
