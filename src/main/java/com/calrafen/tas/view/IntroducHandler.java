/*
 * Handles the timer's what-1 message: if the introduction was already shown it goes straight to
 * the entrance; otherwise it swaps the logo for the inflated introduction pages.
 */
package com.calrafen.tas.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calrafen.tas.R;

//引导页消息处理
class IntroducHandler extends Handler
{
	final TasIntroducPage tasIntroducPage;
	IntroducHandler(TasIntroducPage tasIntroducPage){
		this.tasIntroducPage=tasIntroducPage;
	}
	public void handleMessage(Message message){
		switch(message.what){
			case 1: 
				if(tasIntroducPage.settings.isIntroduceShown()){
					tasIntroducPage.goToEntrance();
					// Returning here skips removeMessages and the base handling below.
					return;
				}else{
					tasIntroducPage.introduceLayout.setBackgroundResource(R.color.logincolor);
					tasIntroducPage.logoView.setVisibility(View.GONE);
					// A ViewStub can be inflated only once, so this branch must run at most once
					// per page.
					tasIntroducPage.introduceStub.inflate();//初始化填充
					tasIntroducPage.initPager();
				}
			// Case 1 falls through to here and then leaves the switch.
			default:break;
		}
		// Drops any further queued messages with the same what value, so a duplicate tick is not
		// handled again.
		removeMessages(message.what);
		super.handleMessage(message);
	}
}
