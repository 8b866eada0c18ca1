package com.briletec.core.components;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * Stores the preset time, then rewrites selectedTime on every change in the same "HH:mm" form, so
 * the visible time is stored before OK is pressed.
 */
final class TimeChangedPickerDialog extends TimePickerDialog {
    TimeChangedPickerDialog(Context context, TimePickerDialog.OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
        onTimeChanged(null, hourOfDay, minute);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        if (hour < 10)
            DialogHelper.selectedTime = "0" + hour;
        else
            DialogHelper.selectedTime = "" + hour;
        if (minute < 10)
            DialogHelper.selectedTime += ":0" + minute;
        else
            DialogHelper.selectedTime += ":" + minute;
    }
}
