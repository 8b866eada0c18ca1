package com.briletec.core.components;

import com.briletec.core.components.dialog.colorpicker.OnResultListener;

/**
 * Stores the result first, then wakes the caller, which reads confirmResult.
 */
final class ResultCallback implements OnResultListener {
    @Override
    public void onResult(int result) {
        DialogHelper.confirmResult = result;
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
