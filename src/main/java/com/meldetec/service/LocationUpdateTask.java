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

	protected LocationInfo fetchLocation(Void... arg0)
	{
        // Runs on the AsyncTask worker thread, where both network calls block.
        Object localObject = new TrackingService().getTracking(this.service.getUserId(), "baidu", 8);
        localObject = JsonParser.parseLocation((String)localObject);
		// The address is looked up only when a location with a non-empty deviceId comes back.
		// Otherwise the result is broadcast as is, possibly null.
		if ((localObject != null) && (((LocationInfo)localObject).deviceId.length() > 0))
		{
			AddressLookup localAddressLookup = new AddressLookup();
			LocationInfo localLocationInfo = (LocationInfo)localObject;
			String str = localAddressLookup.getAddress(((LocationInfo)localObject).latitude, ((LocationInfo)localObject).longitude, "baidu", "zh-cn");
			localLocationInfo.address = str;
		}
		return (LocationInfo)localObject;
	}

	protected void sendLocation(LocationInfo paramLocationInfo)
	{
		Intent localIntent = new Intent("hhjy.intent.action.LOCATION_TRACKING");
		// putExtra with a LocationInfo requires it to be Parcelable or Serializable.
		localIntent.putExtra("DeviceInfo", paramLocationInfo);
		this.service.sendBroadcast(localIntent);
		Log.d(LocationTrackingService.TAG, "sendBroadcast ACTION_LOCATION_TRACKING paramString = " + paramLocationInfo);
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchLocation((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		sendLocation((LocationInfo) result);
	}
}
