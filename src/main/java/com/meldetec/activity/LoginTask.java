/*
 * Runs a login off the main thread. onPreExecute shows the cancellable progress dialog,
 * doInBackground sends the typed user name, password and fromScan value to LoginService, and
 * onPostExecute acts on the returned JSON. A nonzero state shows a failure toast. State 0 opens
 * MainActivity, stores the user id, reports the Bluetooth adapter, starts scanning and closes the
 * login screen.
 */
package com.meldetec.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.JPusApplication;
import com.meldetec.R;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.LoginService;

class LoginTask extends AsyncTask<Void, Void, String> {
	final LoginActivity loginActivity;
	
	@Override
	protected String doInBackground(Void... params) {
		return login(params);
	}

	@Override
	protected void onPreExecute() {
		loginActivity.showProgressWithCancel(R.string.Login_Login, new LoginCancelListener(this));
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		handleLoginResult(result);
	}
	
	protected String login(Void... params) {
		LoginService loginService = new LoginService();
		int fromScan = loginActivity.fromScan;		
		return loginService.login(loginActivity.userField.getText().toString(), loginActivity.passwordField.getText().toString(), fromScan);
	}
	
	protected void handleLoginResult(String str) {
		if (JsonParser.parseState(str) != 0) {
			loginActivity.dismissProgress();
			Toast.makeText(loginActivity, loginActivity.getString(R.string.Login_Login_Fail), Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(loginActivity, MainActivity.class);
			loginActivity.startActivity(intent);

			int userId = JsonParser.parseUserId(str);
			// Saving status 1 must come before startBtScanIfLoggedIn below, which only starts the
			// service when it reads 1.
			loginActivity.saveUserLogin(userId, 1);			
			
			((JPusApplication)loginActivity.getApplication()).setUserId(userId);
			
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// A phone without Bluetooth has no adapter and nothing to report.
			if (adapter != null) {
		        String name = adapter.getName();
		        // Colons are stripped, so an address like 01:23:45:67:89:AB becomes 0123456789AB
		        // and the data reads name,0123456789AB.
		        String address = adapter.getAddress().replace(":", "");
		        String data = name + "," + address;
				
				new SendCommandTask(loginActivity).execute(new String[]{"0312", data});
			}
			loginActivity.startBtScanIfLoggedIn();

			loginActivity.dismissProgress();			
			loginActivity.finish();
		}
	}
	
	LoginTask(LoginActivity activity) {
		super();
		loginActivity = activity;
	}
	
}
