/*
 * Parcelable creator that rebuilds UserInfo objects from a Parcel through UserInfo's Parcel
 * constructor and allocates UserInfo arrays of the requested size; the class is visible only
 * within the model package.
 */
package com.meldetec.model;

import android.os.Parcel;
import android.os.Parcelable;

class DeviceBindingCreator implements Parcelable.Creator<UserInfo> {

    @Override
    public UserInfo[] newArray(int size) {
        return new UserInfo[size];
    }

    @Override
    public UserInfo createFromParcel(Parcel source) {
        return new UserInfo(source);
    }

}
