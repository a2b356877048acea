package com.calrafen.tas.view;

import java.text.ParseException;

class DataRefreshTask implements Runnable {
	final MainFragmentActivity activity;

	DataRefreshTask(MainFragmentActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		try {
			if (false)
				throw (ParseException) null;
			// Starts the business data load on the activity's BusinessControl; ParseException is
			// printed, not rethrown.
			this.activity.businessControl.refresh();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
