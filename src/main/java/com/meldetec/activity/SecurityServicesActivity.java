/*
 * Security menu screen whose rows start either a background task or another screen. The
 * bt_key_settings, vibration_alarm_settings and overspeed_alarm_settings rows each run a new
 * CommandSettingsTask given the row id. The electronic_fence_set row runs a FenceListTask, while
 * forced_entry_alarm and alarm_record open ContactUsActivity and WarningRecordActivity.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldetec.R;

public class SecurityServicesActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_services);
		initViews();
	}

	/**
	 * Each field holds the most recently started task; a new tap replaces the reference without
	 * cancelling the older task.
	 */
	CommandSettingsTask settingsTask;
	FenceListTask fenceTask;
	FenceLoadTask pendingTask;
	private void initViews() {
		findViewById(R.id.bt_key_settings).setOnClickListener(this);
		findViewById(R.id.vibration_alarm_settings).setOnClickListener(this);
		findViewById(R.id.electronic_fence_set).setOnClickListener(this);
		findViewById(R.id.overspeed_alarm_settings).setOnClickListener(this);
		findViewById(R.id.forced_entry_alarm).setOnClickListener(this);
		findViewById(R.id.alarm_record).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_key_settings:
			// The row id travels with the task, so one task class serves all three settings rows.
			settingsTask = new CommandSettingsTask(this, R.id.bt_key_settings);
			settingsTask.execute();
			break;
		case R.id.vibration_alarm_settings:
			settingsTask = new CommandSettingsTask(this, R.id.vibration_alarm_settings);
			settingsTask.execute();
			break;
		case R.id.electronic_fence_set:
			fenceTask = new FenceListTask(this);
			fenceTask.execute();
			break;
		case R.id.overspeed_alarm_settings:
			settingsTask = new CommandSettingsTask(this, R.id.overspeed_alarm_settings);
			settingsTask.execute();
			break;
		case R.id.forced_entry_alarm:
			startActivity(new Intent(this, ContactUsActivity.class));
			break;
		case R.id.alarm_record:	
			startActivity(new Intent(this, WarningRecordActivity.class));
			break;
		default:
			break;
		}
	}
}
