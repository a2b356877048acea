/*
 * Handles title responses for requests bounded by an end date, which
 * NewsController.requestTitlesByEndDate sends for loadTitles, requestLatestTitles and direct
 * callers. The stored header id tags each saved title, and failures trigger the controller's
 * failure event.
 */
package com.calrafen.tas.news;

import com.calrafen.tas.news.parse.NewsTitleParser;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class NewsTitlesByEndDateCallback extends com.norsarix.http.client.ResponseHandler {
    final String headid;
    final NewsController controller;

    NewsTitlesByEndDateCallback(NewsController controller, String headid) {
        this.controller = controller;
        this.headid = headid;
    }

    @Override
    public void onSuccess(String content) {
        AppLog.debug(controller.tag, "标题列表  ：" + content);
        new NewsTitleParser().parseTitles(content, headid);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        System.out.println("标题列表请求失败！");
        controller.onRequestFailed();
    }
}
