/*
 * Keeps the activity's sensitivity string in step with the checked radio button, and
 * SensitivitySubmitListener later sends it as the command value.
 */
package com.meldetec.activity;

import android.widget.RadioGroup;

import com.meldetec.R;

class SensitivityCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SensitivitySettingsActivity activity;
    
    SensitivityCheckListener(SensitivitySettingsActivity sensitivitySettingsActivity) {
        this.activity = sensitivitySettingsActivity;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // High maps to "30", mid to "60", low to "90" and close to "0"; an unknown id leaves the
        // previous value.
        switch (checkedId) {
            case R.id.sensitivity_high: {
                activity.sensitivity = "30";
                break;
            }
            case R.id.sensitivity_mid: {
                activity.sensitivity = "60";
                break;
            }
            case R.id.sensitivity_low: {
                activity.sensitivity = "90";
                break;
            }
            case R.id.sensitivity_close: {
                activity.sensitivity = "0";
                break;
            }
        }
    }
}
