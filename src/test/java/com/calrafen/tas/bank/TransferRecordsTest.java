/*
 * Feeds the stub server two transfers and opens the funds check screen. It chooses a range from
 * five days back to today through the range dialog and its two date pickers, queries, and checks
 * that only the transfer inside the range is listed. When five days back would cross into the
 * previous year, the start is moved to 1 January of the current year.
 */
package com.calrafen.tas.bank;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.accessGlod.CheckAccessFragment;
import com.calrafen.tas.view.MainFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The transfer records of a date range chosen in the app's date range dialog. */
public class TransferRecordsTest extends Bank {
	/**
	 * Builds one stub transfer row. DaysAgo is an offset from the day the test runs, so the rows
	 * stay placed relative to the chosen range whenever the test runs.
	 */
	static JsonObject transfer(String amount, String type, int daysAgo) {
		JsonObject t = new JsonObject();
		t.addProperty("TradeCode", "10001");
		t.addProperty("Amount", amount);
		t.addProperty("OutInType", type);
		t.addProperty("DaysAgo", daysAgo);
		return t;
	}

	/** Sets the date in the date picker the tap opened and confirms it. */
	void date(Dialog range, int id, Calendar c) {
		range.findViewById(id).performClick();
		run(100);
		// The picker is the latest dialog shown, the one the click opened; the 100 ms run before
		// this lets the click's handler show it.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar.MONTH is zero-based, and updateDate takes the same zero-based month, so it is
		// passed unchanged.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(100);
	}

	@Test
	public void recordsOfAChosenRange() throws Exception {
		restartStubs(d -> {
			JsonArray rows = new JsonArray();
			rows.add(transfer("2000.00", "2", 0)); // money in today
			rows.add(transfer("300.00", "6", 10)); // money out ten days ago
			d.add("transfers", rows);
		});
		MainFragmentActivity main = open("10001", "123456", R.id.tas_access_glod);
		run(500);
		main.findViewById(R.id.tas_check_access).performClick();
		run(500);

		Calendar end = Calendar.getInstance(), start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_MONTH, -5);
		// Example: on 3 January, five days back is 29 December of the previous year. The start
		// then becomes 1 January. If today is itself 1 January, the end moves to 2 January, so the
		// end stays after the start.
		if (start.get(Calendar.YEAR) != end.get(Calendar.YEAR)) { // the dialog takes ranges within one year
			start = Calendar.getInstance();
			start.set(Calendar.DAY_OF_YEAR, 1);
			if (end.get(Calendar.DAY_OF_YEAR) == 1) end.add(Calendar.DAY_OF_MONTH, 1);
		}
		view(main, CheckAccessFragment.class, R.id.tas_start_datetime).performClick();
		run(100);
		Dialog range = ShadowDialog.getLatestDialog();
		date(range, R.id.w_data_start, start);
		date(range, R.id.w_data_to, end);
		((android.app.AlertDialog) range).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(100);
		// The month is written +1 and neither part is padded: Calendar month 2 with day 7 gives
		// year-3-7.
		String from = start.get(Calendar.YEAR) + "-" + (start.get(Calendar.MONTH) + 1) + "-" + start.get(Calendar.DAY_OF_MONTH);
		assertTrue(page(main, CheckAccessFragment.class), page(main, CheckAccessFragment.class).contains(from + "|"));

		view(main, CheckAccessFragment.class, R.id.btn_tas_check_access).performClick();
		assertTrue(page(main, CheckAccessFragment.class), waitFor(main, CheckAccessFragment.class, "2000.00|", "入金|", "工商银行资金存管|"));
		screenshot(main, "records");
		// The 300.00 row lies ten days back, before the start (whether five days back or 1
		// January), so it must not appear.
		assertFalse(page(main, CheckAccessFragment.class).contains("300.00|"));
		// Record rows show the day as zero-padded MM-dd, unlike the unpadded form of the range
		// field.
		String today = String.format("%02d-%02d|", end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
		// Checked only while the end is still today; on 1 January the end was moved a day ahead.
		if (end.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) assertTrue(page(main, CheckAccessFragment.class).contains(today));
	}
}
