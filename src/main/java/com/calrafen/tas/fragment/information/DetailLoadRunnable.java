/*
 * Worker-thread job started by loadData3 that asks the news controller for the detail of the
 * fragment's news id.
 */
package com.calrafen.tas.fragment.information;

class DetailLoadRunnable implements Runnable {
	DetailLoadRunnable(InformationDetailFragment containerFragment) {
		this.fragment = containerFragment;
	}
	
	final InformationDetailFragment fragment;
	
	@Override
	public void run() {
		fragment.newsRepository.requestNewsDetail(fragment.getNewsId());
	}
	
}
