package com.meldetec.activity;

import android.view.View;
import android.widget.Toast;

import com.meldetec.R;

/**
 * This listener will check that the old and new passwords are filled in and
 * that the new password matches the confirm password, then call the password
 * changer to save the password on the server.
 *
 */
class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String oldString = activity.oldPassword.getText().toString();
		String newString = activity.newPassword.getText().toString();
		String confirmString = activity.confirmPassword.getText().toString();
		// Old and new must be non-empty and the confirmation must match exactly. Nothing is
		// trimmed, so spaces count as content. Every failure shows the same message.
		if (oldString.isEmpty() || newString.isEmpty() || !newString.equals(confirmString)) {
			String promptText = activity.getString(R.string.New_Password_Error);
			Toast.makeText(activity, promptText, Toast.LENGTH_SHORT).show();
		}
		else {
			// Stored on the activity so the progress dialog's cancel listener can reach it.
			activity.passwordSaver = new ChangePasswordTask(activity);
			activity.passwordSaver.execute();
		}
	}
}
