/*
 * Opens a DatePickerDialog preset to today when the end-date field is tapped. captureToday runs
 * first so the shared fields are current, and EndDateSetListener writes the pick into this
 * listener's textView.
 */
package com.calrafen.tas.fragment.accessGlod.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

class EndDateClickListener implements View.OnClickListener {
    final DateRangeDialog dialog;
    final Context context;
    final TextView textView;

    EndDateClickListener(DateRangeDialog dialog, Context context, TextView view) {
        this.dialog = dialog;
        this.context = context;
        this.textView = view;
    }

    @Override
    public void onClick(View v) {
        dialog.captureToday();
        new DatePickerDialog(this.context, new EndDateSetListener(this), dialog.year, dialog.month, dialog.day).show();
    }
}
