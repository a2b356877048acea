package com.calrafen.tas.business.request;

import android.app.Activity;
import android.content.Context;

import com.calrafen.tas.business.data.get.GetMarketPropertysInfoData;
import com.calrafen.tas.data.account.PreferenceStore;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

import com.taldevan.smaetrader.mobile_core.network.HttpClient;

/**
 * Description: 获取市场分类
 */
public class MarketSortRequest {
	
	String tag = "GetMarketSortMode";
	Activity activity ;
	
	public MarketSortRequest(Activity activity) {
		this.activity = activity;
	}

	public void requestMarketSort(GetMarketPropertysInfoData getMarketPropertysInfoData,String url,Context context,PreferenceStore callback) {

		com.a.a.k gson = new com.a.a.k();
		
		String jsonStr = gson.a(getMarketPropertysInfoData);
		
		StringEntity requestEntity;
		
		try {
			requestEntity = new StringEntity(jsonStr,"UTF-8");
			
			// The reply goes to MarketSortCallback together with the context and the preference
			// store.
			HttpClient.getInstance().post(context, url, requestEntity, new MarketSortCallback(this,context,callback));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
