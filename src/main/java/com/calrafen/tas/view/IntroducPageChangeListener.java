/*
 * Keeps the page indicator in step with the pager by passing each selected page index to
 * selectPoint; scroll progress and scroll state changes are ignored.
 */
package com.calrafen.tas.view;

import android.support.v4.view.ViewPager;

//viewPager页面切换监听器
class IntroducPageChangeListener implements ViewPager.OnPageChangeListener
{
	final TasIntroducPage tasIntroducPage;
	IntroducPageChangeListener(TasIntroducPage tasIntroducPage){
		this.tasIntroducPage=tasIntroducPage;
	}
	@Override
	public void onPageSelected(int position){
		tasIntroducPage.selectPoint(position);
	}
	@Override 
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
	}
	@Override
	public void onPageScrollStateChanged(int position){
	}
}
