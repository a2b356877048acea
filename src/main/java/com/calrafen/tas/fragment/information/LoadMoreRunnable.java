/*
 * Worker job behind pull-up loading. It reloads titles from offset titleList.size() and posts
 * messages 1 and 2 to show them and end the loading state.
 */
package com.calrafen.tas.fragment.information;

import com.calrafen.tas.news.data.NewsHeadData;
import com.calrafen.tas.news.data.NewsTitleData;

class LoadMoreRunnable implements Runnable {
	LoadMoreRunnable(InformationFragment containerFragment) {
		this.fragment = containerFragment;
	}
	
	final InformationFragment fragment;
	
	@Override
	public void run() {
		if (fragment.headList.size() != 0) {
			int size = fragment.titleList.size();
			fragment.titleList = fragment.newsRepository.loadTitles(((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getClassCode(),((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getId(), fragment.titleList.size());
		
			// An empty result shows the dialog and reloads from offset 0, since the size is now 0.
			// An unchanged size, such as 20 before and after, shows the dialog and sends a request
			// keyed on the last title's time. That path returns without message 2; event 2004 or
			// 2006, or the dialog timeout through dismissProgress, ends the loading.
			if (fragment.titleList.size() == 0) {
				fragment.sendShowLoading();
				fragment.titleList = fragment.newsRepository.loadTitles(((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getClassCode(),((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getId(), fragment.titleList.size());	
			} else if (size == fragment.titleList.size()) {
				fragment.sendShowLoading();
				fragment.newsRepository.requestLatestTitles(((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getClassCode(),((NewsHeadData) fragment.headList.get(fragment.selectedIndex)).getId(), ((NewsTitleData) fragment.titleList.get(fragment.titleList.size() - 1)).getTime());
				return ;
			}
		}
		
		fragment.sendTitlesUpdated();
		fragment.sendRefreshDone();
	}
	
}
