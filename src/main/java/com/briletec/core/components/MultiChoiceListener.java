package com.briletec.core.components;

import android.content.DialogInterface;

import java.util.List;

/**
 * Appends the index on every toggle, checked or unchecked, so indices can repeat. Items preset
 * through defaultState appear only if clicked. It records without waking the caller; 确定 or 取消
 * does that.
 */
final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final List selected;

    MultiChoiceListener(List list) {
        selected = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selected.add(which);
    }
}
