/*
 * Mutable holder that MenuPagerAdapter fills for one page and hands to
 * ViewPagerFragment.newInstance.
 */
package com.calrafen.tas.trade.order;

import android.view.View;

/**
 * 首页菜单网格一页的数据：图标、标题、列数、单元格内边距和点击监听
 */
public class GridPageData {
	public int[] iconIds;
	public String[] titles;
	public int columnCount;
	public int horizontalPadding;
	public int verticalPadding;
	public View.OnClickListener clickListener;
}
