/*
 * Turns a long press into the component's long-press event and, when set, the eventListener's;
 * returning true consumes it, so no click follows.
 */
package com.briletec.core.components;

import android.view.View;

class LongClickListener implements View.OnLongClickListener
{
  final BaseComponent owner;
  LongClickListener(BaseComponent owner){
    this.owner = owner;
  }

  @Override
  public boolean onLongClick(View v)
  {
    owner.notifyLongPressed();
    if (owner.eventListener != null) {
      owner.eventListener.notifyLongPressed(owner.view.getId());
    }
    return true;
  }
}
