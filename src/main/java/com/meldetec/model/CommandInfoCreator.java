/*
 * Lets Android rebuild CommandInfo objects and arrays through CommandInfo.CREATOR. newArray gives
 * an array of nulls, which the framework then fills.
 */
package com.meldetec.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CommandInfo objects from a Parcel through the CommandInfo Parcel constructor.
 */
class CommandInfoCreator implements Parcelable.Creator<CommandInfo> {

    @Override
    public CommandInfo[] newArray(int size) {
        return new CommandInfo[size];
    }

    @Override
    public CommandInfo createFromParcel(Parcel source) {
        return new CommandInfo(source);
    }

}
