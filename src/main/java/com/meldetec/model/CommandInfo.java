/*
 * Holds the car control settings as strings and carries them between screens as a Parcelable.
 * CommandInfoCreator rebuilds an instance through the package-private Parcel constructor. That
 * constructor reads the nine strings in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.meldetec.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * 车辆控制指令集
 */

public class CommandInfo implements Parcelable {
	public String closeStatus = "";// 0301 车门
	public String openStatus = "";// 0302 车窗
	public String periodSet = "";// 0303 寻车
	public String speedAlarm = "";// 0304 空调
	public String timeAlarm = "";// 0305 主机蓝牙
	public String distances = "";// 0306 蓝牙钥匙距离 "近,远"
	public String speedLimit = "";// 0307 超速
	public String sensitivity = "";// 0308 震动灵敏度
	public String ignitionStatus = "";// 0309 点火状态

	/**
	 * Android finds a Parcelable's creator through a public static field with this exact name.
	 */
	public static final Parcelable.Creator<CommandInfo> CREATOR = new CommandInfoCreator();

	public CommandInfo() {
	}

	/**
	 * The reads must match writeToParcel one for one; a string written as null comes back null,
	 * not as the "" default.
	 */
	CommandInfo(Parcel source) {
		closeStatus = source.readString();
		openStatus = source.readString();
		periodSet = source.readString();
		speedAlarm = source.readString();
		timeAlarm = source.readString();
		distances = source.readString();
		speedLimit = source.readString();
		sensitivity = source.readString();
		ignitionStatus = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// To add a field, write it at the same position here as it is read in the Parcel
		// constructor, or every later field shifts.
		dest.writeString(closeStatus);
		dest.writeString(openStatus);
		dest.writeString(periodSet);
		dest.writeString(speedAlarm);
		dest.writeString(timeAlarm);
		dest.writeString(distances);
		dest.writeString(speedLimit);
		dest.writeString(sensitivity);
		dest.writeString(ignitionStatus);
	}
}
