package com.calrafen.tas.view;

import android.support.v4.view.cc;

//viewPager页面切换监听器
class IntroducPageChangeListener implements cc
{
	final TasIntroducPage tasIntroducPage;
	IntroducPageChangeListener(TasIntroducPage tasIntroducPage){
		this.tasIntroducPage=tasIntroducPage;
	}
	@Override
	public void a(int position){
		tasIntroducPage.selectPoint(position);
	}
	@Override 
	public void a(int position, float positionOffset, int positionOffsetPixels){
	}
	@Override
	public void b(int position){
	}
}
