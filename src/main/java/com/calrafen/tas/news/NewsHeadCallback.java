/*
 * Handles the response to NewsController.requestParentCodes. The body is logged, then
 * NewsHeadParser stores the heads and posts their count. On failure, the controller posts its
 * shared failure event.
 */
package com.calrafen.tas.news;

import com.calrafen.tas.news.parse.NewsHeadParser;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class NewsHeadCallback extends com.norsarix.http.client.ResponseHandler {
    final NewsController controller;

    NewsHeadCallback(NewsController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String content) {
        AppLog.debug(controller.tag, "新闻抬头  ：" + content);
        new NewsHeadParser().parseHeads(content);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        System.out.println("抬头请求失败！");
        controller.onRequestFailed();
    }
}
