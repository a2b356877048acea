/*
 * Pages the fragment's pictureViews in the ViewPager. Each page object is the ImageView itself,
 * added to the pager when instantiated and removed when destroyed. getCount follows the list size,
 * which is two after addPictures.
 */
package com.calrafen.tas.fragment.information;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class PictureAdapter extends PagerAdapter {	
	PictureAdapter(InformationFragment containerFragment) {
		this.fragment = containerFragment;
	}
	
	final InformationFragment fragment;
	
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) fragment.pictureViews.get(position));

		return fragment.pictureViews.get(position);
	}

	// removes a page view from the pager
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	/**
	 * Identity comparison works because instantiateItem returns the very view it added.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (object);
	}

	@Override
	public int getCount() {
		return fragment.pictureViews.size();
	}

}
