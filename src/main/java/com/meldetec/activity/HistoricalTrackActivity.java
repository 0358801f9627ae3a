/*
 * Plays back a device's past route on a Baidu map for a time window set in two date-time fields,
 * which default to today from 00:00 to now. Tapping a field opens a picker dialog, and confirming
 * it writes the time back and calls queryTrack. For a valid window, queryTrack cancels any earlier
 * HistoryTrackTask, clears the map and both lists, and starts a new task under a cancellable
 * progress dialog. Checking the play box queries when no playback points are held and otherwise
 * posts the playback runnable; unchecking the box or pausing removes the runnable.
 */
package com.meldetec.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.meldetec.R;
import com.meldetec.model.DeviceSummary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoricalTrackActivity extends BaseActivity implements
		OnClickListener, DialogInterface.OnClickListener, OnCheckedChangeListener {
	public static String TAG = "HistoricalTrackActivity";

	/**
	 * True from onPause until the next onResume.
	 */
	boolean paused;
	HistoryTrackTask queryTask;
	private com.widget.time.DateTimePicker timePicker;
	TextView startTimeText;
	TextView endTimeText;
	private TextView pickedTimeView;
	private CheckBox playCheckBox;

	private MapView mapView;
	private BaiduMap baiduMap;

	/**
	 * resetTrack empties both lists, and an empty playbackPoints makes checking the play box run a
	 * query instead of playback.
	 */
	ArrayList<DeviceSummary> playbackPoints = new ArrayList<DeviceSummary>();
	ArrayList<DeviceSummary> trackPoints = new ArrayList<DeviceSummary>();
	Runnable playbackTask = new HistoryPlaybackRunnable(this);
	Handler handler = new Handler();

	
	/**
	 * Parses "yyyy-MM-dd HH:mm" text and returns null instead of throwing when it does not match,
	 * for example for an empty field.
	 */
	private Date parseDateTime(String dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			date = sdf.parse(dateTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	private void showTimePicker(TextView v) {
		pickedTimeView = v;
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.timepicker, null);

		com.widget.time.ScreenInfo screenInfo = new com.widget.time.ScreenInfo(
				this);
		timePicker = new com.widget.time.DateTimePicker(view, 0);
		timePicker.screenHeight = screenInfo.getHeight();
		// Pre-fills the picker only when the field's text parses; otherwise the picker keeps its
		// own starting time. The OK button calls this activity's dialog onClick, and cancel just
		// closes the dialog.
		if (pickedTimeView != null) {
			Date d = parseDateTime(pickedTimeView.getText().toString());
			if (d != null) {
				Calendar c = Calendar.getInstance(Locale.CHINA);
				c.setTime(d);
				timePicker.setTime(c.get(Calendar.YEAR),
						c.get(Calendar.MONTH), c.get(Calendar.DATE),
						c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
			}
			new AlertDialog.Builder(this).setView(view)
					.setPositiveButton(getString(android.R.string.ok), this)
					.setNegativeButton(getString(android.R.string.cancel), null)
					.show();
		}
	}

	private void moveMapTo(LatLng latLng) {
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(msu);
	}

	// Draws the given points as a polyline
	private void drawPolyline(List<LatLng> data) {
		PolylineOptions polylineOptions = new PolylineOptions();
		polylineOptions.width(5);
		polylineOptions.color(Color.BLUE);
		polylineOptions.points(data);
		baiduMap.addOverlay(polylineOptions);
	}

	private void initViews() {

		mapView = (MapView) findViewById(R.id.bmap_view);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// MAP_TYPE_NORMAL:普通地图
														// MAP_TYPE_SATELLITE:卫星地图

		startTimeText = (TextView) findViewById(R.id.start_time_text);
		Date today = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = dateFormat.format(today);
		startTimeText.setText(new StringBuilder().append(dateString).append(
				" 00:00").toString());
		startTimeText.setOnClickListener(this);
		endTimeText = (TextView) findViewById(R.id.end_time_text);
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		String dateTimeString = dateTimeFormat.format(today);
		endTimeText.setText(dateTimeString);
		endTimeText.setOnClickListener(this);

		playCheckBox = (CheckBox) findViewById(R.id.play_checkbox);
		playCheckBox.setOnCheckedChangeListener(this);
	}

	private void resetTrack() {
		// Stopping playback unchecks the play box, which fires onCheckedChanged(false) once more
		// before the lists and overlays are cleared.
		stopPlayback();
		playbackPoints.clear();
		trackPoints.clear();
		baiduMap.clear();
	}

	// Start Playback; checking the box may start it already, so a pending step is dropped first
	final void startPlayback() {
		playCheckBox.setChecked(true);
		handler.removeCallbacks(playbackTask);
		handler.post(playbackTask);
	}

	// Stop Playback
	final void stopPlayback() {
		playCheckBox.setChecked(false);
		handler.removeCallbacks(playbackTask);
	}

	/**
	 * Builds up to two points from the last two entries of trackPoints, reading latitude from
	 * deviceName and longitude from deviceType. With one entry only that point is used, and an
	 * entry whose text does not parse is logged and skipped. A line is drawn only when two points
	 * remain, and a marker goes on the newest remaining point, with the map animated to it. With
	 * no entries nothing is drawn.
	 */
	final void showLastSegment() {
		List<LatLng> records = new ArrayList<LatLng>();
		int index = this.trackPoints.size() - 1;
		if (index > 0) {
			DeviceSummary s = this.trackPoints.get(index - 1);
			float latitude = 0;
			float longitude = 0;

			try {
				latitude = Float.parseFloat(s.deviceName);
				longitude = Float.parseFloat(s.deviceType);
				LatLng loc = new LatLng(latitude, longitude);
				records.add(loc);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		if (index >= 0) {
			DeviceSummary s = this.trackPoints.get(index);
			float latitude = 0;
			float longitude = 0;
			try {
				latitude = Float.parseFloat(s.deviceName);
				longitude = Float.parseFloat(s.deviceType);
				LatLng loc = new LatLng(latitude, longitude);
				records.add(loc);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		index = records.size() - 1;

		if (index > 0) {
			drawPolyline(records);
		}

		if (index >= 0) {
			BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.item_mark_image);
			MarkerOptions markerOptions = new MarkerOptions()
					.position(records.get(index)).icon(descriptor);
			baiduMap.addOverlay(markerOptions);
			moveMapTo(records.get(index));
		}
	}

	private void queryTrack() {
		Date d1 = parseDateTime(startTimeText.getText().toString());
		Date d2 = parseDateTime(endTimeText.getText().toString());
		// An unparseable field makes the query do nothing without a message, and a start equal to
		// or after the end shows a toast instead.
		if (null == d1 || null == d2) {
			;
		} else if (d1.getTime() < d2.getTime()) {
			// 取消仍在下载的上一次查询，以免两次查询的点混在一起
			if (queryTask != null) {
				queryTask.cancel(true);
			}
			resetTrack();
			queryTask = new HistoryTrackTask(this);
			queryTask.execute();
			showProgressWithCancel(R.string.Load_Car_Info,
					new HistoricalTrackCancelListener(this));
		} else {
			Toast.makeText(this, getString(R.string.Start_Than_End),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Checking the box may call startPlayback, whose own setChecked(true) is then a no-op, so
		// the callback does not recurse any further.
		if (isChecked) {
			if (this.playbackPoints.isEmpty()) {
				queryTrack();
			} else {
				startPlayback();
			}
		} else {
			stopPlayback();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (pickedTimeView != null) {
			// Each confirmed pick replaces the tapped field's text and runs a new query at once.
			pickedTimeView.setText(timePicker.getTime());
			queryTrack();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the two time fields register this listener, so the cast to TextView holds.
		showTimePicker((TextView) v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext()); 
		setContentView(R.layout.historical_track);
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
		// Stopping here unchecks the box, so playback does not restart by itself in onResume.
		stopPlayback();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		paused = false;
	}
}
