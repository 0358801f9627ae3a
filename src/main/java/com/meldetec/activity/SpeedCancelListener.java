/*
 * Cancels the speed command when its progress dialog is cancelled, through the activity's saveTask
 * field, which SpeedSubmitListener sets.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class SpeedCancelListener implements DialogInterface.OnCancelListener {
    final SpeedCommandTask task;
    
    SpeedCancelListener(SpeedCommandTask speedCommandTask) {
        this.task = speedCommandTask;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.activity.saveTask != null) {
            task.activity.saveTask.cancel(true);
        }
    }
}
