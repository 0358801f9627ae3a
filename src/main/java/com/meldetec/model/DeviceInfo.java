/*
 * Mutable record of one user device; deviceId and deviceModelId start at -1, and the web service
 * classes treat a deviceId of -1 as "no device parsed" before deciding which request properties to
 * send.
 */
package com.meldetec.model;

/*
 * 用户设备信息
 */

public class DeviceInfo {
	public int deviceId = -1;
	public int deviceTypeId = 0;
	public String deviceName = "";
	public int deviceModelId = -1;// 设备型号
	public String imei = "";
	public String simNumber = "";
	public String remark = "";
	public int status;
}
