/*
 * Fetches the last command of a given type sent to the user's device: resolves the device ID from
 * the device list, then calls GetLastSendCommand_Thinkrace.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.DeviceInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class LastCommandService {

	// 获取设备最后发送的指令
	public String getLastSendCommand(int userId, int typeId, String mapType, String cmdType) {
		DeviceListService deviceList = new DeviceListService();
		DeviceInfo deviceInfo = JsonParser.parseDeviceInfo(deviceList.getDeviceList(
				userId, typeId, mapType));

		WebServiceV4Client client = new WebServiceV4Client("GetLastSendCommand_Thinkrace");
		// The command type is sent only together with a valid device ID.
		if (deviceInfo.deviceId != -1) {
			client.addProperty("DeviceID", deviceInfo.deviceId);
			client.addProperty("CmdType", cmdType);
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
