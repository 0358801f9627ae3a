/*
 * Fetches the control command set for a user's device in two round trips: first the device list,
 * parsed by JsonParser into one DeviceInfo, then GetCommandSetByDeviceID for that device's ID and
 * the given language.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.DeviceInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class CommandSetService {

	// 获取设备控制指令集
	public String getCommandSet(int userId, int typeId, String mapType, String language) {
		DeviceListService deviceList = new DeviceListService();
		DeviceInfo deviceInfo = JsonParser.parseDeviceInfo(deviceList.getDeviceList(
				userId, typeId, mapType));

		WebServiceV4Client client = new WebServiceV4Client(
				"GetCommandSetByDeviceID");
		// A deviceId of -1 means no device was parsed; the request is still sent, only without any
		// properties.
		if (deviceInfo.deviceId != -1) {
			client.addProperty("DeviceID", deviceInfo.deviceId);
			client.addProperty("Language", language);
		}
		try {
			return client.call();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		// Failures yield an empty string rather than null, unlike DeviceListService, whose result
		// this method depends on.
		return "";
	}
}
