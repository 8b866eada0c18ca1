/*
 * Forwards each DrawerCompatImpl call unchanged to the matching static method of
 * DrawerCompatApi21, passing the insets object and gravity through as given.
 */
package com.briletec.core.components.drawer;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

/**
 * Suppresses the lint check for calls above the minimum API level.
 */
@SuppressLint("NewApi")
class CompatApi21Impl implements DrawerCompatImpl {
    @Override
    public void dispatchChildInsets(View child, Object insets, int gravity) {
        DrawerCompatApi21.dispatchChildInsets(child, insets, gravity);
    }

    @Override
    public void applyMarginInsets(ViewGroup.MarginLayoutParams params, Object insets, int gravity) {
        DrawerCompatApi21.applyMarginInsets(params, insets, gravity);
    }

    @Override
    public int getTopInset(Object lp) {
        return DrawerCompatApi21.getTopInset(lp);
    }
}
