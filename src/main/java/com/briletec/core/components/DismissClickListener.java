package com.briletec.core.components;

import android.view.View;

import com.briletec.core.components.dialog.colorpicker.ColorPickerDialog;

/**
 * Closes the dialog and wakes the caller without writing confirmResult; ResultCallback has stored
 * it just before.
 */
final class DismissClickListener implements View.OnClickListener {
    final ColorPickerDialog dialog;

    DismissClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
