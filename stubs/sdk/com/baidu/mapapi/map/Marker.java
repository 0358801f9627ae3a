/*
 * Stand-in for the Baidu map SDK (a map renderer; not served by any registry here): only the
 * members the app calls. Nothing is drawn. See README, "Stand-ins".
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker on the map, as a drag listener hears of it. */
public final class Marker {
	private LatLng position;

	/**
	 * Always null here, since nothing sets the position.
	 */
	public LatLng getPosition() {
		return position;
	}
}
