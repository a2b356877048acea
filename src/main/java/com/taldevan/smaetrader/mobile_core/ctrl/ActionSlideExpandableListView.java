/*
 * Subclass of SlideExpandableListView whose three constructors pass their arguments straight to
 * the superclass, adding no behavior of its own.
 */
package com.taldevan.smaetrader.mobile_core.ctrl;

import android.content.Context;
import android.util.AttributeSet;

public class ActionSlideExpandableListView extends SlideExpandableListView {
	private int[] positions = null;

	public ActionSlideExpandableListView(Context context) {
		super(context);
	}

	public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionSlideExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
}
