/*
 * Returns the total and current mileage of the user's vehicle: resolves the device ID from the
 * device list, then calls GetSumMileageAndNowMileage_BDW.
 */
package com.meldetec.webservice;

import android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.DeviceInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class MileageService {
/**
 * 	返回车辆总里程与当前里程
 */
	public String getMileage(int userId, int typeId, String mapType) {
		DeviceListService deviceList = new DeviceListService();
		DeviceInfo deviceInfo = JsonParser.parseDeviceInfo(deviceList.getDeviceList(
				userId, typeId, mapType));

		WebServiceV4Client client = new WebServiceV4Client("GetSumMileageAndNowMileage_BDW");
		// Unlike the geofence and command services, DeviceID is added unconditionally, so a
		// missing device still produces a request with DeviceID -1.
		client.addProperty("DeviceID", deviceInfo.deviceId);
		Log.i("WebServiceUtil", "WebLoadLogin DeviceID = " + deviceInfo.deviceId );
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
