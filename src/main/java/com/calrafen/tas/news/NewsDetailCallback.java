/*
 * Receives the news-detail response for NewsController.requestNewsDetail. The body is parsed by
 * NewsInfoParser, which posts the detail, and then logged. A failure goes to the controller's
 * shared failure event.
 */
package com.calrafen.tas.news;

import com.calrafen.tas.news.parse.NewsInfoParser;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class NewsDetailCallback extends com.norsarix.http.client.ResponseHandler {
    final NewsController controller;

    NewsDetailCallback(NewsController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String content) {
        new NewsInfoParser().parseDetail(content);
        AppLog.debug(controller.tag, "新闻信息  ：" + content);
        System.out.println("新闻信息" + content);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        System.out.println("新闻信息请求失败！");
        controller.onRequestFailed();
    }
}
