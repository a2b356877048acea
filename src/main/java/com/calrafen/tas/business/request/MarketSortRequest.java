/*
 * Requests the market classification. Gson turns the given market-properties data into JSON, which
 * is posted in UTF-8 to the url through the shared HttpClient. The reply goes to
 * MarketSortCallback, along with this request, the context and the PreferenceStore.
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
 * Description: 获取市场分类
 */
public class MarketSortRequest {
	
	String tag = "GetMarketSortMode";
	/**
	 * Stored for the callback, which receives this request object.
	 */
	Activity activity ;
	
	public MarketSortRequest(Activity activity) {
		this.activity = activity;
	}

	public void requestMarketSort(GetMarketPropertysInfoData getMarketPropertysInfoData,String url,Context context,PreferenceStore callback) {

		com.google.gson.Gson gson = new com.google.gson.Gson();
		
		String jsonStr = gson.toJson(getMarketPropertysInfoData);
		
		StringEntity requestEntity;
		
		try {
			requestEntity = new StringEntity(jsonStr,"UTF-8");
			
			// An UnsupportedCharsetException from building the body is caught below, and then
			// nothing is posted.
			HttpClient.getInstance().post(context, url, requestEntity, new MarketSortCallback(this,context,callback));
			
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
	}

}
