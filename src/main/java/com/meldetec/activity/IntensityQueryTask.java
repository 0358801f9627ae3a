/*
 * Asks the server for the last reply to a given command code and shows it as a number in the
 * activity's intensity label. No progress dialog is shown, and the refresh runnable starts a new
 * instance each cycle.
 */
package com.meldetec.activity;

import android.os.AsyncTask;
import android.widget.TextView;

import com.meldetec.R;
import com.meldetec.webservice.LastCommandService;

class IntensityQueryTask extends AsyncTask<String, Void, String> {
	final BtKeySettingsActivity activity;
	
	IntensityQueryTask(BtKeySettingsActivity activity) {
		this.activity = activity;
	}
	
	protected String queryIntensity(String... params){
		LastCommandService service = new LastCommandService();
		String result = service.getLastSendCommand(activity.getUserId(), 0, "baidu", params[0]);
		return result;
	}
	
	protected void showIntensity(String result) {
		// A null or non-numeric reply throws and is only logged, leaving the label unchanged; if
		// the label view is not found, nothing is shown.
		try {
			int value = Integer.valueOf(result);
			TextView intensityTextView = (TextView)activity.findViewById(R.id.bt_intensity);
			if (intensityTextView != null) {
				intensityTextView.setText(activity.getString(R.string.App_BT_Intensity) + ":" + value);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	protected String doInBackground(String... params) {
		return queryIntensity(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		showIntensity(result);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
	}
}
