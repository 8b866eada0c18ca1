/*
 * Comparator that puts non-decor pages first in ascending position, then decor views.
 */
package com.briletec.core.components.pager;

import android.view.View;

import java.util.Comparator;

/**
 * Used internally to sort page views into visual order.
 */
class ViewPositionComparator implements Comparator {
    public int compareViews(View lhs, View rhs) {
        final PagerLayoutParams llp = (PagerLayoutParams) lhs.getLayoutParams();
        final PagerLayoutParams rlp = (PagerLayoutParams) rhs.getLayoutParams();
        if (llp.isDecor != rlp.isDecor) {
            // Decor views sort after pages whatever their position, and two decor views fall
            // through to position order.
            return llp.isDecor ? 1 : -1;
        }
        return llp.position - rlp.position;
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareViews((View) o, (View) o1);
    }
}
