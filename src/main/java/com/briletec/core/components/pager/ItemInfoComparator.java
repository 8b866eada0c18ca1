/*
 * Orders ItemInfo records by ascending position, and the raw compare casts both arguments to
 * ItemInfo.
 */
package com.briletec.core.components.pager;

import java.util.Comparator;

/**
 * Used internally to sort page items into the proper adapter order.
 */
final class ItemInfoComparator implements Comparator {
    public int compareItems(ItemInfo lhs, ItemInfo rhs) {
        // The sign of the difference gives the order: positions 2 and 5 yield -3.
        return lhs.position - rhs.position;
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareItems((ItemInfo) o, (ItemInfo) o1);
    }
}
