/*
 * Requests price history for a set of symbols. Gson turns the symbol array into a JSON array,
 * which is posted as a UTF-8 body to the given url through the shared HttpClient.
 * BusinessGoodsHistoryCallback handles the reply.
 */
package com.calrafen.tas.business.request;

import android.content.Context;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

import com.taldevan.smaetrader.mobile_core.network.HttpClient;

/**
 * Description: 获取商品历史行情
 */
public class BusinessGoodsHistoryRequest {

    /**
     * The callback reads this tag when logging the reply.
     */
    String tag = "BusinessGoodsHistoryMode";

    public void requestGoodsHistory(String [] symbols,String url,Context context) {
        com.google.gson.Gson gson = new com.google.gson.Gson();

        String jsonStr = gson.toJson(symbols);

        StringEntity requestEntity;

        try {
            requestEntity = new StringEntity(jsonStr,"UTF-8");

            HttpClient.getInstance().post(context, url, requestEntity, new BusinessGoodsHistoryCallback(this));

        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
    }

}
