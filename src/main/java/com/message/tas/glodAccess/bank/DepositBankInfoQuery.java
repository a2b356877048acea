/*
 * Lists custodian bank information under function code 353042631 and caches it in the sign-record
 * list of BankDataCache. buildDepositInfoRequest sends only a new serial number and logs the post
 * data. parseDepositInfoResponse replaces the cached rows with Rsps and returns 0. It returns 1
 * for an empty array, 2 for a missing or null Rsps or any exception, and otherwise the numeric
 * ReturnCode. The cached rows are of type DepositBankInforData, which
 * BankSignApply.buildSignRequest takes as its source of bank id and currency.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.DepositBankInforData;
import com.message.tas.glodAccess.data.DepositBankInforReq;
import com.message.tas.global.BankDataCache;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *托管银行信息查询
 */

public class DepositBankInfoQuery extends BaseMode {
    public int parseDepositInfoResponse(String result){
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("ReturnCode").equals("0")){
                AppLog.debug(BankInformationQuery.class.getName(), "处理托管银行信息成功   : " + result);
                // A missing or null Rsps returns 2 and leaves the cached rows unchanged.
                if (jsonObject.isNull("Rsps")){
                    return 2;
                }else {
                    JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
                    if (jsonArray.length() == 0){
                        // An empty array still clears the cached list before returning 1.
                        BankDataCache.getInstance().getSignRecords().clear();
                        return 1;
                    }else {
                        ArrayList<DepositBankInforData> depositBankInforDataList = BankDataCache.getInstance()
                                .getSignRecords();
                        // Clearing first makes the cache mirror this reply: three rows in Rsps
                        // give exactly three entries.
                        depositBankInforDataList.clear();
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DepositBankInforData depositBankInforData = gson.fromJson(jsonArray.getJSONObject(i).toString()
                                    , DepositBankInforData.class);
                            depositBankInforDataList.add(depositBankInforData);
                        }
                        return 0;
                    }
                }
            }else {
                return Integer.parseInt(jsonObject.getString("ReturnCode"));
            }
        }catch (Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    /**
     *组装托管银行信息查询请求包
     */
    public OrderRequest buildDepositInfoRequest(){
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager sm = new SerialNumberManager();
        orderRequest.setSerialNumberData(sm.allocate());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        DepositBankInforReq data = new DepositBankInforReq();
        // No bank id or account field is set; the request carries only the serial number.
        data.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber());
        PackageData pd = new PackageData();
        pd.setData(data);
        pd.setFunCode("353042631");
        String postData = gson.toJson(pd);
        orderRequest.setPostData(postData);
        AppLog.e(DepositBankInfoQuery.class.getName(), "  托管银行信息相关查询请求  ： " + orderRequest.getPostData());
        return orderRequest;
    }
}
