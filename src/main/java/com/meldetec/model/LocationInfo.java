/*
 * The car's real-time position report: an int status, then the device id, time, coordinates,
 * speed, extra coordinates and address as strings. It travels as a Parcelable, and the Parcel
 * constructor reads in the same order writeToParcel writes.
 */
package com.meldetec.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * 车辆实时位置信息
 */

public class LocationInfo implements Parcelable {
	public int status;// 1运动 2静止 3离线 4欠费
	public String deviceId = "";
	public String locationTime = "";// 定位时间
	public String latitude = "";
	public String longitude = "";
	public String speed = "";
	public String extraLatitude = "";
	public String extraLongitude = "";
	public String address = "";// 地址

	/**
	 * Android reaches the creator through this field, which holds a HistoryItemCreator typed to
	 * yield LocationInfo.
	 */
	public static final Parcelable.Creator<LocationInfo> CREATOR = new HistoryItemCreator();

	public LocationInfo() {
	}

	/**
	 * The int status comes first, then eight strings. A reordered read here without the same
	 * change in writeToParcel would mix up the coordinates.
	 */
	LocationInfo(Parcel source) {
		status = source.readInt();
		deviceId = source.readString();
		locationTime = source.readString();
		latitude = source.readString();
		longitude = source.readString();
		speed = source.readString();
		extraLatitude = source.readString();
		extraLongitude = source.readString();
		address = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeString(deviceId);
		dest.writeString(locationTime);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(speed);
		dest.writeString(extraLatitude);
		dest.writeString(extraLongitude);
		dest.writeString(address);
	}
}
