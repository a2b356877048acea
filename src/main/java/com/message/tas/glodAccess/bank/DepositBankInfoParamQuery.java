/*
 * Queries the parameters of one custodian bank under function code 353042531 and caches the rows
 * in the transfer-record list of BankDataCache. buildParamRequest puts the given bank id and the
 * text form of the serial number into a new DepositBankInforParamReq, then logs the post data.
 * parseParamResponse replaces the cached rows from Rsps. It returns 0 when there are rows, 1 for
 * an empty array, 2 when Rsps is missing or null or on any exception, and otherwise the numeric
 * ReturnCode.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.DepositBankInforParamData;
import com.message.tas.glodAccess.data.DepositBankInforParamReq;
import com.message.tas.global.BankDataCache;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *托管银行信息参数查询
 */

public class DepositBankInfoParamQuery extends BaseMode {

    /**
     *组装托管银行信息参数查询请求包
     */
    public OrderRequest buildParamRequest(String tran){
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager sm = new SerialNumberManager();
        orderRequest.setSerialNumberData(sm.allocate());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        DepositBankInforParamReq data = new DepositBankInforParamReq();
        // String concatenation turns the serial number into text, so a serial of 42 is sent as
        // "42".
        data.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber() + "");
        // tran is sent unchanged as the customer bank id.
        data.setCusBankId(tran);
        PackageData pd = new PackageData();
        pd.setData(data);
        pd.setFunCode("353042531");
        String postData = gson.toJson(pd);
        orderRequest.setPostData(postData);
        AppLog.e(DepositBankInfoQuery.class.getName(), "  托管银行信息参数查询请求  ： " + orderRequest.getPostData());
        return orderRequest;
    }

    public int parseParamResponse(String result){
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("ReturnCode").equals("0")){
                AppLog.debug(BankInformationQuery.class.getName(), "处理托管银行信息参数成功   : " + result);
                // A missing or null Rsps returns 2 with the cached rows unchanged.
                if (jsonObject.isNull("Rsps")){
                    return 2;
                }else {
                    JSONArray jsonArray = jsonObject.getJSONArray("Rsps");
                    if (jsonArray.length() == 0){
                        // An empty Rsps clears the rows cached by an earlier query before
                        // returning 1.
                        BankDataCache.getInstance().getTransferRecords().clear();
                        return 1;
                    }else {
                        ArrayList<DepositBankInforParamData> depositBankInforParamDataList = BankDataCache.getInstance()
                                .getTransferRecords();
                        // Clearing first makes the cache mirror this reply only, with rows in Rsps
                        // order.
                        depositBankInforParamDataList.clear();
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DepositBankInforParamData depositBankInforParamData = gson.fromJson(jsonArray.getJSONObject(i).toString()
                                    , DepositBankInforParamData.class);
                            depositBankInforParamDataList.add(depositBankInforParamData);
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

}
