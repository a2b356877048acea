/*
 * Builds the unsign request for function code 655595 and reads its status. buildUnSignRequest adds
 * only a freshly allocated serial number to the caller's BankUnSignDataReq, so the caller supplies
 * every other field. parseUnSignResponse logs the full reply on success and returns 0. It returns
 * the numeric ReturnCode on failure, and 1 when the JSON cannot be parsed or lacks ReturnCode.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.BankUnSignDataReq;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *出入金解约
 */

public class BankUnSign extends BaseMode {
    public int parseUnSignResponse(String result){
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("ReturnCode").equals("0")){
                // The full reply is logged at error level here, while the query parsers log theirs
                // at debug level.
                AppLog.e(BankUnSign.class.getName(), " 出入金解约应答   : " + result);
                return 0;
            }else {
                return Integer.parseInt(jsonObject.getString("ReturnCode"));
            }
        }catch (JSONException e){
            e.printStackTrace();
            return 1;
        }
    }

    /**
     *组装出入金解约请求包
     */
    public OrderRequest buildUnSignRequest(BankUnSignDataReq data){
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager smmManager = new SerialNumberManager();
        orderRequest.setSerialNumberData(smmManager.allocate());
        data.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber());
        PackageData pd = new PackageData();
        pd.setData(data);
        pd.setFunCode("655595");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String postData = gson.toJson(pd);
        orderRequest.setPostData(postData);
        AppLog.e(BankUnSign.class.getName(), "  出入金解约请求  " + orderRequest.getSerialNumberData().getSerialNumber());
        return orderRequest;
    }
}
