/*
 * Sends the bank password confirmation for signing under function code 655961 and reports the
 * outcome as an int. buildPasswordConfirmRequest adds only a new serial number to the caller's
 * BankSignPWDConfrimReq before wrapping and serializing it. parseResponse returns 0 for ReturnCode
 * "0", the numeric code otherwise, and 1 when the reply is not valid JSON. Nothing is written to
 * BankDataCache.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.BankSignPWDConfrimReq;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *出入金签约银行密码确认
 */

public class BankSignPasswordConfirm extends BaseMode {
    public int parseResponse(String result){
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("ReturnCode").equals("0")){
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
     *组装出入金签约银行密码确认请求包
     */
    public OrderRequest buildPasswordConfirmRequest(BankSignPWDConfrimReq data){
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager snm = new SerialNumberManager();
        orderRequest.setSerialNumberData(snm.allocate());
        // Only the serial number is filled in here, so every other field, account id included,
        // must already be set by the caller.
        data.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        PackageData pd = new PackageData();
        pd.setData(data);
        pd.setFunCode("655961");
        String postData = gson.toJson(pd);
        orderRequest.setPostData(postData);
        AppLog.e(BankSignPasswordConfirm.class.getName(), " 出入金签约银行密码确认请求 " + orderRequest.getSerialNumberData().getSerialNumber());
        return orderRequest;
    }
}
