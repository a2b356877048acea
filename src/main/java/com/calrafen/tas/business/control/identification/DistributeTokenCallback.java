/*
 * Handles the reply to the token distribution request: ReturnCode "0" starts data loading on the
 * main activity, any other code shows a verify failure, and an HTTP failure asks the activity to
 * refresh. A body that is not JSON or has no ReturnCode is only printed, and the screen stays as
 * it is.
 */
package com.calrafen.tas.business.control.identification;

import com.norsarix.http.client.ResponseHandler;

import org.json.JSONObject;

class DistributeTokenCallback extends ResponseHandler {
	final IdentificationController owner;

	DistributeTokenCallback(IdentificationController mainForm) {
		owner = mainForm;
	}

	@Override
	public void onSuccess(String response) {
		try {
			System.out.println("分发token返回" + response);
			JSONObject jsonObj = new JSONObject(response);
			// ReturnCode "0" (string or number) means success.
			if ("0".equals(jsonObj.getString("ReturnCode"))) {
				owner.activity.startDataLoad();
			}else{
			
				owner.activity.showVerifyFailure();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if (owner.activity != null) {
			owner.activity
					.requestRefresh();
		}
		super.onFailure(error, content);
	}

}
