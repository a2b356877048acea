/*
 * Turns a caller-supplied MarketOpenData into order requests. All four builders use the same
 * function code and differ only in their log text. Each one writes the newly allocated serial
 * number into the caller's object before serializing it, so the caller's object is changed in
 * place. Reusing one MarketOpenData for two requests leaves it holding the second serial number.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.trade.data.MarketOpenData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class MarketOpenMode extends BaseMode{
	private String logTag = "MarketOpenMode";

	/**
	 * 市价建仓单
	 */
	public OrderRequest buildMarketOpenRequest(MarketOpenData marketOpenData)
	{
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson = new Gson();

		// mode ends up referring to the caller's object, so setSerialNumber below changes the
		// caller's data.
		MarketOpenData mode = new MarketOpenData();
		mode = marketOpenData;
		mode.setSerialNumber(order.getHeader().getSerialNumber());

		PackageData pack = new PackageData();
		pack.setData(mode);
		pack.setFunCode("196833");

		String content = gson.toJson(pack);
		order.setContent(content);

		AppLog.info(logTag, "市价建仓单"+ content);

		return order;
	}

	/**
	 * 限价建仓单
	 */
	public OrderRequest buildLimitOpenRequest(MarketOpenData marketOpenData){
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson = new Gson();

		marketOpenData.setSerialNumber(order.getHeader().getSerialNumber());

		PackageData pack = new PackageData();
		pack.setData(marketOpenData);
		pack.setFunCode("196833");

		String content = gson.toJson(pack);

		AppLog.info(logTag, "竞价限价建仓单"+ content);

		order.setContent(content);

		return order;
	}

	public OrderRequest buildMarketCloseRequest(MarketOpenData marketOpenData){
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson = new Gson();

		// The argument is changed directly; the serial number it held before is replaced.
		marketOpenData.setSerialNumber(order.getHeader().getSerialNumber());

		PackageData pack = new PackageData();
		pack.setData(marketOpenData);
		pack.setFunCode("196833");

		String content = gson.toJson(pack);
		order.setContent(content);

		AppLog.info(logTag, "竞价市价平仓单"+ content);

		return order;
	}

	public OrderRequest buildMarketCloseAltRequest(MarketOpenData marketOpenData){
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson = new Gson();

		MarketOpenData openData =new MarketOpenData();
		// As in buildMarketOpenRequest, openData is the caller's object after this assignment.
		openData = marketOpenData;
		openData.setSerialNumber(order.getHeader().getSerialNumber());

		PackageData pack = new PackageData();
		pack.setData(openData);
		pack.setFunCode("196833");

		String content = gson.toJson(pack);
		order.setContent(content);

		AppLog.info(logTag, "竞价市价平仓单"+ content);

		return order;
	}

	/**
	 * This overload takes a parameter, so it does not override BaseMode.buildRequest(); calling
	 * buildRequest() with no arguments on this class still returns the base's empty request.
	 */
	public OrderRequest buildRequest(MarketOpenData marketOpenData) {
		return buildMarketOpenRequest(marketOpenData);
	}
}
