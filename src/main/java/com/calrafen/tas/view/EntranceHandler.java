/*
 * Handler that only passes each message to the base Handler, so no message causes any action here.
 */
package com.calrafen.tas.view;

import android.os.Handler;
import android.os.Message;

// 消息处理类
class EntranceHandler extends Handler
{
	final EntranceActivity entranceActivity;
	EntranceHandler(EntranceActivity entranceActivity){
		this.entranceActivity=entranceActivity;
	}
	
	public void handleMessage(Message msg){
		super.handleMessage(msg);
	}
}
