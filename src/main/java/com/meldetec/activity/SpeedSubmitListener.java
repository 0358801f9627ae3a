/*
 * Creates a new SpeedCommandTask per click and keeps it in saveTask for cancellation. It then
 * sends the selected speed under a fixed command code.
 */
package com.meldetec.activity;

import android.view.View;

class SpeedSubmitListener implements View.OnClickListener {
    final SpeedSettingActivity activity;
    
    SpeedSubmitListener(SpeedSettingActivity speedSettingActivity) {
        this.activity = speedSettingActivity;
    }
    
    @Override
    public void onClick(View v) {
        activity.saveTask = new SpeedCommandTask(activity);
        activity.saveTask.execute("0307", activity.speed);
    }
}
