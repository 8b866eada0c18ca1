/*
 * View saved state for the drawer container, parceled through SavedStateCreator.
 */
package com.briletec.core.components.drawer;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;

public class DrawerSavedState extends View.BaseSavedState {
	public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	int openState = Gravity.NO_GRAVITY;
	int lockMode = 0;
	int extraState = 0;
	
	public DrawerSavedState(Parcelable superState) {
		super(superState);
	}
	
	public DrawerSavedState(Parcel in) {
		super(in);
		this.openState = in.readInt();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after the superclass data and read back in the same order by the Parcel
		// constructor, so both sides must change together.
		dest.writeInt(this.openState);
	}
}
