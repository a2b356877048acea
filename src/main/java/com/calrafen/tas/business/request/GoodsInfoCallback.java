/*
 * Saves goods info from the reply and reports the outcome through TradeEventSender. An empty
 * GoodsInfos array posts a restart event. Otherwise each element is saved through ProviderStore,
 * the last one's modify time goes under key TAS_DB_2, and a stop event is posted. An HTTP failure
 * also posts a restart event.
 */
package com.calrafen.tas.business.request;

import android.content.Context;

import com.calrafen.tas.business.data.db.DbGoodsInfoData;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.global.TradeEventSender;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class GoodsInfoCallback extends com.norsarix.http.client.ResponseHandler {

	@Override
	public void onSuccess(String result) {
		try {
			
			AppLog.info(request.tag, "收到商品信息返回  ：  " + result);
			ProviderStore sql = new ProviderStore(context);
			
			JSONObject jsonObj = new JSONObject(result);
			JSONArray jsonArray = new JSONArray(jsonObj.getString("GoodsInfos"));
			DbGoodsInfoData goods;
			
			// An empty list is treated like a failure: nothing is saved, and a restart event is
			// posted instead of a stop event.
			if (jsonArray.length() == 0) {
				TradeEventSender sender = new TradeEventSender();
				sender.postRestartEvent();
			} else {

				for (int i = 0; i < jsonArray.length(); i++) {

					com.google.gson.Gson gson = new com.google.gson.Gson();
					goods = gson.fromJson(jsonArray.getJSONObject(i).toString(), DbGoodsInfoData.class);
					sql.saveGoodsInfo(goods);
					// Only the final element's time is stored, after the element itself has been
					// saved.
					if (i == jsonArray.length() - 1) {
						callback.putString2("TAS_DB_2",goods.getLastModifyTime());
					}

				}
				
				// Posted only after every element has been saved without an exception. If parsing
				// fails, the catch runs and no event is posted.
				TradeEventSender sender = new TradeEventSender();
				sender.postStopEvent();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String s) {
		// The restart event is posted before the parent handler sees the failure.
		TradeEventSender sender = new TradeEventSender();
		sender.postRestartEvent();
		super.onFailure(t, s);
	}
	
	PreferenceStore callback;
	Context context;
	GoodsInfoRequest request;
	
	GoodsInfoCallback(GoodsInfoRequest request,Context context,PreferenceStore callback) {
		this.request = request;
		this.context = context;
		this.callback = callback;
	}
}
