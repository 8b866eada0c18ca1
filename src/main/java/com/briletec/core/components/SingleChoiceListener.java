/*
 * Records the tapped index as the current answer without waking the caller; a button ends the
 * wait.
 */
package com.briletec.core.components;

import android.content.DialogInterface;

final class SingleChoiceListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.singleChoiceIndex = which;
    }
}
