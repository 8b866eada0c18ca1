/*
 * Per-page record holding the adapter's page object, its position, offset and width factor.
 */
package com.briletec.core.components.pager;

/**
 * Used internally to monitor and manage page states.
 */
class ItemInfo {

    Object object;
    int position;
    boolean scrolling;
    float offset;
    float widthFactor;
}
