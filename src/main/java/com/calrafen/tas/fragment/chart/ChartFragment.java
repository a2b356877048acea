/*
 * Shows price charts for one goods across a row of cycle tabs, with a quote strip, favourites
 * buttons, close-position markers and a crosshair readout. onCreateView requests settlement plans,
 * and onActivityCreated runs initViews, which builds one page and one ChartDataHolder per tab
 * title and picks the goods. onPlansLoaded keeps the plans that fit the goods and requests bars
 * for the current tab. Responses are parsed into that tab's holder, and for candle tabs the MACD
 * fields are computed. The refresh methods then turn holders into series on the chart views.
 * dataMap, settlementPlans (first entry), timeAxis and the preClose/lastPrice strings are shared
 * between these steps, and chartMode 0 or 1 selects business or market data throughout.
 */
package com.calrafen.tas.fragment.chart;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.data.json.ChartCycleJson;
import com.calrafen.tas.data.json.ChartTickJson;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.Trade.ToClosedFragment;
import com.calrafen.tas.fragment.chart.data.ChartMarketGoodsDatas;
import com.calrafen.tas.fragment.chart.data.ChartSelectPlans;
import com.calrafen.tas.fragment.chart.model.CandleBase;
import com.calrafen.tas.fragment.chart.model.LineSeries;
import com.calrafen.tas.fragment.chart.view.LineChart;
import com.calrafen.tas.fragment.chart.view.MACandleStickChart;
import com.calrafen.tas.fragment.chart.view.MinusStickChart;
import com.calrafen.tas.fragment.choices.ChoicesFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.ExchangeData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.SummaryData;
import com.calrafen.tas.trade.data.chart.ChartData;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.BaseActivity;
import com.calrafen.tas.view.MainFragmentActivity;
import com.calrafen.tas.view.adapter.PageViewAdapter;
import com.taldevan.smaetrader.mobile_core.charts.entity.ChartPoint;
import com.taldevan.smaetrader.mobile_core.charts.listeners.ChartSelectionListener;
import com.taldevan.smaetrader.mobile_core.charts.view.GridChart;
import com.taldevan.smaetrader.mobile_core.utils.DateDeserializer;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.MacdUtils;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.TabPageIndicator;
import com.taldevan.smaetrader.mobile_core.wheel.WheelView;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the grid selection listener for its charts and receives quote, position and
 * reload events through the two event interfaces. chartMode 0 reads BusinessGoodsData from the
 * cached items and stores favourites under the app type. Mode 1 reads MarketData from the quote
 * map and stores favourites under the login id. Any other value makes most mode branches do
 * nothing.
 */
public class ChartFragment extends EvenBusFragment implements ChartSelectionListener, MuchEventListener, MessageEventListener {
    BaseActivity mainActivity;
    private ChartMarketGoodsDatas marketGoods;
    private ChoicesFragment choicesFragment;
    private ChartRightFragment rightFragment;
    private LayoutInflater inflater;
    View fragmentView;
    TextView titleText;
    private Button refreshButton, settingButton;
    int chartMode;
    String goodsName, goodsCode;
    /**
     * Kept as strings copied from the latest quote. The minute chart pads slots before the first
     * bar with preClose and passes both values to LineChart.addPriceValue, so both must stay
     * parseable as doubles.
     */
    private String preClose = "0", lastPrice = "0";
    private PreferenceStore preferenceStore;

    /**
     * Tab titles in pager order. Each title is also the dataMap key and the input to getCycleCode,
     * so a new title needs a branch there and a layout choice in createPageViews.
     */
    private static final String[] cycleNames = {"分时图", "1分钟线", "5分钟线", "30分钟线", "1小时线", "2小时线", "4小时线", "日线"};
    private static final String[] shortCycleNames = {"分时图", "1分钟线", "5分钟线", "30分钟线", "日线"};
    private String[] getCycleNames() {
        return cycleNames;
    }

    /**
     * The current cycle is the adapter's title for the selected page, so this needs initViews to
     * have set pager. Every per-tab lookup (dataMap, refresh dispatch, crosshair) goes through it.
     */
    final String getCurrentCycle() {
        return getCycleNameAt(pager.getCurrentItem());
    }
    String getCycleNameAt(int position) {
        return pager.getAdapter().getPageTitle(position).toString();
    }
    /**
     * pageViews is index-aligned with the tab titles, so the pager's current item selects the view
     * built for that title.
     */
    private View getCurrentPageView() {
        int item = pager.getCurrentItem();
        return (View) pageViews.get(item);
    }
    /**
     * Maps a tab title to the cycle parameter of the history URL. For example, "30分钟线" gives
     * "Minute30" and "1小时线" gives "60". "分时图" and "5分钟线" both ask for "Minute5". An unknown title
     * yields "", and the URL is still built, with an empty cycle.
     */
    private String getCycleCode(String pageTitle) {
        return pageTitle.equals("闪电图") ? ""
                : pageTitle.equals("分时图") ? "Minute5"
                : pageTitle.equals("1分钟线") ? "Minute"
                : pageTitle.equals("5分钟线") ? "Minute5"
                : pageTitle.equals("30分钟线") ? "Minute30"
                : pageTitle.equals("4小时线") ? "Minute240"
                : pageTitle.equals("日线") ? "day"
                : pageTitle.equals("1小时线") ? "60"
                : pageTitle.equals("2小时线") ? "120"
                : pageTitle.equals("周线") ? "Week"
                : pageTitle.equals("月线") ? "Month"
                : "";
    }

    /**
     * One inflated view per entry of getCycleNames, in the same order, filled by createPageViews.
     */
    List pageViews;// 盛放多个view的数据结构
    private ViewPager pager;
    private Button addChoiceButton, deleteChoiceButton;
    private TextView backSettingsText;
    /**
     * Keyed by tab title. In each ChartDataHolder, selectItems holds parsed bars, index counts the
     * valid leading entries and shownItems holds MACD stick points. The map is created in
     * initViews, so every parse and refresh path depends on initViews having run.
     */
    HashMap dataMap;
    /**
     * Entries for the goods picker wheel. initGoodsAndData fills the list only while it is empty,
     * so it is built once per view.
     */
    List<ChartMarketGoodsDatas> choiceItems;
    /**
     * Static, so getThemeMode and the candle colour choice read whatever the most recent
     * onCreateView set. It stays -1 until then.
     */
    private static int themeMode = -1;
    /**
     * Gson with DateDeserializer registered for Date, used to map JSON rows into ChartTickJson,
     * ChartCycleJson and ChartSelectPlans.
     */
    com.google.gson.Gson gson;
    private View rootView; // 用于判断fragment对象创建是否完全
    /**
     * java.util.Timer and TimerTask cannot be scheduled again once cancelled. For that reason
     * stopRefreshTimer nulls both, startRefreshTimer creates fresh ones, and timerRunning blocks a
     * second schedule on the same pair.
     */
    private TimerTask refreshTask = null;
    private Timer refreshTimer = null;
    private boolean timerRunning = false;
    private boolean chartLoaded = false;

    /**
     * Plans accepted by parsePlans. Only get(0) is read, for the open and close times that bound
     * the minute query, the time axis and the preClose padding.
     */
    private List settlementPlans;
    /**
     * Last raw plan response. loadChartData checks it to decide whether to ask for plans again
     * instead of bars.
     */
    private String responseData;
    private TextView buyPriceText, sellPriceText, highPriceText, lowPriceText;
    private TextView closeBuyText, closeSaleText;//平仓标记
    private TextView openPriceText;//开仓
    int popupHeight;
    /**
     * Time labels for the line charts, built by buildTimeAxis. buildClosePrices emits one point
     * per label, so this list's size sets the length of the close series.
     */
    private List timeAxis;
    private TextView gkdsTitleView;// 根据点选定位更新标题显示
    ProgressBar progressBar;
    /**
     * serviceUrl is the base for chart and plan requests. settlementUrl keeps the last plan URL
     * built in mode 1.
     */
    private String serviceUrl, settlementUrl = "";
    PopupWindow popupWindow;
    private Button popupCloseButton, popupOkButton;
    int popupWidth;
    /**
     * Fraction digits for every price text and for each chart's setDecimalNum. It is reset to 2
     * whenever goods are chosen or changed.
     */
    int decimalDigits = 2;
    private AlertDialog dialog = null;
    /**
     * Both references are taken from GlobalApplication when the fragment is constructed. marketMap
     * keys are a prefix followed by the goods code.
     */
    HashMap<String, MarketData> marketMap = GlobalApplication.getInstance().getQuoteMap();
    ArrayList<BusinessGoodsData> businessGoods = GlobalApplication.getInstance().getCachedItems();
    private int backgroundColor = (int) 0xff000000;
    Handler handler = new ChartHandler(this);
    Toast toast = null;

    /**
     * Fills the quote strip in mode 1. The quote is found under quantity limit plus goods code. A
     * price colour of 0 falls back to AppConfig.colorResId. A price that parses to 0 shows
     * R.string.def_value, so "0.00" becomes def_value. A null or empty code, or a missing quote,
     * leaves every text unchanged. The method synchronizes on the fragment.
     */
    private synchronized void updateMarketQuote() {
        if (getGoodsCode() == null || "".equals(getGoodsCode()))
            return;
        MarketData md = (MarketData) GlobalApplication.getInstance().getQuoteMap().get(
                GlobalApplication.getInstance().getQuantityLimit() + getGoodsCode());
        if (md == null)
            return;
        int color = 0;
        if (md.getUpDownPriceColor() == 0)
            color = GlobalApplication.getInstance().getResources().getColor(
                    AppConfig.colorResId);
        else
            color = md.getUpDownPriceColor();
        buyPriceText.setText(Double.parseDouble(md.getGoodsBuyPrice()) == 0 ? GlobalApplication
                .getInstance().getString(R.string.def_value) : md.getGoodsBuyPrice());
        buyPriceText.setTextColor(color);
        sellPriceText
                .setText(Double.parseDouble(md.getGoodsSalePrice()) == 0 ? GlobalApplication
                        .getInstance().getString(R.string.def_value)
                        : md.getGoodsSalePrice());
        sellPriceText.setTextColor(color);
        preClose = md.getPreClose();
        // lastPrice is stored through DateUtils.formatDecimal with 2, whatever decimalDigits
        // holds.
        lastPrice = DateUtils.formatDecimal(md.getLast(), 2);
        highPriceText.setText(Double.parseDouble(md.getHighest()) == 0 ? GlobalApplication
                .getInstance().getString(R.string.def_value)
                : md.getHighest());
        lowPriceText.setText(Double.parseDouble(md.getLowest()) == 0 ? GlobalApplication
                .getInstance().getString(R.string.def_value)
                : md.getLowest());
    }

