/*
 * Shows the total and current mileage views. Every onResume starts a new MileageStatisticsTask
 * bound to this activity, so the figures reload each time the screen returns to the front;
 * onCreate binds the views before the first onResume runs.
 */
package com.meldetec.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.meldetec.R;

public class MileageStatisticsActivity extends BaseActivity{

	private void initViews() {
		
		totalMileageView = (TextView)findViewById(R.id.total_mileage);
		theMileageView = (TextView)findViewById(R.id.the_mileage);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mileage_statisticl);
		initViews();
	}
	
	TextView totalMileageView;
	TextView theMileageView;
	MileageStatisticsTask loadTask;
	
	@Override
	protected void onResume() {
		super.onResume();
		loadTask = new MileageStatisticsTask(this);
		loadTask.execute();
	}
}
