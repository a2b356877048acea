/*
 * Fills the start field with the picked date as year-month-day, adding one to the picker's
 * zero-based month and leaving parts unpadded, so month 11, day 3 shows as year-12-3.
 */
package com.calrafen.tas.fragment.accessGlod.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final StartDateClickListener startHolder;

    StartDateSetListener(StartDateClickListener startDateClick) {
        this.startHolder = startDateClick;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        StringBuffer sbStr = new StringBuffer();
        sbStr.append("").append(year).append("-").append(month + 1).append("-").append(day);
        this.startHolder.textView.setText(sbStr.toString());
    }
}
