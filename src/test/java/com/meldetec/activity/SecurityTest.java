/*
 * Covers the screens opened from the security services rows: Bluetooth key distances, vibration
 * sensitivity, overspeed, electronic fence and alarm records. Each test opens a row's screen
 * through row and changes its controls. It then checks the command strings recorded in order by
 * the local server, the toasts, and what was loaded. The last test reseeds more alarm records to
 * check paging.
 */
package com.meldetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meldetec.AppTest;
import com.meldetec.R;
import com.meldetec.service.NoticeVoiceService;

import java.util.Arrays;

import org.junit.Test;

public class SecurityTest extends AppTest {

	@Test
	public void bluetoothKeyDistancesStayInOrderAndAreSent() {
		// The seekbars start at the stored distances, and the signal strength label fills in later
		// from a reading, hence the wait.
		BtKeySettingsActivity settings = row(SecurityServicesActivity.class, R.id.bt_key_settings);
		SeekBar near = (SeekBar) settings.findViewById(R.id.seekbar_near);
		SeekBar far = (SeekBar) settings.findViewById(R.id.seekbar_far);
		assertEquals(60, near.getProgress());
		assertEquals(75, far.getProgress());
		waitUntil(() -> ((TextView) settings.findViewById(R.id.bt_intensity)).getText().toString().equals("信号强度:-62"));
		// Near is never left above far, so moving near to 80 drags far along to 80. The far label
		// shows the value negated.
		near.setProgress(80);
		assertEquals(80, far.getProgress());
		assertEquals("远:-80", ((TextView) settings.findViewById(R.id.far)).getText().toString());
		settings.findViewById(R.id.Ok_Btn).performClick();
		waitUntil(() -> commands().size() == 2);
		// OK sends both distances negated in one command, followed by a second command.
		assertEquals(Arrays.asList("0306,-80,-80", "0314,2,40"), commands());
		// The query count is taken before idling five seconds, which shows that the screen keeps
		// polling for the last command's result.
		long queries = calls("GetLastSendCommand_Thinkrace");
		idleFor(5000);
		waitUntil(() -> calls("GetLastSendCommand_Thinkrace") > queries);
	}

	@Test
	public void sensitivityAndSpeedShowTheCurrentValueAndSendTheChosenOne() {
		SensitivitySettingsActivity sensitivity = row(SecurityServicesActivity.class, R.id.vibration_alarm_settings);
		// Each screen preselects the current value. The commands are expected in the order the OK
		// buttons were pressed: sensitivity first, then speed.
		assertTrue(((RadioButton) sensitivity.findViewById(R.id.sensitivity_mid)).isChecked());
		sensitivity.findViewById(R.id.sensitivity_high).performClick();
		sensitivity.findViewById(R.id.Ok_Btn).performClick();
		SpeedSettingActivity speed = row(SecurityServicesActivity.class, R.id.overspeed_alarm_settings);
		assertTrue(((RadioButton) speed.findViewById(R.id.speed_60)).isChecked());
		speed.findViewById(R.id.speed_80).performClick();
		speed.findViewById(R.id.Ok_Btn).performClick();
		waitUntil(() -> commands().size() == 2);
		assertEquals(Arrays.asList("0308,30", "0307,80"), commands());
	}

	@Test
	public void aSettingThatCannotBeSentIsToldOf() {
		SensitivitySettingsActivity sensitivity = row(SecurityServicesActivity.class, R.id.vibration_alarm_settings);
		// With the server stopped the submit fails, so a failure toast shows and the progress
		// dialog must be dismissed rather than left open.
		server.stop();
		sensitivity.findViewById(R.id.Ok_Btn).performClick();
		waitForToast(R.string.App_Submit_Fail);
		assertFalse(sensitivity.progressDialog.isShowing());
	}

	@Test
	public void aFenceIsMadeAtTheCarSavedAndDeleted() {
		ElectronicFenceSettingsActivity fence = row(SecurityServicesActivity.class, R.id.electronic_fence_set);
		// A new fence starts at the car's position as given by the server, and delete stays
		// disabled while no fence is saved.
		assertEquals("39.990464", fence.fence.latitude);
		assertEquals(false, fence.findViewById(R.id.delete_ok).isEnabled());
		((SeekBar) fence.findViewById(R.id.seekbar_radius)).setProgress(24);
		// Progress 24 is shown as 1200 metres, and the later reload expects the radius saved as
		// 1200.
		assertEquals("1200米", ((TextView) fence.findViewById(R.id.current_radius_text)).getText().toString());
		fence.findViewById(R.id.fence_type_out).performClick();
		((TextView) fence.findViewById(R.id.fence_edit)).setText("公司");
		fence.findViewById(R.id.save_ok).performClick();
		waitForToast(R.string.App_Save_Done);
		assertTrue(fence.isFinishing());

		// Reopening the row reloads the saved fence, with its name, radius and out type restored,
		// and delete now works.
		ElectronicFenceSettingsActivity saved = row(SecurityServicesActivity.class, R.id.electronic_fence_set);
		assertEquals("公司", ((TextView) saved.findViewById(R.id.fence_edit)).getText().toString());
		assertEquals(1200, saved.fence.radius);
		assertTrue(((RadioButton) saved.findViewById(R.id.fence_type_out)).isChecked());
		saved.findViewById(R.id.delete_ok).performClick();
		waitForToast(R.string.App_Delete_Done);
		// After delete, the geofence service, called directly against the same server, returns an
		// empty list.
		assertEquals("{\"state\":0,\"geofences\":[]}", new com.meldetec.webservice.GeofenceService().getGeofence(1, 0, "baidu"));
	}

	@Test
	public void alarmRecordsLoadAndTheAlarmStops() {
		WarningRecordActivity records = row(SecurityServicesActivity.class, R.id.alarm_record);
		// Opening the records stops the alarm sound service.
		assertEquals(NoticeVoiceService.class.getName(), shadowOf(records).getNextStoppedService().getComponent().getClassName());
		// The list is scrolled to its end, so the next page is asked for too, and is empty.
		waitUntil(() -> calls("GetWarnList") == 2 && records.footerText.getText().toString()
				.equals(app().getString(R.string.App_Loading_Done)));
		// The two seeded records are loaded, and the adapter's first row shows the alarm type
		// text.
		assertEquals(2, records.records.size());
		assertEquals("报警类型：震动报警", ((TextView) records.recordAdapter.getView(0, null, null).findViewById(R.id.notification_name)).getText().toString());
	}

	@Test
	public void alarmRecordsLoadPageByPageAsTheListIsScrolled() throws Exception {
		// Each extra record gets a distinct time from its index; for example, i = 61 gives minute
		// 1, second 1.
		String[] more = new String[148];
		for (int i = 0; i < more.length; i++) {
			more[i] = "warning|1|朗逸|震动报警||2026-12-01 00:" + i / 60 + ":" + i % 60;
		}
		reseed(more);
		WarningRecordActivity records = row(SecurityServicesActivity.class, R.id.alarm_record);
		// Each page is asked for once the end of the list shows; the empty third page ends it.
		waitUntil(() -> records.records.size() == 150 && calls("GetWarnList") == 3);
		// Idling after the third page shows that no fourth request follows, and the page numbers
		// asked for must be exactly 1, 2 and 3.
		idleFor(1000);
		assertEquals("[1, 2, 3]", server.requests.stream().filter(r -> r.method.equals("GetWarnList"))
				.map(r -> r.params.get("PageNo")).collect(java.util.stream.Collectors.toList()).toString());
	}
}
