/*
 * Converts JSON response strings into the app's model objects and simple values. Every method
 * builds its own JSONObject from the input, catches any exception, prints it, and returns a
 * default or whatever was filled before the failure, so callers never see a parse exception. Lists
 * come back as raw ArrayLists of model objects, and array elements are read with getString and
 * parsed again as objects. parseInsuranceInfo reuses parseState for its status field.
 */
package com.meldetec.util;

import com.meldetec.model.CommandInfo;
import com.meldetec.model.DeviceInfo;
import com.meldetec.model.DeviceSummary;
import com.meldetec.model.AccountInfo;
import com.meldetec.model.FenceData;
import com.meldetec.model.IconInfo;
import com.meldetec.model.LocationInfo;
import com.meldetec.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonParser {

	public static int parseState(String json) {
		int state = -1;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// optInt yields 0 when "state" is missing or not numeric, and -1 survives only when
			// the text cannot be parsed: "{}" gives 0, "abc" gives -1.
			state = jsonObject.optInt("state");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	public static int parseUserId(String json) {
		int userId = -1;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The userInfo value is taken with getString and parsed as a second object; both steps
			// must succeed and userID must be numeric, or -1 is returned.
			JSONObject jsonObject2 = new JSONObject(
					jsonObject.getString("userInfo"));

			userId = jsonObject2.getInt("userID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userId;
	}

	public static UserInfo parseInsuranceInfo(String json) {
		UserInfo userInfo = new UserInfo();
		try {
			// This parses the text separately from obj below; a missing state gives 0 here.
			userInfo.status = JsonParser.parseState(json);

			JSONObject obj = new JSONObject(json);
			if (obj.has("InsuranceInfo")) {
				JSONArray arr = obj.getJSONArray("InsuranceInfo");
				JSONObject info;
				// Each entry overwrites the same fields, so with two entries the second one's
				// values win; a missing key throws, keeping earlier assignments and skipping the
				// rest.
				for (int i = 0; i < arr.length(); i++) {
					info = new JSONObject(arr.getString(i));
					userInfo.deviceId = info.optInt("DeviceID");// 设备id
					userInfo.phone = info.getString("UserPhone");// 开户电话
					userInfo.deviceNumber = info.getString("Serialnumber");// 车牌号
					userInfo.carModle = info.getString("CarModel");// 车型
					userInfo.buyDate = info.getString("BuyDate");// 购买日期
					userInfo.vin = info.getString("FrameNumber");// 车架号
					userInfo.insurance = info
							.getString("InsuranceCompany");// 保险公司
					userInfo.insuranceNumber = info
							.getString("InsuranceNumber");// 保险卡号
					userInfo.insuranceStartTime = info
							.getString("InsuranceStartTime");// 生效日期
					userInfo.insuranceEndTime = info
							.getString("InsuranceEndTime");// 过期日期
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return userInfo;
	}

	public static DeviceInfo parseDeviceInfo(String json) {
		DeviceInfo deviceInfo = new DeviceInfo();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("arr")) {
				JSONArray arr = obj.getJSONArray("arr");
				JSONObject info;
				for (int i = 0; i < arr.length(); i++) {
					// Index 0 is read and the loop breaks at once, so only the first element
					// counts; an empty or absent array leaves the DeviceInfo at its defaults.
					info = new JSONObject(arr.getString(0));
					deviceInfo.status = info.optInt("status");
					deviceInfo.deviceId = info.optInt("id");
					deviceInfo.deviceModelId = info.optInt("model");
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceInfo;
	}

	public static LocationInfo parseLocation(String json) {
		LocationInfo locationInfo = new LocationInfo();
		try {
			JSONObject obj = new JSONObject(json);
			// status and id use opt calls and never throw; the getString fields in between throw
			// on a missing key, so every field after the first missing one stays unset.
			locationInfo.status = obj.optInt("status");
			locationInfo.locationTime = obj.getString("deviceUtcDate");
			locationInfo.latitude = obj.getString("latitude");
			locationInfo.longitude = obj.getString("longitude");
			locationInfo.speed = obj.getString("speed");
			locationInfo.extraLatitude = obj.getString("olat");
			locationInfo.extraLongitude = obj.getString("olng");
			locationInfo.deviceId = obj.optString("id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return locationInfo;
	}

	public static ArrayList parseDeviceList(String json) {
		ArrayList<DeviceSummary> summaryList = new ArrayList<DeviceSummary>();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("devices")) {
				JSONArray arr = obj.getJSONArray("devices");
				JSONObject info;
				DeviceSummary summary;
				for (int i = 0; i < arr.length(); i++) {
					summary = new DeviceSummary();
					// A failure on any entry ends the loop, so the list keeps only the entries
					// before it: with three entries where the second lacks "s", one summary is
					// returned.
					info = new JSONObject(arr.getString(i));
					summary.deviceId = info.optInt("id");
					summary.deviceName = info.getString("lat");
					summary.deviceType = info.getString("lng");
					summary.remark = info.getString("date");
					summary.mapType = info.getString("s");
					summaryList.add(summary);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return summaryList;
	}

	public static String parseLastDeviceUtcDate(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("lastDeviceUtcDate")) {
				return obj.getString("lastDeviceUtcDate");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static ArrayList parseAccountList(String json) {
		ArrayList<AccountInfo> infoList = new ArrayList<AccountInfo>();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("arr")) {
				JSONArray arr = obj.getJSONArray("arr");
				JSONObject info;
				AccountInfo ai;
				for (int i = 0; i < arr.length(); i++) {
					ai=new AccountInfo();
					// Entries are appended one at a time, so a bad entry cuts the list short at
					// that point.
					info = new JSONObject(arr.getString(i));
					ai.userName = info.getString("name");
					ai.token = info.getString("notificationname");
					ai.password = info.getString("geoName");
					ai.phone = info.getString("createDate");
					infoList.add(ai);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infoList;
	}
	
	public static CommandInfo parseCommandInfo(String json){
		CommandInfo info=new CommandInfo();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("arr")) {
				JSONArray arr = obj.getJSONArray("arr");
				JSONObject cmd;
				for (int i = 0; i < arr.length(); i++) {
					cmd = new JSONObject(arr.getString(i));
					// Entries whose id matches none of the codes below are skipped; a repeated id
					// lets the later cmdvalue overwrite the earlier one, and a missing id or
					// cmdvalue aborts the remaining entries.
					String id=cmd.getString("id");
					if("0301".equals(id)){
						info.closeStatus = cmd.getString("cmdvalue");
					}else if("0302".equals(id)){
						info.openStatus = cmd.getString("cmdvalue");
					}else if("0303".equals(id)){
						info.periodSet = cmd.getString("cmdvalue");
					}else if("0304".equals(id)){
						info.speedAlarm = cmd.getString("cmdvalue");
					}else if("0305".equals(id)){
						info.timeAlarm = cmd.getString("cmdvalue");
					}else if("0306".equals(id)){
						info.distances = cmd.getString("cmdvalue");
					}else if("0307".equals(id)){
						info.speedLimit = cmd.getString("cmdvalue");
					}else if("0308".equals(id)){
						info.sensitivity = cmd.getString("cmdvalue");
					}else if("0309".equals(id)){
						info.ignitionStatus = cmd.getString("cmdvalue");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	
	public static ArrayList parseFenceList(String json){
		ArrayList<FenceData> list=new ArrayList<FenceData>();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("geofences")) {
				JSONArray arr = obj.getJSONArray("geofences");
				JSONObject f;
				FenceData data;
				for (int i = 0; i < arr.length(); i++) {
					data=new FenceData();
					f = new JSONObject(arr.getString(i));
					// geofenceID, fenceType and radius use optInt, so missing or non-numeric
					// values become 0 rather than dropping the fence; the string fields still
					// throw.
					data.id = f.optInt("geofenceID");
					data.fenceName = f.getString("fenceName");
					data.latitude = f.getString("latitude");
					data.longitude = f.getString("longitude");
					data.fenceType = f.optInt("fenceType");
					data.radius = f.optInt("radius");
					list.add(data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static int parseMessageType(String json){
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("messagetype")) {
				// -1 means the key is absent or the text did not parse; a present but non-numeric
				// messagetype yields 0.
				return obj.optInt("messagetype");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	public static String parseUrl(String json){
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("url")) {
				return obj.getString("url");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static ArrayList parseIconList(String json){
		ArrayList<IconInfo> iconList=new ArrayList<IconInfo>();
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("values")) {
				JSONArray arr = obj.getJSONArray("values");
				JSONObject o;
				IconInfo ii;
				for (int i = 0; i < arr.length(); i++) {
					ii=new IconInfo();
					o = new JSONObject(arr.getString(i));
					ii.id = o.getString("id");
					ii.host = o.getString("ip");
					ii.path = o.getString("path");
					ii.createDate = o.getString("createdate");
					ii.dateStamp = o.getString("pushdate");
					iconList.add(ii);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iconList;
	}
	
	public static String parseMileage(String json){
		String result="";
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("values")) {
				JSONArray arr = obj.getJSONArray("values");
				JSONObject o;
				for (int i = 0; i < arr.length(); i++) {
					o = new JSONObject(arr.getString(i));
					// result is rebuilt per entry, so only the last entry survives, as "Sum:Now":
					// SumMileage "120" and NowMileage "5" give "120:5"; if NowMileage is missing,
					// the partial "120:" is returned.
					result=o.getString("SumMileage");
					result+=":";
					result+=o.getString("NowMileage");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
    public static String parseRecognitionText(String json){
        StringBuffer buffer = new StringBuffer();
        try {
        	JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);
			 JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                // The first candidate's w text of each ws entry is appended in order, so entries
                // "ab" and "c" give "abc"; a failure returns the text gathered so far.
                buffer.append(obj.getString("w"));
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        return buffer.toString();
  }

}
