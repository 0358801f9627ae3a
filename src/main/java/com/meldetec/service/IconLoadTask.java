/*
 * Runs the icon-list request for DownloadIconService off the main thread and decides whether to
 * download. doInBackground fetches the list for the stored user id. onPostExecute parses it and,
 * on state code 1001, compares the last entry's date stamp with the saved one.
 */
package com.meldetec.service;

import android.os.AsyncTask;

import com.meldetec.model.IconInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.ResponseFetcher;

import java.util.ArrayList;

class IconLoadTask extends AsyncTask
{
	final DownloadIconService service;
	
	IconLoadTask(DownloadIconService parent)
	{
		this.service = parent;
	}
	protected String fetchResponse(Void... params)
	{
		String s = "";
		ResponseFetcher responseFetcher = new ResponseFetcher();
		int userId = service.getUserId();
		// With no stored user (-1) no request is made, and the empty string goes on to
		// handleResponse.
		if(userId != -1) s = responseFetcher.getIconList(userId);
		return s;
	}

	protected void handleResponse(String s)
	{
		if(JsonParser.parseState(s) == 1001)
		{
			ArrayList<IconInfo> icons = JsonParser.parseIconList(s);
			int i = icons.size();
			if(i > 0)
			{
				// The last element of the parsed list is taken as the newest.
				IconInfo newest = icons.get(i - 1);
				String createDate = service.getCreateDate();
				try
				{
					// Downloads when nothing is saved yet and the new stamp is non-empty, or when
					// both are set and the saved number is smaller. For example, saved "20" and
					// newest "25" gives 20 < 25, so it downloads, while equal stamps skip. A
					// non-numeric stamp throws NumberFormatException, which is caught below, so
					// nothing downloads.
					if(createDate.isEmpty() && !newest.dateStamp.isEmpty()
							|| !createDate.isEmpty() && !newest.dateStamp.isEmpty() && Long.valueOf(createDate)< Long.valueOf(newest.dateStamp))
						this.service.startIconDownload(newest);
				}
				catch(Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchResponse((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		handleResponse((String)result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
