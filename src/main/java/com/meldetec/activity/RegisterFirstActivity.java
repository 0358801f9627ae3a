/*
 * First registration step: collects the phone, the device number (typed or scanned via request
 * 1001), the VIN and the password twice. After validateInput passes, the trimmed values go as
 * extras to RegisterSecondActivity. The "register_Password" key is the same one LoginActivity
 * reads to log in straight after registering. The back image simply finishes this screen.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.zxing.MipcaActivityCapture;

public class RegisterFirstActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_fitst);
		initViews();
	}

	private EditText phoneField, deviceNumberField,
			vinField, registerPasswordField, confirmPasswordField;

	private void initViews() {
		ImageView backImageView = (ImageView) findViewById(R.id.register_back_image_left);
		backImageView.setOnClickListener(this);
		Button registerButton = (Button) findViewById(R.id.Register_Next_Btn);
		registerButton.setOnClickListener(this);
		Button registerDeviceNumber = (Button)findViewById(R.id.Register_DeviceNumber_Button);
		registerDeviceNumber.setOnClickListener(this);
		phoneField = (EditText) findViewById(R.id.Register_Phone);
		deviceNumberField = (EditText) findViewById(R.id.Register_DeviceNumber);
		vinField = (EditText) findViewById(R.id.Register_VIN);
		registerPasswordField = (EditText) findViewById(R.id.Register_Password);
		confirmPasswordField = (EditText) findViewById(R.id.Register_ConfirmPassword);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 1001:
			if (resultCode == RESULT_OK) {
				if(deviceNumberField!=null){
					String scanResult = data.getStringExtra("result");
					deviceNumberField.setText(scanResult);
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back_image_left:
			finish();
			break;
		case R.id.Register_Next_Btn:// 注册
			if (validateInput()) {
				// The values are re-read and trimmed the same way validateInput did, so what was
				// checked is exactly what is sent; the confirm field is not forwarded.
				String phone = phoneField.getText().toString().trim();
				String deviceNumber = deviceNumberField.getText().toString().trim();
				String vin = vinField.getText().toString().trim();
				String password = registerPasswordField.getText().toString().trim();
				Intent intent = new Intent(this,RegisterSecondActivity.class);
				intent.putExtra("register_Phone", phone);
				intent.putExtra("register_DeviceNumber", deviceNumber);
				intent.putExtra("register_VIN", vin);
				intent.putExtra("register_Password",password);
				startActivity(intent);
			}
			break;
		case R.id.Register_DeviceNumber_Button:// 设备编号
			Intent intent1 = new Intent(this,MipcaActivityCapture.class);
			startActivityForResult(intent1, 1001);
			break;
		}
	}
	

	/**
	 * 
	 * 注册前验证输入内容
	 * @return 通过验证，返回true，反之，则false
	 */
	private boolean validateInput() {
		boolean result = false;
		// 手机号
		String phone = phoneField.getText().toString().trim();
		String deviceNumber = deviceNumberField.getText().toString().trim();
		String vin = vinField.getText().toString().trim();
		String password = registerPasswordField.getText().toString().trim();
		String comfirmPassword = confirmPasswordField.getText().toString()
				.trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, R.string.Register_PhoneToast,
					Toast.LENGTH_SHORT).show();
		} else if (phone.length() < 11) {
			Toast.makeText(this, R.string.Register_PhoneError,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(deviceNumber)) {
			Toast.makeText(this, R.string.Register_DeviceNumberToast,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.Register_PasswordToast,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(comfirmPassword)) {
			Toast.makeText(this, R.string.Register_PasswordToast,
					Toast.LENGTH_SHORT).show();
		} else if (!password.equals(comfirmPassword)) {
			Toast.makeText(this, R.string.Register_ConfirmPasswordToast,
					Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}
		return result;
	}
}
