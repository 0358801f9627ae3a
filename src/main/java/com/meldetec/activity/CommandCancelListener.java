/*
 * Cancels the settings fetch when its progress dialog is cancelled. It reaches the running task
 * through the activity's settingsTask field, not through the task it was built with.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class CommandCancelListener implements DialogInterface.OnCancelListener {
    final CommandSettingsTask task;
    
    CommandCancelListener(CommandSettingsTask commandSettingsTask) {
        this.task = commandSettingsTask;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.activity.settingsTask != null) {
            task.activity.settingsTask.cancel(true);
        }
    }
}
