package com.briletec.core.components;

import com.briletec.core.components.dialog.colorpicker.OnResultListener;

/**
 * Stores the result only; DismissClickListener, which the dialog calls next, wakes the caller,
 * which reads confirmResult.
 */
final class ResultCallback implements OnResultListener {
    @Override
    public void onResult(int result) {
        DialogHelper.confirmResult = result;
    }
}
