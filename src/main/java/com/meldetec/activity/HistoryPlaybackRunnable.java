/*
 * Plays the loaded track back one point per second, reposting itself on the activity's handler
 * until every point has been drawn.
 */
package com.meldetec.activity;

import android.util.Log;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.model.DeviceSummary;

class HistoryPlaybackRunnable implements Runnable {
	final HistoricalTrackActivity activity;
	
	HistoryPlaybackRunnable(HistoricalTrackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The count of drawn points is also the index of the next point to copy. For example, with
		// 3 drawn and 5 loaded, the point at index 3 is added next.
		int drawableIndex = activity.trackPoints.size();
		if (drawableIndex < activity.playbackPoints.size()) {
			DeviceSummary in = activity.playbackPoints.get(drawableIndex);
			activity.trackPoints.add(in);
			activity.showLastSegment();
			activity.handler.postDelayed(activity.playbackTask, 1000);
		}else {
			activity.stopPlayback();
			String txtString = activity.getString(R.string.Draw_Historical_Track_End);
			if (activity.trackPoints.size() == 0) {
				txtString = activity.getString(R.string.Historical_Track_NULL);
			}
			Toast.makeText(activity, txtString, Toast.LENGTH_LONG).show();
		}
		Log.d(HistoricalTrackActivity.TAG, "mHandler mUpdateView DrawabledIndex = " + drawableIndex + " size =" + activity.playbackPoints.size());
	}
}
