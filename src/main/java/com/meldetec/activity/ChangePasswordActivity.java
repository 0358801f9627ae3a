/*
 * Collects the old password and the new one, typed twice, from three text fields. The OK click
 * goes to a separate listener that is given this activity, and the fields and passwordSaver are
 * package-visible.
 */
package com.meldetec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meldetec.R;

public class ChangePasswordActivity extends BaseActivity {
	ChangePasswordTask passwordSaver;

	EditText oldPassword;
	EditText newPassword;
	EditText confirmPassword;

	private void initViews() {
		oldPassword = (EditText) findViewById(R.id.old_password);
		newPassword = (EditText) findViewById(R.id.new_password);
		confirmPassword = (EditText) findViewById(R.id.new_password_confirm);
		View okBtn = findViewById(R.id.OK_Btn);
		okBtn.setOnClickListener(new ChangePasswordClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_passwor);
		initViews();
	}
}
