/*
 * Main-looper handler for InformationDetailFragment that closes the activity's progress indicator
 * on any message, whatever its what code. The fragment posts an empty message to it once the news
 * body is shown.
 */
package com.calrafen.tas.fragment.information;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.view.BaseActivity;

class DetailHandler extends Handler {
	DetailHandler(InformationDetailFragment containerFragment, Looper mainLooper) {
		super(mainLooper);
		
		this.fragment = containerFragment;
	}
	
	final InformationDetailFragment fragment;
	
	@Override
	public void handleMessage(Message msg) {
		((BaseActivity) fragment.getActivity()).dismissProgress();
		super.handleMessage(msg);
	}
	
}
