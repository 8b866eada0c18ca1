/*
 * Drag callback that lets a drawer child of the container be dragged horizontally through its own
 * DragHelper. A view is captured either through tryCaptureView or when an edge drag starts. Each
 * position change becomes an open offset stored on the container. A release settles the drawer
 * fully open or fully closed, and capturing one drawer closes the drawer on the opposite side.
 */
package com.briletec.core.components.drawer;

import android.view.Gravity;
import android.view.View;

import com.briletec.core.components.widget.drag.DragCallback;
import com.briletec.core.components.widget.drag.DragHelper;

class DrawerDragCallback extends DragCallback {
    /**
     * Must be set before any callback runs, since every callback dereferences it.
     */
    DrawerContainer drawerLayout;
    private DragHelper dragHelper = new DragHelper();
	private int edgeGravity;
	private Runnable peekRunnable;
	
	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		// Capture needs a drawer view on edgeGravity's side whose lock mode is 0.
		return drawerLayout.isDrawerView(child) && drawerLayout.checkDrawerViewAbsoluteGravity(child, edgeGravity)
				&& drawerLayout.getDrawerLockMode(child) == 0;
	}
	
	@Override
	public void onViewDragStateChanged(int state) {
		drawerLayout.updateDrawerState(edgeGravity, state, dragHelper.getCapturedView());
	}
	
	@Override
	public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
		float offset;
		final int childWidth = child.getWidth();
		if (drawerLayout.checkDrawerViewAbsoluteGravity(child, Gravity.LEFT)) {
			// Left drawer: left runs from -width (hidden) to 0 (open), so with width 300 and left
			// -150 the offset is 0.5.
			offset = (float) (childWidth + left) / childWidth;
		} else {
			final int width = drawerLayout.getWidth();
			// Right drawer: with container width 1000, child width 300 and left 850, the offset is
			// (1000-850)/300 = 0.5.
			offset = (float) (width - left) / childWidth;
		}
		drawerLayout.setDrawerViewOffset(child, offset);
		child.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);
		drawerLayout.invalidate();
	}
	
	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		final float offset = drawerLayout.getDrawerViewOffset(releasedChild);
		final int childWidth = releasedChild.getWidth();
		int left;
		if (drawerLayout.checkDrawerViewAbsoluteGravity(releasedChild, Gravity.LEFT)) {
			// && binds tighter than ||, so any fling decides first, and a zero velocity settles
			// open only when the drawer is more than half open.
			left = xvel > 0 || xvel == 0 && offset > 0.5f ? 0 : -childWidth;
		} else {
			final int width = drawerLayout.getWidth();
			left = xvel < 0 || xvel == 0 && offset > 0.5f ? width - childWidth : width;
		}
		dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
		drawerLayout.invalidate();
	}

	@Override
	public void onViewCaptured(View capturedChild, int pointerId) {
		((DrawerLayoutParams) capturedChild.getLayoutParams()).isPeeking = false;
		closeOtherDrawer();
	}
	
	private void closeOtherDrawer() {
		final int otherGravity = edgeGravity == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT;
		final View otherDrawer = drawerLayout.findDrawerWithGravity(otherGravity);
		if (otherDrawer != null) {
			drawerLayout.closeDrawer(otherDrawer);
		}
	}

	@Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
		final View toCapture;
		// bit 1 marks the left edge
		if ((edgeFlags & 1) == 1) {
			toCapture = drawerLayout.findDrawerWithGravity(Gravity.LEFT);
		} else {
			toCapture = drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
		}
		// Uses the same lock-mode test as tryCaptureView.
		if (toCapture != null && drawerLayout.getDrawerLockMode(toCapture) == 0) {
			dragHelper.captureChildView(toCapture, pointerId);
		}
	}
	
	@Override
    public boolean onEdgeLock(int pointerId) {
		return false;
	}

	@Override
    public int getViewHorizontalDragRange(View child) {
		return drawerLayout.isDrawerView(child) ? child.getWidth() : 0;
	}

	@Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
		int result;
		if (drawerLayout.checkDrawerViewAbsoluteGravity(child, Gravity.LEFT)) {
			// Keeps a left drawer between -width (closed) and 0 (open).
			result = Math.max(-child.getWidth(), Math.min(left, 0));
		} else {
			final int width = drawerLayout.getWidth();
			// With container width 1000 and child width 300, a left of 600 clamps to 700 and a
			// left of 1100 clamps to 1000.
			result = Math.max(width - child.getWidth(), Math.min(left, width));
		}
		return result;
	}
	
	@Override
    public int clampViewPositionVertical(View child, int top, int dy) {
		// Returning the current top blocks any vertical movement.
		return child.getTop();
	}
	
	public void cancelPeek() {
		// Removes a peek callback that onEdgeTouched posted and that has not yet run.
		drawerLayout.removeCallbacks(peekRunnable);
	}
	
	@Override
    public void onEdgeTouched(int edgeFlags, int pointerId) {
		// The delay is in milliseconds, and cancelPeek removes the callback while it is still
		// pending.
		drawerLayout.postDelayed(peekRunnable, 160);
	}
}
