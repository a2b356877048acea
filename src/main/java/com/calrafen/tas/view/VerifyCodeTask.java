/*
 * Requests a captcha through the entrance activity's identification control; on a JSON error it
 * makes the submit button clickable again, prints the trace and logs a debug line.
 */
package com.calrafen.tas.view;

import org.json.JSONException;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class VerifyCodeTask implements Runnable
{
	final EntranceActivity entranceActivity;
	VerifyCodeTask(EntranceActivity entranceActivity){
		this.entranceActivity=entranceActivity;
	}
	
	public void run(){
		try{
			entranceActivity.identificationControl.requestCaptcha(entranceActivity);
		}catch(JSONException e){
			// Making the button clickable again lets the user retry after the request fails.
			entranceActivity.submitButton.setClickable(true);
			e.printStackTrace();
			AppLog.debug("EntranceActivity", "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25");
		}
	}
}
