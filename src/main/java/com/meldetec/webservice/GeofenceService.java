/*
 * Fetches the geofences of the user's device: resolves the device ID from the device list, then
 * calls GetGeofence with that ID and the map type.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.DeviceInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class GeofenceService {

	// 获取电子围栏
	public String getGeofence(int userId, int typeId, String mapType) {
		DeviceListService deviceList = new DeviceListService();
		DeviceInfo deviceInfo = JsonParser.parseDeviceInfo(deviceList.getDeviceList(
				userId, typeId, mapType));

		WebServiceV4Client client = new WebServiceV4Client("GetGeofence");
		// With deviceId -1 neither property is added, yet GetGeofence is still called.
		if (deviceInfo.deviceId != -1) {
			client.addProperty("DeviceID", deviceInfo.deviceId);
			client.addProperty("MapType", mapType );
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
