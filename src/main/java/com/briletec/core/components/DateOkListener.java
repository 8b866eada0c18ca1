/*
 * Handles 确定 in the date picker by waking the caller only; selectedDate already holds the shown
 * date.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

final class DateOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
