/*
 * Adds or modifies a geofence for the user's device through SaveGeofence, after resolving the
 * device ID from the device list; the caller supplies the geofence ID, name, remark, circle
 * center, radius and level.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.DeviceInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class SaveGeofenceService {

	// 增加/修改电子围栏
	public String saveGeofence(int geofenceId, int userId, int typeId, String mapType, String remark, String name, int radius, String lat, String lng, int level) {
		DeviceListService deviceList = new DeviceListService();
		DeviceInfo deviceInfo = JsonParser.parseDeviceInfo(deviceList.getDeviceList(
				userId, typeId, mapType));

		WebServiceV4Client client = new WebServiceV4Client("SaveGeofence");
		// All ten properties go out only for a parsed device; level is sent as FenceType and the
		// map type under the key "Maptype".
		if (deviceInfo.deviceId != -1)
		{
			client.addProperty("GeofenceID", geofenceId );
			client.addProperty("UserID", userId );
			client.addProperty("DeviceID", deviceInfo.deviceId );
			client.addProperty("Remark", remark);
			client.addProperty("GeofenceName", name);
			client.addProperty("Radius", radius);
			client.addProperty("Lat", lat);
			client.addProperty("Lng", lng);
			client.addProperty("FenceType", level);
			client.addProperty("Maptype", mapType);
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
