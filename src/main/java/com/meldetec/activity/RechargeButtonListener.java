/*
 * Chooses the price from the selected duration type and passes it to a payment helper built with
 * the activity and its handler.
 */
package com.meldetec.activity;

import android.view.View;

class RechargeButtonListener implements View.OnClickListener {
    final RechargeActivity activity;
    
    RechargeButtonListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }
    
    @Override
    public void onClick(View v) {
        com.alipay.sdk.g.c pay = new com.alipay.sdk.g.c(activity, activity.handler);

        // Type 1 costs 150 and type 2 costs 210; type 0, or any other value, keeps 80.
        float price = 80f;

        if (activity.selectedType == 1) {
            price = 150f;
        } else if (activity.selectedType == 2) {
            price = 210f;
        }

        pay.a(price);
    }
}
