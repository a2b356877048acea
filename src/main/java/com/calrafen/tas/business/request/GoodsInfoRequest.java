/*
 * Requests goods information. Gson turns the given exchange-info data into JSON, which is posted
 * in UTF-8 to the url. GoodsInfoCallback saves the goods, records the modify time in the supplied
 * PreferenceStore and posts a restart or stop event.
 */
package com.calrafen.tas.business.request;

import android.app.Activity;
import android.content.Context;

import com.calrafen.tas.business.data.get.GetExchangeInfoData;
import com.calrafen.tas.data.account.PreferenceStore;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

import com.taldevan.smaetrader.mobile_core.network.HttpClient;

/**
 * Description: 获取商品信息
 */
public class GoodsInfoRequest {
	
	String tag = "GetGoodsInfoMode";
	
	private Activity activity;
	
	public GoodsInfoRequest(Activity activity) {
		this.activity = activity;
	}

	public void requestGoodsInfo(GetExchangeInfoData businessLoginData,String url,Context context,PreferenceStore callback){
        com.google.gson.Gson gson = new com.google.gson.Gson();
		
		String jsonStr = gson.toJson(businessLoginData);
		
		StringEntity requestEntity;
		
		try {
			requestEntity = new StringEntity(jsonStr,"UTF-8");
			
			// The context is used for both the HTTP call and the callback's ProviderStore.
			HttpClient.getInstance().post(context, url, requestEntity,  new GoodsInfoCallback(this,context,callback));
			
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
	}

}
