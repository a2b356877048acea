/*
 * Sends the quote-service login. Gson turns BusinessLoginData into JSON, which is posted in UTF-8
 * to the given url. BusinessLoginCallback receives the reply and uses the control held here to
 * start the follow-up loads or to show the settlement plan.
 */
package com.calrafen.tas.business.request;

import android.content.Context;

import com.calrafen.tas.business.control.BusinessControl;
import com.calrafen.tas.business.data.BusinessLoginData;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

import com.taldevan.smaetrader.mobile_core.network.HttpClient;

public class BusinessLoginRequest {
	
	String tag = "GetBusinessLoginMode";
	
	/**
	 * The callback calls methods on this control on both the success and the failure-code paths,
	 * so it must not be null.
	 */
	BusinessControl control ;
	
	public BusinessLoginRequest(BusinessControl control) {
		this.control = control;
	}
	
	public void sendLogin(BusinessLoginData businessLoginData,String url,Context context){

        com.google.gson.Gson gson = new com.google.gson.Gson();
		
		String jsonStr = gson.toJson(businessLoginData);

        StringEntity requestEntity;
		
		try {
			
			requestEntity = new StringEntity(jsonStr,"UTF-8");
			
			HttpClient.getInstance().post(context, url, requestEntity, new BusinessLoginCallback(this));

		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
	}

}
