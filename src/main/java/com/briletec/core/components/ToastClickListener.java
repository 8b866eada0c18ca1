/*
 * Handles the negative button of an instance-built dialog. It dispatches a fixed event name with
 * the owning DialogHelper as source and wakes no waiting caller.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

import com.briletec.core.event.EventDispatcher;

class ToastClickListener implements DialogInterface.OnClickListener {
    final DialogHelper owner;

    ToastClickListener(DialogHelper dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventDispatcher.dispatch(owner, "按钮2被单击");
    }

}
