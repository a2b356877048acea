/*
 * Posts settlement-plan parameters as a UTF-8 JSON body and hands the raw reply to a
 * ChartFragment. A null reply body becomes an empty string, and any failure calls showLoadError(1)
 * instead.
 */
package com.calrafen.tas.business.request;

import android.app.Activity;

import com.calrafen.tas.business.data.get.GetSettlementPlanData;
import com.calrafen.tas.fragment.chart.ChartFragment;
import com.norsarix.http.client.ResponseHandler;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

import com.taldevan.smaetrader.mobile_core.network.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * Description: 获取结算计划，结果交给图表页
 */
public class SettlementPlanMode {

	String tag = "SettlementPlanMode";

	Activity activity;

	public SettlementPlanMode(Activity activity) {
		this.activity = activity;
	}

	/**
	 * fragment is final so the anonymous handler can reach it when the reply comes.
	 */
	public void send(GetSettlementPlanData planData, String url, final ChartFragment fragment) {
		com.google.gson.Gson gson = new com.google.gson.Gson();

		String jsonStr = gson.toJson(planData);

		try {
			StringEntity requestEntity = new StringEntity(jsonStr, "UTF-8");

			// Built on the UI thread, so the reply reaches the fragment there.
			HttpClient.getInstance().post(activity, url, requestEntity, new ResponseHandler() {
				@Override
				public void onSuccess(String content) {
					AppLog.info(tag, "结算计划返回  ： " + content);
					// The fragment never gets null: an absent body becomes "".
					fragment.onPlansLoaded(content == null ? "" : content);
				}

				@Override
				public void onFailure(Throwable error, String content) {
					fragment.showLoadError(1);
				}
			});
		} catch (UnsupportedCharsetException e) {
			// If the charset exception is thrown, nothing is sent and the fragment gets neither
			// call.
			e.printStackTrace();
		}
	}
}
