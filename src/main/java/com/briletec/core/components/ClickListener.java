/*
 * Turns a click on the bound view into the component's click event and, when an eventListener is
 * set, a second click event carrying the view id.
 */
package com.briletec.core.components;

import android.view.View;

class ClickListener implements View.OnClickListener
{
    final BaseComponent owner;
    ClickListener(BaseComponent owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.notifyClicked();
        if (owner.eventListener != null) {
            owner.eventListener.notifyClicked(v.getId());
        }
    }

}
