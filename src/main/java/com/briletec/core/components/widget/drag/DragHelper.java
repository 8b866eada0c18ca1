/*
 * Keeps the captured view and moves it by offsets, with no animation.
 */
package com.briletec.core.components.widget.drag;

import android.view.View;

/**
 * Holds the child view being dragged and moves it.
 */
public class DragHelper {
    private View capturedView;

    public void captureChildView(View child, int pointerId) {
        capturedView = child;
    }

    public View getCapturedView() {
        return capturedView;
    }

    /**
     * Moves the captured view to the position at once.
     */
    public boolean settleCapturedViewAt(int left, int top) {
        // Offsets by the difference: a view at left 40 sent to 100 moves by 60. A view must have
        // been captured first, or capturedView is null. The method always returns false.
        capturedView.offsetLeftAndRight(left - capturedView.getLeft());
        capturedView.offsetTopAndBottom(top - capturedView.getTop());
        return false;
    }
}
