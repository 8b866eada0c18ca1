package com.briletec.core.components;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Stores the preset date, then rewrites selectedDate on every wheel change, in the same
 * "year/MM/DD" form as DateSetListener, so the shown date is stored before OK is pressed.
 */
final class DateChangedPickerDialog extends DatePickerDialog {
    DateChangedPickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack, int year, int month, int day) {
        super(context, callBack, year, month, day);
        onDateChanged(null, year, month, day);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        if (month + 1 < 10)
            DialogHelper.selectedDate = year + "/0" + (month + 1);
        else
            DialogHelper.selectedDate = year + "/" + (month + 1);
        if (day < 10)
            DialogHelper.selectedDate += "/0" + day;
        else
            DialogHelper.selectedDate += "/" + day;
    }
}
