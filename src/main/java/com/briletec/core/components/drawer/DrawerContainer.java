/*
 * Lays out content children at the left edge and drawer children at positions computed from the
 * offset stored in their DrawerLayoutParams. setDrawerViewOffset and closeDrawer change that
 * offset and request a new layout, which is what moves the drawer. updateDrawerState turns a
 * finished drag into the isOpen flag. Gravity is resolved against the layout direction, so START
 * and END count as LEFT or RIGHT.
 */
package com.briletec.core.components.drawer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A container whose children with a left or right gravity are drawers that slide in over the
 * content by their offset (0 closed, 1 open).
 */
public class DrawerContainer extends ViewGroup {
    static final int[] LAYOUT_ATTRS = {android.R.attr.layout_gravity};

    public DrawerContainer(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int left = 0;
            if (isDrawerView(child)) {
                // Example: at width 1000, a drawer 300 wide at offset 0.5 shows 150 pixels, so a
                // left drawer starts at -150 and a right one at 850. At offset 0 they sit at -300
                // and 1000, fully off screen.
                int shown = (int) (childWidth * getDrawerViewOffset(child));
                left = checkDrawerViewAbsoluteGravity(child, Gravity.LEFT) ? shown - childWidth : width - shown;
            }
            // Every child is placed from the top at its measured size; content children start at
            // 0.
            child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
        }
    }

    int getDrawerViewAbsoluteGravity(View drawerView) {
        return Gravity.getAbsoluteGravity(((DrawerLayoutParams) drawerView.getLayoutParams()).gravity, getLayoutDirection());
    }

    boolean checkDrawerViewAbsoluteGravity(View drawerView, int checkFor) {
        // True only when every bit of checkFor is set in the resolved gravity.
        return (getDrawerViewAbsoluteGravity(drawerView) & checkFor) == checkFor;
    }

    boolean isDrawerView(View child) {
        return (getDrawerViewAbsoluteGravity(child) & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    /**
     * Returns the first matching drawer in child order, or null.
     */
    View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && checkDrawerViewAbsoluteGravity(child, gravity)) {
                return child;
            }
        }
        return null;
    }

    /**
     * No drawer is locked.
     */
    int getDrawerLockMode(View drawerView) {
        return 0;
    }

    float getDrawerViewOffset(View drawerView) {
        return ((DrawerLayoutParams) drawerView.getLayoutParams()).onScreen;
    }

    /**
     * The offset is stored in the layout params and takes effect only on the layout this requests.
     */
    void setDrawerViewOffset(View drawerView, float slideOffset) {
        ((DrawerLayoutParams) drawerView.getLayoutParams()).onScreen = slideOffset;
        requestLayout();
    }

    /**
     * When a drag comes to rest, the drawer is open if it is fully shown.
     */
    void updateDrawerState(int forGravity, int activeState, View activeDrawer) {
        if (activeState == 0 && activeDrawer != null) {
            DrawerLayoutParams lp = (DrawerLayoutParams) activeDrawer.getLayoutParams();
            // Only an offset of exactly 1 counts as open; a drawer resting at 0.99 is recorded as
            // closed.
            lp.isOpen = lp.onScreen == 1;
        }
    }

    /**
     * Clears isOpen and moves the drawer fully off screen at the next layout.
     */
    public void closeDrawer(View drawerView) {
        ((DrawerLayoutParams) drawerView.getLayoutParams()).isOpen = false;
        setDrawerViewOffset(drawerView, 0);
    }
}
