/*
 * Loads the device's historical track, page by page, for the time range in the activity's two text
 * fields, then starts playback on the UI thread. Each page is parsed into points and appended to
 * the activity's shared playback list, which the playback runnable reads later. Each reply also
 * carries a last-date marker, which becomes the start time of the next request.
 */
package com.meldetec.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.model.DeviceSummary;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.DeviceHistoryService;

import java.util.ArrayList;

class HistoryTrackTask extends AsyncTask<Void, Void, String>{
	final HistoricalTrackActivity activity;
	
	HistoryTrackTask(HistoricalTrackActivity activity) {
		this.activity = activity;
	}
	
	protected String fetchHistoryTrack(Void... params){
		Log.d(HistoricalTrackActivity.TAG,"AsyncTaskGetHistoryTrack");
		DeviceHistoryService service = new DeviceHistoryService();
		// The fields hold times without seconds, so ":00" is appended; for example, a field ending
		// in 08:30 is sent as 08:30:00.
		String startTimeString = activity.startTimeText.getText().toString() + ":00";
		String endTimeString = activity.endTimeText.getText().toString() + ":00";
		String result = service.getDevicesHistory(activity.getUserId(), startTimeString, endTimeString, 1, "baidu", 8, 200);
		ArrayList<DeviceSummary> trackPoints = JsonParser.parseDeviceList(result);
		// Points are appended, so points already in the list are kept; a cancelled query adds none.
		if (!isCancelled()) {
			activity.playbackPoints.addAll(trackPoints);
		}
		String lastRemark = JsonParser.parseLastDeviceUtcDate(result);
		int index = activity.playbackPoints.size();
		if(index > 0) {
			DeviceSummary lastPoint = activity.playbackPoints.get(index - 1);
			// keep requesting the next page until the last loaded point matches the returned marker,
			// the query is cancelled or a page brings no points (a failed call)
			while(!lastRemark.equals(lastPoint.remark) && !trackPoints.isEmpty() && !isCancelled()) {
				// The next page starts from the marker in the previous reply and keeps the
				// original end time.
				result = service.getDevicesHistory(activity.getUserId(), lastRemark, endTimeString, 1, "baidu", 8, 200);
				trackPoints = JsonParser.parseDeviceList(result);
				if (isCancelled()) {
					break;
				}
				activity.playbackPoints.addAll(trackPoints);
				lastRemark = JsonParser.parseLastDeviceUtcDate(result);
				index = activity.playbackPoints.size();
				lastPoint = activity.playbackPoints.get(index - 1);
			}
		}
		// The result is carried only by the activity's playback list, so null is returned.
		return null;
	}
	
	protected void onHistoryTrackFetched(String result) {
		activity.dismissProgress();
		// If the activity is paused when loading ends, playback is not started and no toast is
		// shown.
		if (!activity.paused) {
			if (activity.playbackPoints.size() > 0) {
				activity.startPlayback();
			}
			else {
				String nullString = activity.getString(R.string.Historical_Track_NULL);
				Toast.makeText(activity, nullString, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return fetchHistoryTrack(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onHistoryTrackFetched(result);
	}
}
