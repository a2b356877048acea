/*
 * Builds the outgoing password change request and reads the return code from its reply.
 * buildRequest allocates a header serial number, stamps account id, account type and that number
 * into the data, wraps it in a PackageData with a fixed function code, and stores the Gson JSON as
 * the request content.
 */
package com.message.tas.modifyPWD.request;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.modifyPWD.data.TasModifyData;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdRequest extends BaseMode {
	
	/**
	 * Example: {"ReturnCode":"-3"} gives -3; a reply that is not JSON or lacks ReturnCode keeps
	 * the default 1, so it cannot be told apart from a real code of 1.
	 */
	public int parseReturnCode(String respString) {
		int code = 1;
		try {
			JSONObject jObject = new JSONObject(respString);
			String str1 = jObject.getString("ReturnCode");
			if (jObject.getString("ReturnCode").equals("0")) {
				code = 0;
			} else {
				// A non-numeric code such as "E1" throws NumberFormatException, which this method
				// does not catch.
				code = Integer.parseInt(str1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}
	
	public OrderRequest buildRequest(TasModifyData modifyData) {
		OrderRequest request = new OrderRequest();
		SerialNumberManager number = new SerialNumberManager();
		// The header must be set here, before its serial number is copied into the data below.
		request.setHeader(number.allocate());
		
		// Changes the caller's object in place: these lines replace whatever TradeCode and
		// AccountType it held.
		modifyData.setTradeCode(GlobalApplication.getInstance().getAccountId());
		modifyData.setAccountType(GlobalApplication.getInstance().getAccountInfo().getAccountType());
		// Takes the serial number from the request header, so the body and the header carry the
		// same number.
		modifyData.setSerialNumber(request.getHeader().getSerialNumber());
		
		Gson json = new Gson();
		PackageData packageData = new PackageData();
		packageData.setFunCode("393476"); // 设置功能编号
		packageData.setData(modifyData);
		String req = json.toJson(packageData);
		request.setContent(req);

		return request;
	}
	

}
