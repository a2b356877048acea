/*
 * Builds news-service request URLs and reads cached news from the local provider store, starting
 * network fetches when the cache is empty or stale. Each method that sends a request takes the
 * base URL from the trade socket manager's getUrl(9), appends an endpoint and query, and hands it
 * to the shared HttpClient. It also passes a callback that holds this controller and, for titles,
 * the header id. Those callbacks either pass the body to a parser, which saves rows and posts an
 * event, or call onRequestFailed. The load methods return only what is already stored.
 */
package com.calrafen.tas.news;

import android.os.Bundle;

import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.network.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.ArrayList;

public class NewsController {

    String tag = "NewsControl-----资讯接口------";

    /**
     * Remembers the day news heads were last requested; it is used only by loadNewsHeads.
     */
    private PreferenceStore syncManager;

    public NewsController() {
        syncManager = new PreferenceStore();
    }

    /**
     * 请求失败
     */
    final void onRequestFailed() {
        // Every callback's onFailure ends here. Event 2006 carries an empty Bundle, so listeners
        // cannot tell which request failed.
        AppLog.debug(tag, "请求失败");
        Bundle b = new Bundle();
        EventBus.getInstance().postMuchEvent(new MuchEvent(2006, b));
    }

    /**
     * 取新闻标题显示的内容
     */
    public ArrayList loadTitles(String classcode, String headid, int val) {
        ProviderStore provider = new ProviderStore(GlobalApplication.getInstance());
        ArrayList list = provider.getNewsTitlesByHeadId(headid, val);
        // A null or empty cache triggers a fetch of the latest 100 titles up to now, but the old
        // null or empty list is still returned. The fetched titles are saved and announced by the
        // parser.
        if (list == null || (list != null && list.isEmpty())) {
            String endDate = DateUtils.currentDateTime();
            // Spaces become %20 so the date and time stay one query value.
            endDate = endDate.replace(" ", "%20");
            requestTitlesByEndDate(classcode, headid, endDate, "100");//最近距当前多少条消息
        }
        return list;
    }

    public void requestParentCodes() {
        String url = GlobalApplication.getInstance().getTradeSocketManager().getUrl(9);
        // Without a base URL, nothing is sent and no failure event is posted.
        if (url != null && url.length() > 0) {
            url += "/GetNewsParentCode";
            AppLog.debug(tag, "url = " + url);
            HttpClient.getInstance().get(url, new NewsHeadCallback(this));
        }
    }

    /**
     * 请求新闻的主体
     *
     * @param newsid　标题的newsid
     */
    public void requestNewsDetail(String newsid) {
        String url = GlobalApplication.getInstance().getTradeSocketManager().getUrl(9);
        if (url != null && url.length() > 0) {
            // newsid is appended as given, so it must already be query-safe.
            url += "/GetNewsDetail?newsid=" + newsid;
            AppLog.debug(tag, "url = " + url);
            HttpClient.getInstance().get(url, new NewsDetailCallback(this));
        }
    }

    /**
     * 按前N条数据请求
     */
    public void requestTitlesByTopNum(String classCode, String topNum, String headerId) {
        String url = GlobalApplication.getInstance().getTradeSocketManager().getUrl(9);
        if (url != null && url.length() > 0) {
            url += "/GetNewsTitles?classcode=" + classCode + "&TopNum=" + topNum;
            AppLog.debug(tag, "url = " + url);
            // Unlike the date-based requests, the response goes to MenuTitlesCallback, whose
            // parser also posts the parsed list.
            HttpClient.getInstance().get(url, new MenuTitlesCallback(this, headerId));
        }
    }

    /**
     * 按起止时间请求新闻标题列表
     */
    public void requestTitlesByDate(String classCode, String headerId, String startTime, String endTime) {
        String url = GlobalApplication.getInstance().getTradeSocketManager().getUrl(9);
        if (url != null && url.length() > 0) {
            url += "/GetNewsTitles?classcode=" + classCode + "&StartDate=" + startTime + "&EndDate=" + endTime;
            AppLog.debug(tag, "url = " + url);
            HttpClient.getInstance().get(url, new NewsTitlesByDateCallback(this, headerId));

        }
    }


    /**
     * 请求　头条
     */
    public ArrayList loadNewsHeads() {
        ProviderStore provider = new ProviderStore(GlobalApplication.getInstance());
        ArrayList list = provider.getNewsHeads();
        // Heads are refetched once per day or whenever none are stored. The marker is saved before
        // the request, so if the request fails, later calls that day refetch only while the store
        // is still empty.
        if (syncManager.isNewDay() || list == null || (list != null && list.isEmpty())) {
            syncManager.saveTodayMarker();
            requestParentCodes();
        }
        // Callers get an empty list rather than null.
        return list != null ? list : new ArrayList();
    }

    /**
     * 按前N条数据请求 GetNewsTitle 接口
     */
    public void requestTopTitle(String classCode, String topNum, String headerId) {
        String url = GlobalApplication.getInstance().getTradeSocketManager().getUrl(9);
        if (url != null && url.length() > 0) {
            url += "/GetNewsTitle?classcode=" + classCode + "&TopNum=" + topNum;
            AppLog.debug(tag, "url = " + url);
            HttpClient.getInstance().get(url, new MenuTitleCallback(this, headerId));

        }
    }


    /**
     * 请求该时间段内最近的length条新闻
     */
    public void requestTitlesByEndDate(String classcode, String headid, String date, String length) {
        String url = GlobalApplication.getInstance().getTradeSocketManager().getUrl(9);
        if (url != null && url.length() > 0) {
            url += "/GetNewsTitles?classcode=" + classcode + "&EndDate=" + date + "&TopNum=" + length;
            AppLog.debug(tag, "url = " + url);
            HttpClient.getInstance().get(url, new NewsTitlesByEndDateCallback(this, headid));
        }
    }

    /**
     * 请求从该时间到当前时间的新闻
     */
    public String requestTitlesFrom(String classcode, final String headid, String date) {
        // The given date is normalised by DateUtils.formatDateTime before its spaces are encoded,
        // and the current time ends the range.
        String startDate = DateUtils.formatDateTime(date);
        startDate = startDate.replace(" ", "%20");
        String endDate = DateUtils.currentDateTime();
        endDate = endDate.replace(" ", "%20");
        requestTitlesByDate(classcode, headid, startDate, endDate);
        return "";
    }

    /**
     * 请求该时间点之前的最近100条新闻
     */
    public void requestLatestTitles(String classcode, final String headid, String date) {
        String startDate = DateUtils.formatDateTime(date);
        startDate = startDate.replace(" ", "%20");
        requestTitlesByEndDate(classcode, headid, startDate, "100");
    }
}
