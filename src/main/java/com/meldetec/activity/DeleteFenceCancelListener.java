/*
 * When the progress dialog is cancelled, cancels the activity's delete task if one is set, so no
 * result toast or finish follows.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class DeleteFenceCancelListener implements DialogInterface.OnCancelListener {
	final DeleteFenceTask task;
	
	DeleteFenceCancelListener(DeleteFenceTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (task.activity.deleteTask != null) {
			task.activity.deleteTask.cancel(true);
		}
	}
}
