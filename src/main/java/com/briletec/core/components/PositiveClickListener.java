/*
 * Turns a dialog's positive-button click into an event of its DialogHelper, so window handlers
 * whose field holds that helper run.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

import com.briletec.core.event.EventDispatcher;

/**
 * Dispatches the event "按钮1被单击" for the owning DialogHelper when its positive button is clicked.
 */
class PositiveClickListener implements DialogInterface.OnClickListener {
    final DialogHelper owner;

    PositiveClickListener(DialogHelper dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored; the event source is the helper, not the dialog interface.
        EventDispatcher.dispatch(owner, "按钮1被单击");
    }

}
