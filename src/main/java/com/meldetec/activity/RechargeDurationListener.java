/*
 * Records the duration picked in the dialog, updates the type label and the day count, then closes
 * the dialog.
 */
package com.meldetec.activity;

import android.content.DialogInterface;

class RechargeDurationListener implements android.content.DialogInterface.OnClickListener {
    final RechargeActivity activity;
    
    RechargeDurationListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedType = which;

        activity.typeView.setText(activity.typeNames[activity.selectedType]);

        // Days are 365 per year of the chosen type: which 0 shows 365, and which 2 shows 1095.
        activity.numView.setText((activity.selectedType + 1) * 365 + "");

        dialog.dismiss();
    }
}
