/*
 * Switches the news category when a head button is tapped. It moves the selection, shows the
 * loading dialog, reloads titles for the new head from offset 0, then posts message 1.
 */
package com.calrafen.tas.fragment.information;

import android.view.View;
import android.widget.Button;

import com.calrafen.tas.R;
import com.calrafen.tas.news.data.NewsHeadData;

class HeadClickListener implements View.OnClickListener{

	HeadClickListener(InformationFragment containerFragment) {
		this.fragment = containerFragment;
	}
	
	final InformationFragment fragment;
	
	@Override
	public void onClick(View v) {
		// Tapping the button that is already selected does nothing.
		if (fragment.selectedHead != (Button) v) {
			fragment.selectedHead.setSelected(false);
			v.setSelected(true);
			fragment.selectedHead = (Button) v;
			
			// The button is found by identity among the row's children, so the index matches the
			// headList order that renderHeads used.
			for (int idx = 0; idx < fragment.headContainer.getChildCount(); ++idx) {
				if ((Button) fragment.headContainer.getChildAt(idx) == v) {
					fragment.selectedIndex = idx;
					break;
				}
			}
			
			fragment.showProgress(fragment.getString(R.string.tas_datas_loading));
			
			String className = ((NewsHeadData) v.getTag()).getClassCode();
			String classId = ((NewsHeadData) v.getTag()).getId();
			fragment.titleList.clear();
			fragment.titleList = fragment.newsRepository.loadTitles(className, classId, 0);
			
			fragment.sendTitlesUpdated();
		}
	}
}
