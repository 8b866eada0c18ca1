package com.briletec.core.components;

import android.content.DialogInterface;

import java.util.List;

/**
 * Adds the index on a tick and removes it on an untick, so the list holds the ticked items. It
 * records without waking the caller; 确定 or 取消 does that.
 */
final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final List<Integer> selected;

    MultiChoiceListener(List<Integer> list) {
        selected = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked)
            selected.add(which);
        else
            selected.remove(Integer.valueOf(which));
    }
}
