/*
 * Handles 取消 in the multi-choice dialog. It sets the result to null, which differs from an empty
 * OK result, and wakes the caller.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

final class MultiChoiceCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.multiChoiceResult = null;
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
