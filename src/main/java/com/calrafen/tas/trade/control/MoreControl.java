/*
 * loadMore builds a logout request with a fresh MoreMode and sends it; the fragment given to the
 * constructor or setFragment is only stored.
 */
package com.calrafen.tas.trade.control;

import com.calrafen.tas.fragment.Trade.MoreFragment;
import com.calrafen.tas.trade.order.MoreMode;

public class MoreControl {

	private MoreFragment fragment = new MoreFragment();

	public MoreControl() {
	}

	public MoreControl(MoreFragment fragment) {
		setFragment(fragment);
	}

	public void loadMore() { //退出的请求
		MoreMode moreData = new MoreMode();
		moreData.send(moreData.buildLogoutRequest());
	}

	public void setFragment(MoreFragment fragment) {
		this.fragment = fragment;
	}

}
