/*
 * Timer task that sends a what-5 message to the main activity's handler on each run, so the work
 * moves off the timer thread.
 */
package com.calrafen.tas.view;

import android.os.Message;

import java.util.TimerTask;

class MainTimerTask extends TimerTask
{
	final MainFragmentActivity mainFragmentActivity;
	MainTimerTask(MainFragmentActivity mainFragmentActivity){
		this.mainFragmentActivity=mainFragmentActivity;
	}
	public void run(){
		Message message=Message.obtain();
		message.what=5;
		mainFragmentActivity.handler.sendMessage(message);
	}
}
