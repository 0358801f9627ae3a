/*
 * Reports a device count to SetDevicesCount for the user's device, found by first fetching and
 * parsing the device list, and returns the raw response.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.DeviceInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class DeviceCountService {

	// 设备计数
	public String setDevicesCount(int userId, int typeId, String mapType, int Kind, String CartNo, String CardNoString) {
		DeviceListService deviceList = new DeviceListService();
		DeviceInfo deviceInfo = JsonParser.parseDeviceInfo(deviceList.getDeviceList(
				userId, typeId, mapType));

		WebServiceV4Client client = new WebServiceV4Client("SetDevicesCount");
		// Properties are added only for a parsed device; note the argument-to-property mapping:
		// Kind goes out as kind, CartNo as orderno and CardNoString as token.
		if (deviceInfo.deviceId != -1)
		{
			client.addProperty("DeviceID", deviceInfo.deviceId );
			client.addProperty("kind", Kind);
			client.addProperty("orderno", CartNo);
			client.addProperty("token", CardNoString);
		}
		try {
			return client.call();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		// Empty string, not null, signals a network or parse failure.
		return "";
	}
}
