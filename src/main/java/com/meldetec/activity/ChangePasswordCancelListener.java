package com.meldetec.activity;

import android.content.DialogInterface;

/**
 * This listener cancels the password change task if the progress
 * dialog is cancelled.
 *
 */
class ChangePasswordCancelListener implements DialogInterface.OnCancelListener {
	final ChangePasswordTask task;
	
	ChangePasswordCancelListener(ChangePasswordTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancels the task the activity holds, which the click listener sets before calling
		// execute.
		if (task.activity.passwordSaver != null) {
			task.activity.passwordSaver.cancel(true);
		}
	}
}
