/*
 * The user's device, car and insurance details, carried as a Parcelable. Unlike LocationInfo,
 * deviceId here is an int. writeToParcel sends two ints and then nine strings, and the Parcel
 * constructor reads them back in that same order.
 */
package com.meldetec.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * 用户车辆及保险信息
 */

public class UserInfo implements Parcelable {
	public int status;
	public int deviceId;// 设备id
	public String phone = "";// 开户电话
	public String deviceNumber = "";// 设备号(IMEI)
	public String carModle = "";// 车型
	public String buyDate = "";// 购买日期
	public String vin = "";// 车架号
	public String insurance = "";// 保险公司
	public String insuranceNumber = "";// 保险卡号
	public String insuranceStartTime = "";// 生效日期
	public String insuranceEndTime = "";// 过期日期

	/**
	 * The creator is a DeviceBindingCreator, typed to produce UserInfo.
	 */
	public static final Parcelable.Creator<UserInfo> CREATOR = new DeviceBindingCreator();

	public UserInfo() {
	}

	/**
	 * status and deviceId are read as ints before any string, to match writeToParcel.
	 */
	UserInfo(Parcel source) {
		status = source.readInt();
		deviceId = source.readInt();
		phone = source.readString();
		deviceNumber = source.readString();
		carModle = source.readString();
		buyDate = source.readString();
		vin = source.readString();
		insurance = source.readString();
		insuranceNumber = source.readString();
		insuranceStartTime = source.readString();
		insuranceEndTime = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of writes is the format itself. Keep it identical to the constructor's reads,
		// or insurance dates land in other fields.
		dest.writeInt(status);
		dest.writeInt(deviceId);
		dest.writeString(phone);
		dest.writeString(deviceNumber);
		dest.writeString(carModle);
		dest.writeString(buyDate);
		dest.writeString(vin);
		dest.writeString(insurance);
		dest.writeString(insuranceNumber);
		dest.writeString(insuranceStartTime);
		dest.writeString(insuranceEndTime);
	}
}
