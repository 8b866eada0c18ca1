/*
 * Places every child in a row of container-wide slots, forming a horizontal strip for paging.
 */
package com.briletec.core.components.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager's container: its pages are laid out side by side, each as wide as the container.
 */
public class CustomWidget extends ViewGroup {
    static final int[] LAYOUT_ATTRS = {android.R.attr.layout_gravity};

    public CustomWidget(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: at width 1080, child 0 spans 0 to 1080 and child 1 spans 1080 to 2160, each
            // as tall as the container.
            child.layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
        }
    }

    /**
     * Only requests a new layout, which places the children again.
     */
    void dataSetChanged() {
        requestLayout();
    }
}
