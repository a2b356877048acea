/*
 * Handles the captcha response by Base64-decoding the JSON body's Image value into a bitmap for
 * the entrance screen; a parse error or an HTTP failure shows the refresh button instead.
 */
package com.calrafen.tas.business.control.identification;

import android.graphics.Bitmap;

import com.norsarix.http.client.ResponseHandler;
import com.calrafen.tas.view.EntranceActivity;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONObject;

class CaptchaCallback extends ResponseHandler {
	final IdentificationController owner;
	final EntranceActivity activity;

	CaptchaCallback(IdentificationController mainForm, EntranceActivity loginForm) {
		owner = mainForm;
		activity = loginForm;
	}

	@Override
	public void onSuccess(String response) {
		try {
			AppLog.log(owner.logTag,"验证码返回");
			JSONObject jsonObj = new JSONObject(response);
			Bitmap comressed = new ImageDecoder().decodeBitmap(jsonObj
					.get("Image").toString());

			// A bad image does not reach the catch below, because decodeBitmap returns null
			// instead of throwing, so setCaptchaImage may receive null.
			activity.setCaptchaImage(comressed);

		} catch (Exception e) {
			e.printStackTrace();
			activity.showRefreshButton();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		activity.showRefreshButton();
	}

}
