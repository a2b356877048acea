/*
 * Parses a JSON array of news titles with Gson, saves each under the given header id, then posts
 * event 2004 with the count. Unlike MenuNewsTitleParser, it does not attach the parsed list, so
 * the event carries no titles.
 */
package com.calrafen.tas.news.parse;

import android.os.Bundle;

import com.google.gson.Gson;
import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.news.data.NewsTitleData;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsTitleParser {
    /**
     * 日志标签
     */
    private String tag = "NewsTitleMode";

    public void postTitleCount(int length) {
        AppLog.debug(tag, "收到新闻标题");
        Bundle b = new Bundle();
        // The count is sent as a string; for example, 5 titles give "5".
        b.putString("length", length + "");
        EventBus.getInstance().postMuchEvent(new MuchEvent(2004, b));
    }

    public void parseTitles(String mss, String headid) {
        JSONArray jsonArray;
        try {
            AppLog.debug(tag, "新闻标题请求成功!");
            jsonArray = new JSONArray(mss);
            ProviderStore store = new ProviderStore(GlobalApplication.getInstance());
            // 解析
            Gson json = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                NewsTitleData mData = json.fromJson(jsonArray.getJSONObject(i).toString(), NewsTitleData.class);
                System.out.println(mData.getTitle());
                store.saveNewsTitle(mData, headid);
            }
            postTitleCount(jsonArray.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
