/*
 * Listener a pager notifies while pages scroll, when one is selected, when a child is laid out,
 * and on scroll state changes.
 */
package com.briletec.core.components.pager;

import android.view.View;

/**
 * Callbacks for page scrolling, selection and layout changes.
 */
public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onChildLaidOut(View child, int position);
    void onPageScrollStateChanged(int state);
}
