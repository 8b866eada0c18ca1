/*
 * Handles 取消 in the time picker. It clears selectedTime, so the caller gets an empty string, then
 * wakes it.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

final class TimeClearListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.selectedTime = "";
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
