/*
 * Runs the login screen: the user field is filled from the phone identifier and the password from
 * the saved "Password" preference, and a LoginTask is started once both are present. A login can
 * start in four ways: onResume restores the saved values and logs in at once when isAutoLogin()
 * agrees; the login button calls doLogin; a scan result (request 1001) fills the fields and calls
 * doLogin; and an intent carrying "register_Password" fills the fields and logs in. doLogin always
 * saves the checkbox choices before it starts the task, and onResume keeps a login that is already
 * pending or running from being replaced.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.util.DeviceUtil;
import com.meldetec.zxing.MipcaActivityCapture;

public class LoginActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	
	private CheckBox rememberPasswordBox;
	private CheckBox autoLoginBox;
	
	EditText userField;
	EditText passwordField;
	/**
	 * Last task started by any login path; onResume checks its status before it restores the saved
	 * values.
	 */
	LoginTask loginTask;
	//从扫描二维码，即使跳转过来
	int fromScan = 0;
	
	/**
	 * The password is read back from the field, so the checks below see exactly what was just
	 * restored. Auto-login needs a non-empty saved password and isAutoLogin() returning true. The
	 * remember box ends up ticked exactly when a password was restored.
	 */
	private void restoreSavedLogin() {
		String text = prefs.getString("Password", "");
		passwordField.setText(text);
		
		String userName = DeviceUtil.getPhoneIdentifier(this);
		if (userName != null && !userName.isEmpty()) {
			userField.setText(userName);
		} else {
			userField.setText("");
		}
		text = passwordField.getText().toString();
		// 记住密码且自动登录，马上尝试登录
		if (!text.isEmpty() && isAutoLogin()) {
			// 执行登录工作
			loginTask = new LoginTask(this);
			loginTask.execute();
		}
		autoLoginBox.setChecked(isAutoLogin());
		// 是否记住密码
		rememberPasswordBox.setChecked(!passwordField.getText().toString()
				.isEmpty());
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.Login_AutoLogin:
			break;
		case R.id.Login_RememberPassord:
			break;
		}
	}
	
	/**
	 * Preferences are committed before the fields are checked, so even an attempt with an empty
	 * field stores the choices. commit writes them at once, so restoreSavedLogin sees them on the
	 * next onResume. Example: with the remember box unticked, "Password" is saved as empty, and
	 * the next onResume leaves the field blank and skips auto-login.
	 */
	private void doLogin() {
		String user = userField.getText().toString();
		String password = passwordField.getText().toString();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("AutoLogin", autoLoginBox.isChecked());
		if (rememberPasswordBox.isChecked()) {
			editor.putString("Password", passwordField.getText().toString());
		} else {
			editor.putString("Password", "");
		}
		editor.commit();

		if (!password.isEmpty() && !user.isEmpty()) {
			// 执行登录工作
			loginTask = new LoginTask(this);
			loginTask.execute();
		} else {
			Toast.makeText(this, getString(R.string.Login_UserOrPassword_Null),Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 1001:
			if (resultCode == RESULT_OK) {
				if(userField!=null){
					String scanResult = data.getStringExtra("result");
					userField.setText(scanResult);
					passwordField.setText("123456");
					fromScan = 1;
					doLogin();
				}
			}
			break;
		}
	}
	
	private void initViews() {
		
		userField = (EditText)findViewById(R.id.Login_User);
		passwordField = (EditText)findViewById(R.id.Login_Password);
		//获取到记住密码复选框
		rememberPasswordBox = (CheckBox)findViewById(R.id.Login_RememberPassord);
		rememberPasswordBox.setOnCheckedChangeListener(this);
		
		autoLoginBox = (CheckBox)findViewById(R.id.Login_AutoLogin);
		autoLoginBox.setOnCheckedChangeListener(this);
		
		Button loginButton = (Button)findViewById(R.id.Login_Login_Btn);
		loginButton.setOnClickListener(this);
		
		Button registerButton = (Button)findViewById(R.id.Login_Register_Btn);
		registerButton.setOnClickListener(this);
		
		Button loginDeviceNumber = (Button)findViewById(R.id.Register_DeviceNumber_Button);
		loginDeviceNumber.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initViews();
		Intent intent = getIntent();
		applyIntentExtras(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Login_Login_Btn:// 登录
			doLogin();
			break;
		case R.id.Login_Register_Btn:// 注册
			Intent intent = new Intent(LoginActivity.this,RegisterFirstActivity.class);
			startActivity(intent);
			break;
		case R.id.Register_DeviceNumber_Button:// 设备编号
			Intent intent1 = new Intent(LoginActivity.this,MipcaActivityCapture.class);
			startActivityForResult(intent1, 1001);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 恢复保存的配置；注册或扫码后已开始的登录不被覆盖
		if (loginTask == null || loginTask.getStatus() == AsyncTask.Status.FINISHED) {
			restoreSavedLogin();
		}
	}

	protected void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		applyIntentExtras(intent);
	}

	/**
	 * Acts only when "register_Password" is non-empty. It ticks the remember box first so that
	 * doLogin saves the new password, then fills the user name the same way restoreSavedLogin
	 * does.
	 */
	private void applyIntentExtras(Intent intent) {
		String password = intent.getStringExtra("register_Password");
		if(password!=null && !password.isEmpty()){
			rememberPasswordBox.setChecked(true);
			passwordField.setText(password);
			String userName = DeviceUtil.getPhoneIdentifier(this);
			if (userName != null && !userName.isEmpty()) {
				userField.setText(userName);
			} else {
				userField.setText("");
			}
			doLogin();
		}
	}
}
