/*
 * A ListView subclass that adds no behavior of its own; its three constructors only pass their
 * arguments to ListView, so it can be used from layout XML.
 */
package com.taldevan.smaetrader.mobile_core.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可展开项的列表的基类
 */
public class SlideExpandableListView extends ListView {

	public SlideExpandableListView(Context context) {
		super(context);
	}

	public SlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
