/*
 * Sends one gateway command, a command code and a value, in the background, then checks the
 * numeric reply on the UI thread. Status 2 or an unparsable reply shows a failure toast; any other
 * number starts the app's own response service with the command code. cmdCode carries that code
 * from the background call to the result handler.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.webservice.GatewayCommandService;

class SensitivityCommandTask extends AsyncTask<String, Void, String> {
    final SensitivitySettingsActivity activity;
    private String cmdCode;
    
    SensitivityCommandTask(SensitivitySettingsActivity sensitivitySettingsActivity) {
        this.activity = sensitivitySettingsActivity;
    }
    
    protected String sendSensitivityCommand(String... params) {
        GatewayCommandService client = new GatewayCommandService();
        // params must hold at least two entries, code then value, as SensitivitySubmitListener
        // passes them.
        String result = client.sendCommandToGateway(activity.getUserId(), 0, "baidu", params[0], params[1]);
        // Written on the background thread and read in handleSensitivityResult; AsyncTask makes
        // values set in doInBackground visible to onPostExecute.
        cmdCode = params[0];
        
        return result;
    }
    
    protected void handleSensitivityResult(String response) {
        activity.dismissProgress();
        // A failed call gives null or no number, which counts as failure like status 2.
        int retCode = 2;
        try {
            retCode = Integer.valueOf(response).intValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        
        if (retCode == 2) {
            Toast.makeText(activity, activity.getString(R.string.App_Submit_Fail), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.setAction("con.hhjy.android.intent.RESPONSET_TEXT");
            // setPackage limits the intent to this app's own services.
            intent.setPackage(activity.getPackageName());
            intent.putExtra("cmdType", cmdCode);
            activity.startService(intent);
        }
    }
    
    @Override
    protected String doInBackground(String... param) {
        return sendSensitivityCommand(param);
    }
    
    @Override
    protected void onPostExecute(String result) {
        handleSensitivityResult(result);
    }
    
    @Override
    protected void onPreExecute() {
        activity.showProgressWithCancel(R.string.App_Submit, new SensitivityCancelListener(this));
        super.onPreExecute();
    }
}
