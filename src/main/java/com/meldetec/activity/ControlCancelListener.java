/*
 * Cancels, with interruption, whatever task the activity's controlTask field holds when the
 * progress dialog is cancelled; the given task only serves to reach the activity.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class ControlCancelListener implements DialogInterface.OnCancelListener {
    private final ControlTask task;

    ControlCancelListener(ControlTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.activity.controlTask != null) {
            task.activity.controlTask.cancel(true);
        }
    }
}
