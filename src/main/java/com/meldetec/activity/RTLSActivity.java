/*
 * Real-time location screen built on the Baidu map SDK. onCreate initialises the SDK before the
 * layout is set, then creates the receiver, the service intent, the update handler, the popup view
 * and the map. onResume registers RtlsLocationReceiver for the tracking action and starts
 * LocationTrackingService; onPause undoes both and removes pending refreshes. showCarMarker
 * redraws the map from carInfo: it places one marker, shows the popup above it and moves the
 * camera there.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.meldetec.R;
import com.meldetec.model.LocationInfo;
import com.meldetec.service.LocationTrackingService;

public class RTLSActivity extends BaseActivity {
	public static String TAG = "RTLSActivity";

	private MapView mapView;
	private BaiduMap baiduMap;
	private RtlsLocationReceiver locationReceiver;
	private Intent serviceIntent;
	/**
	 * Created non-null and read by updatePopupViews and showCarMarker each time the map is
	 * redrawn.
	 */
	LocationInfo carInfo = new LocationInfo();
	View popupView;
	TextView statusView;
	TextView speedView;
	TextView timeView;
	TextView addressView;
	ImageView deviceDetailView;
	InfoWindow infoWindow;

	private void moveMapTo(LatLng newStates) {
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(newStates);
		baiduMap.animateMapStatus(u);
	}

	private void initMap() {
		// 初始化Receiver
		locationReceiver = new RtlsLocationReceiver(this);

		// 初始化ServiceIntent
		serviceIntent = new Intent(RTLSActivity.this,
				LocationTrackingService.class);

		// Replaces the plain Handler created in the field initializer; this happens before the
		// first onResume, so every refresh goes through RtlsUpdateHandler.
		handler = new RtlsUpdateHandler(this);

		showProgress(R.string.Load_Car_Info);

		// 初始化弹出窗口
		initPopupViews();

		mapView = (MapView) findViewById(R.id.bmap_view);
		// 获取 BaiduMap 对象
		baiduMap = mapView.getMap();

		// 设置地图
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
	}

	/**
	 * 初始化弹出窗口
	 * 
	 */
	private void initPopupViews() {
		// Inflated once with no parent because it is shown only inside an InfoWindow; the same
		// view and its text fields are reused on every redraw.
		popupView = LayoutInflater.from(this).inflate(
				R.layout.car_info_popup_window_view, null);
		statusView = (TextView) popupView.findViewById(R.id.car_info_status);
		speedView = (TextView) popupView.findViewById(R.id.car_info_speed);
		timeView = (TextView) popupView
				.findViewById(R.id.car_info_location_time);
		addressView = (TextView) popupView.findViewById(R.id.car_info_address);
		deviceDetailView = (ImageView) popupView
				.findViewById(R.id.car_Info_device_detail);
	}

	Handler handler = new Handler();

	/**
	 * The receiver is registered before the service starts, so broadcasts sent as soon as the
	 * service starts are not missed.
	 */
	private void startTracking() {
		// 注册receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction("hhjy.intent.action.LOCATION_TRACKING");
		registerReceiver(locationReceiver, filter);
		// 启动service
		startService(serviceIntent);
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
	 * This stays balanced only because onPause always follows an onResume that registered it.
	 */
	private void stopTracking() {
		// 取消注册receiver
		unregisterReceiver(locationReceiver);
		// 停止service
		stopService(serviceIntent);

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext
		// 注意该方法要再 setContentView 方法之前实现
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.rtls);
		initMap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView. onResume ()，重新绘制加载地图
		mapView.onResume();
		startTracking();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView.onPause()，暂停地图
		mapView.onPause();
		stopTracking();
		// Stops a queued refreshRunnable from redrawing the map while the screen is paused.
		handler.removeCallbacks(refreshRunnable);
	}

	public void updatePopupViews() {
		// Status codes 1–4 each append their own status string after the label; any other value
		// shows the label alone.
		if (carInfo.status == 1) {
			statusView.setText(getString(R.string.Car_Info_Status)
					+ getString(R.string.Car_Info_Movement));
		} else if (carInfo.status == 2) {
			statusView.setText(getString(R.string.Car_Info_Status)
					+ getString(R.string.Car_Info_Stop));
		} else if (carInfo.status == 3) {
			statusView.setText(getString(R.string.Car_Info_Status)
					+ getString(R.string.Car_Info_Outline));
		} else if (carInfo.status == 4) {
			statusView.setText(getString(R.string.Car_Info_Status)
					+ getString(R.string.Car_Info_Owe));
		} else {
			statusView.setText(getString(R.string.Car_Info_Status));
		}
		speedView.setText(getString(R.string.Car_Info_Speed) + carInfo.speed
				+ getString(R.string.Car_Info_Speed_Unit));
		timeView.setText(getString(R.string.Car_Info_Last_Communication)
				+ carInfo.locationTime);
		addressView.setText(getString(R.string.Car_Info_Address) + carInfo.address);
	}

	public void showCarMarker() {
		// 清除地图上所有的覆盖物
		baiduMap.clear();

		// 创建Marker对象
		LatLng currentState = new LatLng(39.963175, 116.400244);
		// The fixed default position is used when latitude is empty. Longitude is parsed without a
		// check, and text that is not numeric in either field throws NumberFormatException.
		if (carInfo != null && carInfo.latitude.length() > 0) {
			double lat = Double.valueOf(carInfo.latitude);
			double lng = Double.valueOf(carInfo.longitude);
			currentState = new LatLng(lat, lng);
		}
		Drawable d = getResources().getDrawable(R.drawable.location_car);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.location_car);
		MarkerOptions option = new MarkerOptions().position(currentState)
				.icon(bitmap);
		baiduMap.addOverlay(option);
		updatePopupViews();
		// The popup text is updated first so the window shows current data. The negative offset of
		// the icon's height places the window above the marker rather than over it.
		infoWindow = new InfoWindow(popupView, currentState,
				-d.getIntrinsicHeight());
		baiduMap.showInfoWindow(infoWindow);
		moveMapTo(currentState);
	}

	Runnable refreshRunnable = new RtlsUpdateRunnable(this);
}
