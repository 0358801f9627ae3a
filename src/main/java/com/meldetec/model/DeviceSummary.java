/*
 * Plain holder for a device's summary fields (ID, name, remark, map type, device type); the string
 * fields start as null.
 */
package com.meldetec.model;

/*
 * 用户设备概要信息
 */

public class DeviceSummary {
    public int deviceId;
    public String deviceName;
    public String remark;
    public String mapType;
    public String deviceType;
}
