package com.briletec.core.components;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Zero-pads the hour and minute to "HH:mm". For example, 7 and 5 give "07:05". From API 26 the
 * dialog's 确定 calls this instead of TimeOkListener, so it wakes the caller too.
 */
final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (hourOfDay < 10)
            DialogHelper.selectedTime = "0" + hourOfDay;
        else
            DialogHelper.selectedTime = "" + hourOfDay;
        if (minute < 10)
            DialogHelper.selectedTime += ":0" + minute;
        else
            DialogHelper.selectedTime += ":" + minute;
        DialogHelper.messageHandler.sendMessage(DialogHelper.messageHandler.obtainMessage());
    }
}
