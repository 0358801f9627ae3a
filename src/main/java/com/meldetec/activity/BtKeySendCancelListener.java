/*
 * When the progress dialog is cancelled, cancels the activity's current command-sending task, if
 * one is set, interrupting its background work.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class BtKeySendCancelListener implements DialogInterface.OnCancelListener {
	final BtKeySendTask task;
	
	BtKeySendCancelListener(BtKeySendTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (task.activity.commandSender != null) {
			task.activity.commandSender.cancel(true);
		}
	}
}
