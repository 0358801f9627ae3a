/*
 * Starts the JPush client once when the process starts. After a login, setUserId should be called
 * so that pushes for that user reach this device; it uses the user id as the alias text and also
 * as the request sequence number.
 */
package com.meldetec;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: starts the push service, and after a login registers the user with it, so
 * that messages for this user reach PushMessageReceiver.
 */
public class JPusApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.init(this);
	}

	// 以用户id作为推送别名
	public void setUserId(int userId) {
		JPushInterface.setAlias(this, userId, String.valueOf(userId));
	}
}
