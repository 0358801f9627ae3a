/*
 * Deletes the fence being edited from the server in the background while a cancellable progress
 * dialog is shown. The fence's id and the user id are sent with fixed 0 and "baidu" arguments. A
 * parsed state of 0 shows a done toast and closes the fence screen; any other state keeps the
 * screen open and shows a failure toast.
 */
package com.meldetec.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.DeleteGeofenceService;

class DeleteFenceTask extends AsyncTask<Void, Void, String> {
	final ElectronicFenceSettingsActivity activity;
	
	DeleteFenceTask(ElectronicFenceSettingsActivity activity) {
		this.activity = activity;
	}
	
	protected String deleteFence(Void... params){
		int userId = activity.getUserId();
		// Named deviceId, but taken from the fence's id field.
		int deviceId = activity.fence.id;
		DeleteGeofenceService service = new DeleteGeofenceService();
		String result = service.deleteGeofence(deviceId, userId, 0, "baidu");
		return result;
	}
	
	protected void onFenceDeleted(String result) {
		activity.dismissProgress();
		int resultCode = JsonParser.parseState(result);
		if (resultCode == 0) {
			String promptText = activity.getString(R.string.App_Delete_Done);
			Toast.makeText(activity, promptText, Toast.LENGTH_SHORT).show();
			activity.finish();
		}
		else {
			String promptText = activity.getString(R.string.App_Delete_Fail);
			Toast.makeText(activity, promptText, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return deleteFence(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onFenceDeleted(result);
	}
	
	@Override
	protected void onPreExecute() {
		activity.showProgressWithCancel(R.string.App_Delete, 
				new DeleteFenceCancelListener(this));
		super.onPreExecute();
	}
}
