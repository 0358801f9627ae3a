/*
 * Fetches the command settings in the background, then on the UI thread checks the returned state
 * and opens the settings screen that matches the id given at construction, passing the parsed
 * CommandInfo along. onPreExecute shows a cancellable progress dialog whose listener cancels the
 * activity's settingsTask, so the caller should store this task there before executing it if
 * cancelling is to reach it.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.model.CommandInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.CommandSetService;

class CommandSettingsTask extends AsyncTask<Void, Void, String> {
    final SecurityServicesActivity activity;
    /**
     * View id of the clicked setting. Only the three ids handled in openCommandSettings lead to a
     * screen; any other id leaves the user on the current one.
     */
    private int settingId;
    
    public CommandSettingsTask(SecurityServicesActivity securityServicesActivity, int itemId) {
        this.activity = securityServicesActivity;
        this.settingId = itemId;
    }
    
    protected String fetchCommandInfo(Void... params) {
        CommandSetService service = new CommandSetService();
        return service.getCommandSet(activity.getUserId(), 0, "baidu", "zh-cn");
    }
    
    protected void openCommandSettings(String result) {
        // A nonzero state counts as failure and shows only a toast; zero is success.
        int retCode = JsonParser.parseState(result);
        
        // Progress is dismissed before branching, so both the failure and the success paths close
        // the dialog.
        activity.dismissProgress();
        
        if (retCode != 0) {
            Toast.makeText(activity, activity.getString(R.string.App_Loading_Failure), Toast.LENGTH_SHORT).show();
            
        } else {
            CommandInfo commandInfo = JsonParser.parseCommandInfo(result);
            
            switch (settingId) {
                case R.id.bt_key_settings: {
                    Intent intent = new Intent(activity, BtKeySettingsActivity.class);
                    
                    
                    // Each target screen receives the parsed CommandInfo under the same extra key.
                    intent.putExtra("CommandInfoData", commandInfo);
                    
                    
                    activity.startActivity(intent);
                    break;
                }
                case R.id.vibration_alarm_settings: {
                    Intent intent = new Intent(activity,  SensitivitySettingsActivity.class);
                    
                    intent.putExtra("CommandInfoData", commandInfo);
                    
                    activity.startActivity(intent);
                    break;
                }
                case R.id.overspeed_alarm_settings: {
                    Intent intent = new Intent(activity, SpeedSettingActivity.class);
                    
                    intent.putExtra("CommandInfoData", commandInfo);
                    
                    activity.startActivity(intent);
                    break;
                }
            }
            
            activity.dismissProgress();
        }
    }
    
    @Override
    protected String doInBackground(Void... param) {
        return fetchCommandInfo(param);
    }
    
    @Override
    protected void onPostExecute(String result) {
        openCommandSettings(result);
    }
    
    @Override
    protected void onPreExecute() {
        activity.showProgressWithCancel(R.string.Load_Car_Info, new CommandCancelListener(this));
        
        super.onPreExecute();
    }
}
