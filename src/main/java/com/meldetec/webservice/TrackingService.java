/*
 * Fetches real-time tracking for the user's device: gets car info from CarInfoClient, parses it
 * into a UserInfo, then calls GetTracking with that device ID, map type and time zone.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.UserInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class TrackingService {

	// 获取设备实时跟踪信息
	public String getTracking(int userId, String mapType, int timeZone) {
		CarInfoClient carInfoClient = new CarInfoClient();
		UserInfo result = JsonParser.parseInsuranceInfo(carInfoClient.getCarInfo(userId));

		// Only status 1 leads to the GetTracking call; otherwise the method returns null at once.
		if (result.status == 1) {
			WebServiceV4Client client = new WebServiceV4Client("GetTracking");
			client.addProperty("DeviceID", result.deviceId);
			client.addProperty("MapType", mapType);
			client.addProperty("TimeZone", timeZone);
			try {
				return client.call();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}

		// Null covers both a status other than 1 and a failed call.
		return null;
	}
}
