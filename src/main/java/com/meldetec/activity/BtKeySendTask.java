/*
 * Sends two gateway commands in the background for the key settings activity while a cancellable
 * progress dialog is shown. onPreExecute shows the dialog, and doInBackground sends both commands
 * and records the second command's type. onPostExecute then dismisses the dialog and either shows
 * a failure toast or starts a service carrying that type.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.webservice.GatewayCommandService;

class BtKeySendTask extends AsyncTask<String, Void, String> {
	final BtKeySettingsActivity activity;
	/**
	 * Written on the background thread and read in onPostExecute, which AsyncTask runs only after
	 * doInBackground returns.
	 */
	private String cmdType;
	
	BtKeySendTask(BtKeySettingsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * params holds two code/value pairs: [0] and [1] for the first command, [2] and [3] for the
	 * second; fewer than four items throws here.
	 */
	protected String sendBtKeyCommands(String...params) {
		GatewayCommandService service = new GatewayCommandService();
		int userId = activity.getUserId();
		service.sendCommandToGateway(userId, 0, "baidu", params[0], params[1]);
		// Only this second reply is returned; the first call's reply is discarded.
		String result = service.sendCommandToGateway(userId, 0, "baidu", params[2], params[3]);
		cmdType = params[2];
		return result;
	}
	
	protected void onBtKeySent(String result) {
		activity.dismissProgress();
		// A failed call gives null or no number, which counts as failure like a reply of 2.
		int value = 2;
		try {
			value = Integer.valueOf(result);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (value == 2) {
			Toast.makeText(activity, activity.getString(R.string.App_Submit_Fail), Toast.LENGTH_LONG).show();
		}else {
			Intent cmdIntent = new Intent();
			cmdIntent.setAction("con.hhjy.android.intent.RESPONSET_TEXT");
			cmdIntent.setPackage(activity.getPackageName());
			cmdIntent.putExtra("cmdType", cmdType);
			activity.startService(cmdIntent);
		}
	}
	
	@Override
	protected String doInBackground(String... params) {
		return sendBtKeyCommands(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onBtKeySent(result);
	}
	
	@Override
	protected void onPreExecute(){
		activity.showProgressWithCancel(R.string.App_Submit, new BtKeySendCancelListener(this));
		super.onPreExecute();
	}
}
