/*
 * Applies WindowInsets to drawer children, taking the insets as Object and casting them to
 * WindowInsets before use.
 */
package com.briletec.core.components.drawer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/**
 * Window insets for a drawer: a drawer on one side keeps no inset of the other side.
 */
class DrawerCompatApi21 {
    static void dispatchChildInsets(View child, Object insets, int gravity) {
        child.dispatchApplyWindowInsets(sided((WindowInsets) insets, gravity));
    }

    static void applyMarginInsets(ViewGroup.MarginLayoutParams params, Object insets, int gravity) {
        WindowInsets wi = sided((WindowInsets) insets, gravity);
        params.setMargins(wi.getSystemWindowInsetLeft(), wi.getSystemWindowInsetTop(), wi.getSystemWindowInsetRight(), wi.getSystemWindowInsetBottom());
    }

    /**
     * Only this method accepts null insets, giving 0; the other two need a non-null WindowInsets.
     */
    static int getTopInset(Object insets) {
        return insets == null ? 0 : ((WindowInsets) insets).getSystemWindowInsetTop();
    }

    /**
     * Only an exact LEFT or RIGHT gravity trims. Example: insets left 10, top 63, right 20, bottom
     * 126 with LEFT become 10, 63, 0, 126, and any other gravity returns them unchanged.
     */
    private static WindowInsets sided(WindowInsets wi, int gravity) {
        if (gravity == Gravity.LEFT) {
            return wi.replaceSystemWindowInsets(wi.getSystemWindowInsetLeft(), wi.getSystemWindowInsetTop(), 0, wi.getSystemWindowInsetBottom());
        } else if (gravity == Gravity.RIGHT) {
            return wi.replaceSystemWindowInsets(0, wi.getSystemWindowInsetTop(), wi.getSystemWindowInsetRight(), wi.getSystemWindowInsetBottom());
        }
        return wi;
    }
}
