/*
 * Builds the package for function code 655597 from a caller-supplied OutAccessMoneyDataReq and
 * reduces the reply to a status int. buildRequest stamps the request with the account type and
 * account id from GlobalApplication plus a freshly allocated serial number, then serializes it
 * inside a PackageData. parseResponse returns 0 on ReturnCode "0" and the numeric code otherwise.
 * It returns 1 when the reply is not valid JSON or lacks ReturnCode.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.OutAccessMoneyDataReq;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessMoneyTransfer extends BaseMode {
    public int parseResponse(String result){
        try{
            JSONObject jsonObject = new JSONObject(result);
            String returnCode = jsonObject.getString("ReturnCode");
            if ((jsonObject.getString("ReturnCode").equals("0"))){
                return 0;
            }else {
                return Integer.parseInt(returnCode);
            }
        }catch (JSONException e){
            e.printStackTrace();
            return 1;
        }
    }
    public OrderRequest buildRequest(OutAccessMoneyDataReq req){
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager snm = new SerialNumberManager();
        orderRequest.setSerialNumberData(snm.allocate());
        // getAccountInfo() is dereferenced with no null check, so account info must already be
        // loaded before this is called.
        req.setAccountType(GlobalApplication.getInstance().getAccountInfo().getAccountType());
        req.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber());
        req.setTradeCode(GlobalApplication.getInstance().getAccountId());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        PackageData data = new PackageData();
        data.setData(req);
        data.setFunCode("655597");
        String postData = gson.toJson(data);
        orderRequest.setPostData(postData);
        // Only the serial number is logged, not the post data.
        AppLog.e(AccessMoneyTransfer.class.getName(), "  入金相关： " + orderRequest.getSerialNumberData().getSerialNumber());
        return orderRequest;
    }
}
