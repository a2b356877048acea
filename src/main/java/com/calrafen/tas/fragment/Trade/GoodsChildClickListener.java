/*
 * Hands the goods row picked in the goods dialog's expandable list to the dialog's listener, if
 * one is set, and then closes the dialog.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calrafen.tas.trade.data.GoodsListSecondLevelData;

class GoodsChildClickListener implements ExpandableListView.OnChildClickListener {
	final OpenFragmentGoodsDialog dialog;

	GoodsChildClickListener(OpenFragmentGoodsDialog dialog) {
		this.dialog = dialog;
	}

	public boolean onChildClick(ExpandableListView expandableListView,
			View view, int groupPosition, int childPosition, long id) {
		// The goods data is two tags deep: the row view's tag is a TextView, and that TextView's
		// tag is the second-level goods data.
		TextView textView = (TextView) view.getTag();
		GoodsListSecondLevelData childData = (GoodsListSecondLevelData) textView
				.getTag();
		if (dialog.goodsListener != null) {
			// The listener (the open or auction screen's OpenControl) takes the picked goods.
			dialog.goodsListener.onGoodsSelected(childData);
		}
		// The dismiss is skipped when the activity is gone or finishing. Returning false in both
		// paths leaves the list's default child-click handling in place.
		if (dialog.getActivity() == null || dialog.getActivity().isFinishing())
			return false;
		dialog.goodsDialog.dismiss();
		return false;
	}
}
