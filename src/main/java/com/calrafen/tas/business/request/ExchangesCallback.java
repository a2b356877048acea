/*
 * Stores the exchange list from the reply. Each element of the Exchanges array is parsed by Gson
 * into DbExchangeData and saved through ProviderStore. The last element's modify time is written
 * under key TAS_DB_1. If the request's activity is still running, countClick is then called on it.
 */
package com.calrafen.tas.business.request;

import android.content.Context;

import com.calrafen.tas.business.data.db.DbExchangeData;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.view.MainFragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class ExchangesCallback extends com.norsarix.http.client.ResponseHandler {

	@Override
	public void onSuccess(String result) {
		try {
			ProviderStore sql = new ProviderStore(context);
			
			AppLog.info(request.tag, "获取交易所信息  ： " + result);

			JSONObject jsonObj = new JSONObject(result);
			JSONArray jsonArray = new JSONArray(jsonObj.getString("Exchanges")
					.toString());
			DbExchangeData exchanges = new DbExchangeData();
			for (int i = 0; i < jsonArray.length(); i++) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				exchanges = gson.fromJson(jsonArray.getJSONObject(i).toString(), DbExchangeData.class);
				sql.saveExchange(exchanges);
				// Only the last element's time is kept; with three exchanges it is the time of
				// index 2. An empty array writes no time.
				if (i == jsonArray.length() - 1) {
					callback.putString2("TAS_DB_1",exchanges.getLastModifyTime());
				}
			}
			
			// The activity must be a MainFragmentActivity. A ClassCastException, or any earlier
			// exception, is swallowed by the catch, while saves already made are kept.
			if (request.activity != null && !request.activity.isFinishing())
				((MainFragmentActivity)request.activity).countClick();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String s) {
		super.onFailure(t, s);
	}
	
	PreferenceStore callback;
	Context context;
	ExchangesRequest request;
	
	ExchangesCallback(ExchangesRequest request,Context context,PreferenceStore callback) {
		this.request = request;
		this.context = context;
		this.callback = callback;
	}
}
