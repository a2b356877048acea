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
			// Calls the activity's refreshController; ParseException is printed, not rethrown.
			this.activity.refreshController.refresh();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
