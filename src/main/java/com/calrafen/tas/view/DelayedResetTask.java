/*
 * Sends a message with what 0 to the main activity's handler, reached through the logout listener,
 * so the work happens on that handler's thread.
 */
package com.calrafen.tas.view;

import android.os.Message;

class DelayedResetTask implements Runnable
{
	final LogoutConfirmListener logoutConfirmListener;
	DelayedResetTask(LogoutConfirmListener logoutConfirmListener){
		this.logoutConfirmListener=logoutConfirmListener;
	}
	@Override
	public void run(){
		Message message=Message.obtain();
		message.what=0;
		logoutConfirmListener.mainFragmentActivity.handler.sendMessage(message);
	}
}
