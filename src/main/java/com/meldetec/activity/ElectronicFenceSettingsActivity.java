/*
 * Edits one geofence on a Baidu map. Its centre, radius, name and type come from the "FenceData"
 * parcelable and are shown as a circle with a draggable marker, a radius seek bar, a name field
 * and three radio buttons. Bar changes, type changes and marker drags go back into the shared
 * fence object, and redrawFence repaints the map from it. Save and delete each start a task given
 * this activity. The map view is passed the activity's destroy, pause and resume.
 */
package com.meldetec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.meldetec.R;
import com.meldetec.model.FenceData;

public class ElectronicFenceSettingsActivity extends BaseActivity implements
		View.OnClickListener, OnSeekBarChangeListener {
	public static String TAG = "ElectronicFenceSettingsActivity";
	private CircleOptions circleOptions;
	private MarkerOptions markerOptions;

	/**
	 * The seek bar is a percentage of this radius in metres.
	 */
	private final int maxRadius = 5000;
	private BaiduMap baiduMap;
	EditText fenceEdit;
	FenceData fence;
	SaveFenceTask saveTask;
	DeleteFenceTask deleteTask;
	private SeekBar radiusSeekBar;
	private TextView currentRadiusText;
	private TextView maxRadiusText;
	
	private MapView mapView;

	private void moveMapTo(LatLng latLng) {
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(msu);
	}

	private void initViews() {
		fence = getIntent().getParcelableExtra("FenceData");
		mapView = (MapView) this.findViewById(R.id.bmap_view);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// MAP_TYPE_NORMAL:普通地图
														// MAP_TYPE_SATELLITE:卫星地图
		currentRadiusText = (TextView) findViewById(R.id.current_radius_text);
		currentRadiusText.setText(fence.radius + "");

		maxRadiusText = (TextView) findViewById(R.id.max_radius_text);
		maxRadiusText.setText(new StringBuilder().append(maxRadius).append(
				getString(R.string.Fence_Meter)).toString());

		radiusSeekBar = (SeekBar) findViewById(R.id.seekbar_radius);
		radiusSeekBar.setOnSeekBarChangeListener(this);
		// Progress is radius * 100 / 5000 in integer maths, so a 1234 m fence shows 24. If that
		// differs from the bar's current progress, the listener then resets the radius to 5000 *
		// 24 / 100 = 1200, rounding it down to a 50 m step.
		radiusSeekBar.setProgress(fence.radius * 100 / maxRadius);

		View view = findViewById(R.id.delete_ok);
		view.setOnClickListener(this);
		// Only a nonzero id lets the delete button start DeleteFenceTask.
		if (fence.id == 0) {
			view.setEnabled(false);
		}

		view = findViewById(R.id.save_ok);
		view.setOnClickListener(this);

		fenceEdit = (EditText) findViewById(R.id.fence_edit);
		if (fence.fenceName.length() > 0) {
			fenceEdit.setText(fence.fenceName);
		}

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.fence_type_radiogroup);
		radioGroup.setOnCheckedChangeListener(new FenceTypeChangeListener(this));

		RadioButton inRBtn = (RadioButton) findViewById(R.id.fence_type_in);
		RadioButton outRBtn = (RadioButton) findViewById(R.id.fence_type_out);
		RadioButton intoutRBtn = (RadioButton) findViewById(R.id.fence_type_inout);
		// Fence types 0, 1 and 2 check the in, out and in-out buttons; any other value leaves all
		// three unchecked.
		if (fence.fenceType == 0) {
			inRBtn.setChecked(true);
		} else if (fence.fenceType == 1) {
			outRBtn.setChecked(true);
		} else if (fence.fenceType == 2) {
			intoutRBtn.setChecked(true);
		}

		redrawFence();
	}

	/**
	 * Clears every overlay, then re-adds the circle and the marker at the fence's current centre
	 * and radius. After the first call the option objects are reused, and only their position and
	 * radius change. The latitude and longitude strings are parsed as floats on each call, so a
	 * non-numeric value throws here. The drag listener is set again each time, and the map
	 * animates to the centre.
	 */
	final void redrawFence() {
		baiduMap.clear();
		float latitude = Float.valueOf(fence.latitude);
		float longitude = Float.valueOf(fence.longitude);
		LatLng latLng = new LatLng(latitude, longitude);
		if (circleOptions == null) {
			circleOptions = new CircleOptions().center(latLng)
					.stroke(new Stroke(5, 0xCC49BED4))// 设置边框
					.zIndex(9)// 设置覆盖物绘制顺序，值越大，绘制顺序越前
					.radius(fence.radius)
					.fillColor(0xAA49BED4);// 设置颜色

		} else {
			circleOptions.center(latLng);
			circleOptions.radius(fence.radius);
		}

		baiduMap.addOverlay(circleOptions);

		if (markerOptions == null) {
			final BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.item_mark_image);
			markerOptions = new MarkerOptions().position(latLng).icon(bitmap)
					.zIndex(9).draggable(true);
		} else {
			markerOptions.position(latLng);
		}
		baiduMap.addOverlay(markerOptions);
		baiduMap
				.setOnMarkerDragListener(new FenceMarkerDragListener(this));
		moveMapTo(latLng);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_ok:
			deleteTask = new DeleteFenceTask(this);
			deleteTask.execute();
			break;
		case R.id.save_ok:
			saveTask = new SaveFenceTask(this);
			saveTask.execute();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialised before setContentView because the layout inflates a MapView.
		SDKInitializer.initialize(getApplicationContext()); 
		setContentView(R.layout.electronic_fence_settings);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Integer maths turns progress 37 into 5000 * 37 / 100 = 1850 m. The map is redrawn on
		// every change, including changes made by setProgress.
		fence.radius = maxRadius * progress / 100;
		currentRadiusText.setText(fence.radius + getString(R.string.Fence_Meter));
		redrawFence();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
