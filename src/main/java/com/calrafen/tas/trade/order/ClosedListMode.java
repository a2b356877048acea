/*
 * Queries the closed-position orders for the current account and parses the reply into
 * CloseDetailData entries kept in the shared list from GlobalApplication.getWorkList(). The
 * request carries the account id as trade code plus the header's serial number, serialized with
 * Gson. Unlike the other parsers here, an empty reply array also clears the shared list, so after
 * a "no data" reply the list shows no closed orders.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CloseDetailData;
import com.calrafen.tas.trade.data.CommonData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平仓单处理
 */
public class ClosedListMode extends BaseMode{
	private static String logTag = "ClosedListMode";

	/**
	 * 返回0表示成功，1表示无数据，2表示失败
	 */
	public int parseClosedListResponse(String json){
		JSONObject jsonObject =null;

		try {
			jsonObject = new JSONObject(json);

			// A missing ReturnCode throws, and the catch returns 2.
			String error = jsonObject.getString("ReturnCode");
			if (error.equals("0")) {
				AppLog.info(logTag, "平仓单请求成功!");

				// A null CloseDetails returns 2 and leaves the work list untouched, unlike the
				// empty-array case below.
				if(jsonObject.isNull("CloseDetails")){
					return 2;
				}else{
					JSONArray jsonArray = jsonObject.getJSONArray("CloseDetails");
					if(jsonArray.length() == 0){
						GlobalApplication.getInstance().getWorkList().clear();
						return 1;
					}else{
						ArrayList<CloseDetailData> workList = GlobalApplication.getInstance().getWorkList();
						workList.clear();

						Gson gson = new Gson();

						for (int index = 0; index < jsonArray.length(); index++) {
							// A non-object entry throws after the clear. The list keeps only the
							// entries added before it, and the method returns 2.
							CloseDetailData closedList = (CloseDetailData) gson.fromJson(jsonArray.getJSONObject(index).toString(), CloseDetailData.class);
							workList.add(closedList);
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

	public OrderRequest buildClosedListRequest(){
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson = new Gson();

		CommonData commonData =new CommonData();
		commonData.setTradeCode(GlobalApplication.getInstance().getAccountId());
		commonData.setSerialNumber(String.valueOf(order.getHeader().getSerialNumber()));

		PackageData pack = new PackageData();
		pack.setData(commonData);
		pack.setFunCode("17104953");

		String content = gson.toJson(pack);
		order.setContent(content);

		AppLog.info(logTag, "平仓单查询 包  ：" + content);

		return order;
	}
}
