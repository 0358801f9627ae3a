/*
 * Used through FenceData.CREATOR: createFromParcel rebuilds one FenceData and newArray sizes an
 * array for the framework to fill.
 */
package com.meldetec.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds FenceData objects from a Parcel through the FenceData Parcel constructor.
 */
class FenceDataCreator implements Parcelable.Creator<FenceData> {

    @Override
    public FenceData[] newArray(int size) {
        return new FenceData[size];
    }

    @Override
    public FenceData createFromParcel(Parcel source) {
        return new FenceData(source);
    }

}
