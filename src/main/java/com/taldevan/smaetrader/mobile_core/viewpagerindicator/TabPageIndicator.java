/*
 * Builds one equal-width text tab per adapter page inside a horizontal scroller, and keeps the
 * selected tab in step with a bound ViewPager. Call setViewPager first: it makes this view the
 * pager's page-change listener, which replaces any listener set there. Other code therefore gets
 * page events through setOnPageChangeListener, and every event is forwarded to that listener. A
 * tab tap goes through setCurrentItem to both the pager and selectTab. A page change made
 * elsewhere arrives in onPageSelected. selectedIndex lets onPageSelected skip a tab that a tap has
 * already marked.
 */
package com.taldevan.smaetrader.mobile_core.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.DrawableIds;

/**
 * 标签式翻页指示器: 标签文字取自 PagerAdapter.getPageTitle, 点击标签翻页
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator, View.OnClickListener {

	/** 标签文字颜色(随主题设置) */
	public static int textColor = 0xFFFFFFFF;

	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private boolean smoothScroll = true;
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Fill viewport stretches tabLayout to the scroller's width, so the weight-1 tabs split
		// that width evenly when they fit.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// A pager without an adapter gets zero tabs, so the loop that reads the adapter never
		// runs.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			// The tag holds the page index that onClick reads back as an Integer.
			tab.setTag(i);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setTextColor(textColor);
			tab.setBackgroundResource(DrawableIds.vpi__tab_indicator);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 gives every tab an equal share of the row.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		selectTab(viewPager.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setSmoothScroll(boolean smoothScroll) {
		this.smoothScroll = smoothScroll;
	}

	public void setCurrentItem(int item) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(item, smoothScroll);
		selectTab(item);
	}

	@Override
	public void onClick(View v) {
		setCurrentItem((Integer) v.getTag());
	}

	private void selectTab(int index) {
		selectedIndex = index;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View tab = tabLayout.getChildAt(i);
			tab.setSelected(i == index);
			if (i == index) {
				// Centres the tab in the scroller. For example, a 100px tab at left 400 in a 300px
				// view scrolls to 400 - (300 - 100) / 2 = 300.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// A tap has already run selectTab, so the pager's echo of the same index is skipped.
		if (position != selectedIndex) {
			selectTab(position);
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
