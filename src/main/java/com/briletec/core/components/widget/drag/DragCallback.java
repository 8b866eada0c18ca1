/*
 * Default callbacks for a DragHelper's owner; only tryCaptureView must be written, and the rest do
 * nothing or return fixed values.
 */
package com.briletec.core.components.widget.drag;

import android.view.View;

/**
 * What a DragHelper asks and tells its owner while a child view is dragged.
 */
public abstract class DragCallback {
    public abstract boolean tryCaptureView(View child, int pointerId);

    public void onViewDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
    }

    public void onViewCaptured(View capturedChild, int pointerId) {
    }

    public void onViewReleased(View releasedChild, float xvel, float yvel) {
    }

    public void onEdgeTouched(int edgeFlags, int pointerId) {
    }

    /**
     * By default no edge is locked.
     */
    public boolean onEdgeLock(int edgeFlags) {
        return false;
    }

    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
    }

    /**
     * The horizontal drag range is zero by default.
     */
    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    /**
     * Both clamp defaults return 0, which pins a dragged view's left and top to 0 unless
     * overridden.
     */
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return 0;
    }

    public int clampViewPositionVertical(View child, int top, int dy) {
        return 0;
    }
}
