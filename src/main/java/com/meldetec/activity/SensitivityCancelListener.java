/*
 * Cancels the sensitivity command when its progress dialog is cancelled, through the activity's
 * saveTask field, which SensitivitySubmitListener sets before executing.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class SensitivityCancelListener implements DialogInterface.OnCancelListener {
    final SensitivityCommandTask task;
    
    SensitivityCancelListener(SensitivityCommandTask sensitivityCommandTask) {
        this.task = sensitivityCommandTask;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.activity.saveTask != null) {
            task.activity.saveTask.cancel(true);
        }
    }
}
