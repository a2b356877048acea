/*
 * Requests per-goods point adjustment values for the current account and writes them into existing
 * MarketData entries of the shared quote map. parseResponse returns 0 after applying the Rsps
 * array and 1 when it is empty. It returns 2 on a non-zero ReturnCode, a missing Rsps or a JSON
 * error. Unlike the list queries, it clears nothing and adds no entries.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CommonData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.SubPointData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubPointQuery extends BaseMode {

	private String tag = "SubPointMode";

	public int parseResponse(String response) {
		JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String msg_code = jsonObject.getString("ReturnCode");
            if (msg_code.equals("0")) {
                AppLog.debug(tag, "平仓单请求成功!");
                if (jsonObject.isNull("Rsps")) {
                    return 2;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("Rsps");

                // An empty array returns 1, and because nothing is cleared, earlier values in
                // quoteMap stay as they were.
                if(jsonArray.length() == 0)
                	return 1;
                
                HashMap<String, MarketData> quoteMap = GlobalApplication.getInstance().getQuoteMap();
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                	SubPointData subPointData = gson.fromJson(jsonArray.getJSONObject(i).toString(), SubPointData.class);
                	
                	String goodsCode = subPointData.getGoodsCode();
                	// The key is the value of getQuantityLimit() with the goods code appended. A
                	// response item whose key is not already in quoteMap is skipped without error.
                	String gk = GlobalApplication.getInstance().getQuantityLimit() + goodsCode;
            		// Only the buy and sell increments change, and all other fields of the
            		// matching MarketData are left as they were.
            		if (quoteMap.containsKey(gk)) {
            			((MarketData) quoteMap.get(gk)).setBuyPtSubInc(subPointData.getBuyPtSubInc());
            			((MarketData) quoteMap.get(gk)).setSellPtSubInc(subPointData.getSellPtSubInc());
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
		CommonData data = new CommonData();
		// The serial is read from the request after it was set above, so request and payload share
		// the same number.
		data.setSerialNumber(String.valueOf(request.getSerial().getValue()));
		data.setTradeCode(GlobalApplication.getInstance().getAccountId());
		PackageData packageData = new PackageData();
		packageData.setData(data);
		packageData.setFunCode("17105281");
		String imsg = gson.toJson(packageData);
		request.setContent(imsg);
	      AppLog.debug(tag, "点差增亮请求包  ：" + imsg + "");

		return request;
	}

}
