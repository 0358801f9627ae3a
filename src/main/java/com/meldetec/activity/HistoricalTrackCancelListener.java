/*
 * Cancelling the progress dialog cancels the activity's history query task, if one exists; that
 * task checks isCancelled and stops adding points.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class HistoricalTrackCancelListener implements DialogInterface.OnCancelListener {
	final HistoricalTrackActivity activity;
	HistoricalTrackCancelListener(HistoricalTrackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.queryTask != null) {
			activity.queryTask.cancel(true);
		}
	}
}
