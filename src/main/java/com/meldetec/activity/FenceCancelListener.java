/*
 * Cancels the current-location load when its progress dialog is cancelled. It goes through the
 * activity's pendingTask field, which is where FenceListTask stores the chained load.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class FenceCancelListener implements DialogInterface.OnCancelListener {
    final FenceLoadTask task;
    
    FenceCancelListener(FenceLoadTask fenceLoadTask) {
        this.task = fenceLoadTask;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.activity.pendingTask != null) {
            task.activity.pendingTask.cancel(true);
        }
    }
}
