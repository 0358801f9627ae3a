/*
 * Sends one command and its value to the gateway in the background for any BaseActivity, with no
 * progress dialog. A reply above 10 starts a service in this app's package carrying the command
 * type; otherwise a failure toast is shown.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.webservice.GatewayCommandService;

public class SendCommandTask extends AsyncTask<String, Void, String>{
	private String cmdType;
	final BaseActivity activity;
	
	public SendCommandTask(BaseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * cmd[0] is sent first and kept as the command type, and cmd[1] is sent second; fewer than two
	 * items throws on the background thread.
	 */
	protected String sendCommand(String...cmd) {
		GatewayCommandService service = new GatewayCommandService();
		String result = service.sendCommandToGateway(activity.getUserId(), 0, "baidu", cmd[0], cmd[1]);
		// Stored for onPostExecute, which AsyncTask runs after this method returns.
		cmdType = cmd[0];
		return result;
	}
	
	protected void onCommandSent(String result) {
		try {
			// A reply of 10 or less counts as failure, and so does a null or non-numeric reply.
			int value = Integer.valueOf(result);
			// For example, a reply of 10 fails, while 11 starts the service.
			if (value <= 10) {
				Toast.makeText(activity, activity.getString(R.string.App_Submit_Fail), Toast.LENGTH_LONG).show();
			}else {
				Intent cmdIntent = new Intent();
				cmdIntent.setAction("con.hhjy.android.intent.RESPONSET_TEXT");
				cmdIntent.setPackage(activity.getPackageName());
				cmdIntent.putExtra("cmdType", cmdType);
				activity.startService(cmdIntent);
			}
		}catch(Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, activity.getString(R.string.App_Submit_Fail), Toast.LENGTH_LONG).show();
		}
		
	}
	@Override
	protected String doInBackground(String... params) {
		return sendCommand(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onCommandSent(result);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
	}
}
