/*
 * Receives the old and the new adapter when a pager's adapter is replaced.
 */
package com.briletec.core.components.pager;

/**
 * Used internally to detect when adapters have changed in attached pagers.
 */
interface OnAdapterChangeListener {
    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
