/*
 * Opens the detail page for a tapped title. It reads the id, title, time and source from the
 * adapter and pushes an InformationDetailFragment through the parent InformationFragmentMain.
 */
package com.calrafen.tas.fragment.information;

import android.view.View;
import android.widget.AdapterView;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	NewsItemClickListener(InformationFragment containerFragment) {
		this.fragment = containerFragment;
	}
	
	final InformationFragment fragment;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is shifted down by one before indexing the adapter, so row 1 reads
		// title 0.
		String newsId = fragment.adapter.getNewsId(position - 1);
		String newsTitle = fragment.adapter.getTitle2(position - 1);
		String newsTime = fragment.adapter.getTime2(position - 1);
		String newsSource=fragment.adapter.getClassName2(position-1);
		
		// A null time becomes an empty string before DateUtils.formatTimestamp sees it.
		if (newsTime == null) {
			newsTime = "";
		}
		
		InformationDetailFragment instance = new InformationDetailFragment(newsId, newsTitle, 
				DateUtils.formatTimestamp(newsTime),newsSource);
		((InformationFragmentMain) fragment.getParentFragment()).showFragment(instance);

	}
}
