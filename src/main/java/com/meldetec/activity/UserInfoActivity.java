/*
 * Read-only view of the user's account. It copies phone, deviceNumber, vin and insurance from the
 * UserInfo extra into four text views, and deviceNumber fills the view with the user_imei_info id.
 * The extra must be present, since initViews reads its fields without a null check.
 */
package com.meldetec.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.meldetec.R;
import com.meldetec.model.UserInfo;

public class UserInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);
		initViews();
	}

	TextView phoneView;
	TextView imeiView;
	TextView vinView;
	TextView insuranceView;
 	private void initViews() {
		UserInfo userInfo = getIntent().getParcelableExtra("UserInfo");
		phoneView = (TextView) findViewById(R.id.user_phone_info);
		phoneView.setText(userInfo.phone);
		imeiView = (TextView) findViewById(R.id.user_imei_info);
		imeiView.setText(userInfo.deviceNumber);
		vinView = (TextView) findViewById(R.id.user_vin);
		vinView.setText(userInfo.vin);
		insuranceView = (TextView) findViewById(R.id.user_insurance_info);
		insuranceView.setText(userInfo.insurance);
	}
}
