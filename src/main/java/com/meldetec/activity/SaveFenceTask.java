/*
 * Saves the fence being edited to the server in the background while a cancellable progress dialog
 * is shown. It sends the fence id, user id, type, radius and position held on the activity's fence
 * object, plus the text field's contents as the remark. A parsed state of 0 closes the screen with
 * a done toast; any other state leaves it open with a failure toast.
 */
package com.meldetec.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.SaveGeofenceService;

class SaveFenceTask extends AsyncTask<Void, Void, String> {
	final ElectronicFenceSettingsActivity activity;
	
	SaveFenceTask(ElectronicFenceSettingsActivity activity) {
		this.activity = activity;
	}
	
	protected String saveFence(Void... params){
		int userId = activity.getUserId();
		int deviceId = activity.fence.id;
		int fenceType = activity.fence.fenceType;
		// The remark is copied into the fence object before sending, so it stays there even if the
		// save fails.
		activity.fence.remark = activity.fenceEdit.getText().toString();
		SaveGeofenceService service = new SaveGeofenceService();
		String result = service.saveGeofence(deviceId, userId, 
				0, "baidu", "", 
				activity.fence.remark, activity.fence.radius, 
				activity.fence.latitude, activity.fence.longitude, fenceType);
		return result;
	}
	
	protected void onFenceSaved(String result) {
		activity.dismissProgress();
		int resultCode = JsonParser.parseState(result);
		if (resultCode == 0) {
			String promptText = activity.getString(R.string.App_Save_Done);
			Toast.makeText(activity, promptText, Toast.LENGTH_SHORT).show();
			activity.finish();
		}
		else {
			String promptText = activity.getString(R.string.App_Save_Fail);
			Toast.makeText(activity, promptText, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return saveFence(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onFenceSaved(result);
	}
	
	@Override
	protected void onPreExecute() {
		activity.showProgressWithCancel(R.string.App_Save, 
				new SaveFenceCancelListener(this));
		super.onPreExecute();
	}
}
