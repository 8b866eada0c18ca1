/*
 * Margin layout params for drawer children, carrying a gravity read from the container's layout
 * attributes plus open, on-screen and peeking state.
 */
package com.briletec.core.components.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
	public int gravity = 0;
	boolean isOpen;
	float onScreen;
	boolean isPeeking;
	
	public DrawerLayoutParams(int width, int height) {
		super(width, height);
	}
	
	public DrawerLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray array = context.obtainStyledAttributes(attrs, DrawerContainer.LAYOUT_ATTRS);
		// Reads index 0 of DrawerContainer.LAYOUT_ATTRS, and a missing attribute gives NO_GRAVITY.
		this.gravity = array.getInt(0, Gravity.NO_GRAVITY);
		array.recycle();
	}
	
	public DrawerLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}
	
	public DrawerLayoutParams(ViewGroup.MarginLayoutParams source) {
		super(source);
	}
	
	public DrawerLayoutParams(DrawerLayoutParams source) {
		// Only gravity is copied, so isOpen, onScreen and isPeeking start at their defaults.
		super(source);
		this.gravity = source.gravity;
	}
}
