package com.taldevan.smaetrader.mobile_core.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * 跟随 ViewPager 翻页的指示器
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/** 绑定 ViewPager, 并接管它的翻页监听 */
	void setViewPager(ViewPager viewPager);
}
