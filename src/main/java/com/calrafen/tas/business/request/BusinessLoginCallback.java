/*
 * Handles the reply to the quote-service login. A ReturnCode of "0" stores the parsed login data
 * globally and has the request's BusinessControl load the server list, market sort, market
 * properties, quote head detail and quote head style, in that order. Any other code is passed to
 * showSettlementPlan.
 */
package com.calrafen.tas.business.request;

import com.calrafen.tas.business.data.get.GetBusinessLoginData;
import com.calrafen.tas.global.GlobalApplication;

import org.json.JSONObject;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class BusinessLoginCallback extends com.norsarix.http.client.ResponseHandler {

	@Override
	public void onSuccess(String result) {
		try {
			
			AppLog.info(request.tag, "登录返回 ： " + result);
			
           // The sync flag is set before the reply is parsed, so it becomes 1 even when login
           // fails or the body is not JSON.
           GlobalApplication.getInstance().setSyncFlag(1);
			
			JSONObject loginObject = new JSONObject(result);
			
			// If ReturnCode is missing, getString throws; the catch below swallows it, and neither
			// branch runs.
			if (loginObject.getString("ReturnCode")
					.equals("0")) {
				
				AppLog.info(request.tag, "登录行情服务系统成功 ！");					
				
				GetBusinessLoginData get = new GetBusinessLoginData(result);
				GlobalApplication.getInstance().setBusinessLoginData(get);
				// Market sort and properties both read the current mode at the moment they are
				// called.
				request.control.loadServerList();
				//加载市场分类
				request.control.loadMarketSort(GlobalApplication.getInstance().getCurrentMode());
				//加载市场属性
				request.control.loadMarketProperties(GlobalApplication.getInstance().getCurrentMode());
				//加载行情头信息
				request.control.loadQuoteHeadDetail();
				//加载行情字体
				request.control.loadQuoteHeadStyle();

			}else {
				AppLog.info(request.tag, "登录行情服务系统失败 ！");
				request.control.showSettlementPlan(loginObject.getString("ReturnCode"));	
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String s) {
		super.onFailure(t, s);
	}
	
	BusinessLoginRequest request;
	
	BusinessLoginCallback(BusinessLoginRequest request){
		this.request = request;
	}
}
