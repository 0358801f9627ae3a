/*
 * Recharge screen for the device number in the "UserInfo" parcelable extra. The type dialog sets
 * selectedType through RechargeDurationListener, and the amount shown is (selectedType + 1) * 365.
 * The Recharge button goes to RechargeButtonListener, and results come back through
 * RechargePaymentHandler.
 */
package com.meldetec.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meldetec.R;
import com.meldetec.model.UserInfo;

public class RechargeActivity extends BaseActivity implements View.OnClickListener{

	TextView typeView;
	
	TextView numView;
	
	private UserInfo userInfo;
	
	String[] typeNames;
	
	int selectedType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recharge_layout);
		userInfo = getIntent().getParcelableExtra("UserInfo");
		initViews();
	}

	private void initViews() {
		typeNames = getResources().getStringArray(R.array.Recharge_Type); 
		TextView deviceNumber = (TextView)findViewById(R.id.DeviceNumber);
		// A missing "UserInfo" extra leaves userInfo null and this line throws.
		deviceNumber.setText(userInfo.deviceNumber);
		typeView = (TextView)findViewById(R.id.Recharge_Type);
		typeView.setText(typeNames[selectedType]);
		numView = (TextView)findViewById(R.id.Recharge_Num);
		// Worked values: type 0 shows 365, type 2 shows 1095.
		numView.setText(""+(selectedType+1)*365);
		
		findViewById(R.id.Recharge_Type_Select).setOnClickListener(this);
		findViewById(R.id.Recharge).setOnClickListener(new RechargeButtonListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		userInfo = intent.getParcelableExtra("UserInfo");
		initViews();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Recharge_Type_Select:
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getString(R.string.Recharge_Choice));
			// The current type is pre-selected, and the listener gets the activity so it can
			// update the type and the amount.
			dialog.setSingleChoiceItems(typeNames, selectedType, new RechargeDurationListener(this));
			dialog.show();
			break;

		default:
			break;
		}
	}
	
	Handler handler = new RechargePaymentHandler(this);
}
