/*
 * Builds the request for a limit open. It allocates a header with a new serial number and copies
 * that serial into the caller's MarketOpenData. It then wraps the data in a PackageData under
 * function code 196833 and sets the package's Gson JSON as the body.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.trade.data.MarketOpenData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class LimitOpenRequestBuilder extends BaseMode {
	private String logTag = "limitOpenMode";

	public OrderRequest buildLimitOpenRequest(MarketOpenData marketOpenData) {
		OrderRequest orderReq = new OrderRequest();
		SerialNumberManager numberMgr = new SerialNumberManager();
		orderReq.setHeader(numberMgr.allocate());
		Gson gson = new Gson();
		MarketOpenData data = new MarketOpenData();
		// This changes the caller's object, so the serial number in the body matches the header.
		marketOpenData.setSerialNumber(orderReq.getHeader().getSerialNumber());
		PackageData packageData = new PackageData();
		packageData.setData(marketOpenData);
		packageData.setFunCode("196833");// 公用接口代码
		String orderRequest = gson.toJson(packageData);
		orderReq.setBody(orderRequest);
		AppLog.debug(logTag, "限价建仓单  ：" + orderRequest);
		return orderReq;
	}
}
