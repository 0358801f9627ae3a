/*
 * Fetches the car's latest tracked location in the background and opens the fence settings screen
 * with a new FenceData, seeded with that location when both coordinates are present. It runs when
 * FenceListTask finds no saved fence, and it always ends by dismissing progress and showing the
 * done toast.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.model.FenceData;
import com.meldetec.model.LocationInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.TrackingService;

public class FenceLoadTask extends AsyncTask<Void, Void, LocationInfo> {
    final SecurityServicesActivity activity;
    
    public FenceLoadTask(SecurityServicesActivity securityServicesActivity) {
        this.activity = securityServicesActivity;
    }
    
    protected LocationInfo fetchCarInfo(Void... params) {
        TrackingService service = new TrackingService();
        // The raw tracking response is parsed into LocationInfo here, on the background thread, so
        // onPostExecute receives the parsed object.
        String result = service.getTracking(activity.getUserId(), "baidu", 8);
        return JsonParser.parseLocation(result);
    }
    
    protected void openFenceSettings(LocationInfo result) {
        Intent intent = new Intent(activity, ElectronicFenceSettingsActivity.class);
        FenceData data = new FenceData();
        
        // 没有围栏时以车辆当前位置为默认值
        if (result.latitude.length() > 0 && result.longitude.length() > 0) {
            data.latitude = result.latitude;
            data.longitude = result.longitude;
        }
        
        intent.putExtra("FenceData", data);
        activity.startActivity(intent);
        activity.dismissProgress();
        Toast.makeText(activity, activity.getString(R.string.App_Loading_Done), Toast.LENGTH_SHORT).show();
    }
    
    @Override
    protected LocationInfo doInBackground(Void... param) {
        return fetchCarInfo(param);
    }
    
    @Override
    protected void onPostExecute(LocationInfo result) {
        openFenceSettings(result);
    }
    
    @Override
    protected void onPreExecute() {
        activity.showProgressWithCancel(R.string.Load_Car_Info, new FenceCancelListener(this));
    }
}
