/*
 * Handles 确定 in the input dialog. It copies the field's text into inputText, then wakes the
 * caller.
 */
package com.briletec.core.components;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputOkListener implements DialogInterface.OnClickListener {
    final EditText input;

    InputOkListener(EditText text) {
        input = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, so edits up to the tap are included.
        DialogHelper.inputText = input.getText().toString();
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
