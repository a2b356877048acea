/*
 * Main-looper handler that turns InformationFragment's what codes into view updates, so worker
 * threads never touch views directly.
 */
package com.calrafen.tas.fragment.information;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.R;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

class InformationHandler extends Handler {
	InformationHandler(InformationFragment containerFragment, Looper mainLooper) {
		super(mainLooper);
		
		this.fragment = containerFragment;
	}
	
	final InformationFragment fragment;
	
	@Override
	public void handleMessage(Message msg) {
		// The worker threads may post after the page was left, when there is no activity to draw in.
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			fragment.renderHeads();
			fragment.listView.setRefreshTime(DateUtils.getCurrentTime());
			break;
		// Case 1 has no break and falls through into case 2, so a titles update also ends the
		// refresh. The repeated cancel and dismiss calls find nothing left to close.
		case 1:
			fragment.refreshTitles();
			fragment.cancelTimeout();
			fragment.dismissProgress();
		case 2:
			fragment.finishRefresh();
			fragment.cancelTimeout();
			fragment.dismissProgress();
			break;
		case 3:
			fragment.showProgress(fragment.getString(R.string.tas_datas_loading));
			break;
		default:
			break;
		}
		
		// Drops queued messages with the same code, so a burst of identical messages is handled
		// once.
		removeMessages(msg.what);
		
		super.handleMessage(msg);		
	}
}
