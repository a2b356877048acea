/*
 * Requests market information for the current account and keeps only the markets whose MarketType
 * is "0". These go into the shared list from GlobalApplication.getTempRecords(), and each one's
 * exchange id is passed to setQuantityLimit. The request carries the account code and the header's
 * serial number in a Gson-serialized PackageData.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketInfoData;
import com.calrafen.tas.trade.data.get.GetMarketInfoData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 市场数据处理
 */
public class MarketMode extends BaseMode{
	private String logTag = "MarketMode";

	/**
	 * 返回0表示成功，1表示无数据，2表示失败
	 */
	public int parseMarketResponse(String json){
		JSONObject jsonObject =null;

		try {
			jsonObject = new JSONObject(json);

			String error = jsonObject.getString("ReturnCode");
			if (error.equals("0")){
				AppLog.info(logTag, "市场数据请求成功!");

				if(jsonObject.isNull("Rsps")){
					return 2;
				}else{
					JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
					if(jsonArray.length() == 0){
						return 1;
					}else{
						// The list is cleared before filtering, so a reply with entries but none
						// of type "0" still returns 0 and leaves the list empty.
						ArrayList<MarketInfoData> marketList = GlobalApplication.getInstance().getTempRecords();
						marketList.clear();

						Gson gson =new Gson();

						for (int index = 0; index < jsonArray.length(); index++) {
							MarketInfoData marketInfo = (MarketInfoData) gson.fromJson(jsonArray.getJSONObject(index).toString(), MarketInfoData.class);

							// Calling equals on the literal means a null market type is just
							// skipped, with no exception. With types "0", "1", "0", two entries
							// are kept and setQuantityLimit is called twice, once per kept entry
							// in order.
							if ("0".equals(marketInfo.getMarketType())) {
								GlobalApplication.getInstance().setQuantityLimit(marketInfo.getExchangeId());
								marketList.add(marketInfo);
							}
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

	public OrderRequest buildMarketRequest(){
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson = new Gson();

		GetMarketInfoData marketInfo =new GetMarketInfoData();
		marketInfo.setAccountCode(GlobalApplication.getInstance().getAccountId());
		marketInfo.setSerialNumber(order.getHeader().getSerialNumber());

		PackageData pack =new PackageData();
		pack.setData(marketInfo);
		pack.setFunCode("17105431");

		String content = gson.toJson(pack);
		order.setContent(content);

		AppLog.info(logTag, "市场请求包  ：" + content);

		return order;
	}
}
