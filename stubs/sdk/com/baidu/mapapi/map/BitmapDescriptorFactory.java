/*
 * Stand-in for the Baidu map SDK (a map renderer; not served by any registry here): only the
 * members the app calls. Nothing is drawn. See README, "Stand-ins".
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
