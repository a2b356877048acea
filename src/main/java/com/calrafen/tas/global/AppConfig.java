/*
 * Holds process-wide static settings: a base URL from which most service endpoints are built by
 * appending a path, a primary and a backup table of server roots indexed by slot, number formats,
 * and layout helpers for the home screen. Three endpoint getters choose between the two server
 * tables by reading the application's retry count, so that count must be set before the URL is
 * requested. The other getters only append a path to baseUrl, which must be assigned before any of
 * them is called. Every field is a mutable static shared by all callers.
 */
package com.calrafen.tas.global;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calrafen.tas.R;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.text.NumberFormat;

/**
 * Global application configuration.
 *
 */
public class AppConfig {
    public static boolean loginRequired = false;

    /// Server base URL.
    public static String baseUrl;

    public static boolean exchangeLoaded = false;

    public static int colorResId = R.color.white;

    public static String getLoginUrl() {
        String result = baseUrl + "/Login";
        return result;
    }

    /**
     * Retry count 0 picks serverUrls, 1 picks backupServerUrls, and any other count leaves the
     * result empty. An empty slot also yields "", so callers get "" rather than a bare path; for
     * example, with count 0 and i = 1 the slot is "" and the result is "". The index must be
     * within the three-slot arrays.
     */
    public static String getValidCodeUrl(int i) {
        String result = "";
        switch (GlobalApplication.getInstance().retryCount) {
            case 0:
                result = "".equals(serverUrls[i]) ? "" : serverUrls[i] + "/GetValidCode";
                break;
            case 1:
                result = "".equals(backupServerUrls[i]) ? "" : backupServerUrls[i] + "/GetValidCode";
                break;
        }
        return result;
    }

    public static String getExchangesUrl() {
        String result = baseUrl + "/GetExchanges";
        return result;
    }

    /**
     * Same slot and retry-count selection as getValidCodeUrl, with the /Authentication path.
     */
    public static String getAuthenticationUrl(int i) {
        String result = "";
        switch (GlobalApplication.getInstance().retryCount) {
            case 0:
                result = "".equals(serverUrls[i]) ? "" : serverUrls[i] + "/Authentication";
                break;
            case 1:
                result = "".equals(backupServerUrls[i]) ? "" : backupServerUrls[i] + "/Authentication";
                break;
        }
        return result;
    }

    public static String getMarketSortUrl() {
        String result = baseUrl + "/GetMarketSort";
        return result;
    }

    /**
     * Same slot and retry-count selection as getValidCodeUrl, with the /TerminalDispatch path.
     */
    public static String getTerminalDispatchUrl(int i) {
        String result = "";
        switch (GlobalApplication.getInstance().retryCount) {
            case 0:
                result = "".equals(serverUrls[i]) ? "" : serverUrls[i] + "/TerminalDispatch";
                break;
            case 1:
                result = "".equals(backupServerUrls[i]) ? "" : backupServerUrls[i] + "/TerminalDispatch";
                break;
        }
        return result;
    }

    public static String getGoodsInfoUrl() {
        String result = baseUrl + "/GetGoodsInfo";
        return result;
    }

    /**
     * Grouping is off and the minimum and maximum fraction digits are equal, so every value gets
     * exactly that many decimals: with fraction 3, 1234.5 becomes 1234.500 (separator per the
     * default locale) and 0.12345 rounds to 0.123.
     */
    public static NumberFormat createFractionFormat(int fraction) {
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(fraction);
        format.setMinimumFractionDigits(fraction);
        return format;
    }

    /**
     * Equivalent to createFractionFormat(2). Each call returns a new instance, which matters
     * because NumberFormat is not thread-safe.
     */
    public static NumberFormat createPriceFormat() {
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        return format;
    }

    public static String getSettlementPlanUrl() {
        String result = baseUrl + "/GetSettlementPlan";
        return result;
    }

    public static String getQuoteHeadDetailUrl() {
        String result = baseUrl + "/GetQuoteHeadDetail";
        return result;
    }

    public static String getQuoteHeadStyleUrl() {
        String result = baseUrl + "/GetQuoteHeadStyle";
        return result;
    }

    public static String getServerListUrl() {
        String result = baseUrl + "/GetServerList";
        return result;
    }

    public static String updateInfoUrl = "http://203.0.113.10:10011/PhoneService/GetUpdateInfo";

    /**
     * Three slots, addressed by the i argument of the selecting getters; an empty string marks an
     * unused slot.
     */
    public static String[] serverUrls = new String[]{"http://203.0.113.10:10000", "", ""};

    /**
     * Used instead of serverUrls when the retry count is 1. All slots are empty here, so those
     * getters return "" until the slots are filled.
     */
    public static String[] backupServerUrls = new String[]{"", "", ""};

    /**
     * Computes the horizontal gap for laying out four copies of the home_caveat drawable across
     * the screen: the width left after four bitmaps, split into eight parts. With a 1080-pixel
     * screen and a 200-pixel bitmap, (1080 - 800) / 8 = 35, and integer division drops any
     * remainder. The main activity must be set, and the bitmap width is the one decoded for the
     * device density.
     */
    public static int getCaveatOffset() {
        Activity act_trade = GlobalApplication.getInstance().getMainActivity();
        int sWidth = DateUtils.getDisplayMetrics(act_trade).widthPixels;
        int sHeight = DateUtils.getDisplayMetrics(act_trade).heightPixels;
        int resourceId = act_trade.getResources().getIdentifier("home_caveat", "drawable", act_trade.getApplication().getPackageName());
        Bitmap caveatBit = BitmapFactory.decodeResource(act_trade.getResources(), resourceId);
        int offset = (sWidth - caveatBit.getWidth() * 4) / 8;
        return offset;
    }

    // 首页菜单图标
    public static final int homeIconIds[][] =
            {
                    {
                            R.drawable.my_choices_home,//我的自选
                            R.drawable.quotes_home,//行情
                            R.drawable.transaction_home,//交易
                            R.drawable.news_home,//新闻
                            R.drawable.notice_home,//提醒
                            R.drawable.home_set//设置
                    }};
}
