/*
 * Requests exchange information and stores one ExchangeData per distinct exchange code in the
 * application-wide buy list. parseResponse wraps each TraderInfo from the Exchchanges array in an
 * ExchangeData whose trade code is the exchange code. addExchangeIfAbsent then keeps only the
 * first entry for each code. It returns 0 when loaded and 1 for an empty array, which clears the
 * list; it returns 2 for a non-zero ReturnCode, a missing array or a JSON error.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.ExchangeData;
import com.calrafen.tas.trade.data.TraderInfo;
import com.calrafen.tas.trade.data.get.GetTradeInfoData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraderInfoQuery  extends BaseMode{

	private String tag = "TraderMode";

	/**
	 * Appends item only if no element already has an equal trade code, checked with a full linear
	 * scan, so the first occurrence wins. For example, codes A, B, A yield a list of A and B,
	 * where A holds the data of the first A.
	 */
	private void addExchangeIfAbsent(ArrayList<ExchangeData> list, ExchangeData item) {
        boolean hasExist = false;

        for (int j = 0; j < list.size(); j++) {
            ExchangeData data = list.get(j);
            if(data.getTradeCode().equals(item.getTradeCode())) {
                hasExist = true;
            }
        }

        if (!hasExist) {
            list.add(item);
        }
    }
	@Override
	public int parseResponse(String response) {
		JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String msg_code = jsonObject.getString("ReturnCode");
            if (msg_code.equals("0")) {
                AppLog.debug(tag, "交易商信息请求成功！");
                // The field is read under exactly this spelling. A reply without it, or with it
                // null, returns 2 and leaves the buy list unchanged.
                if(jsonObject.isNull("Exchchanges")){
                    return 2;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("Exchchanges");
                {
                	if(jsonArray.length() != 0) {

                		ArrayList<ExchangeData> list = GlobalApplication.getInstance().getBuyList();
                		// The list is cleared before the loop, so duplicates are collapsed only
                		// within this reply and never against earlier contents.
                		list.clear();

                		Gson gson = new Gson();
                		for (int i = 0; i < jsonArray.length(); i++) {
                            TraderInfo traderInfo = gson.fromJson(jsonArray.getJSONObject(i).toString(), TraderInfo.class);
                            ExchangeData exchangeData = new ExchangeData();
                            exchangeData.setTraderInfo(traderInfo);
                            exchangeData.setTradeCode(traderInfo.getExchangeCode());
                            addExchangeIfAbsent(list, exchangeData);
                		}
                        AppLog.debug(tag, "交易商设置完成");

                	} else {
                        GlobalApplication.getInstance().getBuyList().clear();
                        return 1;
                	}
                }

            }
            else {
                return 2;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 0;
	}


	@Override
	public OrderRequest buildRequest() {
		OrderRequest request = new OrderRequest();
		SerialNumberManager manager = new SerialNumberManager();
		request.setSerial(manager.allocate());

		Gson gson = new Gson();
		// Unlike the account queries, this payload carries only the serial number and no account
		// id.
		GetTradeInfoData data = new GetTradeInfoData();
		data.setSerialNumber(String.valueOf(request.getSerial().getValue()));
		PackageData packageData = new PackageData();
		packageData.setData(data);
		packageData.setFunCode("17105027");
		String imsg = gson.toJson(packageData);
		request.setContent(imsg);
		AppLog.debug(tag, "交易所请求包  ：" + imsg + "");
		return request;
	}

}
