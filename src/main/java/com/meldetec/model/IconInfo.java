/*
 * Data on one welcome-screen image: its id, the host, the path and two date strings. It is passed
 * as a Parcelable whose read order in the Parcel constructor mirrors writeToParcel.
 */
package com.meldetec.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * 欢迎页图片信息
 */

public class IconInfo implements Parcelable {
	public String id = "";
	public String host = "";// 服务器地址:端口
	public String path = "";
	public String createDate = "";
	public String dateStamp = "";// 推送时间

	/**
	 * The creator is an ImageCacheCreator, typed so that it must yield IconInfo objects.
	 */
	public static final Parcelable.Creator<IconInfo> CREATOR = new ImageCacheCreator();

	public IconInfo() {
	}

	/**
	 * There are five strings, read in the order writeToParcel writes them.
	 */
	IconInfo(Parcel source) {
		id = source.readString();
		host = source.readString();
		path = source.readString();
		createDate = source.readString();
		dateStamp = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(host);
		dest.writeString(path);
		dest.writeString(createDate);
		dest.writeString(dateStamp);
	}
}
