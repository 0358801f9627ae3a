/*
 * Fetches the user's car info in the background while a cancellable progress dialog is shown, then
 * parses it into a UserInfo. Status 1 passes that object to the unbind screen; any other status
 * shows an interface error toast.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.model.UserInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.CarInfoClient;

public class LoadCarInfoTask extends AsyncTask<Void, Void, String>{
	final MainTabActivity activity;
	
	public LoadCarInfoTask(MainTabActivity activity) {
		this.activity = activity;
	}
	
	protected String fetchCarInfo(Void... params) {
		CarInfoClient client = new CarInfoClient();
		String result = client.getCarInfo(activity.getUserId());
		return result;
	}
	
	protected void onCarInfoLoaded(String result) {
		UserInfo info = JsonParser.parseInsuranceInfo(result);
		if (info.status == 1) {
			activity.dismissProgress();
			Intent intent = new Intent(activity, UnbindUserActivity.class);
			// Passed whole as an intent extra, so UserInfo has to be a type that putExtra accepts.
			intent.putExtra("UserInfo", info);
			activity.startActivity(intent);
		}
		else {
			activity.dismissProgress();
			Toast.makeText(activity, 
					activity.getString(R.string.Register_interface_error), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return fetchCarInfo(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onCarInfoLoaded(result);
	}
	
	@Override
	protected void onPreExecute() {
		activity.showProgressWithCancel(R.string.Load_Car_Info, 
				new LoadCarInfoCancelListener(this));
		super.onPreExecute();
	}
}
