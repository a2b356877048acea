/*
 * Timer-thread task from scheduleTimeout that closes the list's progress dialog once the timeout
 * passes.
 */
package com.calrafen.tas.fragment.information;

import java.util.TimerTask;

class DismissProgressTask extends TimerTask {
	final InformationFragment fragment;
	
	DismissProgressTask(InformationFragment fragment) {
		super();
		
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.dismissProgress();
	}
}
