/*
 * Handles responses to NewsController.requestTitlesByTopNum. The body is logged, then
 * MenuNewsTitleParser saves the titles under the stored header id and posts the parsed list. A
 * failure triggers the controller's shared failure event.
 */
package com.calrafen.tas.news;

import com.calrafen.tas.news.parse.MenuNewsTitleParser;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class MenuTitlesCallback extends com.norsarix.http.client.ResponseHandler {
    final String headid;
    final NewsController controller;

    MenuTitlesCallback(NewsController controller, String headid) {
        this.controller = controller;
        this.headid = headid;
    }

    @Override
    public void onSuccess(String content) {
        AppLog.debug(controller.tag, "menu_标题列表  ：" + content);
        new MenuNewsTitleParser().parseTitles(content, headid);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        System.out.println("标题列表请求失败！");
        controller.onRequestFailed();
    }
}
