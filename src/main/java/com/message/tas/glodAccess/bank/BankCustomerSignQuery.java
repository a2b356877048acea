/*
 * Queries the customer's signed-bank records under function code 17105101 and caches the reply in
 * the message-record list of BankDataCache. buildSignQueryRequest creates its own
 * BankCustomerSignQueryDataReq, fills in the account id, the caller's sign-status string and a new
 * serial number, and logs the full post data. parseSignQueryResponse replaces the cached records
 * with the Rsps array. It returns 0 when there are records, 1 for an empty array or unparseable
 * JSON, 2 when Rsps is missing or null, and otherwise the numeric ReturnCode.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.BankCustomerSignQueryDataReq;
import com.message.tas.global.BankDataCache;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户签约银行信息查询
 */

public class BankCustomerSignQuery extends BaseMode {

    /**
     *组装客户签约银行信息查询请求包
     */
    public OrderRequest buildSignQueryRequest(String tran) {
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager snm = new SerialNumberManager();
        orderRequest.setSerialNumberData(snm.allocate());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        BankCustomerSignQueryDataReq data = new BankCustomerSignQueryDataReq();
        data.setTradeCode(GlobalApplication.getInstance().getAccountId());
        // The tran argument is passed into the sign-status field unchecked; a null value is left
        // out of the JSON, because a default Gson skips null fields.
        data.setSignStatus(tran);
        data.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber());
        PackageData pd = new PackageData();
        pd.setData(data);
        pd.setFunCode("17105101");
        String postData = gson.toJson(pd);
        orderRequest.setPostData(postData);
        AppLog.e(BankCustomerSignQuery.class.getName(), " 组装客户签约银行信息查询请求包 " + orderRequest.getPostData().toString());
        return orderRequest;
    }

    public int parseSignQueryResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("ReturnCode").equals("0")) {
                // The full reply is logged at debug level, and only when ReturnCode is "0".
                AppLog.debug(BankCustomerSignQuery.class.getName(), " 客户签约银行信息查询应答   : " + result);
                if (jsonObject.isNull("Rsps")) {
                    //处理错误
                    return 2;
                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
                    if (jsonArray.length() == 0) {
                        // An empty Rsps clears the records cached by an earlier query before
                        // returning 1.
                        BankDataCache.getInstance().getMessageRecords().clear();
                        return 1;
                    } else {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        ArrayList<BankCustomerSignQueryData> messageRecords = BankDataCache.getInstance().getMessageRecords();
                        // Records are replaced, not appended: two rows in Rsps leave exactly two
                        // entries in the list.
                        messageRecords.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            BankCustomerSignQueryData data = gson.fromJson(jsonArray.getJSONObject(i).toString()
                                    , BankCustomerSignQueryData.class);
                            messageRecords.add(data);
                        }
                        return 0;
                    }
                }
            } else {
                String returnCode = jsonObject.getString("ReturnCode");
                return Integer.parseInt(returnCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 1;
        }
    }
}
