/*
 * Callbacks for a drawer closing, opening, sliding by an offset, and changing drag state.
 */
package com.briletec.core.components.drawer;

import android.view.View;

public interface DrawerListener {

    void onDrawerClosed(View view);

    void onDrawerOpened(View view);

    void onDrawerSlide(View drawerView, float slideOffset);

    void onDrawerStateChanged(int newState);
}
