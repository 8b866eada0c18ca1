/*
 * No-op DrawerCompatImpl: dispatching and applying insets do nothing, and getTopInset returns 0
 * whatever layout params object is passed.
 */
package com.briletec.core.components.drawer;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("NewApi")
class CompatBaseImpl implements DrawerCompatImpl {
    @Override
    public void dispatchChildInsets(View child, Object insets, int gravity) {
    }
    @Override
    public void applyMarginInsets(ViewGroup.MarginLayoutParams params, Object insets, int gravity) {
    }

    @Override
    public int getTopInset(Object lp) {
        return 0;
    }
}
