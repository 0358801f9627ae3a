/*
 * Finishes the wrapped activity whenever any broadcast reaches this receiver; the intent's action
 * and extras are not checked.
 */
package com.meldetec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishActivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;
    
    FinishActivityReceiver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
