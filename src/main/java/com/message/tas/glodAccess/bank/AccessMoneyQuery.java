/*
 * Builds the request package for function code 17105141 and parses its reply into the query-record
 * list held by BankDataCache. buildRequest fills the caller's request with the account id from
 * GlobalApplication and a newly allocated serial number, wraps it in a PackageData, and stores the
 * Gson JSON as the post data. parseResponse turns the reply into an int: 0 when BankInOuts held
 * records, 1 when the array was empty or the JSON could not be parsed, 2 when BankInOuts was
 * missing or null, and otherwise the numeric ReturnCode.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.OutAccessQueryData;
import com.message.tas.glodAccess.data.OutAccessQueryDataReq;
import com.message.tas.global.BankDataCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessMoneyQuery extends BaseMode {
    public int parseResponse(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            String returnCode = jsonObject.getString("ReturnCode");
            if ((jsonObject.getString("ReturnCode").equals("0"))){
                // isNull is true both for an absent key and for an explicit JSON null, so either
                // case returns 2 and leaves the cached records untouched.
                if (jsonObject.isNull("BankInOuts")){
                    return 2;
                }else {
                    JSONArray jsonArray = jsonObject.getJSONArray("BankInOuts");
                    if (jsonArray.length() == 0){
                        // An empty array still clears the cached list, so records from an earlier
                        // query do not stay visible after an empty reply.
                        BankDataCache.getInstance().getQueryRecords().clear();
                        return 1;
                    }else {
                        ArrayList<OutAccessQueryData> queryRecords = BankDataCache.getInstance().getQueryRecords();
                        // The list returned by the cache is cleared and then refilled, so records
                        // are replaced, not appended.
                        queryRecords.clear();
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into a string so Gson can map it onto
                            // OutAccessQueryData; a reply with 3 elements leaves 3 records cached,
                            // in array order.
                            OutAccessQueryData data = gson.fromJson(jsonArray.getJSONObject(i).toString()
                                    , OutAccessQueryData.class);
                            queryRecords.add(data);
                        }
                        return 0;
                    }
                }
            }else {
                // A non-zero code such as "1001" is returned as the int 1001.
                return Integer.parseInt(returnCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 1;
        }
    }
    public OrderRequest buildRequest(OutAccessQueryDataReq req){
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager snm = new SerialNumberManager();
        // The serial data is attached first, so the serial number read back below is the one
        // carried by this OrderRequest.
        orderRequest.setSerialNumberData(snm.allocate());
        // The account id from GlobalApplication goes into the trade code; this changes the
        // caller's req object in place.
        req.setTradeCode(GlobalApplication.getInstance().getAccountId());
        req.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        PackageData data = new PackageData();
        data.setData(req);
        data.setFunCode("17105141");
        String postData = gson.toJson(data);
        orderRequest.setPostData(postData);
        return orderRequest;
    }
}
