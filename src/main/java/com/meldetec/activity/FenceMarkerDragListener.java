package com.meldetec.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class FenceMarkerDragListener implements BaiduMap.OnMarkerDragListener {
	final ElectronicFenceSettingsActivity activity;
	
	FenceMarkerDragListener(ElectronicFenceSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMarkerDrag(Marker marker) {
		// Coordinates are stored as strings, the form the save request sends them in.
		activity.fence.latitude = String.valueOf(marker.getPosition().latitude);
		activity.fence.longitude = String.valueOf(marker.getPosition().longitude);
		// Only stores the position: a redraw clears the marker that is being dragged. Drag end
		// redraws the fence around the final position.
	}
	
	@Override
	public void onMarkerDragEnd(Marker marker) {
		activity.fence.latitude = String.valueOf(marker.getPosition().latitude);
		activity.fence.longitude = String.valueOf(marker.getPosition().longitude);
		activity.redrawFence();
	}
	
	@Override
	public void onMarkerDragStart(Marker marker) {
		
	}
}
