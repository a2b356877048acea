/*
 * Finds the sell-list entry whose entrust id equals the close screen's entrustId and loads it into
 * the current page.
 */
package com.calrafen.tas.fragment.Trade;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.HolderDetailData;

class SelectHolderRunnable implements Runnable {
	final ClosedFragment fragment;

	SelectHolderRunnable(ClosedFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// The search stops at the first match. If there is no match, nothing on the page changes.
		for (int i = 0; i < GlobalApplication.getInstance().getSellList()
				.size(); i++) {
			if (fragment.entrustId.equals(((HolderDetailData) GlobalApplication.getInstance()
					.getSellList().get(i)).getEntrustId())) {
				// The holder detail is set and the views refreshed before the close data is built,
				// so onRefresh sees both.
				fragment.currentPage().setHolderDetailData(
						(HolderDetailData) GlobalApplication.getInstance()
								.getSellList().get(i));
				// bindDetail runs after the holder detail is set and before the close data is
				// built. onRefresh runs last, once the page has both the holder detail and the
				// close data.
				fragment.bindDetail();

				// The close data wraps the same holder detail that was set on the page.
				CloseData closeData = new CloseData();
				closeData.setHolderDetailData((HolderDetailData) GlobalApplication.getInstance()
						.getSellList().get(i));
				fragment.currentPage().setCloseData(closeData);
				fragment.currentPage().onRefresh();
				break;
			}
		}
	}
}
