/*
 * Service menu screen. Three rows (user_info, unbind_user, user_recharge) share one UserInfoTask
 * query and record their id in pendingAction before starting it, so the value is in place before
 * the task's result arrives. The other rows open screens, start the dialer or log out.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meldetec.R;

public class ServiceInfoActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.services_info);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.user_info).setOnClickListener(this);
		findViewById(R.id.care_services).setOnClickListener(this);
		findViewById(R.id.service_outlets).setOnClickListener(this);
		findViewById(R.id.contact_us).setOnClickListener(this);
		findViewById(R.id.user_recharge).setOnClickListener(this);
		findViewById(R.id.unbind_user).setOnClickListener(this);
		findViewById(R.id.logout_user).setOnClickListener(this);
		findViewById(R.id.change_password).setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.user_info:
			// Set before execute; a later tap overwrites it, so only the latest row is remembered.
			pendingAction = R.id.user_info;
			queryTask = new UserInfoTask(this);
			queryTask.execute();
			break;
		case R.id.care_services:
			startActivity(new Intent(this, CareServicesActivity.class));
			break;
		case R.id.unbind_user:
			pendingAction = R.id.unbind_user;
			queryTask = new UserInfoTask(this);
			queryTask.execute();
			break;
		case R.id.service_outlets:
			// ACTION_DIAL only opens the dialer with the number filled in. It places no call and
			// needs no call permission. Without a dialer the error is logged and the click dropped.
			try {
				startActivity(new Intent("android.intent.action.DIAL",
						Uri.parse("tel:4000000000")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.logout_user:
			// Clears the stored login flags and broadcasts the exit action to every registered
			// BaseActivity.
			logout();
			break;
		case R.id.contact_us:
			startActivity(new Intent(this, ContactUsActivity.class));
			break;
		case R.id.user_recharge:
			pendingAction = R.id.user_recharge;
			queryTask = new UserInfoTask(this);
			queryTask.execute();
			break;
		case R.id.change_password:
			startActivity(new Intent(this, ChangePasswordActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Latest query task; replaced, not cancelled, on each tap.
	 */
	UserInfoTask queryTask;
	/**
	 * Holds one of the three row ids, or 0 before any query.
	 */
	int pendingAction;
}
