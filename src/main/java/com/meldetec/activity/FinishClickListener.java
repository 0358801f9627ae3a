package com.meldetec.activity;

import android.view.View;

/**
 * This listener will finish the activity once clicked.
 *
 */
class FinishClickListener implements View.OnClickListener {
	final BaseActivity activity;
	
	FinishClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Closes the activity this listener was built with, whatever view was clicked.
		activity.finish();
	}
}
