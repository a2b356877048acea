/*
 * Writes the picked end date as year-month-day, adding one to the picker's zero-based month with
 * no zero padding, so picker month 0, day 5 becomes year-1-5.
 */
package com.calrafen.tas.fragment.accessGlod.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EndDateClickListener endHolder;

    EndDateSetListener(EndDateClickListener endDateClick) {
        this.endHolder = endDateClick;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        StringBuffer sbStr = new StringBuffer();
        sbStr.append("").append(year).append("-").append(month + 1).append("-").append(day);
        this.endHolder.textView.setText(sbStr.toString());
    }
}
