/*
 * Worker job that fetches the category heads and may load the first page of titles. It always ends
 * by posting message 0, so the row is drawn on the main thread.
 */
package com.calrafen.tas.fragment.information;

import com.calrafen.tas.news.data.NewsHeadData;

class LoadHeadsRunnable implements Runnable {
	LoadHeadsRunnable(InformationFragment containerFragment) {
		this.fragment = containerFragment;
	}
	
	final InformationFragment fragment;
	
	@Override
	public void run() {
		fragment.headList = fragment.newsRepository.loadNewsHeads();
		
		// Titles load only when none are loaded yet and the selected head's name differs from the
		// rendered button text. Before any row exists that text is empty, so the first run loads
		// from offset 0.
		if (fragment.titleList.isEmpty() && fragment.headList != null && !fragment.headList.isEmpty()
				&& !((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getClassName().equals(fragment.currentClassName())) {
			fragment.titleList = fragment.newsRepository.loadTitles(((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getClassCode(),((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getId(), fragment.titleList.size());
			
			if (!fragment.titleList.isEmpty()) {
				fragment.sendTitlesUpdated();
			}
		}
		
		fragment.sendHeadsReady();
	}
}
