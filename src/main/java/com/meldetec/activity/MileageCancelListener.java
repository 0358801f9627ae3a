/*
 * Cancels the mileage query when its progress dialog is cancelled, through the activity's loadTask
 * field, so the caller must store the running task there.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class MileageCancelListener implements DialogInterface.OnCancelListener {
    final MileageStatisticsTask task;
    
    MileageCancelListener(MileageStatisticsTask mileageStatisticsTask) {
        this.task = mileageStatisticsTask;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.activity.loadTask != null) {
            task.activity.loadTask.cancel(true);
        }
    }
}
