/*
 * Builds the login request from values held by GlobalApplication: the device GUID, login id and
 * token, plus the app's version name. The fields are set on a GetLoginData, wrapped in a
 * PackageData and serialized by Gson. The request's own header provides the serial number.
 */
package com.calrafen.tas.trade.order;

import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.get.GetLoginData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.PasswordEncoder;

/**
 * 交易登录处理
 */
public class TraderMode extends BaseMode{
	private String logTag = "TraderMode";

	public OrderRequest buildLoginRequest(){
		OrderRequest request = new OrderRequest();
		request.setHeader(new SerialNumberManager().allocate());

		GetLoginData loginRequest =new GetLoginData();
		Gson gson = new Gson();

		loginRequest.setTradeCode("");
		loginRequest.setAccountType("0");
		loginRequest.setIP("");
		loginRequest.setGUID(GlobalApplication.getInstance().getDeviceGuid());
		loginRequest.setLoginCode(GlobalApplication.getInstance().getLoginId());
		// This plain token is replaced further down; the serialized password is the encoded token.
		loginRequest.setPassword(GlobalApplication.getInstance().getToken());
		loginRequest.setClientType("3");

		PackageInfo packageInfo = GlobalApplication.getInstance().getAppPackageInfo();
		// Without package info the version falls back to the fixed "2.0.0".
		if (packageInfo != null) {
			loginRequest.setVersion(packageInfo.versionName);
		}else{
			loginRequest.setVersion("2.0.0");
		}
		loginRequest.setSerialNumber(String.valueOf(request.getHeader().getSerialNumber()));
		// The token is read again here and encoded by PasswordEncoder, overwriting the value set
		// above.
		loginRequest.setPassword(new PasswordEncoder().encode(GlobalApplication.getInstance().getToken()));

		PackageData packTmp =new PackageData();
		packTmp.setData(loginRequest);
		packTmp.setFunCode("131293");

		String contentTmp = gson.toJson(packTmp);
		request.setContent(contentTmp);

		// 请求包含密码，不写入日志
		AppLog.info(logTag, "登录请求包");

		return request;
	}
}
