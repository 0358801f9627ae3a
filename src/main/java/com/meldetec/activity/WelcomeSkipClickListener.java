package com.meldetec.activity;

import android.view.View;

/**
 * This listener will make the welcome activity skip to
 * the login page once clicked.
 *
 */
class WelcomeSkipClickListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	WelcomeSkipClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Sends the message the countdown sends at its end, so login opens at once.
		activity.timerHandler.sendEmptyMessage(0);
	}
}
