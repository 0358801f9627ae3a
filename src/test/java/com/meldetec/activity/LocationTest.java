/*
 * Tests the location screens against the seeded server. These are real-time tracking through
 * LocationTrackingService, playback of a period's track chosen with the date pickers, track
 * fetching in pages, sharing a map link, and mileage totals. Timing is driven by moving the main
 * looper clock, and server calls are counted to check polling and paging.
 */
package com.meldetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapView;
import com.meldetec.AppTest;
import com.meldetec.R;
import com.meldetec.service.LocationTrackingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LocationTest extends AppTest {

	@Test
	public void realTimeLocationShowsTheCarEveryTenSeconds() {
		RTLSActivity rtls = row(LocationServicesActivity.class, R.id.rtls);
		// RTLSActivity itself starts the tracking service. The test checks it, then runs it by
		// hand.
		Intent tracking = shadowOf(rtls).getNextStartedService();
		assertEquals(LocationTrackingService.class.getName(), tracking.getComponent().getClassName());
		// startCommand reaches onStart through Service's default onStartCommand, which posts the
		// first poll.
		Robolectric.buildService(LocationTrackingService.class, tracking).create().startCommand(0, 1);
		// The address is filled last, after the answer arrives.
		waitUntil(() -> rtls.carInfo.address.length() > 0);
		assertEquals("状态：静止", rtls.statusView.getText().toString());
		assertEquals("速度：0.0km/h", rtls.speedView.getText().toString());
		assertEquals("最后通信：2026-12-15 08:10:00", rtls.timeView.getText().toString());
		assertEquals("地址：北京市朝阳区望京", rtls.addressView.getText().toString());
		// The first overlay is the car's marker, placed at the longitude from the seed.
		MarkerOptions marker = (MarkerOptions) ((MapView) rtls.findViewById(R.id.bmap_view)).getMap().getOverlays().get(0);
		assertEquals(116.481488, marker.getPosition().longitude, 1e-9);
		// Ten seconds on the looper clock let the runnable poll again, which makes the second
		// GetTracking call.
		idleFor(10000);
		waitUntil(() -> calls("GetTracking") == 2);
	}

	/** Sets a time with the picker the time text opens. */
	private static void pick(HistoricalTrackActivity track, int id, int year, int month, int day, int hour) {
		track.findViewById(id).performClick();
		// The picker is the latest dialog opened. All five pickers are set, with the minute at 0,
		// before OK is pressed.
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		int[] ids = { R.id.year, R.id.month, R.id.day, R.id.hour, R.id.minute };
		int[] values = { year, month, day, hour, 0 };
		for (int i = 0; i < ids.length; i++) {
			((NumberPicker) picker.findViewById(ids[i])).setValue(values[i]);
		}
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void theTrackOfAPeriodIsPlayedBackPointByPoint() {
		HistoricalTrackActivity track = row(LocationServicesActivity.class, R.id.historical_track);
		// The end is set first. Once the start completes the period, the track is fetched and
		// playback begins.
		pick(track, R.id.end_time_text, 2026, 12, 16, 0);
		pick(track, R.id.start_time_text, 2026, 12, 15, 0);
		assertEquals("2026-12-15 00:00", track.startTimeText.getText().toString());
		waitUntil(() -> ((CheckBox) track.findViewById(R.id.play_checkbox)).isChecked());
		// All three points are loaded, but only one has been drawn at first. Five more seconds
		// draw the rest and show the end toast.
		assertEquals(3, track.playbackPoints.size());
		assertEquals(1, track.trackPoints.size());
		idleFor(5000);
		assertEquals(3, track.trackPoints.size());
		assertEquals(app().getString(R.string.Draw_Historical_Track_End), toast());
	}

	@Test
	public void theTrackIsFetchedInPagesAndAWrongOrEmptyPeriodIsToldOf() throws Exception {
		String[] more = new String[450];
		for (int i = 0; i < more.length; i++) {
			// One report per minute: i / 60 is the hour and i % 60 the minute, so i = 125 gives
			// 02:05.
			more[i] = String.format("report|1|2026-12-13 %02d:%02d:00|39.9|116.4|10", i / 60, i % 60);
		}
		reseed(more);
		HistoricalTrackActivity track = row(LocationServicesActivity.class, R.id.historical_track);
		// A start later than the current end is rejected with Start_Than_End.
		pick(track, R.id.start_time_text, 2099, 1, 1, 0);
		assertEquals(app().getString(R.string.Start_Than_End), toast());
		pick(track, R.id.end_time_text, 2026, 12, 14, 0);
		pick(track, R.id.start_time_text, 2026, 12, 13, 0);
		waitUntil(() -> ((CheckBox) track.findViewById(R.id.play_checkbox)).isChecked());
		assertEquals(450, track.playbackPoints.size());
		// The 450 points need three GetDevicesHistory calls.
		assertEquals(3, calls("GetDevicesHistory"));

		// The start goes first, then the end, so the last period holds no seeded reports and the
		// empty-track toast appears.
		pick(track, R.id.start_time_text, 2099, 1, 1, 0);
		pick(track, R.id.end_time_text, 2099, 2, 1, 0);
		waitForToast(R.string.Historical_Track_NULL);
	}

	@Test
	public void sharingSendsAMapLinkOfTheCar() {
		loggedIn();
		LocationServicesActivity location = open(LocationServicesActivity.class);
		location.findViewById(R.id.location_sharing).performClick();
		Intent share = waitForStarted(location);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The link's query gives the car's latitude,longitude twice, as n and addn.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?n=39.990464,116.481488&addn=39.990464,116.481488"));

		// User 99 has no car position, so sharing fails with the loading toast.
		app().getSharedPreferences("GlobalFile", 0).edit().putInt("UserId", 99).commit();
		location.findViewById(R.id.location_sharing).performClick();
		waitForToast(R.string.App_Loading_Failure);
	}

	@Test
	public void mileageIsShownInKilometres() {
		MileageStatisticsActivity mileage = row(LocationServicesActivity.class, R.id.mileage_statistics);
		TextView total = (TextView) mileage.findViewById(R.id.total_mileage);
		// The total is empty until the server answers.
		waitUntil(() -> total.getText().length() > 0);
		// Both figures are shown as kilometres with a "km" suffix.
		assertEquals("19.66km", total.getText().toString());
		assertEquals("13.61km", ((TextView) mileage.findViewById(R.id.the_mileage)).getText().toString());
	}
}
