/*
 * Keeps the activity's speed string in step with the checked radio button, for SpeedSubmitListener
 * to send.
 */
package com.meldetec.activity;

import android.widget.RadioGroup;

import com.meldetec.R;

class SpeedCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SpeedSettingActivity activity;
    
    SpeedCheckListener(SpeedSettingActivity speedSettingActivity) {
        this.activity = speedSettingActivity;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button maps to its own number as text; for example, speed_40 gives "40". An unknown
        // id keeps the previous value.
        switch (checkedId) {
            case R.id.speed_80: {
                activity.speed = "80";
                break;
            }
            case R.id.speed_60: {
                activity.speed = "60";
                
                break;
            }
            case R.id.speed_40: {
                activity.speed = "40";
                break;
            }
            case R.id.speed_20: {
                activity.speed = "20";
                break;
            }
        }
    }
}
