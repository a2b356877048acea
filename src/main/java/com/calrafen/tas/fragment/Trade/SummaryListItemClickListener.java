/*
 * Passes the tapped summary row back to the screen that opened the list and then pops the list off
 * the back stack.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.view.adapter.SummaryAdapter;

class SummaryListItemClickListener implements AdapterView.OnItemClickListener {
	final SummaryListFragment fragment;

	SummaryListItemClickListener(SummaryListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Adapter types are shifted down by one, so only adapter type 1 becomes 0 and goes on. For
		// example, type 2 becomes 1 and shows the "auction not supported" toast.
		int type = ((SummaryAdapter) adapterView.getAdapter()).getTypeAt(position) - 1;
		if (type != 0) {
			Toast.makeText(fragment.getActivity(), R.string.tas_auction_no, 0)
					.show();
		} else {
			// The close data wraps the summary found at the tapped position.
			CloseData closeData = new CloseData();
			closeData.setSummaryData(((SummaryAdapter) adapterView.getAdapter())
					.findSummary(position));
			// With the auction close fragment present it takes the data; otherwise the trade
			// close page does.
			if (fragment.auCloseFragment != null) {
				// The auction close fragment takes the close data when it is set. Otherwise, the
				// trade record takes only the summary and rebinds its fragment's summary.
				fragment.auCloseFragment.showCloseData(closeData);
			} else if (fragment.tradeRecord != null) {
				fragment.tradeRecord.setSummaryData(closeData.getSummaryData());
				fragment.tradeRecord.getFragment().bindSummary();
			}

			// The back stack is popped even if neither receiver is set.
			fragment.getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}
