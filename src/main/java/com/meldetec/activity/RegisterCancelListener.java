/*
 * Cancels registration when its progress dialog is cancelled, through the activity's registerTask
 * field, so no result handling or screen change follows.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class RegisterCancelListener implements DialogInterface.OnCancelListener {
    final RegisterTask task;
    
    RegisterCancelListener(RegisterTask registerTask) {
        this.task = registerTask;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.activity.registerTask != null) {
            task.activity.registerTask.cancel(true);
        }
    }
}
