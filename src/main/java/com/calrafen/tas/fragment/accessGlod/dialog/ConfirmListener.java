/*
 * Checks the two date fields when the date-range dialog's OK button is pressed and, if they pass,
 * hands the texts to the DateRangeCallback. The checks run in order: both fields filled, start
 * strictly before end, then same year and within one month. The first failure shows a toast and
 * returns.
 */
package com.calrafen.tas.fragment.accessGlod.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.accessGlod.callback.DateRangeCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ConfirmListener implements DialogInterface.OnClickListener {
    final DateRangeDialog dialog;
    final TextView startView;
    final TextView endView;
    final Context context;
    final DateRangeCallback callback;

    ConfirmListener(DateRangeDialog dialog, TextView startView, TextView endView, Context ctx, DateRangeCallback callback) {
        this.dialog = dialog;
        this.startView = startView;
        this.endView = endView;
        this.context = ctx;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Blank or whitespace-only text in either field stops here. The input_date toast is also
        // used by the ordering check below.
        if ("".equals(this.startView.getText().toString().trim()) || "".equals(this.endView.getText().toString().trim())) {
            Toast.makeText(this.context, R.string.input_date, Toast.LENGTH_SHORT).show();
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = dateFormat.parse(this.startView.getText().toString().trim());
            Date endDate = dateFormat2.parse(this.endView.getText().toString().trim());
            // Equal dates also fail, so a range must span at least one day.
            if (startDate.getTime() >= endDate.getTime()) {
                Toast.makeText(this.context, R.string.input_date, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Runs on the trimmed texts; a false result shows the tas_reducetimem_month toast.
        if (!this.dialog.isWithinOneMonth(this.startView.getText().toString().trim(), this.endView.getText().toString().trim())) {
            Toast.makeText(this.context, R.string.tas_reducetimem_month, Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.callback != null) {
            // Passes the untrimmed texts, unlike the checks above. With a null callback a valid
            // range goes nowhere.
            this.callback.onRangeConfirmed(this.startView.getText().toString(), this.endView.getText().toString());
        }

    }
}
