package com.meldetec.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * This handler will skip to the login activity once the timer
 * is finished.
 *
 */
class WelcomeHandler extends Handler {
	final WelcomeActivity activity;
	
	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Message 0 opens the login screen and finishes this one, dropping any further 0 and pending
	 * ticks; message 1 is one countdown tick.
	 */
	@Override
    public void handleMessage(Message msg){   
         switch (msg.what){   
         case 0:   
        	 removeMessages(0);
        	 removeMessages(1);
        	 Intent intent = new Intent();
        	 intent.setClass(activity, LoginActivity.class);
        	 activity.startActivity(intent);
        	 activity.finish();
        	 break;   
         case 1:
        	 // Each tick lowers countdown by one and runs again a second later; at 1 or below it
        	 // sends message 0.
        	 if (activity.countdown > 1) {
        		 activity.countdown--;
        		 activity.skipButton.setText(" " + activity.countdown + " ");
        		 // showWelcomePicture runs once, on the tick where countdown reaches 3.
        		 if (activity.countdown == 3) {
        			 activity.showWelcomePicture();
        		 }
        		 activity.timerHandler.sendEmptyMessageDelayed(1, 1000);
        	 }
        	 else {
        		 activity.timerHandler.sendEmptyMessage(0);
        	 }
         }   
         
    }
}
