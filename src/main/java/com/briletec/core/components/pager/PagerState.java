/*
 * Saves and restores a pager's page index through a Parcel, along with View's base saved state.
 */
package com.briletec.core.components.pager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * A pager's saved state: the current page.
 */
public class PagerState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerState> CREATOR = new PagerStateCreator();
    int position;

    PagerState(Parcel source) {
        super(source);
        // Reads in the same order that writeToParcel writes, base state first and then the
        // position; changing one order means changing the other.
        position = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
    }
}
