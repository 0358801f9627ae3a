/*
 * Checks JsonParser against hand-built server replies under Robolectric. A command list must map
 * each id onto its CommandInfo field, and an insurance reply must keep its start and end dates.
 * Failed, empty or non-JSON replies must give -1 for numbers and empty strings for text rather
 * than throwing.
 */
package com.meldetec.util;

import static org.junit.Assert.assertEquals;

import com.meldetec.model.CommandInfo;
import com.meldetec.model.LocationInfo;
import com.meldetec.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	@Test
	public void eachCommandOfTheSetLandsInItsField() {
		StringBuilder json = new StringBuilder("{\"state\":0,\"arr\":[");
		String[] values = { "1", "0", "1", "11", "1", "-50,-90", "80", "30", "1" };
		for (int i = 0; i < values.length; i++) {
			// Ids run from 0301 to 0309, the loop index plus one after "030". For example, i=0
			// gives {"id":"0301","cmdvalue":"1"}. A comma is added only before the second and
			// later entries.
			json.append(i > 0 ? "," : "").append("{\"id\":\"030").append(i + 1).append("\",\"cmdvalue\":\"").append(values[i]).append("\"}");
		}
		CommandInfo info = JsonParser.parseCommandInfo(json.append("]}").toString());
		// The order pairs id 0301 with closeStatus through 0309 with ignitionStatus, so reordering
		// either array breaks the check.
		String[] fields = { info.closeStatus, info.openStatus, info.periodSet, info.speedAlarm, info.timeAlarm,
				info.distances, info.speedLimit, info.sensitivity, info.ignitionStatus };
		for (int i = 0; i < values.length; i++) {
			assertEquals(values[i], fields[i]);
		}
	}

	@Test
	public void theInsuranceKeepsItsStartAndItsEnd() {
		UserInfo info = JsonParser.parseInsuranceInfo("{\"state\":1,\"InsuranceInfo\":[{\"DeviceID\":1,\"UserPhone\":\"\","
				+ "\"Serialnumber\":\"\",\"CarModel\":\"\",\"BuyDate\":\"\",\"FrameNumber\":\"\",\"InsuranceCompany\":\"\","
				+ "\"InsuranceNumber\":\"\",\"InsuranceStartTime\":\"2025-03-01\",\"InsuranceEndTime\":\"2026-02-28\"}]}");
		assertEquals("2025-03-01", info.insuranceStartTime);
		assertEquals("2026-02-28", info.insuranceEndTime);
	}

	@Test
	public void aFailedCallGivesNoStateAndEmptyValues() {
		assertEquals(-1, JsonParser.parseState(null));
		// Text that is not JSON, such as an error word in place of a reply, also counts as no
		// state.
		assertEquals(-1, JsonParser.parseState("NetworkError"));
		// An empty arr leaves deviceId at its default of -1.
		assertEquals(-1, JsonParser.parseDeviceInfo("{\"state\":0,\"arr\":[]}").deviceId);
		// A state with no location fields gives empty strings, not nulls.
		LocationInfo location = JsonParser.parseLocation("{\"state\":1}");
		assertEquals("", location.latitude);
		assertEquals("", location.deviceId);
		assertEquals(-1, JsonParser.parseMessageType("{}"));
		assertEquals("", JsonParser.parseLastDeviceUtcDate(null));
	}
}
