/*
 * Cancels the user info query when its progress dialog is cancelled, through the activity's
 * queryTask field.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class UserInfoCancelListener implements DialogInterface.OnCancelListener {
    final UserInfoTask task;
    
    UserInfoCancelListener(UserInfoTask async) {
        this.task = async;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.activity.queryTask != null) {
            task.activity.queryTask.cancel(true);
        }
    }
}
