/*
 * Handles 确定 in the time picker by waking the caller only; selectedTime already holds the shown
 * time.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

final class TimeOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
