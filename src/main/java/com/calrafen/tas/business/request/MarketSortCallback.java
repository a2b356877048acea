/*
 * Handles the reply to a market-sort request. It stores each "MarketSorts" row, keeps the last
 * row's LastModifyTime under TAS_DB_3 in the PreferenceStore it was given, and counts one finished
 * start-up load on the requesting activity. The request, context and store are fixed at
 * construction.
 */
package com.calrafen.tas.business.request;

import android.content.Context;

import com.calrafen.tas.business.data.db.DbMarkatSortData;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.view.MainFragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class MarketSortCallback extends com.norsarix.http.client.ResponseHandler {

	@Override
	public void onSuccess(String result) {
		try {
			// A new ProviderStore is made for each reply, on the application context passed in.
			ProviderStore sql = new ProviderStore(context);

			AppLog.info(request.tag, "获取市场分类  ： " + result);

			JSONObject jsonObj = new JSONObject(result);
			// Reading the field as a string and parsing it again accepts either a JSON array or a
			// string that holds array JSON.
			JSONArray jsonArray = new JSONArray(jsonObj.getString("MarketSorts"));
			DbMarkatSortData marketSort;
			for (int i = 0; i < jsonArray.length(); i++) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				marketSort = gson.fromJson(jsonArray.getJSONObject(i).toString(), DbMarkatSortData.class);
				sql.saveMarketSort(marketSort);
				// Only the last entry's modify time is stored under TAS_DB_3.
				if (i == jsonArray.length() - 1) {
					callback.putString2("TAS_DB_3", marketSort.getLastModifyTime());
				}
			}

			// The activity is read from the request when the reply arrives. An empty array still
			// counts; an exception thrown earlier does not.
			if (request.activity != null && !request.activity.isFinishing())
				((MainFragmentActivity) request.activity).countClick();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String s) {
		// Failure only reaches the base handler, so a failed market-sort load is never counted.
		super.onFailure(t, s);
	}

	PreferenceStore callback;
	Context context;
	MarketSortRequest request;

	MarketSortCallback(MarketSortRequest request, Context context, PreferenceStore callback) {
		this.request = request;
		this.context = context;
		this.callback = callback;
	}
}
