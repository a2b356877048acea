/*
 * Opens a fresh action popup for a tapped summary row. Before doing so, it records the row
 * position in mode and the row's name in summaryFilter, which the action listener reads later.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.popup.SummaryPopup;
import com.calrafen.tas.view.adapter.SummaryItemAdapter;

class SummaryItemClickListener implements AdapterView.OnItemClickListener {
	final SummaryFragment fragment;

	SummaryItemClickListener(SummaryFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Any popup that is still showing is dismissed and dropped first, so only one popup is up
		// at a time.
		if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
			fragment.loadingDialog = null;
		}

		fragment.mode = position;
		fragment.summaryFilter = ((SummaryItemAdapter) adapterView.getAdapter())
				.getNameAt(position);

		// A new popup is built on every tap, titled with the row name, and is shown anchored to
		// the bottom centre of the main view.
		fragment.loadingDialog = new SummaryPopup(fragment.getActivity(), fragment.clickListener, fragment.summaryFilter);
		if (fragment.loadingDialog != null && !fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.showAtLocation(
					(View) fragment.getActivity().findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
		}
	}
}
