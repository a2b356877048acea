/*
 * Opens a DatePickerDialog preset to today when the start-date field is tapped. captureToday runs
 * first so the dialog's year, month and day fields are current, and StartDateSetListener writes
 * the chosen date back into textView.
 */
package com.calrafen.tas.fragment.accessGlod.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

class StartDateClickListener implements View.OnClickListener {
    final DateRangeDialog dialog;
    final Context context;
    final TextView textView;

    StartDateClickListener(DateRangeDialog dialog, Context ctx, TextView startDateText) {
        this.dialog = dialog;
        this.context = ctx;
        this.textView = startDateText;
    }

    @Override
    public void onClick(View v) {
        this.dialog.captureToday();
        new DatePickerDialog(this.context, new StartDateSetListener(this), this.dialog.year, this.dialog.month, this.dialog.day).show();
    }
}
