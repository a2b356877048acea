/*
 * Builds the risk-rate query and parses its reply into AccountRiskRateData entries kept in the
 * shared list from GlobalApplication.getQuoteList(). The request carries the account code and the
 * header's serial number in a Gson-serialized PackageData. The parser replaces the list's contents
 * only on a successful reply with at least one entry. A null Rsps, an error code or a JSON error
 * returns 2 and leaves the list untouched.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.AccountCodeData;
import com.calrafen.tas.trade.data.AccountRiskRateData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风险率的处理
 */
public class AccountRiskRateMode extends BaseMode{
	private String logTag = "AccountRiskRateMode";

	/**
	 * 返回0表示成功，1表示无数据，2表示失败
	 */
	public int parseRiskRateResponse(String json){
		JSONObject jsonObject =null;

		try {
			jsonObject = new JSONObject(json);

			// A missing ReturnCode throws, and the catch maps that to 2.
			String error = jsonObject.getString("ReturnCode");
			if (error.equals("0")){
				AppLog.info(logTag, "风险率接收成功!");

				if(jsonObject.isNull("Rsps")){
					return 2;
				}else{
					JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
					if(jsonArray.length() == 0){
						// An empty Rsps array returns 1 without clearing, so the previous rates
						// stay in the shared list.
						return 1;
					}else{
						ArrayList<AccountRiskRateData> rateList = GlobalApplication.getInstance().getQuoteList();
						rateList.clear();

						Gson gson = new Gson();

						for (int index = 0; index < jsonArray.length(); index++) {
							// If any entry is not a JSON object, getJSONObject throws after the
							// clear. The list then holds only the entries added before it, and the
							// method returns 2.
							AccountRiskRateData riskRate = (AccountRiskRateData) gson.fromJson(jsonArray.getJSONObject(index).toString(), AccountRiskRateData.class);
							rateList.add(riskRate);
						}

						return 0;
					}
				}
			}else{
				return 2;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return 2;
	}

	public OrderRequest buildRiskRateRequest(){
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson = new Gson();

		AccountCodeData accountCode = new AccountCodeData();
		accountCode.setAccountCode(GlobalApplication.getInstance().getAccountId());
		accountCode.setSerialNumber(String.valueOf(order.getHeader().getSerialNumber()));

		PackageData riskRate = new PackageData();
		riskRate.setData(accountCode);
		riskRate.setFunCode("17105412");

		String content = gson.toJson(riskRate);
		order.setContent(content);

		AppLog.info(logTag, "账户风险率类型请求------【AccountRiskRate】------ " + content);

		return order;
	}
}
