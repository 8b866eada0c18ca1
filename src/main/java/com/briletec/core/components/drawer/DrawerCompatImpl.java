/*
 * Declares the three inset operations with the same signatures as DrawerCompatApi21's static
 * methods, with insets typed as Object.
 */
package com.briletec.core.components.drawer;

import android.view.View;
import android.view.ViewGroup;

interface DrawerCompatImpl {
    void dispatchChildInsets(View child, Object insets, int gravity);

    void applyMarginInsets(ViewGroup.MarginLayoutParams params, Object insets, int gravity);

    int getTopInset(Object insets);
}
