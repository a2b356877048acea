package com.calrafen.tas.business.control.identification;

import com.b.a.a.f;

import org.json.JSONObject;

/**
 * Final step of authentication: a ReturnCode of "0" starts data loading, any other code shows
 * verification failure.
 */
class DistributeTokenCallback extends f {
	final IdentificationController owner;

	DistributeTokenCallback(IdentificationController mainForm) {
		owner = mainForm;
	}

	@Override
	public void a(String response) {
		try {
			System.out.println("分发token返回" + response);
			JSONObject jsonObj = new JSONObject(response);
			// Matches only when ReturnCode is the string "0"; a numeric 0 in the JSON does not
			// equal "0", so it goes to the failure path.
			if ("0".equals(jsonObj.get("ReturnCode"))) {
				// Unlike the failure handler, activity is not null-checked here; a null activity
				// ends up in the catch and is only printed.
				owner.activity.startDataLoad();
			}else{
			
				owner.activity.showVerifyFailure();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(Throwable error, String content) {
		if (owner.activity != null) {
			owner.activity
					.requestRefresh();
		}
		super.a(error, content);
	}

}
