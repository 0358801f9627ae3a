/*
 * Sends a peripheral output command to the user's device through SendConmmandToGateway_BDW. It
 * first resolves the device ID and model ID from the device list, then attaches the caller's
 * command type and value.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.DeviceInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class GatewayCommandService {

	// 向网关发送控制指令（外设输出指令）
	public String sendCommandToGateway(int userId, int typeId, String mapType, String cmdType, String cmdValue) {
		DeviceListService deviceList = new DeviceListService();
		DeviceInfo deviceInfo = JsonParser.parseDeviceInfo(deviceList.getDeviceList(
				userId, typeId, mapType));

		WebServiceV4Client client = new WebServiceV4Client("SendConmmandToGateway_BDW");
		// DeviceModel is taken from the parsed deviceModelId, which stays -1 if the parser did not
		// set it; no property is sent when deviceId is -1.
		if (deviceInfo.deviceId != -1)
		{
			client.addProperty("DeviceID", deviceInfo.deviceId );
			client.addProperty("DeviceModel", deviceInfo.deviceModelId );
			client.addProperty("CmdType",cmdType);
			client.addProperty("CmdValue", cmdValue);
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
