package com.meldetec.activity;

import android.content.DialogInterface;

/**
 * This listener will cancel the query task if the progress dialog is cancelled.
 *
 */
class LoadCarInfoCancelListener implements DialogInterface.OnCancelListener {
	final LoadCarInfoTask task;
	
	LoadCarInfoCancelListener(LoadCarInfoTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Acts on the activity's carInfoTask field, so that field must hold the task that is
		// running.
		if (task.activity.carInfoTask != null) {
			task.activity.carInfoTask.cancel(true);
		}
	}
}
