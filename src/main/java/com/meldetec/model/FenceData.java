/*
 * A geofence with a name, a remark, a centre, a type and a radius in metres, passed between
 * components as a Parcelable. The Parcel constructor and writeToParcel use the same order: int id,
 * four strings, then two ints. FenceDataCreator uses that constructor to rebuild each object.
 */
package com.meldetec.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * 电子围栏
 */

public class FenceData implements Parcelable {
	/**
	 * 0 is a fence not saved yet; saving it creates a new one.
	 */
	public int id;
	public String fenceName = "";
	public String remark = "";
	/**
	 * Without a fence or a car position, the map centre the real-time screen falls back to.
	 */
	public String latitude = "39.963175";
	public String longitude = "116.400244";
	public int fenceType;// 0进 1出 2进出
	public int radius;// 米

	/**
	 * Android looks up a Parcelable's creator by this public static field name.
	 */
	public static final Parcelable.Creator<FenceData> CREATOR = new FenceDataCreator();

	public FenceData() {
	}

	/**
	 * Reads in the order writeToParcel writes. A mismatch would put string data into the int
	 * fields, or the reverse.
	 */
	FenceData(Parcel source) {
		id = source.readInt();
		fenceName = source.readString();
		remark = source.readString();
		latitude = source.readString();
		longitude = source.readString();
		fenceType = source.readInt();
		radius = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// If a field is added, it goes at the same spot here and in the Parcel constructor.
		dest.writeInt(id);
		dest.writeString(fenceName);
		dest.writeString(remark);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeInt(fenceType);
		dest.writeInt(radius);
	}
}
