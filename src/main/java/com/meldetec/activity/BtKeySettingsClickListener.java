/*
 * On click, starts a new send task with two commands: code 0306 with the activity's command value,
 * then 0314 with "2," plus the threshold. The task is stored on the activity so its cancel
 * listener can reach it.
 */
package com.meldetec.activity;

import android.util.Log;
import android.view.View;

class BtKeySettingsClickListener implements View.OnClickListener {
	final BtKeySettingsActivity activity;
	
	BtKeySettingsClickListener(BtKeySettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String pCode = "2," + activity.threshold;
		activity.commandSender = new BtKeySendTask(activity);
		activity.commandSender.execute("0306", activity.commandValue, "0314", pCode);
		Log.d(BtKeySettingsActivity.TAG, "mBtKeySettings = " + activity.commandValue);
	}
}
