/*
 * Requests position summary records for the current account and replaces the application-wide
 * position list with SummaryData objects built from the TradePositions array. It returns 0 when
 * records were loaded and 1 for an empty array, which also empties the list. It returns 2 for a
 * non-zero ReturnCode, a missing array or a JSON error.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.SummaryData;
import com.calrafen.tas.trade.data.get.GetSummaryData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SummaryQuery extends BaseMode {

	private static String tag = "SummaryMode";

	public int parseResponse(String response) {
		JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String msg_code = jsonObject.getString("ReturnCode");
            if (msg_code.equals("0")) {
                AppLog.debug(tag, "持仓汇总数据请求成功!");

                if(!jsonObject.isNull("TradePositions")){
                    JSONArray jsonArray = jsonObject.getJSONArray("TradePositions");
                    // The list is cleared only when a non-empty array arrived, so failures keep
                    // the previous summaries. An element that fails mid-loop leaves a partly
                    // filled list and returns 2.
                    if(jsonArray.length() != 0){
                        ArrayList<SummaryData> list = GlobalApplication.getInstance().getPositionList();
                        list.clear();
                        Gson gson = new Gson();

                        for (int i = 0; i < jsonArray.length(); i++) {
                        	// Each element is mapped by Gson from its JSON text with no filtering
                        	// or merging, so duplicates in the reply stay duplicated in the list.
                        	SummaryData positionData = gson.fromJson(jsonArray.getJSONObject(i).toString(), SummaryData.class);
                            list.add(positionData);
                        }
                    } else {
                        GlobalApplication.getInstance().getPositionList().clear();
                        return 1;
                    }
                } else {
                	return 2;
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
		GetSummaryData data = new GetSummaryData();
		// Account id and serial go into the payload, and the serial was set on the request first
		// so that both match.
		data.setTradeCode(GlobalApplication.getInstance().getAccountId());
		data.setSerialNumber(String.valueOf(request.getSerial().getValue()));
		PackageData packageData = new PackageData();
		packageData.setData(data);
		packageData.setFunCode("17104949");
		String imsg = gson.toJson(packageData);
		request.setContent(imsg);
		AppLog.debug(tag, "汇总请求包  ：" + imsg + "");

		return request;
	}

}
