/*
 * Changes the user's password on the server in the background, reading the old and new passwords
 * from the activity's fields while a cancellable progress dialog is shown. The reply's parsed
 * state picks the outcome. 2001 shows the old-password error, 0 opens the main screen and finishes
 * this one, and any other state shows a generic failure toast.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.PasswordService;

class ChangePasswordTask extends AsyncTask<Void, Void, String> {
	final ChangePasswordActivity activity;
	
	ChangePasswordTask(ChangePasswordActivity activity) {
		this.activity = activity;
	}
	
	protected String changePassword(Void... params){
		PasswordService service = new PasswordService();
		// The fields are read again on the background thread; the click listener has already
		// checked that both are filled in and that the new password matches the confirmation.
		String oldString = activity.oldPassword.getText().toString();
		String newString = activity.newPassword.getText().toString();
		String result = service.changePassword(activity.getUserId(), oldString, newString, 0);
		return result;
	}
	
	protected void onPasswordChanged(String result) {
		// Every branch below dismisses the progress dialog. If the task was cancelled, AsyncTask
		// skips onPostExecute, so none of this runs.
		int resultCode = JsonParser.parseState(result);
		if (resultCode == 2001) {	
			activity.dismissProgress();
			String promptText = activity.getString(R.string.Old_Password_Error);
			Toast.makeText(activity, promptText, Toast.LENGTH_SHORT).show();
		}
		else if (resultCode == 0) {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.dismissProgress();
			activity.finish();
		}
		else {
			activity.dismissProgress();
			String promptText = activity.getString(R.string.Change_Password_Fail);
			Toast.makeText(activity, promptText, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return changePassword(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onPasswordChanged(result);
	}
	
	@Override
	protected void onPreExecute() {
		activity.showProgressWithCancel(R.string.Change_Password_Info, 
				new ChangePasswordCancelListener(this));
		super.onPreExecute();
	}
}
