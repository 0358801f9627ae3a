/*
 * Calls GetDeviceList for a user ID, map type and type ID and returns the raw response. Most other
 * services here pass this string to JsonParser.parseDeviceInfo to find the device they act on, so
 * each of their calls costs an extra round trip through this method.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.util.WebServiceV4Client;

public class DeviceListService {

	// 设备列表
	public String getDeviceList(int userId, int typeId, String mapType) {
		WebServiceV4Client client = new WebServiceV4Client("GetDeviceList");
		client.addProperty("ID", userId);
		client.addProperty("MapType", mapType);
		client.addProperty("TypeID", typeId);

		try {
			return client.call();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		// Null on IOException or XmlPullParserException; callers pass this value straight to
		// JsonParser.parseDeviceInfo.
		return null;
	}
}
