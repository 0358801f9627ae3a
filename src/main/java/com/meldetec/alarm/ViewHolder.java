/*
 * Holds one alarm row's four text views so that they are looked up only once.
 */
package com.meldetec.alarm;

import android.widget.TextView;

final class ViewHolder {
	TextView deviceName;
	TextView fenceName;
	TextView notificationName;
	TextView notificationTime;
}
