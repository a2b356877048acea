/*
 * Requests the holding details for the current account and loads the reply into the
 * application-wide sell list as HolderDetailData, dropping entries whose entrust id is zero.
 * parseResponse returns 0 after a load and 1 for an empty array. It returns 2 on a non-zero
 * ReturnCode, a missing HolderDetails field or a JSON error.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CommonData;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionQuery extends BaseMode {

	private static String tag = "PositionMode";


	public int parseResponse(String response) {
		JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String msg_code = jsonObject.getString("ReturnCode");
            if (msg_code.equals("0")) {
            	// A missing or null HolderDetails returns 2 without touching the sell list, while
            	// an empty array clears it and returns 1.
            	if(!jsonObject.isNull("HolderDetails")) {
            		JSONArray jsonArray = jsonObject.getJSONArray("HolderDetails");
            		if(jsonArray.length() != 0) {
            			ArrayList<HolderDetailData> list = GlobalApplication.getInstance().getSellList();
            			// Clearing happens before the loop, so if every entry has entrust id 0 the
            			// list ends up empty, yet the method still returns 0.
            			list.clear();
	            		Gson gson = new Gson();
	            		for (int i = 0; i < jsonArray.length(); i++)  {
							HolderDetailData holderDetail = gson.fromJson(jsonArray.getJSONObject(i).toString(), HolderDetailData.class);
							// entries with entrust id 0 are not kept
							if(Long.parseLong(holderDetail.getEntrustId()) != 0 ) {
								// The entrust id is compared as a parsed long, so "000" parses to
								// 0 and is dropped, while "12" is kept.
								list.add(holderDetail);
							}
	            		}
            		} else {
                	    GlobalApplication.getInstance().getSellList().clear();
	                    return 1;
            		}
            	} else
            		return 2;
            	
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
	      // CommonData carries the account id in its trade code field here. The serial copied next
	      // was set on the request just above, so request and payload share it.
	      data.setTradeCode(GlobalApplication.getInstance().getAccountId());
	      data.setSerialNumber(String.valueOf(request.getSerial().getValue()));
	      PackageData packageData = new PackageData();
	      packageData.setData(data);
	      packageData.setFunCode("17104947");
	      String imsg = gson.toJson(packageData);
	      request.setContent(imsg);
		AppLog.debug(tag, "持仓单查询 包  ：" + imsg + "");
	      
	      return request;
	}

	
}
