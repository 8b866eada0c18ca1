/*
 * Handles 取消 in the date picker. It clears selectedDate, so the caller receives an empty string,
 * then wakes it.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

final class DateClearListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.selectedDate = "";
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
