/*
 * Pager adapter for the home menu. Page i shows row i of iconIds and titles as a four-column grid
 * with equal padding on all sides, and every cell shares one click listener.
 */
package com.calrafen.tas.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.calrafen.tas.fragment.Trade.ViewPagerFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.trade.order.GridPageData;

/**
 * 首页菜单适配器：每页一个图标网格，图标与标题按页取自 iconIds/titles
 */
public class MenuPagerAdapter extends FragmentPagerAdapter
{
	/**
	 * Row i holds page i's icons. The page count comes from this array.
	 */
	private int[][] iconIds;
	/**
	 * Needs at least as many rows as iconIds, or getItem throws ArrayIndexOutOfBoundsException.
	 */
	private String[][] titles;
	private View.OnClickListener clickListener;

	public MenuPagerAdapter(Context context, FragmentManager fm, int[][] iconIds, String[][] titles, View.OnClickListener clickListener)
	{
		super(fm);
		this.iconIds = iconIds;
		this.titles = titles;
		this.clickListener = clickListener;
	}

	@Override
	public Fragment getItem(int position)
	{
		GridPageData pageData = new GridPageData();
		// The row arrays are handed on as they are, so later changes to them reach pages built
		// afterwards.
		pageData.iconIds = iconIds[position];
		pageData.titles = titles[position];
		// AppConfig.getCaveatOffset() splits the screen width into four icons with this padding on each side
		pageData.columnCount = 4;
		pageData.horizontalPadding = AppConfig.getCaveatOffset();
		// The vertical padding is the same value as the horizontal padding.
		pageData.verticalPadding = pageData.horizontalPadding;
		pageData.clickListener = clickListener;
		return ViewPagerFragment.newInstance(pageData);
	}

	@Override
	public int getCount()
	{
		return iconIds.length;
	}
}
