/*
 * Stand-in for the Baidu map SDK (a map renderer; not served by any registry here): only the
 * members the app calls. Nothing is drawn. See README, "Stand-ins".
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
