/*
 * Parcelable creator that rebuilds IconInfo objects from a Parcel through IconInfo's Parcel
 * constructor and allocates IconInfo arrays of the requested size; the class is visible only
 * within the model package.
 */
package com.meldetec.model;

import android.os.Parcel;
import android.os.Parcelable;

class ImageCacheCreator implements Parcelable.Creator<IconInfo> {

    @Override
    public IconInfo[] newArray(int size) {
        return new IconInfo[size];
    }

    @Override
    public IconInfo createFromParcel(Parcel source) {
        return new IconInfo(source);
    }

}
