package com.meldetec.activity;

import android.view.View;

import com.meldetec.widget.OnItemClickListener;

class MainTabClickHandler implements OnItemClickListener {
    final MainTabActivity activity;
    
    MainTabClickHandler(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }
    
    @Override
    public void onTabClick(View v) {
        activity.handleTabClick();
    }
    
    @Override
    public void onItemClick(View v, int pos) {
        switch (activity.menuItemIndex) {
            case 0: {
                activity.onFirstMenuItemClick(activity.menuIcons[0][pos]);
                
                break;
            }
            case 1: {
                activity.onSecondMenuItemClick(activity.menuIcons[1][pos]);

                break;
            }
            case 2: {
                activity.onThirdMenuItemClick(activity.menuIcons[2][pos]);

                break;
            }
            case 3: {
                activity.onFourthMenuItemClick(activity.menuIcons[3][pos]);

                break;
            }
        }
    }
}
