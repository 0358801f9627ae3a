/*
 * When the progress dialog is cancelled, cancels the activity's save task if one is set, so no
 * result toast or finish follows.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class SaveFenceCancelListener implements DialogInterface.OnCancelListener {
	final SaveFenceTask task;
	
	SaveFenceCancelListener(SaveFenceTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (task.activity.saveTask != null) {
			task.activity.saveTask.cancel(true);
		}
	}
}
