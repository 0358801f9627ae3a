/*
 * Each of the five control buttons relaunches MainTabActivity with a CircleMenuItem extra:
 * control_door 0, control_windows 1, control_searchcar 2, control_bt_key 3,
 * control_airConditioning 4. The start button returns to MainActivity, and other ids are ignored.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.view.View;

import com.meldetec.R;

class MainTabClickListener implements View.OnClickListener {

	final MainTabActivity activity;
	
	MainTabClickListener(MainTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainTabActivity.class);
		switch (v.getId()) {
		case R.id.control_door:
			intent.putExtra("CircleMenuItem", 0);
			activity.startActivity(intent);
			break;
		case R.id.control_windows:
			intent.putExtra("CircleMenuItem", 1);
			activity.startActivity(intent);
			break;
		case R.id.control_searchcar:
			intent.putExtra("CircleMenuItem", 2);
			activity.startActivity(intent);
			break;
		case R.id.control_bt_key:
			intent.putExtra("CircleMenuItem", 3);
			activity.startActivity(intent);
			break;
		case R.id.control_airConditioning:
			intent.putExtra("CircleMenuItem", 4);
			activity.startActivity(intent);
			break;
		case R.id.control_start_button:
			Intent normalIntent = new Intent(activity, MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in
			// the task, so the tab screens do not stay on the back stack.
			normalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(normalIntent);
			break;
		default:
			break;
		}
	}

}
