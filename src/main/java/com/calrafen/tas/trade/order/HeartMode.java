/*
 * Builds the heartbeat message, a Gson-serialized PackageData that carries only a function code.
 * It returns plain JSON text rather than an OrderRequest, so it has no header or serial number.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * 心跳处理
 */
public class HeartMode extends BaseMode{
	private static String logTag = "HeartMode";

	public String buildHeartbeat(){
		Gson gson = new Gson();

		PackageData heartBeat = new PackageData();
		heartBeat.setFunCode("10001003");
		String content = gson.toJson(heartBeat);

		AppLog.info(logTag, "交易心跳包  ：" + content);

		return content;
	}
}
