/*
 * Requests exchange information. Gson turns the given market-properties data into JSON, which is
 * posted in UTF-8 to the url. ExchangesCallback stores the result through the supplied
 * PreferenceStore, and uses the activity held here to report completion.
 */
package com.calrafen.tas.business.request;

import android.app.Activity;
import android.content.Context;

import com.calrafen.tas.business.data.get.GetMarketPropertysInfoData;
import com.calrafen.tas.data.account.PreferenceStore;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

import com.taldevan.smaetrader.mobile_core.network.HttpClient;

/**
 * Description: 获取交易所信息
 */
public class ExchangesRequest {
	
	String tag = "GetExchangesMode";
	
	/**
	 * ExchangesCallback reads this. When it is null or finishing, countClick is skipped.
	 */
	Activity activity ;
	
	public ExchangesRequest(Activity activity) {
		this.activity = activity;
	}

	public void requestExchanges(GetMarketPropertysInfoData getMarketPropertysInfoData,String url,Context context,PreferenceStore callback  ){
        com.google.gson.Gson gson = new com.google.gson.Gson();
		
		String jsonStr = gson.toJson(getMarketPropertysInfoData);
		
		StringEntity requestEntity;
		
		try {
			requestEntity = new StringEntity(jsonStr,"UTF-8");
			
			HttpClient.getInstance().post(context, url, requestEntity, new ExchangesCallback(this,context,callback));
			
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
	}

}
