/*
 * Builds the logout request: a PackageData holding the current account id as trade code and the
 * header's serial number as a string, serialized with Gson into the OrderRequest content. No reply
 * parser is defined here; sending is left to the caller through BaseMode.send.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CommonData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * 登出的处理
 */
public class MoreMode extends BaseMode{
	private static String logTag = "MoreMode";

	public OrderRequest buildLogoutRequest(){
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson = new Gson();

		CommonData commonData =new CommonData();
		commonData.setTradeCode(GlobalApplication.getInstance().getAccountId());
		// The body's serial number matches the one in the request header.
		commonData.setSerialNumber(String.valueOf(order.getHeader().getSerialNumber()));

		PackageData pack = new PackageData();
		pack.setData(commonData);
		pack.setFunCode("131295");

		String content = gson.toJson(pack);
		order.setContent(content);

		AppLog.info(logTag, "登出请求包  ：" + content);

		return order;
	}
}
