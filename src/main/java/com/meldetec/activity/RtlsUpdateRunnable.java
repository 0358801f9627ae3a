/*
 * Performs the same redraw as RtlsUpdateHandler, marker first and then progress dismissal, as a
 * Runnable that RtlsLocationReceiver posts.
 */
package com.meldetec.activity;

import android.util.Log;

class RtlsUpdateRunnable implements Runnable {
    final RTLSActivity activity;
    
    RtlsUpdateRunnable(RTLSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        Log.d(RTLSActivity.TAG, "mHandler mUpdateView");
        activity.showCarMarker();
        activity.dismissProgress();
    }
}
