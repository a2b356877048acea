/*
 * Builds the fund-account query for the current account and turns its JSON reply into
 * AccountCostData entries kept in the shared list from GlobalApplication.getHoldList(). The
 * request is a PackageData holding the account id and the header's serial number; Gson serializes
 * it into the OrderRequest content, and the caller sends it. The parser replaces the shared list's
 * contents and reads GlobalApplication.getSellList(): while that list is empty it sends a
 * PositionQuery instead of calling calcAmount on each entry.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.AccountCostData;
import com.calrafen.tas.trade.data.get.GetAccountCostData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金账户的处理
 */
public class AccountCostMode extends BaseMode{
	private String logTag = "AccountCostMode";

	/**
	 * 返回0表示成功，1表示无数据，2表示失败
	 */
	public int parseAccountCostResponse(String json){
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(json);

			// A missing ReturnCode makes getString throw JSONException, which the catch turns into
			// 2, the same result as any code other than "0".
			String error = jsonObject.getString("ReturnCode");
			if (error.equals("0")){
				AppLog.info(logTag, "资金账户请求成功!");

				// A null TaAccount gives failure (2). An empty array gives "no data" (1) and
				// leaves the shared list as it was.
				if(jsonObject.isNull("TaAccount")){
					return 2;
				}else{
					JSONArray jsonArray = jsonObject.getJSONArray("TaAccount");
					if(jsonArray.length() == 0){
						return 1;
					}else{
						ArrayList<AccountCostData> accountCostList = GlobalApplication.getInstance().getHoldList();
						// The list is cleared only once at least one entry has arrived.
						accountCostList.clear();

						Gson gson = new Gson();

						AccountCostData accountCost;
						for (int index = 0; index < jsonArray.length(); index++) {
							accountCost = (AccountCostData) gson.fromJson(jsonArray.getJSONObject(index).toString(),AccountCostData.class);

							// The check runs inside the loop, so with an empty sell list one
							// PositionQuery goes out per entry and no entry gets calcAmount; every
							// entry is added to the list either way.
							if(GlobalApplication.getInstance().getSellList().isEmpty()){
								PositionQuery query = new PositionQuery();
								OrderRequest order = query.buildRequest();
								query.send(order);
							}else{
								accountCost.calcAmount();
							}

							accountCostList.add(accountCost);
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

	public OrderRequest buildAccountCostRequest(){
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson =new Gson();

		GetAccountCostData getAccountData =new GetAccountCostData();
		getAccountData.setTradeCode(GlobalApplication.getInstance().getAccountId());
		getAccountData.setSerialNumber(String.valueOf(order.getHeader().getSerialNumber()));

		PackageData pack =new PackageData();
		pack.setData(getAccountData);
		pack.setFunCode("17104929");

		String content = gson.toJson(pack);
		order.setContent(content);

		AppLog.info(logTag, "资金账户请求包  ：" + content);

		return order;
	}
}
