/*
 * Handles payment results posted to the recharge screen's handler; other message codes are
 * ignored. For message code 1, the result string's status decides between submitting the order,
 * telling the user the result is pending, or reporting failure.
 */
package com.meldetec.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class RechargePaymentHandler extends Handler {
    final RechargeActivity activity;
    
    RechargePaymentHandler(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                com.alipay.sdk.g.b payResult = new com.alipay.sdk.g.b((String) msg.obj);
                
                payResult.b();
                
                String resultStatus = payResult.a();
                
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 判断resultStatus 为“9000”则代表支付成功
                    
                    String orderNo = msg.getData().getString("OutTradeNo");   
                    // Years is selectedType + 1, which matches the 365-day multiples shown by
                    // RechargeDurationListener.
                    new RechargeOrderTask(activity, orderNo, activity.selectedType + 1).execute();
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT)
                    .show();
                    
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中",
                        Toast.LENGTH_SHORT).show();
                        
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
                        .show();
                        
                    }
                }
                break;
            }
        }
    }
}
