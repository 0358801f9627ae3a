/*
 * Redraws the car marker and dismisses progress for any message it receives; the message's code
 * and payload are never read.
 */
package com.meldetec.activity;

import android.os.Handler;
import android.os.Message;

class RtlsUpdateHandler extends Handler {
    final RTLSActivity activity;
    
    RtlsUpdateHandler(RTLSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        activity.showCarMarker();
        activity.dismissProgress();
    }
}
