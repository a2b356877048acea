/*
 * Extracts the Detail string from a news-detail JSON object and posts it under "detail" with event
 * 2005.
 */
package com.calrafen.tas.news.parse;

import android.os.Bundle;

import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoParser {

    private String tag = "NewsInfoMode";

    private void postDetail(String details) {
        AppLog.debug(tag, "收到新闻主体");
        Bundle b = new Bundle();
        b.putString("detail", details);
        EventBus.getInstance().postMuchEvent(new MuchEvent(2005, b));
    }

    public void parseDetail(String mss) {
        JSONObject jsonObject;
        try {
            // An empty body skips parsing, because an empty string is not valid JSON, and posts
            // the empty text as the detail.
            if ("".equals(mss)) {
                postDetail(mss);
            } else {
                AppLog.debug(tag, "新闻主体请求成功");
                jsonObject = new JSONObject(mss);
                // A missing Detail key throws JSONException, so no event is posted.
                String details = jsonObject.getString("Detail");
                postDetail(details);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
