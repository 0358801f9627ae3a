/*
 * Cancels, with interruption, whatever task the activity's unbindTask field holds when the unbind
 * progress dialog is cancelled; the given task only serves to reach the activity.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnCancelListener {
    private final UnbindUserTask task;

    UnbindCancelListener(UnbindUserTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.activity.unbindTask != null) {
            task.activity.unbindTask.cancel(true);
        }
    }
}
