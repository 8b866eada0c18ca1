package com.briletec.core.components;

import android.content.DialogInterface;

import java.util.List;

/**
 * Copies the ticked list into an Integer array. With nothing ticked it gives an empty array, not null.
 */
final class MultiChoiceOkListener implements DialogInterface.OnClickListener {
    final List<Integer> selected;

    MultiChoiceOkListener(List<Integer> list) {
        selected = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.multiChoiceResult = selected.toArray(new Integer[selected.size()]);
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
