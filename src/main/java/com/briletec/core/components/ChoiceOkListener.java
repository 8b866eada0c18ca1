package com.briletec.core.components;

import android.content.DialogInterface;

/**
 * Only wakes the waiting caller; the index was already stored: the preset, or a tap through
 * SingleChoiceListener.
 */
final class ChoiceOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
