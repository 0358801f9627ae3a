/*
 * Maps taps on the five control buttons to a command task. Each known view id builds a new
 * CommandInfoTask carrying that id, stores it in the activity's commandInfoTask field and executes
 * it. A new task is needed per tap because an AsyncTask can execute only once, and the field keeps
 * only the latest one. Other ids are ignored.
 */
package com.meldetec.activity;

import android.view.View;

import com.meldetec.R;

class MainControlClickListener implements View.OnClickListener{

	final MainActivity activity;

	MainControlClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.control_door:
			activity.commandInfoTask = new CommandInfoTask(activity, R.id.control_door);
			activity.commandInfoTask.execute();
			break;
		case R.id.control_windows:
			activity.commandInfoTask = new CommandInfoTask(activity, R.id.control_windows);
			activity.commandInfoTask.execute();
			break;
		case R.id.control_airConditioning:
			activity.commandInfoTask = new CommandInfoTask(activity, R.id.control_airConditioning);
			activity.commandInfoTask.execute();
			break;
		case R.id.control_bt_key:
			activity.commandInfoTask = new CommandInfoTask(activity, R.id.control_bt_key);
			activity.commandInfoTask.execute();
			break;
		case R.id.control_searchcar:
			activity.commandInfoTask = new CommandInfoTask(activity, R.id.control_searchcar);
			activity.commandInfoTask.execute();
			break;
		default:
			    break;
		}
	}
}
