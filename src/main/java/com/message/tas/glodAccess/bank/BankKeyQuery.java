/*
 * Requests the bank platform key for a given currency and customer bank id under function code
 * 655963 and stores the decoded reply in BankDataCache. buildKeyQueryRequest fills a new
 * BankKeyDataReq with the serial number and both arguments, then logs the post data. parseResponse
 * maps the whole reply object onto BankKeyData, not just SecretKey. It returns 0 on success, 2
 * when SecretKey is missing or null, 1 for unparseable JSON, and otherwise the numeric ReturnCode.
 */
package com.message.tas.glodAccess.bank;

import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.trade.order.BaseMode;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.message.tas.glodAccess.data.BankKeyData;
import com.message.tas.glodAccess.data.BankKeyDataReq;
import com.message.tas.global.BankDataCache;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BankKeyQuery extends BaseMode {
    /**
     * Log tag shared by both methods.
     */
    private String TAG = "BankKeyMode";

    /**
     * 获取应答数据
     */
    public int parseResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("ReturnCode").equals("0")) {
                // 应答中含有密钥，不写入日志
                AppLog.debug(TAG, "请求银行平台密钥成功");
                // A missing or null SecretKey returns 2 and keeps any key data already in the
                // cache.
                if (jsonObject.isNull("SecretKey")) {
                    //处理错误
                    return 2;
                } else {
                    BankKeyData data = new BankKeyData();
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // Gson builds the cached object from the whole reply, so every top-level reply
                    // field that matches a BankKeyData field is kept.
                    data = gson.fromJson(jsonObject.toString(), BankKeyData.class);
                    BankDataCache.getInstance().setBankKeyData(data);
                    return 0;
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

    /**
     * 构建银行平台密钥查询请求包体
     */
    public OrderRequest buildKeyQueryRequest(String curren, String cusBank) {
        OrderRequest orderRequest = new OrderRequest();
        SerialNumberManager sn = new SerialNumberManager();
        orderRequest.setSerialNumberData(sn.allocate());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        BankKeyDataReq data = new BankKeyDataReq();
        data.setSerialNumber(orderRequest.getSerialNumberData().getSerialNumber());
        // Both arguments are copied as given; a null value is left out of the JSON by the default
        // Gson.
        data.setCurrency(curren);
        data.setCusBankId(cusBank);
        PackageData pd = new PackageData();
        pd.setData(data);
        pd.setFunCode("655963");
        String postData = gson.toJson(pd);
        orderRequest.setPostData(postData);
        AppLog.e(TAG, "  银行平台密钥查询请求  " + orderRequest.getPostData());
        return orderRequest;
    }
}
