/*
 * Receives the start and end date strings that a date-range dialog confirms.
 */
package com.calrafen.tas.fragment.accessGlod.callback;

public interface DateRangeCallback {
	
	public void onRangeConfirmed(String startDate, String endDate);
}
