/*
 * Timer task that, on each run on the timer thread, sends a what-1 message so the introduction
 * page handles it on its handler's thread.
 */
package com.calrafen.tas.view;

import android.os.Message;

import java.util.TimerTask;

//定时器类
class IntroducTimerTask extends TimerTask
{
	final TasIntroducPage tasIntroducPage;
	IntroducTimerTask(TasIntroducPage tasIntroducPage){
		this.tasIntroducPage=tasIntroducPage;
	}

	public void run(){
		Message message=Message.obtain();
		message.what=1;
		tasIntroducPage.handler.sendMessage(message);	
	}
}
