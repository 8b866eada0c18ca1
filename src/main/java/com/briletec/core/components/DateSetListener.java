/*
 * Writes the set date into selectedDate as year/MM/DD and does not wake the caller.
 */
package com.briletec.core.components;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so 1 is added. For example, monthOfYear 2 and day 7
        // give "/03/07" after the year.
        if (monthOfYear + 1 < 10)
            DialogHelper.selectedDate = year + "/0" + (monthOfYear + 1);
        else
            DialogHelper.selectedDate = year + "/" + (monthOfYear + 1);
        if (dayOfMonth < 10)
            DialogHelper.selectedDate += "/0" + dayOfMonth;
        else
            DialogHelper.selectedDate += "/" + dayOfMonth;
    }
}
