/*
 * Submits a device registration built from the phone identifier, the activity's registerParams and
 * its form fields. On the UI thread it then maps the returned state either to the login screen or
 * to an error toast. Progress is shown with a cancel listener in onPreExecute and dismissed first
 * in result handling, so every outcome closes it.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.util.DeviceUtil;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.RegistrationService;

class RegisterTask extends AsyncTask<String, Void, String> {
    final RegisterSecondActivity activity;
    
    RegisterTask(RegisterSecondActivity registerSecondActivity) {
        this.activity = registerSecondActivity;
    }
    
    protected String submitRegistration(String... params) {
        RegistrationService client = new RegistrationService();
        String deviceNo = DeviceUtil.getPhoneIdentifier(activity);
        // Argument order matters: registerParams is passed as indexes 0, 3, 1 and later 2,
        // interleaved with the current text of the form views.
        return client.registerDevice(deviceNo, activity.registerParams[0], activity.registerParams[3],
        activity.registerParams[1], activity.purchaseModelsEdit.getText().toString(),
        activity.purchaseDateView.getText().toString(), activity.registerParams[2],
        activity.insuranceEdit.getText().toString(), activity.policyNumberEdit.getText().toString(),
        activity.autoStartDateView.getText().toString(), activity.autoEndDateView.getText().toString());
    }
    
    protected void handleRegisterResult(String response) {
        activity.dismissProgress();
        int retCode = JsonParser.parseState(response);
        // Success needs both a non-null response and state 0.
        if (response != null && retCode == 0) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // Hands the login screen the same registerParams[3] value that was submitted.
            intent.putExtra("register_Password", activity.registerParams[3]);
            
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空登陆界面跟前的Activity
            activity.startActivity(intent);
        } else if (retCode == 1006) {
            Toast.makeText(activity, activity.getString(R.string.Register_device_has_used), Toast.LENGTH_SHORT).show();
        } else if (retCode == 1008) {
            Toast.makeText(activity, activity.getString(R.string.Register_device_has_used), Toast.LENGTH_SHORT).show();
        } else if (retCode == 1007) {
            Toast.makeText(activity, activity.getString(R.string.Register_device_is_not_exist), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.Register_interface_error), Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected String doInBackground(String... param) {
        return submitRegistration(param);
    }
    
    @Override
    protected void onPostExecute(String result) {
        handleRegisterResult(result);
    }
    
    @Override
    protected void onPreExecute() {
        activity.showProgressWithCancel(R.string.Register_registering, new RegisterCancelListener(this));
        super.onPreExecute();
    }
}
