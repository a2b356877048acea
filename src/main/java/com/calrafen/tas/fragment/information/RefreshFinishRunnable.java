/*
 * Posted by dismissProgress so that finishRefresh stops the list's refresh indicators on the main
 * thread.
 */
package com.calrafen.tas.fragment.information;

class RefreshFinishRunnable implements Runnable {
	RefreshFinishRunnable(InformationFragment fragment) {
		this.fragment = fragment;
	}
	
	final InformationFragment fragment;
	
	@Override
	public void run() {
		fragment.finishRefresh();
	}
	
}
