/*
 * Builds and shows an AlertDialog whose two text fields each open a DatePickerDialog preset to
 * today, and whose OK button checks the range before calling back. The click listeners call
 * captureToday just before reading the shared year, month and day fields.
 */
package com.calrafen.tas.fragment.accessGlod.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.accessGlod.callback.DateRangeCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date-range picker dialog built from date_dialog_forms.xml.
 */
public class DateRangeDialog {
	/**
	 * Set only by captureToday. The month is zero-based, as both Calendar and DatePickerDialog
	 * expect.
	 */
	int year;    //year
	int month;   //month
	int day;     //day
	
	/**
	 * Null until show runs; isShowing reads it.
	 */
	private AlertDialog dialog;

	/**
	 * Whether both dates are in the same year and the end is at most one month after the start.
	 */
	boolean isWithinOneMonth(String start, String end)
	{
		// Compares the split parts as numbers. Different years fail, and a month gap over one
		// fails; a gap of exactly one fails only when the end day is past the start day. For
		// example, months 3 to 4 with days 10 to 12 give a gap of 1 and a day gap of 2, so the
		// result is false; days 12 to 10 give true.
		boolean falg = true;
		String[] startsub = start.split("-");
		String[] endsub = end.split("-");
		if (startsub[0].equals(endsub[0])) {
			if ((Integer.parseInt(endsub[1]) - Integer.parseInt(startsub[1]) > 1)) {
				falg = false;
			} else if ((Integer.parseInt(endsub[1]) - Integer.parseInt(startsub[1]))== 1 && (Integer.parseInt(endsub[2]) - Integer.parseInt(startsub[2]) > 0)) {
				falg = false;
			}
		} else {
			falg = false;
		}
		return falg;
	}
	
	/**
	 * Gets today's date.
	 */
	final void captureToday() {
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(new Date());
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
	}
	
	public void show(Context context, DateRangeCallback callback) {
		LayoutInflater factory = LayoutInflater.from(context);
		View dialogForms = factory.inflate(R.layout.date_dialog_forms, null);
		final TextView textStartDate = (TextView) dialogForms.findViewById(R.id.w_data_start);
		textStartDate.setOnClickListener(new StartDateClickListener(this, context, textStartDate));
		final TextView textEndDate = (TextView) dialogForms.findViewById(R.id.w_data_to);
		textEndDate.setOnClickListener(new EndDateClickListener(this, context, textEndDate));
		dialog = new AlertDialog.Builder(context)
				.setPositiveButton(R.string.OK, new ConfirmListener(this, textStartDate, textEndDate, context, callback))
				.setNegativeButton(R.string.cancel, new CancelListener(this))
				.create();
		dialog.setView(dialogForms);
		dialog.show();
	}
	
	public boolean isShowing() {
		if (dialog != null && dialog.isShowing()) {
			return true;
		} else {
			return false;
		}
	}
}
