package com.calrafen.tas.business.request;

import android.app.Activity;
import android.content.Context;

import com.calrafen.tas.business.data.get.GetMarketPropertysInfoData;
import com.calrafen.tas.data.account.PreferenceStore;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

import com.taldevan.smaetrader.mobile_core.network.HttpClient;

/**
 * Description: 获取交易所信息
 */
public class ExchangesRequest {
	
	String tag = "GetExchangesMode";
	
	Activity activity ;
	
	public ExchangesRequest(Activity activity) {
		this.activity = activity;
	}

	public void requestExchanges(GetMarketPropertysInfoData getMarketPropertysInfoData,String url,Context context,PreferenceStore callback  ){
        com.a.a.k gson = new com.a.a.k();
		
		String jsonStr = gson.a(getMarketPropertysInfoData);
		
		StringEntity requestEntity;
		
		try {
			requestEntity = new StringEntity(jsonStr,"UTF-8");
			
			// The PreferenceStore is handed to the callback so it can store the last modify time.
			HttpClient.getInstance().post(context, url, requestEntity, new ExchangesCallback(this,context,callback));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
