/*
 * Parses a JSON array of news heads with Gson, saves each NewsHeadData to the provider store, and
 * then posts event 2003 with the number of heads. The event carries only that count, not the heads
 * themselves.
 */
package com.calrafen.tas.news.parse;

import android.os.Bundle;

import com.google.gson.Gson;
import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.news.data.NewsHeadData;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsHeadParser {
    /**
     * 日志标签
     */
    private String tag = "NewsHeadMode";

    public void postHeads(int length) {
        AppLog.debug(tag, "收到新闻抬头");
        Bundle b = new Bundle();
        // The count is sent as a string under "length"; for example, 4 heads give "4".
        b.putString("length", length + "");
        EventBus.getInstance().postMuchEvent(new MuchEvent(2003, b));
    }

    public void parseHeads(String mss) {

        JSONArray jsonArray;
        try {
            AppLog.debug(tag, "新闻抬头请求成功!");
            jsonArray = new JSONArray(mss);
            // 解析
            Gson json = new Gson();
            ProviderStore store = new ProviderStore(GlobalApplication.getInstance());
            for (int i = 0; i < jsonArray.length(); i++) {
                NewsHeadData data = null;
                data = json.fromJson(jsonArray.getJSONObject(i).toString(), NewsHeadData.class);
                store.saveNewsHead(data);
            }
            postHeads(jsonArray.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
