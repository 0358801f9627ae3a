/*
 * Menu screen that opens the real-time location, historical track and mileage statistics screens,
 * and starts a ShareLocationTask for the sharing entry.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldetec.R;

public class LocationServicesActivity extends BaseActivity implements
		View.OnClickListener {

	ShareLocationTask locationTask;

	private void initViews() {
		findViewById(R.id.rtls).setOnClickListener(this);
		findViewById(R.id.historical_track).setOnClickListener(this);
		findViewById(R.id.location_sharing).setOnClickListener(this);
		findViewById(R.id.mileage_statistics).setOnClickListener(this);
	}

	private void startLocationSharing() {
		// A new sharing task starts only when no progress dialog exists or the dialog is hidden,
		// so taps made while it is showing are ignored.
		if (progressDialog == null
				|| (progressDialog != null && !progressDialog.isShowing())) {
			locationTask = new ShareLocationTask(this);
			locationTask.execute();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Each entry except sharing opens its screen with an explicit intent, and unknown ids do
		// nothing.
		switch (v.getId()) {
		case R.id.rtls:
			intent = new Intent(this, RTLSActivity.class);
			startActivity(intent);
			break;
		case R.id.historical_track:
			intent = new Intent(this, HistoricalTrackActivity.class);
			startActivity(intent);
			break;
		case R.id.location_sharing:
			startLocationSharing();
			break;
		case R.id.mileage_statistics:
			intent = new Intent(this, MileageStatisticsActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_services);
		initViews();
	}
}
