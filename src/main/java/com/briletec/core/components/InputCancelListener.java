/*
 * Handles 取消 in the input dialog. It sets inputText to an empty string and wakes the caller, which
 * returns it.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

final class InputCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.inputText = "";
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
