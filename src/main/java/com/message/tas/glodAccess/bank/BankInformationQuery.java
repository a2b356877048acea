/*
 * Fetches bank information under function code 353042453 and stores the reply in the
 * pending-record list of BankDataCache. buildQueryRequest needs no input: its request carries only
 * a newly allocated serial number, and the full post data is logged. parseResponse overwrites the
 * pending records from the Rsps array. It returns 0 when there are records, 1 for an empty array,
 * 2 when Rsps is missing or null or the JSON cannot be parsed, and otherwise the numeric
 * ReturnCode.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.BankInformationData;
import com.message.tas.glodAccess.data.BankInformationDataReq;
import com.message.tas.global.BankDataCache;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankInformationQuery extends BaseMode{
    public int parseResponse(String result){
        try{
            JSONObject jsonObject = new JSONObject(result);
            String returnCode = jsonObject.getString("ReturnCode");
            if ((jsonObject.getString("ReturnCode").equals("0"))){
                // A missing or null Rsps returns 2 and leaves the cached pending records
                // untouched.
                if (jsonObject.isNull("Rsps")){
                    return 2;
                }else {
                    JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
                    if (jsonArray.length() == 0){
                        BankDataCache.getInstance().getPendingRecords().clear();
                        return 1;
                    }else {
                        ArrayList<BankInformationData> pendingRecords = BankDataCache.getInstance().getPendingRecords();
                        // The list is cleared before the loop, so the cache holds only this
                        // reply's rows, in array order.
                        pendingRecords.clear();
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            BankInformationData bankInformationData = gson.fromJson(jsonArray.getJSONObject(i).toString()
                                    , BankInformationData.class);
                            pendingRecords.add(bankInformationData);
                        }
                        return 0;
                    }
                }
            }else {
                return Integer.parseInt(returnCode);
            }
        }catch (JSONException e){
            e.printStackTrace();
            // Here a JSONException gives 2, whereas AccessMoneyQuery and BankCustomerSignQuery
            // give 1 for the same failure.
            return 2;
        }
    }

    /**
     *组装银行信息查询请求包
     */
    public OrderRequest buildQueryRequest(){
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager sm = new SerialNumberManager();
        orderRequest.setSerialNumberData(sm.allocate());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        BankInformationDataReq data = new BankInformationDataReq();
        // This request sets no account id or trade code, only the serial number.
        data.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber());
        PackageData pd = new PackageData();
        pd.setData(data);
        pd.setFunCode("353042453");
        String post = gson.toJson(pd);
        orderRequest.setPostData(post);
        AppLog.e(BankInformationQuery.class.getName(), "  银行信息相关 查询请求  " + orderRequest.getPostData());
        return orderRequest;
    }
}
