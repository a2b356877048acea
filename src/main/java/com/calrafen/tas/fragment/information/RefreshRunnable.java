package com.calrafen.tas.fragment.information;

import com.calrafen.tas.news.data.NewsHeadData;
import com.calrafen.tas.news.data.NewsTitleData;

class RefreshRunnable implements Runnable {
	RefreshRunnable(InformationFragment containerFragment) {
		this.fragment = containerFragment;
	}
	
	final InformationFragment fragment;
	
	@Override
	public void run() {
		// With no heads nothing is requested, and no message is sent.
		if (fragment.headList.size() != 0) {
			InformationFragment.pageSize = 0;
			
			// An empty list loads from offset 0 and shows what it got. Otherwise a request is sent
			// from the first title's time, and the reply comes back as event 2004.
			if (fragment.titleList.size() == 0) {
				fragment.titleList = fragment.newsRepository.loadTitles(((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getClassCode(),((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getId(), fragment.titleList.size());
				fragment.sendTitlesUpdated();
				fragment.sendRefreshDone();
			} else {
				fragment.newsRepository.requestTitlesFrom(((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getClassCode(),((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getId(), ((NewsTitleData) fragment.titleList.get(0)).getTime());
			}
		}
	}
	
}
