/*
 * Starts an intensity query for code 0313, then reposts itself on the activity's handler,
 * repeating every 5000 ms until removed.
 */
package com.meldetec.activity;

import android.util.Log;

class IntensityUpdateRunnable implements Runnable {
	final BtKeySettingsActivity activity;
	
	IntensityUpdateRunnable(BtKeySettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Log.d(BtKeySettingsActivity.TAG, "mHandler mUpdateThread");
		new IntensityQueryTask(activity).execute("0313");
		activity.handler.postDelayed(activity.refreshTask, 5000);
	}
}
