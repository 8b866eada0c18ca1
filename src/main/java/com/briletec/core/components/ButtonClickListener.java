/*
 * Forwards clicks on a button view to its ButtonComponent's click event, without a view id and
 * without calling the eventListener.
 */
package com.briletec.core.components;

import android.view.View;

class ButtonClickListener implements View.OnClickListener
{
    final ButtonComponent owner;
    ButtonClickListener(ButtonComponent owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.notifyClicked();
    }
}
