/*
 * Receives the colour chosen in a ColorPickerDialog when its button is clicked.
 */
package com.briletec.core.components.dialog.colorpicker;

public interface OnResultListener {
    void onResult(int result);
}
