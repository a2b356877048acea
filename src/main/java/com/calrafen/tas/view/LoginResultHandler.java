/*
 * Acts on login results by message code: 2 with a successful flag opens the main screen, 3 shows a
 * prompt carried in the message, and 4 shows a connection error toast.
 */
package com.calrafen.tas.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

class LoginResultHandler extends Handler
{
	final EntranceActivity entranceActivity;
	LoginResultHandler(EntranceActivity entranceActivity){
		this.entranceActivity=entranceActivity;
	}
	public void handleMessage(Message msg){
		switch(msg.what){
			case 2:
				// Goes on only when lastAccount holds the string "true"; any other value,
				// including null, leaves the screen unchanged and the progress still showing.
				if(entranceActivity.lastAccount!=null&&"true".equals(entranceActivity.lastAccount)){
					entranceActivity.dismissProgress();
					if(entranceActivity.toggleSwitch.isChecked()){
						// The typed account is stored under "TAS_A_2" only when the switch is on;
						// the same text becomes the app type in either case.
						entranceActivity.settings.prependKeyValue("TAS_A_2", entranceActivity.accountEdit.getText().toString());
					}
					GlobalApplication.getInstance().setAppType(entranceActivity.accountEdit.getText().toString());
					Intent intent=new Intent();
					intent.setClass(entranceActivity, MainFragmentActivity.class);
					entranceActivity.startActivity(intent);
					entranceActivity.finish();
					// The controller is reset after this activity has been told to finish.
					entranceActivity.businessControl.getController().reset();
				}
				break;
			case 3:
				// The prompt text travels in the message bundle under the key "unsuccess".
				if(msg.getData()!=null){
					String content = msg.getData().getString("unsuccess");
					entranceActivity.showPromptDialog(R.string.prompt_str,content);//显示提示框
				}
				break;
			case 4:
				entranceActivity.dismissProgress();
				Toast.makeText(entranceActivity, R.string.tas_link_error, Toast.LENGTH_SHORT).show();
				break;
		}
		// Drops queued messages with the same code, so a repeated result is handled once.
		removeMessages(msg.what);
		super.handleMessage(msg);
	}
}
