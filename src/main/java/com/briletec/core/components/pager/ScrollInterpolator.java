/*
 * Interpolator computing (t - 1)^5 + 1.
 */
package com.briletec.core.components.pager;

import android.view.animation.Interpolator;

/**
 * Quintic ease-out curve used for page scrolling.
 */
final class ScrollInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        // Maps 0 to 0 and 1 to 1; at 0.5 it already gives 1 - 0.5^5 = 0.96875.
        return t * t * t * t * t + 1.0f;
    }
}
