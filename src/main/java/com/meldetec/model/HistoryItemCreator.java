/*
 * Parcelable creator that rebuilds LocationInfo objects from a Parcel through LocationInfo's
 * Parcel constructor and allocates LocationInfo arrays of the requested size; the class is visible
 * only within the model package.
 */
package com.meldetec.model;

import android.os.Parcel;
import android.os.Parcelable;

class HistoryItemCreator implements Parcelable.Creator<LocationInfo> {

    @Override
    public LocationInfo[] newArray(int size) {
        return new LocationInfo[size];
    }

    @Override
    public LocationInfo createFromParcel(Parcel source) {
        return new LocationInfo(source);
    }

}
