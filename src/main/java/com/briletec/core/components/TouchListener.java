/*
 * Records the raw screen coordinates of each touch on the component and turns down, move and up
 * into pressed, moved and released events, which also go to the eventListener when it is set.
 */
package com.briletec.core.components;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener
{
  final BaseComponent owner;
  TouchListener(BaseComponent owner){
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // Shifts the last position into previous before reading the new one, so a move reports the
    // step since the prior event; e.g. down at (100,200), then move to (110,205), reports a move
    // from (100,200) to (110,205).
    owner.previousTouchX = owner.touchX;
    owner.previousTouchY = owner.touchY;

    owner.touchX = (int) event.getRawX();
    owner.touchY = (int) event.getRawY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // On down and up, previous equals current, so the next move starts here and not from an
        // older gesture.
        owner.previousTouchX = owner.touchX;
        owner.previousTouchY = owner.touchY;
        owner.notifyPressed(owner.touchX, owner.touchY);
        if (owner.eventListener != null) {
          owner.eventListener.notifyPressed(v.getId(), owner.touchX, owner.touchY);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        owner.notifyMoved(owner.previousTouchX, owner.previousTouchY, owner.touchX, owner.touchY);
        if (owner.eventListener != null) {
          owner.eventListener.notifyMoved(owner.view.getId(), owner.previousTouchX, owner.previousTouchY, owner.touchX, owner.touchY);
        }
        break;
      case MotionEvent.ACTION_UP:
        owner.previousTouchX = owner.touchX;
        owner.previousTouchY = owner.touchY;
        owner.notifyReleased(owner.touchX, owner.touchY);
        if (owner.eventListener != null) {
          owner.eventListener.notifyReleased(v.getId(), owner.touchX, owner.touchY);
        }
        break;
    }
    // Returning false leaves the event unconsumed, so the view's click and long-click handling
    // still run.
    return false;
  }
}
