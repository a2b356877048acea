/*
 * Every message this handler receives, whatever its what value, shows a prompt dialog with a fixed
 * text and sets the shared button state to 0.
 */
package com.calrafen.tas.view;

import android.os.Handler;
import android.os.Message;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

/* 连接超时消息处理
 */
class ConnectTimeoutHandler extends Handler
{
	final BaseActivity baseActivity;
	ConnectTimeoutHandler(BaseActivity baseActivity){
		this.baseActivity=baseActivity;
	}
	public void handleMessage(Message msg){
		baseActivity.showPromptDialog(R.string.prompt_str,"\u8fde\u63a5\u8d85\u65f6");
		GlobalApplication.getInstance().getButtonState().setState(0); 
		super.handleMessage(msg);
	}
}
