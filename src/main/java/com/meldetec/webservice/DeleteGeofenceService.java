/*
 * Deletes one geofence: resolves the user's device ID from the device list, then sends DelGeofence
 * with the geofence ID and that device ID, returning the raw response.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.DeviceInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class DeleteGeofenceService {

	// 删除指定电子围栏
	public String deleteGeofence(int geofenceId, int userId, int typeId, String mapType) {
		DeviceListService deviceList = new DeviceListService();
		DeviceInfo deviceInfo = JsonParser.parseDeviceInfo(deviceList.getDeviceList(
				userId, typeId, mapType));

		WebServiceV4Client client = new WebServiceV4Client("DelGeofence");
		// Both properties are sent only when a device was found; with deviceId -1 the call goes
		// out empty.
		if (deviceInfo.deviceId != -1)
		{
			client.addProperty("GeofenceID", geofenceId );
			client.addProperty("DeviceID", deviceInfo.deviceId );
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
