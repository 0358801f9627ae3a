/*
 * Queries the user's saved geofences in the background and, on the UI thread, opens the fence
 * settings screen with the first fence when any exist. With none saved, it hands off to
 * FenceLoadTask, which reads the car's location as a default. The progress dialog stays up across
 * that hand-off and is dismissed by whichever task finishes.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.model.FenceData;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.GeofenceService;

import java.util.ArrayList;

class FenceListTask extends AsyncTask<Void, Void, String> {
    final SecurityServicesActivity activity;
    
    FenceListTask(SecurityServicesActivity securityServicesActivity) {
        this.activity = securityServicesActivity;
    }
    
    protected String fetchFenceList(Void... params) {
        int userId = activity.getUserId();
        GeofenceService service = new GeofenceService();
        return service.getGeofence(userId, 0, "baidu");
    }
    
    protected void handleFenceList(String response) {
        int retCode = JsonParser.parseState(response);
        
        // Only state zero is success; any other state dismisses progress and shows the failure
        // toast.
        if (retCode == 0) {
            ArrayList<FenceData> list = JsonParser.parseFenceList(response);
            
            // True whenever the list has at least one element. Only element zero is sent, so any
            // further fences are ignored.
            if (list.size() - 1 >= 0) {
                Intent intent = new Intent(activity, ElectronicFenceSettingsActivity.class);
                
                intent.putExtra("FenceData", (Parcelable) list.get(0));
                activity.startActivity(intent);
                activity.dismissProgress();
                Toast.makeText(activity, activity.getString(R.string.App_Loading_Done), Toast.LENGTH_SHORT).show();
            } else {
                // 没有已保存的围栏，改为读取车辆当前位置
                activity.pendingTask = new FenceLoadTask(activity);
                // Stored in pendingTask so that the cancel listener FenceLoadTask installs can
                // reach it. Progress is deliberately not dismissed on this path.
                activity.pendingTask.execute();
            }
        } else {
            activity.dismissProgress();
            Toast.makeText(activity, activity.getString(R.string.App_Loading_Failure), Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected String doInBackground(Void... param) {
        return fetchFenceList(param);
    }
    
    @Override
    protected void onPostExecute(String result) {
        handleFenceList(result);
    }
    
    @Override
    protected void onPreExecute() {
        activity.showProgressWithCancel(R.string.Load_Car_Info, new FenceListCancelListener(this));
    }
}
