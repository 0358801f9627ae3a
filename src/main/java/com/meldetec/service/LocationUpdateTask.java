/*
 * Fetches the latest position of a tracked device for the stored user off the main thread and adds
 * a street address when the result names a device. It then broadcasts the LocationInfo under the
 * action "hhjy.intent.action.LOCATION_TRACKING" with the extra "DeviceInfo".
 */
package com.meldetec.service;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.meldetec.model.LocationInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.AddressLookup;
import com.meldetec.webservice.TrackingService;

public class LocationUpdateTask extends AsyncTask
{
	final LocationTrackingService service;

	public LocationUpdateTask(LocationTrackingService parent)
	{
		this.service = parent;
	}

	protected LocationInfo fetchLocation(Void... params)
	{
        String response = new TrackingService().getTracking(this.service.getUserId(), "baidu", 8);
        LocationInfo location = JsonParser.parseLocation(response);
		// The address lookup runs only when parsing produced a result with a non-empty deviceId;
		// otherwise address stays as parsed.
		if ((location != null) && (location.deviceId.length() > 0))
		{
			location.address = new AddressLookup().getAddress(location.latitude, location.longitude, "baidu", "zh-cn");
		}
		return location;
	}

	protected void sendLocation(LocationInfo location)
	{
		Intent intent = new Intent("hhjy.intent.action.LOCATION_TRACKING");
		intent.putExtra("DeviceInfo", location);
		this.service.sendBroadcast(intent);
		Log.d(LocationTrackingService.TAG, "sendBroadcast ACTION_LOCATION_TRACKING paramString = " + location);
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchLocation((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		// A null result is still broadcast, so receivers can get an intent whose "DeviceInfo"
		// extra is null.
		sendLocation((LocationInfo) result);
	}
}
