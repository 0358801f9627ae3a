/*
 * Stand-in for the Baidu map SDK (a map renderer; not served by any registry here): only the
 * members the app calls. Nothing is drawn. See README, "Stand-ins".
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	/**
	 * Empty here, whereas Baidu's initialize prepares the map engine.
	 */
	public static void initialize(Context context) {
	}
}
