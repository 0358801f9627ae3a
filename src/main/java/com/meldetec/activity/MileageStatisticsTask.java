/*
 * Loads the user's mileage figures in the background and writes them to the activity's total and
 * current mileage views on the UI thread. Progress is dismissed before the result is checked, so
 * both outcomes close the dialog.
 */
package com.meldetec.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.MileageService;

class MileageStatisticsTask extends AsyncTask<String, Void, String> {
    final MileageStatisticsActivity activity;
    
    MileageStatisticsTask(MileageStatisticsActivity mileageStatisticsActivity) {
        this.activity = mileageStatisticsActivity;
    }
    
    protected String fetchMileage(String... params) {
        int userId = activity.getUserId();
        MileageService service = new MileageService();
        return service.getMileage(userId, 0, "baidu");
    }
    
    protected void showMileage(String response) {
        int retCode = JsonParser.parseState(response);
        
        activity.dismissProgress();
        
        // State 1 means success for this call, whereas several other tasks treat state 0 as
        // success.
        if (retCode == 1) {
            // 返回格式为 "总里程:本次里程"
            String mileageText = JsonParser.parseMileage(response);
            // For example, "1520.4:32.1" becomes "1520.4km" and "32.1km"; any parts after the
            // second are ignored.
            String[] mileageData = mileageText.split(":");
            
            // A response without a colon leaves both views unchanged and shows no toast.
            if (mileageData.length >= 2) {
                activity.totalMileageView.setText(mileageData[0] + "km");
                activity.theMileageView.setText(mileageData[1] + "km");
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.App_Loading_Failure), Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    protected String doInBackground(String... param) {
        return fetchMileage(param);
    }
    
    @Override
    protected void onPostExecute(String result) {
        showMileage(result);
    }
    
    @Override
    protected void onPreExecute() {
        activity.showProgressWithCancel(R.string.App_Submit, new MileageCancelListener(this));
        
        super.onPreExecute();
    }
}
