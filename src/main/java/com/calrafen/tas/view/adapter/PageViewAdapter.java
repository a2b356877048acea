/*
 * Supplies a ViewPager with pages built in advance: the titles list holds the page views and the
 * pages array holds their titles, matched by index. instantiateItem adds the view and returns it
 * as the key, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.calrafen.tas.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 功能简述：ViewPager页面适配器
 * 
 */
public class PageViewAdapter extends PagerAdapter
{
	private List titles;
	private String[] pages;

	/**
	 * 功能简述：构造函数
	 * @param titles 页面视图列表
	 * @param pages 页面标题
	 */
	public PageViewAdapter(List titles, String[] pages)
	{
		this.titles = titles;
		this.pages = pages;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		((ViewPager)container).addView((View)titles.get(position));
		return titles.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		((ViewPager)container).removeView((View)titles.get(position));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}

	@Override
	public int getCount()
	{
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// pages needs an entry for every index below getCount, which is taken from the views list.
		return pages[position];
	}
}
