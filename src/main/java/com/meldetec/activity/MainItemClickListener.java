/*
 * Handles the activity's menu widget: the button starts voice recognition, and an item position
 * from 1 up to menuTargets.length - 1 opens that target activity.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.view.View;

import com.meldetec.widget.OnItemClickListener;

class MainItemClickListener implements OnItemClickListener {
	
	final MainActivity activity;

	MainItemClickListener(MainActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onButtonClick(View view) {
		activity.startRecognizerDialog();
	}

	@Override
	public void onItemClick(View view, int position) {
		// Position 0, or any index past the array such as 5 with five targets, runs
		// CommandInfoTask with -2 instead.
		if (activity.menuTargets.length > position && position > 0) {
			Intent intent = new Intent(activity, activity.menuTargets[position]);
			activity.startActivity(intent);
		} else {
			activity.commandInfoTask = new CommandInfoTask(activity, -2);
			activity.commandInfoTask.execute();
		}
	}
}
