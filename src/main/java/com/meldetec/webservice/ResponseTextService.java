/*
 * Fetches the device's reply to a command of a given type: resolves the device ID from the device
 * list, then calls GetResponseText_BDW.
 */
package com.meldetec.webservice;

import android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.DeviceInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class ResponseTextService {

	// 获取设备对指令的回复
	public String getResponseText(int userId, int typeId, String mapType, String cmdType) {
		DeviceListService deviceList = new DeviceListService();
		DeviceInfo deviceInfo = JsonParser.parseDeviceInfo(deviceList.getDeviceList(
				userId, typeId, mapType));

		WebServiceV4Client client = new WebServiceV4Client("GetResponseText_BDW");
		// DeviceID and CmdType are sent even when deviceId is -1.
		client.addProperty("DeviceID", deviceInfo.deviceId);
		client.addProperty("CmdType", cmdType);
		Log.i("WebServiceUtil", "WebLoadLogin DeviceID = " + deviceInfo.deviceId);

		try {
			return client.call();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		// Null on network or XML parse failure.
		return null;
	}
}
