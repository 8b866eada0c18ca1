/*
 * Handles 取消 in the single-choice dialog. It puts back the preset index it was built with, so
 * earlier taps are discarded, then wakes the waiting caller.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

final class ChoiceCancelListener implements DialogInterface.OnClickListener {
    final int selectedIndex;

    ChoiceCancelListener(int index) {
        selectedIndex = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.singleChoiceIndex = selectedIndex;
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
