/*
 * Layout params for pager children: position, decor flag, gravity and width factor for each child.
 */
package com.briletec.core.components.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Used internally to track page states.
 */
public class PagerLayoutParams extends ViewGroup.LayoutParams {
    int position;
    boolean needsMeasure;
    int childIndex;
    /**
     * Decor children sort after pages in ViewPositionComparator.
     */
    public boolean isDecor;
    public int gravity;
    float widthFactor = 0.0F;

    public PagerLayoutParams() {
        // Fills the parent in both directions, and gravity stays 0.
        super(MATCH_PARENT, MATCH_PARENT);
    }

    public PagerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, CustomWidget.LAYOUT_ATTRS);
        // Reads index 0 of CustomWidget.LAYOUT_ATTRS and defaults to Gravity.TOP when the
        // attribute is absent.
        this.gravity = array.getInteger(0, Gravity.TOP);
        array.recycle();
    }
}
