/*
 * Unbind form that shows the device number from the required UserInfo extra and pre-fills the
 * password field with fixed text. The OK button goes to UnbindClickListener, and the edit fields
 * and unbindTask are package-visible so other classes in this package can reach them.
 */
package com.meldetec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meldetec.R;
import com.meldetec.model.UserInfo;

public class UnbindUserActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unbind_user);
		initViews();
	}

	EditText deviceNumberEdit;
	EditText passwordEdit;
	private void initViews() {
		UserInfo userInfo = getIntent().getParcelableExtra("UserInfo");
		deviceNumberEdit = (EditText) findViewById(R.id.device_number);
		passwordEdit = (EditText) findViewById(R.id.password);
		deviceNumberEdit.setText(userInfo.deviceNumber);
		passwordEdit.setText("123456");
		View button = findViewById(R.id.OK_Btn);
		button.setOnClickListener(new UnbindClickListener(this));
	}

	UnbindUserTask unbindTask;
}
