/*
 * Builds the function-code 655739 package from a caller's OutAccessTextData and turns the reply
 * into a status int. buildRequest sets the trade code and bank account number from
 * GlobalApplication and adds a new serial number. parseResponse returns 0 on ReturnCode "0", the
 * numeric code otherwise, and 1 for unparseable JSON. No reply data is cached.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.OutAccessTextData;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BankTransferQuery extends BaseMode {
    public int parseResponse(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            String returnCode = jsonObject.getString("ReturnCode");
            if ((jsonObject.getString("ReturnCode").equals("0"))){
                return 0;
            }else {
                return Integer.parseInt(returnCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 1;
        }
    }
    public OrderRequest buildRequest(OutAccessTextData data) {
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager snm = new SerialNumberManager();
        orderRequest.setSerialNumberData(snm.allocate());
        data.setTradeCode(GlobalApplication.getInstance().getAccountId());
        // getAccountInfo() is used with no null check, so account info must be loaded before this
        // call.
        data.setBankAccountNo(GlobalApplication.getInstance().getAccountInfo().getAccountType());
        data.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        PackageData pd = new PackageData();
        pd.setFunCode("655739");
        pd.setData(data);
        String postData = gson.toJson(pd);
        orderRequest.setPostData(postData);
        // Only the serial number is logged, not the post data.
        AppLog.e(BankTransferQuery.class.getName(), "" + orderRequest.getSerialNumberData().getSerialNumber());
        return orderRequest;
    }
}
