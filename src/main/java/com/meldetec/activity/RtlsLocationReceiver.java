/*
 * Takes location-tracking broadcasts and stores the delivered car info on the activity. It then
 * posts refreshRunnable to the activity's handler, so the marker redraw runs on that handler's
 * thread.
 */
package com.meldetec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RtlsLocationReceiver extends BroadcastReceiver {
    final RTLSActivity activity;
    
    public RtlsLocationReceiver(RTLSActivity activity) {
        this.activity = activity;
    }
    
    @Override    
    public void onReceive(Context context, Intent intent) {    
        String action = intent.getAction();
    
        // Other actions are ignored. carInfo is set before posting so that the runnable reads the
        // new value.
        if ("hhjy.intent.action.LOCATION_TRACKING".equals(action)) { 
            activity.carInfo = intent.getParcelableExtra( "DeviceInfo" );
            activity.handler.post(activity.refreshRunnable);
            Log.d(RTLSActivity.TAG, "Receiver ACTION_LOCATION_TRACKING");
        }            
    }
}
