/*
 * Serves a fixed list of prebuilt page views to the pager, adding a page's view to the container
 * when the page is created and removing it when the page is destroyed.
 */
package com.calrafen.tas.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

//引导页的适配器
class IntroducPagerAdapter extends PagerAdapter
{
	final TasIntroducPage tasIntroducPage;
	private ArrayList views;
	public IntroducPagerAdapter(TasIntroducPage tasIntroducPage,ArrayList views){
		this.tasIntroducPage=tasIntroducPage;
		this.views = views;
	}
	@Override  
	public Object instantiateItem(View container, int position){
		((ViewPager) container).addView((View) views.get(position), 0);
		// The view itself serves as the page key, which isViewFromObject later compares against.
		return views.get(position);
	}
	@Override
	public void destroyItem(View container, int position, Object object){
		((ViewPager) container).removeView((View) views.get(position));  
	}
	@Override
	public int getCount(){
		return views.size();
	}
	@Override
	public boolean isViewFromObject(View container, Object object){
		// An identity comparison that holds because instantiateItem returns the view as the key;
		// the first argument is a page view despite its name.
		return (container == object);
	}
}
