/*
 * Parcelable creator behind DrawerSavedState.CREATOR: rebuilds a saved state through its Parcel
 * constructor and allocates typed arrays.
 */
package com.briletec.core.components.drawer;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<DrawerSavedState> {
	SavedStateCreator() {}
	
	@Override
    public DrawerSavedState createFromParcel(Parcel in) {
        return new DrawerSavedState(in);
    }

    @Override
    public DrawerSavedState[] newArray(int size) {
        return new DrawerSavedState[size];
    }
}
