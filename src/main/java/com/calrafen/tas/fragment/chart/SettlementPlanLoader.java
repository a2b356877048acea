/*
 * Starts the two settlement plan requests the chart fragment makes. loadSettlementPlan builds a
 * request body and sends it through SettlementPlanMode to the configured plan URL;
 * loadPlansFromUrl fetches a given URL through VolleyHelper, with replies going to
 * PlanResponseListener and PlanErrorListener.
 */
package com.calrafen.tas.fragment.chart;

import android.util.Log;

import com.calrafen.tas.business.data.get.GetSettlementPlanData;
import com.calrafen.tas.business.request.SettlementPlanMode;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.network.VolleyHelper;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class SettlementPlanLoader {

    public static void loadSettlementPlan(String symbol, String showEx, String powerID, ChartFragment fragment) {
        //加载数据
        GetSettlementPlanData plandata = new GetSettlementPlanData();
        // The contract code is always the literal "1", whatever goods is shown.
        plandata.setContractCode("1");

        plandata.setToken(GlobalApplication.getInstance().getUserToken());
        // symbol is sent as the trade date, showEx as the exchange code and powerID as the sort
        // field.
        plandata.setTradeDate(symbol);
        plandata.setExchangeCode(showEx);
        plandata.setSort(powerID);
        SettlementPlanMode planMode = new SettlementPlanMode(fragment.getActivity());
        String url = AppConfig.getSettlementPlanUrl();

        AppLog.info(SettlementPlanLoader.class.getName(), "获取结算计划（部分）信息   ： " + url);
        planMode.send(plandata, url, fragment);
    }

    private static String lastUrl = null;
    // 获取结算计划
    public static void loadPlansFromUrl(String url, ChartFragment fragment) {
        Log.i("---plansurl---", "plansurl"+url);
        // Sent on the app's one request queue, with a 30000 ms timeout, 1 retry and a backoff
        // multiplier of 1.0; untagged, so the chart's cancelAll of its activity's requests
        // leaves it.
        VolleyHelper.addRequest(url, null, new PlanResponseListener(fragment), new PlanErrorListener(fragment));
    }
}
