/*
 * Turns a JSON array of news titles into NewsTitleData objects with Gson. It saves each one under
 * the given header id in the provider store, then posts event 2004 carrying both the count and the
 * parsed list. parseTitles is the entry point; postTitles just builds and posts the Bundle.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuNewsTitleParser {
    /**
     * 日志标签
     */
    private String tag = "NewsTitleMode";

    public void postTitles(int length, ArrayList data) {
        AppLog.debug(tag, "menu收到新闻标题");
        Bundle b = new Bundle();
        // The list goes under "values" and the count under "length" as a string; for example, 3
        // titles give "3".
        b.putParcelableArrayList("values", data);
        b.putString("length", length + "");
        EventBus.getInstance().postMuchEvent(new MuchEvent(2004, b));
    }

    public void parseTitles(String mss, String headid) {
        JSONArray jsonArray;
        try {
            AppLog.debug(tag, "menu新闻标题请求成功!");
            jsonArray = new JSONArray(mss);
            ProviderStore store = new ProviderStore(GlobalApplication.getInstance());
            // 解析
            NewsTitleData mData = null;
            Gson json = new Gson();
            ArrayList data = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                mData = json.fromJson(jsonArray.getJSONObject(i).toString(), NewsTitleData.class);
                System.out.println(mData.getTitle());
                store.saveNewsTitle(mData, headid);
                data.add(mData);
            }
            postTitles(jsonArray.length(), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
