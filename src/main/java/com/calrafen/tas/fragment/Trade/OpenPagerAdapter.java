package com.calrafen.tas.fragment.Trade;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages a fixed list of prebuilt views in the open-order ViewPager, one view per page.
 */
class OpenPagerAdapter extends PagerAdapter {
	final OpenFragment fragment;
	ArrayList views;

	public OpenPagerAdapter(OpenFragment fragment, ArrayList views) {
		this.fragment = fragment;
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position));
		// The page key returned here is the view itself, which is why isViewFromObject compares by
		// identity.
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view list is checked for null and for being empty before a view is removed.
		if (views != null && !views.isEmpty()) {
			container.removeView((View) views.get(position));
		}

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return views != null ? views.size() : 0;
	}
}
