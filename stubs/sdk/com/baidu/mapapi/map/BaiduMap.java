/*
 * Stand-in for the Baidu map SDK (a map renderer; not served by any registry here): only the
 * members the app calls. Nothing is drawn. See README, "Stand-ins".
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what is added and shown, so that it can be read back; draws nothing.
 */
public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private int mapType = MAP_TYPE_NORMAL;
	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private InfoWindow infoWindow;
	private OnMarkerDragListener markerDragListener;

	public interface OnMarkerDragListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	/**
	 * Empty here, whereas Baidu's BaiduMap moves the view to the update's target.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	public List<OverlayOptions> getOverlays() {
		return overlays;
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}
}
