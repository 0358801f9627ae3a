/*
 * Cancelling the progress dialog cancels the activity's location task, so the location is never
 * shared.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class ShareLocationCancelListener implements DialogInterface.OnCancelListener {
	final ShareLocationTask task;
	
	ShareLocationCancelListener(ShareLocationTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		task.activity.locationTask.cancel(true);
	}
}
