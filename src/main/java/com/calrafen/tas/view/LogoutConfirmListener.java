/*
 * On confirming logout, creates a MoreControl and calls loadMore, then after 200 ms runs a
 * DelayedResetTask that sends a what-0 message to the main activity's handler.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;
import android.os.Handler;

import com.calrafen.tas.trade.control.MoreControl;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	final MainFragmentActivity mainFragmentActivity;
	LogoutConfirmListener(MainFragmentActivity mainFragmentActivity){
		this.mainFragmentActivity=mainFragmentActivity;
	}
	
	/**
	 * Dialog 确定按钮事件
	 */
	public void onClick(DialogInterface dialog, int which){
		MoreControl moreControl=new MoreControl();
		moreControl.loadMore();
		// 延迟200毫秒 执行
		new Handler().postDelayed(new DelayedResetTask(this), 200);
	}
}
