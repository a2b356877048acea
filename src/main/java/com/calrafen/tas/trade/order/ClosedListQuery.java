/*
 * Builds the request for the current account's trade detail records and loads the reply into the
 * application-wide close list as TradeDetailData objects. buildRequest produces the outgoing JSON
 * package. parseResponse takes the reply string and reports 0 when records were loaded, 1 for an
 * empty result and 2 for any failure.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.TradeDetailData;
import com.calrafen.tas.trade.data.get.GetTradeDetailData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClosedListQuery  extends BaseMode{
	
	private static String tag = "ClosedListMode";

	@Override
	public int parseResponse(String response) {
		JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String msg_code = jsonObject.getString("ReturnCode");
            if (msg_code.equals("0")) {
                AppLog.debug(tag, "成交流水请求成功!");
                if(!jsonObject.isNull("OrderDetailLogs")){
                	JSONArray jsonArray = jsonObject.getJSONArray("OrderDetailLogs");
                	if(jsonArray.length() != 0) {
                		ArrayList<TradeDetailData> list = GlobalApplication.getInstance().getCloseList();
                		// The shared list is cleared only once a non-empty array is in hand, so a
                		// failed or missing reply leaves the previous contents in place. If an
                		// element fails to read mid-loop, the list keeps the records added before
                		// it and 2 is returned.
                		list.clear();

                        Gson gson = new Gson();
                		
                		for (int i = 0; i < jsonArray.length(); i++) {
                        	TradeDetailData closeData = gson.fromJson(jsonArray.getJSONObject(i).toString(), TradeDetailData.class);
                        	list.add(closeData);                    		            		
                		}
                	} else {
                        // An empty array also empties the shared list, so callers no longer see
                        // records from an earlier reply.
                        GlobalApplication.getInstance().getCloseList().clear();
                        return 1;
                	}

                } else {
                  return 2;
                }

            } else {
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
		// The serial must be allocated and set on the request first, because the payload below
		// reads its value back from the request so that both carry the same number.
		request.setSerial(manager.allocate());

		Gson gson = new Gson();
		GetTradeDetailData data = new GetTradeDetailData();
		data.setAccountCode(GlobalApplication.getInstance().getAccountId());
		data.setSerialNumber(String.valueOf(request.getSerial().getValue()));
		PackageData packageData = new PackageData();
		packageData.setData(data);
		// The function code selects the server operation, and Gson serializes the whole
		// PackageData into the request content.
		packageData.setFunCode("17104959");
		String imsg = gson.toJson(packageData);
		request.setContent(imsg);
		AppLog.debug(tag, "成交流水查询 包  ：" + imsg + "");
		return request;
	}

}
