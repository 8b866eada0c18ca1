/*
 * Single-method callback that receives a page view and the float position to transform it by.
 */
package com.briletec.core.components.pager;

import android.view.View;

/**
 * Applies a transformation to a page view for the given position.
 */
public interface PageTransformer {

    void transformPage(View page, float position);
}
