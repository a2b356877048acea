/*
 * Builds the bank signing request for function code 655593 and parses its reply into the sign data
 * held by BankDataCache. buildSignRequest merges three sources into the caller's BankSignReq:
 * account id, account type and certificate type from GlobalApplication; bank id and currency from
 * the chosen DepositBankInforData; and a fixed card type from BankCardType. parseSignResponse
 * caches the whole reply as BankSignData and returns 0 when ExchTicket is present. It returns 2
 * when ExchTicket is missing or null, 1 for unparseable JSON, and otherwise the numeric
 * ReturnCode.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.AccountInfoNewData;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.BankSignData;
import com.message.tas.glodAccess.data.BankSignReq;
import com.message.tas.glodAccess.data.DepositBankInforData;
import com.message.tas.global.BankCardType;
import com.message.tas.global.BankDataCache;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BankSignApply extends BaseMode {
    /**
     * Log tag shared by both methods.
     */
    private String TAG = "BankSignMode";
    /**
     * 签约请求应答数据
     */
    public int parseSignResponse(String result){
        try{
            JSONObject jsonObject = new JSONObject(result);
            String returnCode = jsonObject.getString("ReturnCode");
            if ((jsonObject.getString("ReturnCode").equals("0"))){
                AppLog.debug(TAG, "  出入金签约请求成功   : " + result);
                // The reply must carry ExchTicket; without it the cached sign data is not
                // replaced.
                if (jsonObject.isNull("ExchTicket")){
                    //处理错误
                    return 2;
                }else {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    BankSignData data = new BankSignData();
                    data = gson.fromJson(jsonObject.toString(), BankSignData.class);
                    BankDataCache.getInstance().setBankSignData(data);
                    return 0;
                }
            }else {
                return Integer.parseInt(returnCode);
            }
        }catch (JSONException e){
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * 构建签约请求包体
     */
    public OrderRequest buildSignRequest(BankSignReq req, DepositBankInforData depositBankInforData){
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager sn = new SerialNumberManager();
        orderRequest.setSerialNumberData(sn.allocate());
        AccountInfoNewData accountInfoNewData = GlobalApplication.getInstance().getAccountInfo();
        // Without account info, nothing is filled in, and the returned request has serial data but
        // no post data.
        if (accountInfoNewData != null) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            req.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber());
            req.setTradeCode(GlobalApplication.getInstance().getAccountId());
            req.setAccountType(GlobalApplication.getInstance().getAccountInfo().getAccountType());
            if ("".equals(req.getAgentCertType())){
                req.setAgentCertType(-1);
            }
            // Bank id and currency come from the custodian bank record, so depositBankInforData
            // must not be null once account info is present.
            req.setCusBankID(depositBankInforData.getCusBankID());
            req.setCurrency(depositBankInforData.getCurrency());
            // The account info's card type string is parsed as the certificate type; a non-numeric
            // value throws NumberFormatException, which is not caught here.
            req.setCertType(Integer.parseInt(accountInfoNewData.getCardType()));
            // The bank card type is always set to BankCardType.Card, whatever the caller put in
            // req.
            req.setBankCardType(BankCardType.Card.getValue());
            PackageData pd = new PackageData();
            pd.setFunCode("655593");
            pd.setData(req);
            String postData = gson.toJson(pd);
            orderRequest.setPostData(postData);
            AppLog.e(TAG, "  出入金签约请求  " + orderRequest.getSerialNumberData().getSerialNumber());
        }
        return orderRequest;
    }
}
