/*
 * Maps a child id to its position, and a position back to its child id, for a LinearLayout found
 * by id in an Activity. The layout is looked up on the first call and kept in a field, so later
 * calls reuse it whatever parentId they pass.
 */
package com.calrafen.tas.trade.control;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class ChildIndexHelper {
	private Context context;
	private View layout;
	public ChildIndexHelper(Context context) {
		this.context = context;
	}

	/**
	 * Returns the position of the first child with childId, or -1 when none matches.
	 */
	public int indexOfChildWithId(int parentId, int childId) {
		int index = -1;
		if (context != null && layout == null) {
			layout = ((Activity)context).findViewById(parentId);
		}
		for (int i = 0;i < ((LinearLayout)layout).getChildCount();i++) {
    		if (childId == (((LinearLayout)layout).getChildAt(i)).getId()) {
    			index = i;
    			break;
    		}
    	}
		return index;
	}

	/**
	 * Returns -1 when index is negative or not below the child count.
	 */
	public int getChildIdAt(int parentId, int index) {
		int childId = -1;
		if (context != null && layout == null) {
			layout = ((Activity)context).findViewById(parentId);
		}
		for (int i = 0;i < ((LinearLayout)layout).getChildCount();i++) {
    		if (index == i) {
    			childId = (((LinearLayout)layout).getChildAt(i)).getId();
    			break;
    		}
    	}
		return childId;
	}

}
