/*
 * Stand-in for JPush's Android SDK (the push service; not served by any registry here): only the
 * members the app calls. It connects to nothing: a message is delivered by sending the broadcast
 * ACTION_MESSAGE_RECEIVED to the app's package. See README, "Stand-ins".
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static final String TAG = "JPush";

	/**
	 * Only logs here, whereas JPush's init starts its push service.
	 */
	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	/**
	 * Kept in the preferences "jpush", key "alias", where the push service would register it.
	 */
	public static void setAlias(Context context, int sequence, String alias) {
		context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit()
				.putString("alias", alias).commit();
		Log.i(TAG, "setAlias " + sequence + " " + alias);
	}

	/**
	 * Empty here, as is onPause, whereas JPush's pair records app sessions for its statistics.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