    /**
     * Mode 0 counterpart: scans the cached goods for the current code and copies that entry's
     * history prices. The ask goes to the buy text and the bid to the sell text. Only the exact
     * string "0" is replaced by def_value, so "0.00" is shown as it is. The loop keeps going after
     * a match, so with duplicate codes the last entry wins.
     */
    private void updateBusinessQuote() {
        if (getGoodsCode() == null || "".equals(getGoodsCode()))
            return;
        if (GlobalApplication.getInstance().getCachedItems().size() == 0)
            return;
        for (int i = 0; i < GlobalApplication.getInstance().getCachedItems().size(); i++) {
            if (getGoodsCode().equals(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getGoodsCode())) {
                int color = 0;
                if (((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getUpDownPriceColor() == 0) {
                    color = GlobalApplication.getInstance().getResources().getColor(AppConfig.colorResId);
                } else {
                    color = ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getUpDownPriceColor();
                }
                buyPriceText.setText("0".equals(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getHistory().getAsk()) ? getString(R.string.def_value)
                        : ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getHistory().getAsk());
                buyPriceText.setTextColor(color);
                preClose = ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getHistory().getPreClose();
                lastPrice = ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getHistory().getLast();
                sellPriceText.setText("0".equals(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getHistory().getBid()) ? getString(R.string.def_value)
                        : ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getHistory().getBid());
                sellPriceText.setTextColor(color);
                highPriceText
                        .setText("0".equals(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getHistory().getHighest()) ? getString(R.string.def_value)
                                : ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getHistory().getHighest());
                lowPriceText
                        .setText("0".equals(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getHistory().getLowest()) ? getString(R.string.def_value)
                                : ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getHistory().getLowest());
            }
        }
    }

    /**
     * chartMode 0 uses business goods and 1 uses market quotes; any other value refreshes nothing.
     * Called from initViews and from the quote event.
     */
    final void refreshQuote() {
        if (chartMode == 0) {
            updateBusinessQuote();
        } else if (chartMode == 1) {
            updateMarketQuote();
        }
    }
    /**
     * Reloads the choices list only when a ChoicesFragment was attached through
     * setChoicesFragment.
     */
    final void refreshChoices() {
        if (choicesFragment != null) {
            choicesFragment.loadSymbols();
            choicesFragment.onInitData();
        }
    }

    /**
     * The steps run in a fixed order. The price TextViews must exist before refreshQuote writes to
     * them, and pages must exist before the adapter is built. titleText and the buttons are needed
     * before bindClickListeners, and dataMap plus gson before any response is parsed.
     * updateTradeButtons and showCloseMarkers run last because they read the goods code that
     * onInitData may choose.
     */
    private void initViews() {
        buyPriceText = (TextView) fragmentView.findViewById(R.id.tas_buy);
        sellPriceText = (TextView) fragmentView.findViewById(R.id.tas_sale);
        highPriceText = (TextView) fragmentView.findViewById(R.id.tas_high);
        lowPriceText = (TextView) fragmentView.findViewById(R.id.tas_low);
        closeBuyText = (TextView) fragmentView.findViewById(R.id.tas_chart_close_buy);
        closeSaleText = (TextView) fragmentView.findViewById(R.id.tas_chart_close_sale);
        openPriceText = (TextView)fragmentView.findViewById(R.id.tas_chart_open);
        refreshQuote();
        createPageViews();
        // The adapter gets pageViews together with the same title array, which keeps page index,
        // title and view aligned.
        PageViewAdapter pageAdapter = new PageViewAdapter(pageViews, getCycleNames());
        pager = (ViewPager)fragmentView.findViewById(R.id.pager);
        pager.setAdapter(pageAdapter);
        TabPageIndicator indicator = (TabPageIndicator) fragmentView.findViewById(R.id.indicator);
        indicator.setBackgroundColor(backgroundColor);
        indicator.setViewPager(pager);
        indicator.setCurrentItem(0);
        // The page change listener is attached to the indicator, not directly to the pager.
        indicator.setOnPageChangeListener(new PagePageChangeListener(this));
        titleText = (TextView) fragmentView.findViewById(R.id.tas_title);
        backSettingsText = (TextView) fragmentView.findViewById(R.id.tas_back_settings);
        addChoiceButton = (Button) fragmentView.findViewById(R.id.tas_add_choice);
        deleteChoiceButton = (Button) fragmentView.findViewById(R.id.tas_delete_choice);
        refreshButton = (Button) fragmentView.findViewById(R.id.chart_refreshBtn);
        settingButton = (Button) fragmentView.findViewById(R.id.chart_settingBtn);
        progressBar = (ProgressBar) fragmentView.findViewById(R.id.chartProgress);
        bindClickListeners();
        choiceItems = new ArrayList();
        dataMap = new HashMap();
        // One fresh holder per tab title. These keys are what every later dataMap.get(cycle)
        // depends on.
        for (String title : getCycleNames()) {
            dataMap.put(title, new ChartDataHolder(this));
        }
        com.google.gson.GsonBuilder gb = new com.google.gson.GsonBuilder();
        gb.registerTypeAdapter(Date.class, new DateDeserializer());
        gson = gb.create();
        onInitData();
        updateTradeButtons();
        showCloseMarkers();
    }
    /**
     * For each open position on the current goods, buyOrSell "0" reveals the close-buy marker and
     * "1" the close-sale marker. The method only sets VISIBLE, so the position event handler hides
     * both markers before calling it.
     */
    private void showCloseMarkers() {
        for (int i = 0; i < GlobalApplication.getInstance().getPositionList().size(); i++) {
            //判断当前合约位置处是否有平仓info
            if (getGoodsCode() != null && getGoodsCode().equals(((SummaryData) GlobalApplication.getInstance().getPositionList().get(i)).getGoodsCode())) {
                //当前合约买入持仓
                if ("0".equals(((SummaryData) GlobalApplication.getInstance().getPositionList().get(i)).getBuyOrSell())) {
                    closeBuyText.setVisibility(View.VISIBLE);
                } else if ("1".equals(((SummaryData) GlobalApplication.getInstance().getPositionList().get(i)).getBuyOrSell())) {
                    closeSaleText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * "分时图" and "闪电图" use the line layout chart_t, each with its own configuration. Every other
     * title gets chart_k, with a candle chart over a MACD stick chart. Views are inflated without
     * a parent.
     */
    private void createPageViews() {
        pageViews = new ArrayList();
        for (String title : getCycleNames()) {
            View pageView = null;
            if (title.equals("闪电图")) {
                pageView = inflater.inflate(R.layout.chart_t, null);
                configureTickChart(pageView);
            } else if (title.equals("分时图")) {
                pageView = inflater.inflate(R.layout.chart_t, null);
                configureMinuteChart(pageView);
            } else {
                pageView = inflater.inflate(R.layout.chart_k, null);
                setupCandleCharts(pageView);
            }
            pageViews.add(pageView);
        }
    }
    /**
     * All these controls share one ToolbarClickListener instance.
     */
    private void bindClickListeners() {
        refreshButton.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        backSettingsText.setOnClickListener(clickListener);
        addChoiceButton.setOnClickListener(clickListener);
        deleteChoiceButton.setOnClickListener(clickListener);
        openPriceText.setOnClickListener(clickListener);
        closeBuyText.setOnClickListener(clickListener);
        closeSaleText.setOnClickListener(clickListener);
    }
    /**
     * Created by the field initializer, so it exists before initViews calls bindClickListeners.
     */
    private View.OnClickListener clickListener = new ToolbarClickListener(this);


    public static int getThemeMode() {
        return themeMode;
    }

    /**
     * Builds the fragment with a service base URL from the trade socket manager. Mode 0 reads
     * entry 30 and strips "/GetLastDayQuotes"; mode 1 reads entry 28 as it is. An exception, or
     * any other mode, leaves the URL as "", and requestChartData then sends nothing.
     */
    public static ChartFragment newInstance(int chartMode) {
        String url = "";
        if (chartMode == 0) {
            try {
                if (GlobalApplication.getInstance().getTradeSocketManager().getUrl(30) != null)
                    url = GlobalApplication.getInstance().getTradeSocketManager().getUrl(30)
                            .replace("/GetLastDayQuotes", "");
            } catch (Exception e) {
            }
        } else if (chartMode == 1) {
            try {
                url = GlobalApplication.getInstance().getTradeSocketManager().getUrl(28);
            } catch (Exception e) {
            }
        }
        return new ChartFragment(url, chartMode);
    }
    /**
     * Only stores mode and URL. Goods must come through setMarketGoods, setGoodsInfo or the
     * setters before the views are built; otherwise initGoodsAndData picks a default.
     */
    public ChartFragment(String serviceUrl, int chartMode) {
        setChartMode(chartMode);
        setServiceUrl(serviceUrl);
    }
    /**
     * Builds the goods picker: a wheel showing three rows, preset to the current goods name, with
     * a close button and an OK button whose GoodsPickListener receives the wheel. If no name
     * matches, the wheel starts at item 0. Mode 0 compares businessGoods by position, bounded by
     * choiceItems.size(), and stops at the first null name. Mode 1 looks each choice up in
     * marketMap under exchange code plus goods code.
     */
    PopupWindow createGoodsPopup(Context context) {
        PopupWindow popupWindow = new PopupWindow(context);
        View v = LayoutInflater.from(mainActivity).inflate(R.layout.pop_layout,
                null);
        popupWindow.setContentView(v);
        WheelView goods = (WheelView) v.findViewById(R.id.goods);
        goods.setVisibleItems(3);
        goods.setViewAdapter(new GoodsWheelAdapter(this, mainActivity));
        if (chartMode == 0) {
            int item = 0;
            // 遇到名称为空的商品时停止查找
            for (int i = 0; i < choiceItems.size()
                    && ((BusinessGoodsData) businessGoods.get(i)).getGoodsName() != null; i++) {
                if (((BusinessGoodsData) businessGoods.get(i)).getGoodsName().equals(goodsName)) {
                    item = i;
                    break;
                }
            }
            goods.setCurrentItem(item);
        } else {
            int item = 0;
            for (int i = 0; i < choiceItems.size(); i++) {
                MarketData md = (MarketData) marketMap.get(GlobalApplication
                        .getInstance().getExchangeCode()
                        + ((ChartMarketGoodsDatas) choiceItems
                        .get(i)).getGoodsCode());
                if (md.getGoodsName().equals(goodsName)) {
                    item = i;
                    break;
                }
            }
            goods.setCurrentItem(item);
        }
        popupCloseButton = (Button) v.findViewById(R.id.pop_closeBtn);
        popupCloseButton
                .setOnClickListener(new PopupDismissListener(this, popupWindow));
        popupOkButton = (Button) v.findViewById(R.id.pop_OkBtn);
        popupOkButton.setOnClickListener(new GoodsPickListener(this, popupWindow,
                goods));
        // Width comes from popupWidth; height wraps the content.
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
    /**
     * Removes the current code from the favourites stored under the app type (mode 0) or the login
     * id (mode 1), then toasts the formatted message with the goods name. The add and delete
     * buttons are not switched here; updateTradeButtons does that.
     */
    final void removeChoice() {
        if (chartMode == 0) {
            preferenceStore.removeKeyValue(GlobalApplication.getInstance().getAppType(),
                    goodsCode);
        } else if (chartMode == 1) {
            preferenceStore.removeKeyValue(GlobalApplication.getInstance().getLoginId(),
                    goodsCode);
        }

        Toast toast = Toast.makeText(
                getActivity(),
                String.format(
                        getString(R.string.tas_delete_choice_success),
                        getGoodsName()), Toast.LENGTH_SHORT);
        toast.show();

    }
    /**
     * Mirror of removeChoice: stores the current code under the same per-mode key and toasts the
     * add message.
     */
    final void addChoice() {
        if (chartMode == 0) {
            preferenceStore.addKeyValue(GlobalApplication.getInstance().getAppType(), getGoodsCode());
        } else if (chartMode == 1) {
            preferenceStore.addKeyValue(GlobalApplication.getInstance().getLoginId(), getGoodsCode());
        }

        Toast toast = Toast.makeText(
                getActivity(),
                String.format(getString(R.string.tas_add_choice_success),
                        getGoodsName()), Toast.LENGTH_SHORT);
        toast.show();

    }
    /**
     * Mode 0 hides the trade operation panel and mode 1 shows it. In both modes exactly one of the
     * add and delete buttons is visible, depending on whether that mode's favourites already hold
     * the current code.
     */
    final void updateTradeButtons() {
        if (chartMode == 0) {
            fragmentView.findViewById(R.id.tas_trade_operate).setVisibility(View.GONE);
            if (preferenceStore.containsKeyValue(GlobalApplication.getInstance().getAppType(), getGoodsCode())) {
                addChoiceButton.setVisibility(View.GONE);
                deleteChoiceButton.setVisibility(View.VISIBLE);
            } else {
                addChoiceButton.setVisibility(View.VISIBLE);
                deleteChoiceButton.setVisibility(View.GONE);
            }
        } else if (chartMode == 1) {
            fragmentView.findViewById(R.id.tas_trade_operate).setVisibility(View.VISIBLE);
            if (preferenceStore.containsKeyValue(GlobalApplication.getInstance().getLoginId(), getGoodsCode())) {
                addChoiceButton.setVisibility(View.GONE);
                deleteChoiceButton.setVisibility(View.VISIBLE);
            } else {
                addChoiceButton.setVisibility(View.VISIBLE);
                deleteChoiceButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses goods when none are set, fills choiceItems on first use, then registers with the
     * activity and restarts the refresh timer. An empty goods source returns before registration
     * and before the timer is touched. Mode 0 takes the first cached goods whose code and name are
     * both non-null; if none qualifies, the last entry's values remain. Mode 1 takes whichever key
     * the HashMap iterator yields first, and that order is not defined.
     */
    private void initGoodsAndData() {
        if (chartMode == 0) {
            if (businessGoods.isEmpty())
                return;
            if (goodsCode == null) {
                for (int i = 0; i < businessGoods.size(); i++) {
                    goodsCode = ((BusinessGoodsData) businessGoods.get(i)).getGoodsCode();
                    goodsName = ((BusinessGoodsData) businessGoods.get(i)).getGoodsName();
                    if (goodsCode != null && goodsName != null)
                        break;
                }
            }
            decimalDigits = 2;
            if (goodsName != null && goodsName.length() > 0)
                titleText.setText(goodsName);
            if (choiceItems.size() <= 0) {
                for (int i = 0; i < businessGoods.size(); i++) {
                    ChartMarketGoodsDatas data = new ChartMarketGoodsDatas();
                    data.setGoodsCode(((BusinessGoodsData) businessGoods.get(i)).getGoodsCode());
                    data.setGoodsName(((BusinessGoodsData) businessGoods.get(i)).getGoodsName());
                    choiceItems.add(data);
                }
            }
        } else if (chartMode == 1) {
            if (marketMap.isEmpty())
                return;
            if (goodsCode == null) {
                Iterator iterator = marketMap.keySet().iterator();
                MarketData md = (MarketData) marketMap.get(iterator.next());
                goodsCode = md.getGoodsCode();
                goodsName = md.getGoodsName();
            }
            decimalDigits = 2;
            if (goodsName != null && goodsName.length() > 0)
                titleText.setText(goodsName);
            if (choiceItems.size() <= 0) {
                // In mode 1 the picker entries come from the code array of the first buy-list
                // entry, each resolved in marketMap under exchange code plus code.
                ArrayList codeArray = ((ExchangeData) GlobalApplication.getInstance().getBuyList().get(0))
                        .getCodeArray();
                for (int i = 0; i < codeArray.size(); i++) {
                    ChartMarketGoodsDatas data = new ChartMarketGoodsDatas();
                    data.setGoodsCode(((MarketData) marketMap.get(GlobalApplication
                            .getInstance().getExchangeCode() + (String) codeArray.get(i))).getGoodsCode());
                    data.setGoodsName(((MarketData) marketMap.get(GlobalApplication
                            .getInstance().getExchangeCode() + (String) codeArray.get(i))).getGoodsName());
                    choiceItems.add(data);
                }
            }
        }
        mainActivity.registerGlobal();
        // Stopping first keeps at most one Timer alive. The timer starts again only when
        // getFlag005 reads as true through Boolean.valueOf.
        stopRefreshTimer();
        if (Boolean.valueOf(preferenceStore.getFlag005()))
            startRefreshTimer();
    }

    /**
     * Checks before fetching bars. When the last plan response was "", or the minute tab is
     * selected and it was "[]", plans are requested again instead. A null responseData matches
     * neither test and goes on to requestChartData. The progress bar is shown first and is hidden
     * by the error dialogs.
     */
    void loadChartData(String goodsCode, String cycle, int callFlag) {
        progressBar.setVisibility(View.VISIBLE);
        if ((getCurrentCycle().equals("分时图") && "[]".equals(responseData)) || "".equals(responseData)) {
            loadSettlementPlans();
            return;
        }
        requestChartData(goodsCode, cycle, callFlag);
    }
    /**
     * Hints a garbage collection, then re-runs goods selection; event 201 also comes here.
     */
    @Override
    public void onInitData() {
        System.gc();
        initGoodsAndData();
    }
    /**
     * The symbol is the exchange code left-padded with "%20" to 3 characters, followed by the
     * goods code padded to 6. For example, exchange "8" and code "AU1" give "%20%208%20%20%20AU1".
     * The minute tab asks for topN=-1 between the first plan's open and close, with spaces as %20
     * and colons as %3A, so 09:30:00 becomes 09%3A30%3A00. Other tabs ask for topN=360 from a
     * fixed start up to DateUtils.currentTime with its space turned into "T". Without plans, the
     * minute tab returns null.
     */
    private String buildQueryString(String goodsCode) {
        String querystring = null;

        String cycle = getCurrentCycle();
        String startTime = null;
        String endTime = null;
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        AppLog.debug("ChartFragment-----------图表fragment-----------",
                "chartsize" + settlementPlans.size());
        if (settlementPlans.size() > 0) {
            endTime = sDateFormat.format(((ChartSelectPlans) settlementPlans.get(0)).getCloseTime());
            endTime = endTime.replace(" ", "%20").replace(":", "%3A");
            startTime = sDateFormat.format(((ChartSelectPlans) settlementPlans.get(0)).getOpenTime());
            startTime = startTime.replace(" ", "%20").replace(":", "%3A");
        } else if (cycle.equals("分时图"))
            return querystring;

        // 商品代码左补空格到6位
        int count = 6 - goodsCode.length();
        // count is fixed before padding, so each pass adds one escaped space. Codes of 6 or more
        // characters are left as they are.
        while (count > 0) {
            goodsCode = "%20" + goodsCode;
            count--;
        }
        String exchangeCode;
        // Mode 0 reads the exchange code from marketGoods, so setMarketGoods must have run. Mode 1
        // uses the quantity limit, the same prefix updateMarketQuote uses for lookups.
        if (getChartMode() == 0)
            exchangeCode = marketGoods.getExchangeCode();
        else
            exchangeCode = GlobalApplication.getInstance().getQuantityLimit();
        // 交易所代码左补空格到3位
        int count1 = 3 - exchangeCode.length();
        while (count1 > 0) {
            exchangeCode = "%20" + exchangeCode;
            count1--;
        }

        String symbol = exchangeCode + goodsCode;

        if ("分时图".equals(cycle)) {
            querystring = String.format(
                    "topN=%s&symbol=%s&startTime=%s&endTime=%s", -1, symbol,
                    startTime, endTime);
        } else {
            querystring = String.format(
                    "topN=%s&symbol=%s&startTime=%s&endTime=%s", 360,
                    symbol, "2002-7-18", DateUtils.currentTime().replace(" ", "T"));
        }
        return querystring;
    }
    /**
     * 请求行情图数据
     */
    void requestChartData(String symbol, String cycle, int callFlag) {
        // The endpoint depends on the tab: a title ending in "闪电图" uses GetHistoryTikPrice, the 1h
        // and 2h titles use GetCustomerCycle with codes "60" and "120", and the rest use
        // GetHistoryCycle. A null query string sends nothing.
        String url = "";
        if (getServiceUrl() != null && getServiceUrl().length() > 0)
            url += getServiceUrl();
        String queryString = buildQueryString(symbol);
        if (queryString != null) {
            if (cycle.endsWith("闪电图"))
                url = String.format("%s/GetHistoryTikPrice?%s", url, queryString);
            else if (cycle.endsWith("1小时线") || cycle.endsWith("2小时线"))
                url = String.format("%s/GetCustomerCycle?cycle=%s&%s", url,
                        getCycleCode(cycle), queryString);
            else
                url = String.format("%s/GetHistoryCycle?cycle=%s&%s", url,
                        getCycleCode(cycle), queryString);
            AppLog.error("ChartFragment-----------图表fragment-----------",
                    "url:" + url);
            // The listener is built with this request's cycle and callFlag. The request goes out
            // only when the service URL is not "".
            ChartResponseListener listener = new ChartResponseListener(this,
                    cycle, callFlag);
            if (!"".equals(getServiceUrl()))
                mainActivity.requestData(url, listener, listener);
        }
    }
    public ChartMarketGoodsDatas getMarketGoods() {
        return marketGoods;
    }
    /**
     * Requests settlement plans. Mode 0 turns local midnight today into epoch milliseconds and
     * sends it as "/Date(<ms>+0800)/" with marketGoods' exchange code and sort, so marketGoods
     * must be set. Mode 1 builds GetLastSettlementPlans under the service URL. Both hand this
     * fragment to SettlementPlanLoader.
     */
    public void loadSettlementPlans() {
        String url = "";
        if (getServiceUrl() != null
                && getServiceUrl().length() > 0)
            url = getServiceUrl();
        if (getChartMode() == 0) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd 00:00:00");
            try {
                // Formatting with the literal 00:00:00 pattern and parsing back truncates now to
                // midnight in the default time zone, so 14:37 today becomes 00:00 today.
                long today = sDateFormat.parse(
                        sDateFormat.format(new Date())).getTime();
                AppLog.debug("ChartFragment-----------图表fragment-----------",
                        "plantime" + sDateFormat.format(new Date()));
                SettlementPlanLoader.loadSettlementPlan(
                        String.format("/Date(%s+0800)/", today + ""), marketGoods
                                .getExchangeCode(), marketGoods.getSort(), this);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            settlementUrl = String.format("%s/GetLastSettlementPlans", url);
            SettlementPlanLoader.loadPlansFromUrl(settlementUrl, this);
            AppLog.debug("ChartFragment-----------图表fragment-----------",
                    "settelurl=" + settlementUrl);
        }
    }

    public String getGoodsCode() {
        return goodsCode;
    }
    public String getGoodsName() {
        return goodsName;
    }
    /**
     * Hides the progress bar, then shows one error dialog. Type 0 uses the untrusted-plans text
     * and type 1 the failed-plans text; any other type shows an empty message. An earlier dialog
     * is cancelled first, so only one is held. Nothing is shown once the activity is gone or
     * finishing.
     */
    public void showLoadError(int type) {
        progressBar.setVisibility(View.GONE);
        if (getActivity() == null || getActivity().isFinishing())
            return;
        String message = "";
        if (type == 0) {
            message = getString(R.string.tas_plants_untrust);
        } else if (type == 1) {
            message = getString(R.string.tas_plants_unsuccess);
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tas_tips)
                .setMessage(message)
                .setPositiveButton(R.string.OK, new ReloadDialogListener(this))
                .setNegativeButton(R.string.cancel, new NoOpDialogListener(this))
                .create();
        dialog.show();
    }
    /**
     * Same pattern for an unloaded time table, with ChartRetryListener on OK. No reference is kept
     * here, so repeated calls can stack dialogs.
     */
    public void showUnloadDialog() {
        progressBar.setVisibility(View.GONE);
        if (getActivity() != null && !getActivity().isFinishing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(R.string.tas_tips);
            dialog.setMessage(R.string.tas_timetab_unload);
            dialog.setPositiveButton(R.string.OK, new ChartRetryListener(this));
            dialog.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
            dialog.create().show();
        }
    }
    /**
     * The first call creates ChartRightFragment with the goods code and service URL and adds it as
     * a child in tas_container_time. Later calls only pass on the current goods code. The commit
     * allows state loss and is skipped while the activity is gone or finishing.
     */
    public void showRightFragment() {
        if (rightFragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            rightFragment = new ChartRightFragment(getGoodsCode(), serviceUrl);
            transaction.add(R.id.tas_container_time, rightFragment);
            if (getActivity() != null && !getActivity().isFinishing())
                transaction.commitAllowingStateLoss();
        } else {
            rightFragment.setGoodsCode(goodsCode);
        }
    }
    /**
     * The host activity must be a MainFragmentActivity for this cast. type is passed on as a
     * string.
     */
    void showClosePosition(int type) {
        ToClosedFragment fragment = new ToClosedFragment("1", null, getGoodsCode(), "" + type);
        ((MainFragmentActivity) getActivity()).showFragment(fragment, "other", 1);
    }
    /**
     * Parses a tick response into the "闪电图" holder. JSON is read from last to first, so element
     * n−1 lands at list position 0. ChartData objects already in the first count slots are reset
     * and reused, and only positions past the old size are appended. index becomes the response
     * length, so stale entries can remain past index when a response is shorter. An empty array
     * returns right after index is set to 0.
     */
    void parseTickData(String response) {
        AppLog.debug("ChartFragment-----------图表fragment-----------",
                "updateTickData");
        DateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss",
                Locale.CHINA);
        try {
            JSONArray jsonArray = new JSONArray(response);
            ChartDataHolder holder = (ChartDataHolder) dataMap.get("闪电图");
            holder.index = jsonArray.length();
            if (holder.index == 0)
                return;
            List addItems = new ArrayList();
            int count = holder.selectItems.size();
            for (int i = holder.index - 1; i >= 0; --i) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                ChartTickJson json = (ChartTickJson) gson.fromJson(
                        jsonObject.toString(), ChartTickJson.class);
                String time = sDateFormat.format(json.getAtTime());
                // For example, a response of 3 over 5 existing items writes i=2 to slot 0, i=1 to
                // slot 1 and i=0 to slot 2, while slots 3 and 4 keep older data.
                if (holder.index - 1 - i < count) {
                    ChartData d = (ChartData) holder.selectItems.get(holder.index - 1 - i);
                    d.reset();
                    d.setClose(json.getPrice());
                    d.setTime(time);
                } else {
                    addItems.add(new ChartData(0, 0, 0, json.getPrice(), time));
                }
            }
            if (addItems.size() > 0)
                holder.selectItems.addAll(addItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses one cycle response, given either as an object with a "GoodsQuotes" array or as a bare
     * array. The holder is cleared first, so count is 0 and every row is appended as a new
     * ChartData, reversed as in parseTickData. Times use "yyyy-MM-dd HH:mm", with "yyyyMMdd" in
     * the daily branch. JSON or date errors are printed and leave the holder partly filled.
     */
    void parseCycleResponse(String response, String cycle) {
        AppLog.debug("ChartFragment-----------图表fragment-----------", "chartName="
                + cycle);
        AppLog.debug("ChartFragment-----------图表fragment-----------", "goodsresponse="
                + response);
        DateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        if (cycle == "日线")
            sDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        else if (cycle == "分时图")
            sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            JSONArray jsonArray = null;
            if (response.contains("GoodsQuotes")) {
                JSONObject e = new JSONObject(response);
                jsonArray = e.getJSONArray("GoodsQuotes");
            } else
                jsonArray = new JSONArray(response);
            ChartDataHolder holder = (ChartDataHolder) dataMap.get(cycle);
            holder.selectItems.clear();
            holder.index = jsonArray.length();
            if (holder.index == 0)
                return;
            List addItems = new ArrayList();
            int count = holder.selectItems.size();
            for (int i = holder.index - 1; i >= 0; --i) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                ChartCycleJson json = parseCycleJson(jsonObject);
                String time = sDateFormat.format(json.getStartTime());
                DateFormat sDateFormats = new SimpleDateFormat("MM-dd",
                        Locale.CHINA);
                Calendar today1 = Calendar.getInstance();
                today1.setTime(new Date());
                sDateFormats.format(today1.getTime());
                if (holder.index - 1 - i < count) {
                    AppLog
                            .debug("ChartFragment-----------图表fragment-----------",
                                    "boolean:"
                                            + sDateFormat.parse(time).getTime());
                    ChartData d = (ChartData) holder.selectItems.get(holder.index - 1 - i);
                    d.reset();
                    d.setOpen(json.getOpened());
                    d.setClose(json.getClosed());
                    d.setHigh(json.getHighest());
                    d.setLow(json.getLowest());
                    d.setTime(time);
                    AppLog.debug("ChartFragment-----------图表fragment-----------",
                            "getclsoe:" + json.getClosed());
                } else {
                    addItems.add(new ChartData(json.getOpened(), json
                            .getHighest(), json.getLowest(), json.getClosed(),
                            time));
                }
            }
            if (addItems.size() > 0)
                holder.selectItems.addAll(addItems);
            // index tracks the list size, so later subList(0, index) calls cover every parsed bar.
            holder.index = holder.selectItems.size();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        System.out.println("------------end--------------------------------");
        if (cycle != "分时图")
            updateMacdData(cycle);
    }
    /**
     * Goes through the JSON text so that the registered DateDeserializer handles the Date fields.
     */
    private ChartCycleJson parseCycleJson(JSONObject json) {
        String text = json.toString();
        ChartCycleJson cjson = (ChartCycleJson) gson.fromJson(text, ChartCycleJson.class);
        return cjson;
    }
    /**
     * Computes MACD over the first index bars in list order. Bar 0 seeds both EMAs with its close
     * and sets DIF, DEA and MACD to 0. Each later bar passes the previous bar's EMA12, EMA26 and
     * DEA to MacdUtils. Results are stored on the ChartData and copied into shownItems as stick
     * points. Points already there are updated and new ones appended, so shownItems holds at least
     * index entries for setupMacdBars.
     */
    private void updateMacdData(String cycle) {
        ChartDataHolder holder = (ChartDataHolder) dataMap.get(cycle);
        AppLog.debug("ChartFragment-----------图表fragment-----------",
                "updateMinusStickData:" + cycle);
        int count = holder.index;
        List selectItems = holder.selectItems;
        List addItems = holder.shownItems;
        if (count <= 0 || selectItems.size() == 0 || count > selectItems.size())
            return;
        // The loop must run forward: bar i reads the EMA12, EMA26 and DEA that bar i−1 received in
        // this same pass.
        for (int i = 0; i < count; ++i) {
            double EMA12, EMA26, DIF, DEA, MACD;
            ChartData data = (ChartData) selectItems.get(i);
            double close = data.getClose();
            if (i == 0) {
                EMA12 = EMA26 = close;
                DIF = DEA = MACD = 0;
            } else {
                ChartData prev = (ChartData) selectItems.get(i - 1);
                EMA12 = MacdUtils.calcEma12(prev.getEMA12(), close);
                EMA26 = MacdUtils.calcEma26(prev.getEMA26(), close);
                DIF = MacdUtils.calcDif(EMA12, EMA26);
                DEA = MacdUtils.calcDea(prev.getDEA(), DIF);
                MACD = MacdUtils.calcMacd(DIF, DEA);
            }

            data.setEMA12(EMA12);
            data.setEMA26(EMA26);
            data.setDIF(DIF);
            data.setDEA(DEA);
            data.setMACD(MACD);
            // A positive MACD goes into X with Y at 0; otherwise X is 0 and MACD goes into Y.
            if (i < addItems.size()) {
                if (MACD > 0) {
                    ((ChartPoint) addItems.get(i)).setX(MACD);
                    ((ChartPoint) addItems.get(i)).setY(0.0);
                } else {
                    ((ChartPoint) addItems.get(i)).setX(0.0);
                    ((ChartPoint) addItems.get(i)).setY(MACD);
                }
            } else {
                if (MACD > 0) {
                    addItems.add(new ChartPoint(MACD, 0.0, 2014));
                } else {
                    addItems.add(new ChartPoint(0.0, MACD, 2014));
                }
            }
        }
    }
    /**
     * Appends the plans that fit the goods. Mode 1 keeps sort 23 plans for the app's exchange
     * code; mode 0 keeps plans whose sort equals marketGoods' sort parsed as an integer. The list
     * is not cleared here, so plans accepted earlier stay in front and get(0) keeps the first one.
     */
    private void parsePlans(String response) {
        AppLog.debug("ChartFragment-----------图表fragment-----------", "responesurl:"
                + response);
        getCurrentCycle();
        try {
            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray != null && jsonarray.length() > 0)
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject json = (JSONObject) jsonarray.get(i);
                    AppLog
                            .debug("ChartFragment-----------图表fragment-----------",
                                    "jsonsettle:" + json.toString());
                    if (json != null) {
                        ChartSelectPlans plans = (ChartSelectPlans) gson.fromJson(json.toString(),
                                ChartSelectPlans.class);
                        if ((plans.getSort() == 23
                                && chartMode == 1 && GlobalApplication
                                .getInstance().getExchangeCode().equals(plans.getExchangeCode()))
                                || (chartMode == 0 && plans.getSort() == Integer.parseInt(marketGoods
                                .getSort())))
                            settlementPlans.add(plans);
                    }
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds timeAxis for the first plan's session. It steps by base from the plan open up to the
     * first bar, adds each bar's own time, then steps from the last bar to the plan close
     * inclusive. With open 09:00, bars 09:10 to 14:50, close 15:00 and a 5-minute base, the axis
     * is 09:00, 09:05, the bar times, 14:55, 15:00. With no bars the axis stays empty. Needs at
     * least one plan.
     */
    private void buildTimeAxis(String baseName, ChartDataHolder holder) {
        boolean isM1 = "Minute".equals(baseName);
        String baseValue = isM1 ? "60000" : "300000";
        try {
            // base is one minute for "Minute" and five minutes for any other name, in
            // milliseconds.
            long base = Integer.parseInt(baseValue);
            SimpleDateFormat sDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm", Locale.CHINA);
            // Formatting and parsing back truncates the plan times to the minute, so they step
            // evenly with base.
            long planCloseTime = sDateFormat.parse(
                    sDateFormat.format(((ChartSelectPlans) settlementPlans.get(0)).getCloseTime()))
                    .getTime();
            long planStartTime = sDateFormat.parse(
                    sDateFormat.format(((ChartSelectPlans) settlementPlans.get(0)).getOpenTime()))
                    .getTime();

            AppLog.debug("ChartFragment-----------图表fragment-----------",
                    "nomorlTime:" + (planCloseTime - planStartTime) + " ,"
                            + planCloseTime + " ," + planStartTime);
            timeAxis = new ArrayList();
            timeAxis.clear();
            if (holder.selectItems.size() != 0) {
                // 开盘到首条数据之间的时间点
                long sStartTime = sDateFormat.parse(((CandleBase) holder.selectItems.get(0)).getTime()).getTime();
                while (planStartTime < sStartTime) {
                    timeAxis.add(sDateFormat.format(new Date(planStartTime)));
                    planStartTime += base;
                }
                for (int i = 0; i < holder.selectItems.size(); i++) {
                    timeAxis.add(((CandleBase) holder.selectItems.get(i)).getTime());
                }
                // 末条数据到收盘之间的时间点
                for (long next = sDateFormat.parse(
                        ((CandleBase) holder.selectItems.get(holder.selectItems.size() - 1))
                                .getTime()).getTime()
                        + base; next < planCloseTime + base - 1L; next += base) {
                    // The −1 ms bound keeps the close minute itself and stops before close plus
                    // base; here 14:55 and 15:00 are added and 15:05 is not.
                    timeAxis.add(sDateFormat.format(new Date(next)));
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts five-minute slots between the first axis label and the first bar, comparing only
     * HH:mm. For example, an axis starting at 09:00 and a first bar at 09:15 give 900000 ms /
     * 300000 = 3. The divisor stays at five minutes whatever base built the axis. An empty holder,
     * or any exception such as an empty timeAxis, yields 0.
     */
    public int calcOffset(ChartDataHolder holder) {
        int offset = 0;
        try {
            long spDateTime = 0;
            if (holder.selectItems.size() != 0 && holder.selectItems != null) {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm",
                        Locale.CHINA);
                String chTime = ((CandleBase) holder.selectItems.get(0)).getTime(), spTime = ((String) timeAxis
                        .get(0)).split(" ")[1];
                long chDateTime = 0;
                try {
                    chDateTime = sDateFormat.parse(chTime.split(" ")[1]).getTime();
                    spDateTime = sDateFormat.parse(spTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                offset = (int) ((chDateTime - spDateTime) / (300 * 1000l));
            } else {
                offset = 0;
            }
        } catch (Exception e) {
        }
        return offset;
    }
    /**
     * Wires a candle page: the MA candle chart and the MACD stick chart are linked to each other.
     * Only the candle chart reports grid clicks to this fragment.
     */
    private void setupCandleCharts(View pageView) {
        TextView lineTitle = (TextView) pageView.findViewById(R.id.lineTitle);
        lineTitle.setTextSize(12);

        final MACandleStickChart macandlestickchart1 = (MACandleStickChart) pageView.findViewById(R.id.macandlestickchart);
        configureCandleChart(macandlestickchart1);

        TextView lineTitle2 = (TextView) pageView
                .findViewById(R.id.minusstickTitle);
        lineTitle2.setTextSize(12);
        final MinusStickChart minusstickchart = (MinusStickChart) pageView
                .findViewById(R.id.minusstickchart);
        configureMinusChart(minusstickchart);
        macandlestickchart1.linkChart(minusstickchart);
        macandlestickchart1.setOnGridClickListener(this);
        minusstickchart.linkChart(macandlestickchart1);
    }
    /**
     * Candle grid styling: grey axes and grid lines, up to 52 sticks, 4 latitude and 1 longitude
     * lines, start index -1, and a crosshair on touch.
     */
    private void configureCandleChart(MACandleStickChart c) {
        int textsize = GlobalApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.s_font_size);
        c.setLongitudeFontSize(textsize);
        c.setLatitudeFontSize(textsize);
        c.setAxisXColor(Color.LTGRAY);
        c.setAxisYColor(Color.LTGRAY);
        c.setLatitudeColor(Color.GRAY);
        c.setLongitudeColor(Color.GRAY);
        c.setBorderColor(Color.LTGRAY);
        c.setLongitudeFontColor(Color.GRAY);
        c.setLatitudeFontColor(Color.GRAY);
        c.setAxisMarginRight(1);
        c.setMaxSticksNum(52);
        c.setLatitudeNum(4);
        c.setLongitudeNum(1);
        c.setStartIndex(-1);
        c.setDisplayAxisXTitle(true);
        c.setDisplayAxisYTitle(true);// 打开Y轴标签
        c.setDisplayLatitude(true);
        c.setDisplayLongitude(true);
        c.setBackgroundColor(backgroundColor);
        c.setDisplayCrossXOnTouch(true);// 启用纵向跟踪
        c.setDisplayCrossYOnTouch(true);
    }
    /**
     * Builds the MA5, MA10 and MA15 series through calcMovingAverage, in theme colours (getCtCount
     * 0 is the dark theme). Bars are passed as subList(0, index) only when the list holds at least
     * index items; otherwise the chart keeps its earlier OHLC data. The series order 0, 1, 2 is
     * what showCrosshairAt and refreshCandleView index into.
     */
    private void setupMaLines(MACandleStickChart chart, ChartDataHolder holder) {
        List<LineSeries> series = new ArrayList();
        // 5日线数组
        LineSeries avgFive = new LineSeries();
        avgFive.setTitle("MA5");
        if (preferenceStore.getCtCount() == 0)
            avgFive.setCursor(Color.parseColor("#FA00FE"));
        else
            avgFive.setCursor(GlobalApplication.getInstance().getResources().getColor(
                    R.color.tas_line_chart_avg));
        {// 计算平均数
            List<Double> points = calcMovingAverage(5, holder);
            avgFive.setPoints(points);
            series.add(avgFive);
        }
        // 10日线数组
        LineSeries avgTen = new LineSeries();
        avgTen.setTitle("MA10");
        if (preferenceStore.getCtCount() == 0)
            avgTen.setCursor(Color.parseColor("#F49123"));
        else
            avgTen.setCursor(Color.parseColor("#DE7C7C"));
        {// 计算平均数
            List<Double> points = calcMovingAverage(10, holder);
            avgTen.setPoints(points);
            series.add(avgTen);
        }
        // 15日线数组
        LineSeries avgFifteen = new LineSeries();
        avgFifteen.setTitle("MA15");
        if (preferenceStore.getCtCount() == 0)
            avgFifteen.setCursor(Color.GREEN);
        else
            avgFifteen.setCursor(GlobalApplication.getInstance().getResources().getColor(
                    R.color.tas_line_chart_avg_fifteen));
        {// 计算平均数
            List<Double> points = calcMovingAverage(15, holder);
            avgFifteen.setPoints(points);
            series.add(avgFifteen);
        }

        chart.setLineData(series);
        if (holder.selectItems.size() > 0
                && holder.selectItems.size() >= holder.index)
            chart.setOHLCData(holder.selectItems.subList(0, holder.index));
        chart.setDecimalNum(decimalDigits);
    }
    /**
     * Returns one average per bar up to index. It returns null when averaging is below 2, the
     * holder is empty or index exceeds the list. While i < averaging each point is the mean of all
     * closes so far; after that it is a sliding window. With averaging 5 and closes 10, 12, 14,
     * 16, 18, 20 the points are 10, 11, 12, 13, 14, then 16 (sum 70+20−10).
     */
    private List<Double> calcMovingAverage(int averaging, ChartDataHolder holder) {
        List<Double> points;
        if (averaging < 2) {
            points = null;
        } else if (holder.index != 0 && holder.selectItems.size() != 0
                && holder.index <= holder.selectItems.size()) {
            points = new ArrayList<Double>();
            double avg = 0;
            AppConfig.createFractionFormat(decimalDigits);
            // On the minute tab, points are first padded with preClose, one per five minutes from
            // the first axis label up to the first bar. This happens only when that label's day is
            // the first plan's open day, which keeps the average series aligned with the padded
            // close series. Needs timeAxis and a plan.
            if (getCurrentCycle().equals("分时图")) {
                SimpleDateFormat sDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm", Locale.CHINA);
                String first = ((CandleBase) holder.selectItems.get(0)).getTime();
                DateFormat Tday = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.CHINA);
                String today = Tday.format(((ChartSelectPlans) settlementPlans.get(0)).getOpenTime());
                try {
                    long fTime = sDateFormat.parse(first).getTime();
                    long fDate = Tday.parse(((String) timeAxis.get(0)).split(" ")[0])
                            .getTime();
                    long fBeginDate = sDateFormat.parse((String) timeAxis.get(0)).getTime();
                    if (fBeginDate < fTime && fDate == Tday.parse(today).getTime()) {// 补线
                        avg = 0;
                        while (fBeginDate < fTime) {
                            avg = Double.parseDouble(preClose);
                            points.add(avg);
                            fBeginDate += 300000L;
                        }
                    } else {
                        avg = 0;
                    }
                } catch (ParseException e) {

                    e.printStackTrace();
                }
            } else {
                avg = 0;
            }
            double sum = 0;
            for (int i = 0; i < holder.index; i++) {
                if (holder.selectItems.size() > 0) {
                    double currentValue = ((ChartData) holder.selectItems.get(i)).getClose();
                    if (i < averaging) {
                        sum += currentValue;
                        avg = sum / (i + 1.0F);
                    } else if (holder.selectItems.size() >= i - averaging) {
                        sum = sum + currentValue
                                - ((ChartData) holder.selectItems.get(i - averaging)).getClose();
                        avg = sum / averaging;
                    }
                    // Each average passes through DateUtils.formatDecimal with 3 and is parsed
                    // back to a double.
                    avg = Double.parseDouble(DateUtils.formatDecimal(avg, 3));
                    points.add(avg);
                }
            }
        } else {
            points = null;
        }
        return points;
    }


    /**
     * MACD grid styling: axes use AppConfig.colorResId, sticks are filled green, the bottom margin
     * is 0, and crosshair on touch is turned off.
     */
    private void configureMinusChart(MinusStickChart c) {
        c.setMaxSticksNum(52);// 图形线的默认个数
        c.setAxisMarginRight(1);// 图形右边空闲距离占多个单位距离
        c.setAxisMarginTop(5);

        int textsize = GlobalApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.s_font_size);
        c.setLongitudeFontSize(textsize);// 经度字体大小
        c.setLatitudeFontSize(textsize);// 纬度字体大小
        c.setBorderColor(Color.GRAY);
        c.setAxisXColor(GlobalApplication.getInstance().getResources().getColor(
                AppConfig.colorResId));
        c.setAxisYColor(GlobalApplication.getInstance().getResources().getColor(
                AppConfig.colorResId));
        c.setLatitudeFontColor(Color.GRAY);
        c.setLatitudeColor(Color.GRAY);
        c.setLongitudeFontColor(Color.GRAY);
        c.setLongitudeColor(Color.GRAY);
        c.setBackgroundColor(backgroundColor);
        c.setLatitudeNum(2);// 纬度个数设置为2个
        c.setLongitudeNum(1);// 经度个数设置为1个
        c.setStartIndex(-1);
        c.setAxisMarginBottom(0);// 下边高度零
        c.setDisplayAxisXTitle(false);
        c.setDisplayAxisYTitle(true);// y 轴显示刻度值
        c.setDisplayLatitude(true);
        c.setDisplayLongitude(true);
        c.setStickBorderColor(0);
        c.setStickFillColor(Color.GREEN);// 柱子填充颜色
        c.setDisplayCrossXOnTouch(true);
        c.setEnableCrossOnTouch(false);
    }
    /**
     * Builds the DEA and DIF lines from the first index bars and passes the matching shownItems
     * prefix as sticks, so updateMacdData must have run for this holder. The DEA colour is set
     * again after the points, and that second call decides it.
     */
    private void setupMacdBars(MinusStickChart chart, ChartDataHolder holder) {
        List<LineSeries> series = new ArrayList();
        // DEA
        LineSeries red = new LineSeries();
        red.setCursor(Color.YELLOW);
        // DIF
        LineSeries white = new LineSeries();
        if (preferenceStore.getCtCount() == 0)
            white.setCursor(Color.WHITE);
        else
            white.setCursor(GlobalApplication.getInstance().getResources()
                    .getColor(R.color.tas_line_chart_avg_dif));
        List<Double> rpoints = new ArrayList();
        List<Double> wpoints = new ArrayList();
        for (int i = 0; i < holder.index; i++) {
            ChartData data = (ChartData) holder.selectItems.get(i);
            rpoints.add(data.getDEA());
            wpoints.add(data.getDIF());
        }
        red.setPoints(rpoints);
        if (preferenceStore.getCtCount() == 0)
            red.setCursor(Color.YELLOW);
        else
            red.setCursor(GlobalApplication.getInstance().getResources()
                    .getColor(R.color.tas_line_chart_avg_dea));
        series.add(red);
        white.setPoints(wpoints);
        series.add(white);
        chart.setLineData(series);
        chart.setStickData(holder.shownItems.subList(0, holder.index));
        chart.setDecimalNum(decimalDigits);
    }

    public void setChoicesFragment(ChoicesFragment choicesFragment) {
        this.choicesFragment = choicesFragment;
    }

    /**
     * Minute page setup. gkdsTitleView is bound from this page, so the OHLC text on the minute tab
     * goes to this view. Holds up to 800 points.
     */
    private void configureMinuteChart(View pageView) {
        TextView lineTitle = (TextView) pageView.findViewById(R.id.lineTitle);
        gkdsTitleView = (TextView) pageView.findViewById(R.id.lineTitle_gkds);
        lineTitle.setTextSize(12);
        LineChart c = (LineChart) pageView.findViewById(R.id.linechart);

        c.setAxisXColor(Color.LTGRAY);
        c.setAxisYColor(Color.LTGRAY);
        c.setBorderColor(Color.LTGRAY);
        int textsize = GlobalApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.s_font_size);
        c.setLongitudeFontSize(textsize);
        c.setLatitudeFontSize(textsize);
        c.setLongitudeColor(Color.GRAY);
        c.setLongitudeFontColor(Color.GRAY);
        c.setLatitudeNum(4);
        c.setLongitudeNum(1);
        c.setStartIndex(-1);
        c.setLatitudeColor(Color.GRAY);
        c.setLatitudeFontColor(Color.GRAY);
        c.setBackgroundColor(backgroundColor);
        c.setMaxPointNum(800);
        c.setDisplayAxisXTitle(true);// 显示X标签
        c.setDisplayAxisYTitle(true);
        c.setDisplayLatitude(true);
        c.setDisplayLongitude(true);
        c.setDisplayCrossXOnTouch(true);
        c.setDisplayCrossYOnTouch(true);
        c.setOnGridClickListener(this);
    }
    /**
     * Tick page setup: like the minute chart but limited to 40 points, and no background colour is
     * set.
     */
    private void configureTickChart(View pageView) {
        TextView lineTitle = (TextView) pageView.findViewById(R.id.lineTitle);
        lineTitle.setTextSize(12);
        LineChart c = (LineChart) pageView.findViewById(R.id.linechart);

        c.setAxisXColor(Color.LTGRAY);
        c.setAxisYColor(Color.LTGRAY);
        c.setBorderColor(Color.LTGRAY);
        int textsize = GlobalApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.s_font_size);
        c.setLongitudeFontSize(textsize);
        c.setLatitudeFontSize(textsize);
        c.setLongitudeColor(Color.GRAY);
        c.setLongitudeFontColor(Color.GRAY);
        c.setLatitudeNum(4);
        c.setLongitudeNum(1);
        c.setStartIndex(-1);
        c.setLatitudeColor(Color.GRAY);
        c.setLatitudeFontColor(Color.GRAY);
        c.setMaxPointNum(40);
        c.setDisplayAxisXTitle(true);
        c.setDisplayAxisYTitle(true);
        c.setDisplayLatitude(true);
        c.setDisplayLongitude(true);
        c.setDisplayCrossXOnTouch(true);
        c.setDisplayCrossYOnTouch(true);
        c.setOnGridClickListener(this);
    }
    /**
     * Labels come from bar times, but buildClosePrices produces one point per timeAxis entry, so
     * the two lists match in length only when the axis matches the bars. Nothing is set while
     * index is 0.
     */
    private void setupLineData(LineChart chart, ChartDataHolder holder) {
        if (holder.index == 0)
            return;
        List<String> xAxis = new ArrayList<String>();
        for (int i = 0; i < holder.index; i++)
            xAxis.add(((ChartData) holder.selectItems.get(i)).getTime());
        List<LineSeries> series = new ArrayList<LineSeries>();
        {
            LineSeries line = new LineSeries();
            line.setTitle("Tick");
            line.setCursor(GlobalApplication.getInstance().getResources()
                    .getColor(AppConfig.colorResId));
            List<Double> points = buildClosePrices(holder);
            line.setPoints(points);
            line.setLabels(xAxis);
            series.add(line);
        }
        chart.setLineData(series);
        chart.setDecimalNum(decimalDigits);
    }
    /**
     * One value per timeAxis label. On the minute tab, labels before the first bar on the plan's
     * open day get preClose and shift the bar offset. Labels in range take the close of bar i −
     * offset, and labels after the last bar repeat the last value. For example, labels 09:00 to
     * 09:20 with bars at 09:10 and 09:15 give preClose, preClose, bar0, bar1, bar1. Returns null
     * for an empty holder.
     */
    private List<Double> buildClosePrices(ChartDataHolder holder) {
        List<Double> points;
        if (holder.index != 0 && holder.selectItems.size() != 0
                && holder.index <= holder.selectItems.size()) {
            points = new ArrayList<Double>();
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.CHINA);
            DateFormat Tday = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.CHINA);
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            Tday.format(c.getTime());
            String first = ((CandleBase) holder.selectItems.get(0)).getTime();
            try {
                long fTime = sDateFormat.parse(first).getTime();
                double lastValue = 0;

                AppLog.debug("ChartFragment-----------图表fragment-----------",
                        "mSize:" + holder.index);
                int offset = 0;
                int lanyN = holder.index;
                String openToday = Tday.format(((ChartSelectPlans) settlementPlans.get(0)).getOpenTime());
                for (int i = 0; i < timeAxis.size(); i++) {
                    String day = ((String) timeAxis.get(i)).split(" ")[0];
                    // 当日开盘前的时间点用昨收价补线
                    if (sDateFormat.parse((String) timeAxis.get(i)).getTime() < fTime
                            && Tday.parse(day).getTime() == Tday.parse(openToday).getTime() && getCurrentCycle().equals("分时图")) {
                        // offset counts the padded slots, so slot i maps to bar i − offset. lanyN
                        // moves the last real slot by the same amount.
                        lastValue = Double.parseDouble(preClose);
                        offset = i + 1;
                        lanyN = holder.index + i + 1;
                    } else if (i < lanyN) {
                        if (holder.selectItems.size() == 0)
                            return null;
                        lastValue = ((ChartData) holder.selectItems.get(i - offset)).getClose();
                    }
                    points.add(lastValue);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            points = null;
        }
        return points;
    }

    /**
     * Builds the minute chart. It rebuilds timeAxis with five-minute steps and adds the close
     * series "M5" and the "AVG10" average, whose window of index plus offset makes it cumulative.
     * It sets the value range from the quote texts and the slot count to offset plus index, which
     * reaches the last bar.
     */
    private void setupMinuteLineChart(LineChart chart, ChartDataHolder holder,
                                      String baseName) {
        if (holder.index == 0 || holder.selectItems.size() == 0)
            return;

        // 补线
        buildTimeAxis(baseName, holder);
        List<LineSeries> series = new ArrayList<LineSeries>();
        {
            LineSeries line = new LineSeries();
            line.setTitle("M5");
            if (preferenceStore.getCtCount() == 0)
                line.setCursor(-10040065);
            else
                line.setCursor(GlobalApplication.getInstance().getResources()
                        .getColor(R.color.tas_line_chart_normal));
            List<Double> points = buildClosePrices(holder);
            line.setPoints(points);
            line.setLabels(timeAxis);
            series.add(line);
        }

        {
            LineSeries line = new LineSeries();
            line.setTitle("AVG10");
            if (preferenceStore.getCtCount() == 0)
                line.setCursor(Color.YELLOW);
            else
                line.setCursor(GlobalApplication.getInstance().getResources()
                        .getColor(R.color.tas_line_chart_avg));
            List<Double> points = calcMovingAverage(
                    holder.index + calcOffset(holder), holder);
            line.setPoints(points);
            line.setLabels(timeAxis);
            series.add(line);
        }

        AppLog.debug("ChartFragment-----------图表fragment-----------", " tas_high "
                + highPriceText.getText().toString().trim() + " tas_low "
                + lowPriceText.getText().toString() + " tasPreprice  "
                + preClose + " lastPrice " + lastPrice);
        // The range is read back from the high and low TextViews, so refreshQuote must have filled
        // them. def_value counts as 0.
        chart.setMaxValue(Double.parseDouble(highPriceText.getText().toString()
                .trim()
                .equals(GlobalApplication.getInstance().getString(R.string.def_value)) ? "0"
                : highPriceText.getText().toString().trim()));
        chart.setMinValue(Double.parseDouble(lowPriceText.getText().toString()
                .trim()
                .equals(GlobalApplication.getInstance().getString(R.string.def_value)) ? "0"
                : lowPriceText.getText().toString().trim()));
        // preClose and lastPrice go to the chart as strings.
        chart.addPriceValue(preClose, lastPrice);
        chart.setLineData(series);

        chart.setDatasNum(calcOffset(holder) + holder.index);
        chart.setDecimalNum(decimalDigits);
    }

    /**
     * Fixed decimals with grouping off: 1234.5 with 2 digits prints "1234.50".
     */
    public void showPriceText(TextView lineTitle, double price) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(decimalDigits);
        nf.setMinimumFractionDigits(decimalDigits);
        String format = "<font color='#FFFFFF'>价位:%s </font>";
        String sPrice = nf.format(price);
        String content = String.format(format, sPrice);
        lineTitle.setText(Html.fromHtml(content));
    }
    /**
     * Returns while the OHLC line is showing, so crosshair moves do not overwrite it until action
     * 3 in onChartSelected hides it.
     */
    public void showAvgText(TextView lineTitle, double close, double avg) {

        if (gkdsTitleView.getVisibility() == View.VISIBLE)
            return;
        lineTitle.setVisibility(View.VISIBLE);
        gkdsTitleView.setVisibility(View.GONE);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(decimalDigits);
        nf.setMinimumFractionDigits(decimalDigits);
        String sClose = nf.format(close);
        String sAvg = nf.format(avg);
        String format =preferenceStore.getCtCount() == 0? "<font color='#77CCFF'>M5:%s </font><font color='#FFFF00'>AVG10:%s</font>"
                : "<font color='#6A6A6A'>M5:%s </font><font color='#FFC387'>AVG10:%s</font>";
        String content = String.format(format, sClose, sAvg);
        lineTitle.setText(Html.fromHtml(content));
        System.gc();
    }
    /**
     * Only the three averages are printed; data is not read.
     */
    private void showMaText(TextView lineTitle, CandleBase data, double ma5, double ma10,
                         double ma15) {
        String format = "";
        if (preferenceStore.getCtCount() == 0) {
            format += "<font color='#FA00FE'>MA5:%s </font>";
            format += "<font color='#F49123'>MA10:%s </font>";
            format += "<font color='#00FF00'>MA15:%s</font>";
        } else {
            format += "<font color='#FFC387'>MA5:%s </font>";
            format += "<font color='#DE7C7C'>MA10:%s </font>";
            format += "<font color='#5D86D7'>MA15:%s</font>";

        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(decimalDigits);
        nf.setMinimumFractionDigits(decimalDigits);
        String sMa5 = nf.format(ma5);
        String sMa10 = nf.format(ma10);
        String sMa15 = nf.format(ma15);
        String content = String.format(format, sMa5, sMa10, sMa15);
        lineTitle.setText(Html.fromHtml(content));
    }
    /**
     * MACD text is green "#009900" when negative and red "#FF0000" otherwise. The DIF and DEA
     * colours follow the theme.
     */
    private void setMacdText(TextView minusstickTitle, ChartData data) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(decimalDigits);
        nf.setMinimumFractionDigits(decimalDigits);
        String sMacd = nf.format(data.getMACD());
        String macdColor = (data.getMACD() < 0) ? "#009900"
                : "#FF0000";
        String sDif = nf.format(data.getDIF());
        String sDea = nf.format(data.getDEA());
        String format = "<font color='%s'>MACD:%s </font>";
        if (preferenceStore.getCtCount() == 0) {
            format += "<font color='#FFFFFF'>DIF:%s </font>";
            format += "<font color='#FFFF00'>DEA:%s</font>";
        }else {
            format += "<font color='#14C68B'>DIF:%s </font>";
            format += "<font color='#FF6161'>DEA:%s</font>";
        }
        String content = String.format(format, macdColor, sMacd, sDif,
                sDea);
        minusstickTitle.setText(Html.fromHtml(content));
    }
    /**
     * Shows high, open, low and close in the given view and hides the current page's lineTitle.
     * color 0 keeps the view's existing text colour.
     */
    public void showOhlcText(int color, TextView gkdsTitleView2, double high,
                             double open, double low, double close) {
        gkdsTitleView2.setVisibility(View.VISIBLE);
        if (color != 0)
            gkdsTitleView2.setTextColor(color);
        getCurrentPageView().findViewById(R.id.lineTitle).setVisibility(View.GONE);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(decimalDigits);
        nf.setMinimumFractionDigits(decimalDigits);
        String sHigh = nf.format(high);
        String sOpen = nf.format(open);
        String sLow = nf.format(low);
        String sClose = nf.format(close);
        String content = String
                .format(getString(R.string.tas_high_title)
                                + ": %s "
                                + getString(R.string.open)
                                + " : %s "
                                + getString(R.string.tas_low_title)
                                + " : %s "
                                + getString(R.string.shou) + " : %s ",
                        sHigh, sOpen, sLow, sClose);
        gkdsTitleView2.setText(Html.fromHtml(content));
        System.gc();
    }
    /**
     * Action 2 moves the readout to the touched index, or to the last bar when the click X is not
     * positive. Action 3 restores the normal titles. Other ids are ignored.
     */
    @Override
    public void onChartSelected(int actionId, GridChart c) {
        switch (actionId) {
            case 2: {
                ChartDataHolder holder = (ChartDataHolder) dataMap
                        .get(getCurrentCycle());
                float clickPostX = c.getClickPostX();
                if (clickPostX <= 0)
                    showCrosshairAt(holder.index - 1);
                else
                    showCrosshairAt(c.getIndexAt(clickPostX));

                // On the minute tab, calcOffset turns the touched slot into a bar index. Slots in
                // the padding or past the bars show no OHLC, and the case ends here.
                if ("分时图".equals(getCurrentCycle())) {
                    int size = calcOffset(holder);
                    if (c.getIndexAt(clickPostX) < holder.selectItems.size()
                            + size
                            && c.getIndexAt(clickPostX) - size >= 0) {
                        AppLog.debug("ChartFragment-----------图表fragment-----------",
                                "high:"
                                        + (c.getIndexAt(clickPostX) - size)
                                        + "Open:"
                                        + (c.getIndexAt(clickPostX) - size)
                                        + "Low:"
                                        + (c.getIndexAt(clickPostX) - size)
                                        + "close:"
                                        + (c.getIndexAt(clickPostX) - size));
                        try {
                            showOhlcText(
                                    0,
                                    gkdsTitleView,
                                    ((CandleBase) holder.selectItems.get(
                                            c.getIndexAt(clickPostX) - size))
                                            .getHigh(),
                                    ((CandleBase) holder.selectItems.get(
                                            c.getIndexAt(clickPostX) - size))
                                            .getOpen(),
                                    ((CandleBase) holder.selectItems.get(
                                            c.getIndexAt(clickPostX) - size))
                                            .getLow(),
                                    ((CandleBase) holder.selectItems.get(
                                            c.getIndexAt(clickPostX) - size))
                                            .getClose());
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
                // The candle OHLC path stops for line tabs and for indexes outside the bar list.
                if (("分时图".equals(getCurrentCycle())
                        || "闪电图".equals(getCurrentCycle()))
                        || c.getIndexAt(clickPostX) >= holder.selectItems.size()
                        || c.getIndexAt(clickPostX) - 0 < 0)
                    break;
                // The colour is red when open < close and -16738048 when open > close. Otherwise
                // it is white in theme 0, the normal text colour in theme 1, and 0 (no change in
                // showOhlcText) for any other theme value.
                try {
                    // 涨红跌绿，平盘按主题取色
                    int preTextColor = ((CandleBase) holder.selectItems.get(
                            c.getIndexAt(clickPostX) - 0)).getOpen() < ((CandleBase) holder.selectItems
                            .get(c.getIndexAt(clickPostX) - 0)).getClose() ? Color.RED
                            : ((CandleBase) holder.selectItems.get(
                            c.getIndexAt(clickPostX) - 0)).getOpen() > ((CandleBase) holder.selectItems
                            .get(c.getIndexAt(clickPostX) - 0))
                            .getClose() ? -16738048
                            : themeMode == 0 ? Color.WHITE
                            : themeMode == 1 ? getResources()
                            .getColor(
                                    R.color.tas_normal_textcolor)
                            : 0x00000000;
                    showOhlcText(
                            preTextColor,
                            (TextView) getCurrentPageView()
                                    .findViewById(
                                            R.id.lineTitle_t_gkds),
                            ((CandleBase) holder.selectItems.get(
                                    c.getIndexAt(clickPostX) - 0)).getHigh(),
                            ((CandleBase) holder.selectItems.get(
                                    c.getIndexAt(clickPostX) - 0)).getOpen(),
                            ((CandleBase) holder.selectItems.get(
                                    c.getIndexAt(clickPostX) - 0)).getLow(),
                            ((CandleBase) holder.selectItems.get(
                                    c.getIndexAt(clickPostX) - 0)).getClose());
                } catch (Exception e) {
                }
                break;
            }
            // On the minute tab, hides gkdsTitleView and shows the first lineTitle found under
            // rootView. Candle tabs hide lineTitle_t_gkds on the current page instead.
            case 3:
                if ("分时图".equals(getCurrentCycle())) {
                    gkdsTitleView.setVisibility(View.GONE);
                    rootView.findViewById(R.id.lineTitle).setVisibility(
                            View.VISIBLE);
                    break;
                }
                if ("分时图".equals(getCurrentCycle())
                        || "闪电图".equals(getCurrentCycle()))
                    break;
                getCurrentPageView().findViewById(R.id.lineTitle_t_gkds)
                        .setVisibility(View.GONE);
                getCurrentPageView().findViewById(R.id.lineTitle).setVisibility(
                        View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * Updates the readouts for position pos; a negative pos does nothing. The minute tab needs pos
     * inside both series and below index, and the tick tab only inside the close series. Candle
     * tabs read the three MA values at pos and the MACD fields of bar pos.
     */
    public void showCrosshairAt(int pos) {
        if (pos < 0)
            return;
        String cycle = getCurrentCycle();
        View pageView = getCurrentPageView();
        ChartDataHolder holder = (ChartDataHolder) dataMap.get(cycle);
        if (cycle.equals("分时图")) {
            List<LineSeries> series = ((LineChart) pageView
                    .findViewById(R.id.linechart)).getLineData();
            if (series.size() > 0) {
                LineSeries closeSeries = series.get(0);
                // The average series at index 1 is the one setupMinuteLineChart adds after the
                // close series.
                LineSeries avgSeries = series.get(1);
                if (avgSeries.getPoints() == null)
                    return;
                if (pos < closeSeries.getPoints().size()
                        && pos < avgSeries.getPoints().size()
                        && pos < holder.index) {
                    double close = (Double) closeSeries.getPoints().get(pos);
                    double avg = (Double) avgSeries.getPoints().get(pos);
                    TextView lineTitle = (TextView) pageView
                            .findViewById(R.id.lineTitle);
                    showAvgText(lineTitle, close, avg);

                }
            }
        } else if (cycle.equals("闪电图")) {
            List<LineSeries> series = ((LineChart) pageView
                    .findViewById(R.id.linechart)).getLineData();
            if (series.size() > 0) {
                LineSeries closeSeries = series.get(0);
                if (pos < closeSeries.getPoints().size()) {
                    double close = (Double) closeSeries.getPoints().get(pos);

                    TextView lineTitle = (TextView) pageView
                            .findViewById(R.id.lineTitle);
                    showPriceText(lineTitle, close);
                }
            }
        } else {
            if (pos < holder.selectItems.size()) {
                ChartData data = (ChartData) holder.selectItems.get(pos);
                List<LineSeries> series = ((MACandleStickChart) pageView
                        .findViewById(R.id.macandlestickchart)).getLineData();
                if (series.size() > 0) {
                    TextView tempV = (TextView) pageView
                            .findViewById(R.id.lineTitle);
                    TextView minusstickTitle = (TextView) pageView
                            .findViewById(R.id.minusstickTitle);
                    // Assumes each MA series has a point at pos. calcMovingAverage yields index
                    // points, so pos must stay below index.
                    double ma5 = (Double) series.get(0).getPoints().get(pos);
                    double ma10 = (Double) series.get(1).getPoints().get(pos);
                    double ma15 = (Double) series.get(2).getPoints().get(pos);
                    showMaText(tempV, data, ma5, ma10, ma15);
                    setMacdText(minusstickTitle, data);
                }
            }
        }
    }
    public void onPlansLoaded(String responseData) {
        this.responseData = responseData;
        // An empty array or empty string is treated as no plans and raises the plan error dialog
        // instead of loading the chart. So does a response in which no plan fits the goods.
        if (!"[]".equals(this.responseData) && !"".equals(this.responseData)) {
            parsePlans(this.responseData);
            if (settlementPlans.isEmpty()) {
                showLoadError(0);
                return;
            }
            AppLog.debug("ChartFragment-----------图表fragment-----------",
                    "mGoodsCodePlans" + goodsCode);
            // The axis is built for the current tab's holder before its bars are requested. On a
            // first load the holder is empty, so the axis stays empty until setupMinuteLineChart
            // rebuilds it. This needs initViews to have run, for pager and dataMap. callFlag 2
            // goes to the response listener, and the right pane is added only once the view
            // exists.
            ChartDataHolder holder = (ChartDataHolder) dataMap.get(getCurrentCycle());
            buildTimeAxis(getCurrentCycle(), holder);
            loadChartData(goodsCode, getCurrentCycle(), 2);
            if (rootView != null)
                showRightFragment();
        } else {
            showLoadError(0);
        }
    }
    /**
     * Creates the preference store and plan list, then picks the theme from getCtCount: 0 gives
     * black, anything else white, which also sets the static themeMode. It then inflates the
     * layout and starts the plan request. In mode 0 marketGoods must be set before this point,
     * because loadSettlementPlans reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        preferenceStore = new PreferenceStore();
        settlementPlans = new ArrayList();
        rootView = inflater.inflate(R.layout.fragment_chart, container, false);
        if (preferenceStore.getCtCount() == 0) {
            backgroundColor = Color.BLACK;
            themeMode = 0;// BlACK
        } else {
            backgroundColor = Color.WHITE;
            themeMode = 1;// WHITE
        }
        loadSettlementPlans();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // mainActivity must be set before initViews, whose onInitData calls registerGlobal on it
        // and whose requests go through it.
        mainActivity = (BaseActivity) getActivity();

        super.onActivityCreated(savedInstanceState);

        fragmentView = getView();
        initViews();
    }
    @Override
    public void onStop() {
        super.onStop();
        // onPause, onStop and onDestroy all cancel the timer; onResume restarts it when the flag
        // is on.
        stopRefreshTimer();
    }
    /**
     * Event "10001002" refreshes the quote strip, passes lastPrice to the first linechart under
     * rootView and redraws it. Event "17104950" hides both close markers and rebuilds them from
     * the position list. Other ids are ignored.
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        if (event != null) {
            if ("10001002".equals(event.mEventId)) {
                refreshQuote();
                LineChart linechart = (LineChart) rootView
                        .findViewById(R.id.linechart);
                if (linechart != null) {
                    linechart.setLastPrice(lastPrice);
                    linechart.invalidate();
                }
            } else {
                if ("17104950".equals(event.mEventId)) {
                    closeBuyText.setVisibility(View.GONE);
                    closeSaleText.setVisibility(View.GONE);
                    showCloseMarkers();
                }
            }
        }
    }
    /**
     * Handled only while the fragment is visible. 201 reruns onInitData, and 500 dismisses the
     * goods popup when one exists.
     */
    @Override
    public void onEventMainThread(MuchEvent event) {
        if (isVisible()) {
            if (event.mEventId == 201) {
                onInitData();
            } else if (event.mEventId == 500 && popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
    public String getServiceUrl() {
        return serviceUrl;
    }
    public int getChartMode() {
        return chartMode;
    }
    public void setChartMode(int chartMode) {
        this.chartMode = chartMode;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
    /**
     * 启动定时器
     */
    public void startRefreshTimer() {
        // ChartRefreshTask first runs after 20 s and then every 15 s. Calls made while
        // timerRunning is set do nothing.
        if (refreshTimer == null)
            refreshTimer = new Timer();
        if (refreshTask == null)
            refreshTask = new ChartRefreshTask(this);
        if (refreshTimer != null && refreshTask != null && !timerRunning) {
            refreshTimer.schedule(refreshTask, 20 * 1000, 15 * 1000);
            timerRunning = true;
        }
    }
    /**
     * 关闭定时器
     */
    public void stopRefreshTimer() {
        // Cancels and drops both objects, since neither can be reused, and clears the flag so the
        // next start schedules again.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        timerRunning = false;
    }
    /**
     * Takes the name and code from the goods object and keeps it for the exchange code and sort
     * used in mode 0 plan and chart queries.
     */
    public void setMarketGoods(ChartMarketGoodsDatas marketGoods) {
        goodsName = marketGoods.getGoodsName();
        goodsCode = marketGoods.getGoodsCode();
        this.marketGoods = marketGoods;
    }
    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }
    public void setGoodsInfo(String goodsName, String goodsCode) {
        this.goodsName = goodsName;
        this.goodsCode = goodsCode;
        decimalDigits = 2;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public void onPause() {
        stopRefreshTimer();
        super.onPause();
    }
    /**
     * Redraws the current tab from its holder; nothing happens while index is 0. With clear set,
     * each chart's left margin returns to 42 and its start index to -1.
     */
    public void refreshCharts(boolean clear) {
        AppLog.debug("ChartFragment-----------图表fragment-----------", "refreshTimeChart");
        String cycleName = getCurrentCycle();
        ChartDataHolder holder = (ChartDataHolder) dataMap.get(cycleName);
        if (holder.index != 0) {
            if (cycleName.equals("分时图")) {// 分时图
                refreshLineView(getCurrentPageView(), clear, holder);
            } else if (cycleName.equals("闪电图")) {
                refreshTickView(getCurrentPageView(), clear, holder);
            } else {
                if (holder.selectItems.size() > 0)
                    refreshCandleView(getCurrentPageView(), clear, holder);
            }
        }
    }
    /**
     * The price title shows the last point of the close series, which follows timeAxis rather than
     * the bars.
     */
    private void refreshTickView(View pageView, boolean clearLast,
                                 ChartDataHolder holder) {
        LineChart linechart = (LineChart) pageView.findViewById(R.id.linechart);
        setupLineData(linechart, holder);
        if (clearLast) {
            linechart
                    .setNotifyAxisMarginLeft(42.0F);
            linechart.setStartIndex(-1);
        }

        linechart.invalidate();
        List<LineSeries> series = linechart.getLineData();
        LineSeries closeSeries = series.get(0);
        double lClose = (Double) closeSeries.getPoints().get(closeSeries.getPoints().size() - 1);
        TextView lineTitle = (TextView) pageView.findViewById(R.id.lineTitle);
        showPriceText(lineTitle, lClose);
    }
    /**
     * After the minute chart is rebuilt, the title shows the last close and the last average. A
     * null series stops before the title.
     */
    private void refreshLineView(View pageView, boolean clearLast, ChartDataHolder holder) {
        LineChart linechart = (LineChart) pageView.findViewById(R.id.linechart);
        setupMinuteLineChart(linechart, holder, "Minute5");
        if (clearLast) {
            linechart
                    .setNotifyAxisMarginLeft(42.0F);
            linechart.setStartIndex(-1);
        }

        linechart.invalidate();
        List<LineSeries> series = linechart.getLineData();
        LineSeries closeSeries = series.get(0);// 价格线
        LineSeries avgSeries = series.get(1);// 均线
        if (closeSeries.getPoints() == null || avgSeries.getPoints() == null)
            return;
        double lClose = (Double) closeSeries.getPoints().get(closeSeries.getPoints().size() - 1);
        double lAvg = (Double) avgSeries.getPoints().get(avgSeries.getPoints().size() - 1);
        TextView lineTitle = (TextView) pageView.findViewById(R.id.lineTitle);
        showAvgText(lineTitle, lClose, lAvg);
    }

    /**
     * Redraws the MA lines, writes the MA title from the last points and bar index−1, then redraws
     * the MACD bars and title from the same bar. A null MA series or empty bar list returns before
     * the MACD chart is touched.
     */
    private void refreshCandleView(View pageView, boolean clearLast,
                                   ChartDataHolder holder) {
        MACandleStickChart minusstickchart1 = (MACandleStickChart) pageView.findViewById(R.id.macandlestickchart);
        setupMaLines(minusstickchart1, holder);
        if (clearLast) {
            minusstickchart1
                    .setNotifyAxisMarginLeft(42.0F);
            minusstickchart1.setStartIndex(-1);
        }
        minusstickchart1.invalidate();
        TextView tempV = (TextView) pageView.findViewById(R.id.lineTitle);
        AppLog.debug("ChartFragment-----------图表fragment-----------",
                "macandlestickchart:"
                        + minusstickchart1.getLineData().get(2));
        List<LineSeries> lineSeries = minusstickchart1.getLineData();
        LineSeries avgFive = lineSeries.get(0);
        LineSeries avgTen = lineSeries.get(1);
        LineSeries avgFifteen = lineSeries.get(2);
        if (avgFive.getPoints() == null || avgTen.getPoints() == null
                || avgFifteen.getPoints() == null)
            return;
        double ma5 = (Double) avgFive.getPoints().get(avgFive.getPoints().size() - 1);
        double ma10 = (Double) avgTen.getPoints().get(avgTen.getPoints().size() - 1);
        double ma15 = (Double) avgFifteen.getPoints().get(avgFifteen.getPoints().size() - 1);
        if (holder.selectItems == null || holder.selectItems.size() == 0)
            return;
        showMaText(tempV,
                (CandleBase) holder.selectItems.get(holder.index - 1), ma5, ma10, ma15);
        MinusStickChart minusstickchart = (MinusStickChart) pageView.findViewById(R.id.minusstickchart);
        setupMacdBars(minusstickchart, holder);
        if (clearLast) {
            minusstickchart
                    .setNotifyAxisMarginLeft(42.0F);
            minusstickchart.setStartIndex(-1);
        }
        minusstickchart.invalidate();
        TextView macdText = (TextView) pageView
                .findViewById(R.id.minusstickTitle);
        setMacdText(macdText, (ChartData) holder.selectItems.get(holder.index - 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // startRefreshTimer ignores the call when a timer is already running.
        if (Boolean.valueOf(preferenceStore.getFlag005()))
            startRefreshTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task and timer are cancelled and released when the fragment is destroyed.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    // After a goods switch (GoodsPickListener) the tick pane loads the new goods.
    @Override
    protected void loadData() {
        if (rightFragment != null)
            rightFragment.refreshForGoods(goodsCode);
    }

}
