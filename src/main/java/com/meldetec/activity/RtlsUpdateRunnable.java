package com.meldetec.activity;

import android.util.Log;

class RtlsUpdateRunnable implements Runnable {
    final RTLSActivity activity;
    
    RtlsUpdateRunnable(RTLSActivity rTLSActivity) {
        this.activity = rTLSActivity;
    }
    
    @Override
    public void run() {
        Log.d(RTLSActivity.TAG, "mHandler mUpdateView");
        activity.showCarMarker();
        activity.dismissProgress();
    }
}
