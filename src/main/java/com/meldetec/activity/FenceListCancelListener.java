/*
 * Cancels the fence-list query when its progress dialog is cancelled, through the activity's
 * fenceTask field. Once cancelled, the task's result handling never runs.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class FenceListCancelListener implements DialogInterface.OnCancelListener {    
    final FenceListTask task;    
    FenceListCancelListener(FenceListTask fenceListTask) {       
        this.task = fenceListTask;    
        }    
    @Override
    public void onCancel(DialogInterface dialog) {    
        if (task.activity.fenceTask != null){    
        task.activity.fenceTask.cancel(true);    
        }   
    }     


}
