/*
 * Fetches the device's current location in the background while a cancellable progress dialog is
 * shown, then offers it through an ACTION_SEND intent as a text link to a map page. The link
 * carries the main latitude and longitude plus a second pair from the same reply. If either main
 * coordinate is empty, a loading-failure toast is shown instead.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.model.LocationInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.TrackingService;

public class ShareLocationTask extends AsyncTask<Void, Void, LocationInfo> {
	final LocationServicesActivity activity;
	
	public ShareLocationTask(LocationServicesActivity activity){
		this.activity = activity;
	}
	
	protected LocationInfo fetchLocation(Void... params) {
		TrackingService trackingService = new TrackingService();
		String result = trackingService.getTracking(activity.getUserId(), "baidu", 8);
		LocationInfo info = JsonParser.parseLocation(result);
		return info;
	}
	
	protected void shareLocation(LocationInfo info) {
		activity.dismissProgress();
		if ((info.latitude.length() > 0) && (info.longitude.length() > 0)) {
			// The link takes the form base n=lat,lng&addn=extraLat,extraLng, and the values are
			// appended as they are, without encoding.
			String shareString = "http://203.0.113.1:7201/ShowMap.aspx?n=";
			shareString += info.latitude;
			shareString += ",";
			shareString += info.longitude;
			shareString += "&addn=";
			shareString += info.extraLatitude;
			shareString += ",";
			shareString += info.extraLongitude;
			
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, shareString);
			// The plain-text type lets any app that accepts shared text receive the link.
			intent.setType("text/plain");
			activity.startActivity(intent);
		}
		else {
			Toast.makeText(activity, activity.getString(R.string.App_Loading_Failure), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected LocationInfo doInBackground(Void... params) {
		return fetchLocation(params);
	}
	
	@Override
	protected void onPostExecute(LocationInfo result) {
		shareLocation(result);
	}
	
	@Override
	protected void onPreExecute() {
		activity.showProgressWithCancel(R.string.Load_Car_Info, 
				new ShareLocationCancelListener(this));
	}
}
