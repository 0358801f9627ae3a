/*
 * Routes clicks from the main tab's menu widget to the activity. The button starts the recognizer
 * dialog, and an item click sends the command for the tapped icon.
 */
package com.meldetec.activity;

import android.view.View;

import com.meldetec.widget.OnItemClickListener;

class MainTabClickHandler implements OnItemClickListener {
    final MainTabActivity activity;
    
    MainTabClickHandler(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }
    
    @Override
    public void onButtonClick(View v) {
        activity.startRecognizerDialog();
    }
    
    @Override
    public void onItemClick(View v, int pos) {
        // menuItemIndex picks the row of menuIcons and pos picks the column; for example, index 1
        // and pos 2 send menuIcons[1][2] as a window command. Indexes outside 0 to 4 do nothing.
        switch (activity.menuItemIndex) {
            case 0: {
                activity.sendDoorCommand(activity.menuIcons[0][pos]);
                
                break;
            }
            case 1: {
                activity.sendWindowCommand(activity.menuIcons[1][pos]);

                break;
            }
            case 2: {
                activity.sendSearchCarCommand(activity.menuIcons[2][pos]);

                break;
            }
            case 3: {
                activity.sendBluetoothCommand(activity.menuIcons[3][pos]);

                break;
            }
            case 4: {
                activity.sendAirConditionCommand(activity.menuIcons[4][pos]);

                break;
            }
        }
    }
}
