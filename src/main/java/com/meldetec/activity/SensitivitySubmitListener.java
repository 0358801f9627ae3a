/*
 * Creates a new SensitivityCommandTask on each click and stores it in saveTask so the dialog can
 * cancel it. It then sends the current sensitivity under a fixed command code.
 */
package com.meldetec.activity;

import android.view.View;

class SensitivitySubmitListener implements View.OnClickListener {
    final SensitivitySettingsActivity activity;
    
    SensitivitySubmitListener(SensitivitySettingsActivity sensitivitySettingsActivity) {
        this.activity = sensitivitySettingsActivity;
    }
    
    @Override
    public void onClick(View v) {
        activity.saveTask = new SensitivityCommandTask(activity);
        activity.saveTask.execute("0308", activity.sensitivity);
    }
}
