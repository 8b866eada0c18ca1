/*
 * Parcelable creator that rebuilds PagerState through its Parcel constructor and allocates
 * PagerState arrays of the requested size.
 */
package com.briletec.core.components.pager;

import android.os.Parcel;
import android.os.Parcelable;

final class PagerStateCreator implements Parcelable.Creator<PagerState> {
    @Override
    public PagerState createFromParcel(Parcel source) {
        return new PagerState(source);
    }

    @Override
    public PagerState[] newArray(int size) {
        return new PagerState[size];
    }
}
