/*
 * Reports a paid recharge order to the server in the background and shows a toast for the outcome.
 * The order is signed with the uppercased MD5 hex of a fixed prefix joined to the order number.
 * RechargePaymentHandler starts this task after a successful payment, passing the selected type
 * plus one as years.
 */
package com.meldetec.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.util.DeviceUtil;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.DeviceCountService;

public class RechargeOrderTask extends AsyncTask<String, Void, String> {
    final RechargeActivity activity;
    private String orderNo;
    private int years;
    
    RechargeOrderTask(RechargeActivity rechargeActivity, String orderNo, int years) {
        this.activity = rechargeActivity;
        this.orderNo = orderNo;
        this.years = years;
    }
    
    protected String submitOrder(String... params) {
        DeviceCountService client = new DeviceCountService();

        int userId = activity.getUserId();
        
        String key = DeviceUtil.md5Hex("gps2016." +orderNo); 
        return client.setDevicesCount(userId, 0, "baidu", years, orderNo, key.toUpperCase());
    }
    
    protected void showOrderResult(String response) {
        try {
            int retCode = JsonParser.parseState(response); // 返回状态码为1表示提交成功
            
            // Any state other than 1 shows nothing, so a rejected order gives the user no message.
            if (retCode == 1) {
                Toast.makeText(activity, activity.getString(R.string.App_Submit_Succeed), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Reached only if parsing the response or showing the toast throws.
            Toast.makeText(activity, activity.getString(R.string.Recharge_Contact_Us), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
    
    @Override
    protected String doInBackground(String... param) {
        return submitOrder(param);
    }

    @Override
    protected void onPostExecute(String result) {
        showOrderResult(result);
    }
    
    @Override
    protected void onPreExecute() {
        // No progress dialog is shown for this task, so it cannot be cancelled from the UI.
        super.onPreExecute();
    }
}
