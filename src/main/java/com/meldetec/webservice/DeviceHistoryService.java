/*
 * Fetches a device's track history between two times. Unlike most services here, the device ID
 * comes from CarInfoClient.getCarInfo, parsed by JsonParser.parseInsuranceInfo into a UserInfo,
 * not from the device list. The history request carries the time window, map type, time zone, LBS
 * flag and a selection count.
 */
package com.meldetec.webservice;

import android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.model.UserInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.util.WebServiceV4Client;

public class DeviceHistoryService {

	// 获取设备历史记录
	public String getDevicesHistory(int userId, String startTime, String endTime, int isGetLBSData, String mapType, int timeZone, int selectCount) {
		CarInfoClient carInfoClient = new CarInfoClient();
		UserInfo result = JsonParser.parseInsuranceInfo(carInfoClient.getCarInfo(userId));
		// Only a status of 1 leads to the GetDevicesHistory call; any other status returns null
		// without contacting that service.
		if (result.status == 1) {
			WebServiceV4Client client = new WebServiceV4Client("GetDevicesHistory");
			client.addProperty("DeviceID", result.deviceId);
			client.addProperty("StartTime", startTime);
			client.addProperty("EndTime", endTime);
			client.addProperty("MapType", mapType);
			client.addProperty("TimeZone", timeZone);
			client.addProperty("ShowLBS", isGetLBSData);
			client.addProperty("SelectCount", selectCount);
			// Logs every request parameter under the tag "zs" before the call.
			Log.i("zs", "DeviceID = " + result.deviceId + " StartTime =" + startTime +" EndTime =" + endTime 
					+" MapType =" + mapType +" TimeZone =" + timeZone +" ShowLBS =" + isGetLBSData+" SelectCount =" + selectCount);
			try {
				return client.call();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}
		// Reached both for a status other than 1 and for network or parse failures, so a null
		// result does not tell these cases apart.
		return null;
	}
}
