/*
 * Cancels, with interruption, whatever login task the activity currently holds when the progress
 * dialog is cancelled.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {	
	final LoginTask loginTask;
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (loginTask.loginActivity.loginTask != null) {
			loginTask.loginActivity.loginTask.cancel(true);
		}
	}

	LoginCancelListener(LoginTask task) {
		loginTask = task;
	}
}
