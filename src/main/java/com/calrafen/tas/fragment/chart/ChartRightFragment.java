/*
 * Shows a price summary and a scrolling list of recent tick records for one goods code, inside a
 * parent that must be a ChartFragment. The parent's chart mode picks the data source: mode 0 reads
 * the application's cached BusinessGoodsData list, and mode 1 reads MarketData from the quote map,
 * keyed by quantity limit plus goods code. onCreateView binds the views, asks TikDataLoader for
 * the tick history and fills the summary at once. onTikDataLoaded replaces the rows with the
 * history, and later MessageEvent refreshes update the summary and append one row per refresh,
 * capped at 50 rows.
 */
package com.calrafen.tas.fragment.chart;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.business.control.GoodsFieldReader;
import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.chart.data.ChartRightItemData;
import com.calrafen.tas.fragment.chart.data.ChartRightTIKData;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chart right panel.
 */
public class ChartRightFragment extends EvenBusFragment implements MuchEventListener, MessageEventListener {
    /**
     * Root of the inflated chart_right layout. bindViews looks up every child view from it, so it
     * must be set first.
     */
    private View rootView;
    /** most recent price */
    private TextView lastPriceView;
    /** rise/fall percent */
    private TextView changePercentView;
    /** price change */
    private TextView changeView;
    /** amplitude */
    private TextView amplitudeView;
    /** today's open */
    private TextView openPriceView;
    /** previous close */
    private TextView prePriceView;
    /** TIK list */
    private ListView listView;
    /** row model holding recent TIK records */
    private ArrayList items;
    /** TIK list adapter */
    private TikListAdapter adapter;
    /** goods code */
    String goodsCode = "";
    /**
     * Passed unchanged to TikDataLoader as the first argument of loadTikHistory.
     */
    private String marketCode = "";
    /**
     * Created on the first requestTikData call and reused by later ones.
     */
    private TikDataLoader tikRequester;
    ProgressBar loadingBar;
    /**
     * Symbol filter from the latest 10001002 event; null means no filtering.
     */
    private String[] symbols = null;

    public ChartRightFragment() {
        super();
    }

    /**
     * Sets the goods and market codes before the view exists; the no-argument constructor leaves
     * both empty.
     */
    public ChartRightFragment(String code, String symbol) {
        setGoodsCode(code);
        this.marketCode = symbol;
    }

    /**
     * Returns {preClose, decimals} as strings, defaulting to {"0", "0"} when nothing matches. In
     * mode 0 the loop scans the whole cache without stopping, so the last entry with this goods
     * code wins.
     */
    private String[] getPreCloseAndDecimals() {
        String preClose = "0";
        String decimals = "0";
        if (((ChartFragment) this.getParentFragment()).getChartMode() == 0) {
            for (int m = 0; m < GlobalApplication.getInstance().getCachedItems().size(); m++) {
                if (this.goodsCode.equals(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getGoodsCode())) {
                    preClose = ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getHistory().getPreClose();
                    decimals = "" + ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getHistory().getDecimalPlace();
                }
            }
        } else if (((ChartFragment) this.getParentFragment()).getChartMode() == 1 && GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + this.goodsCode) != null) {
            // Mode 1 takes the decimal count from the quote's HqExchFigures field.
            preClose = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + this.goodsCode)).getPreClose();
            decimals = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + this.goodsCode)).getHqExchFigures();
        }
        return new String[]{preClose, decimals};
    }

    /**
     * The adapter is built on the items list created in onCreateView, so this must run after that
     * assignment.
     */
    private void bindViews() {
        this.lastPriceView = (TextView) this.rootView.findViewById(R.id.tas_now_price);
        this.changePercentView = (TextView) this.rootView.findViewById(R.id.tas_zhangfu);
        this.changeView = (TextView) this.rootView.findViewById(R.id.tas_zhangdie);
        this.amplitudeView = (TextView) this.rootView.findViewById(R.id.tas_zhenfu);
        this.openPriceView = (TextView) this.rootView.findViewById(R.id.tas_today_open);
        this.prePriceView = (TextView) this.rootView.findViewById(R.id.tas_pre_price);
        this.loadingBar = (ProgressBar) this.rootView.findViewById(R.id.tas_loading_tik_datas);
        this.listView = (ListView) this.rootView.findViewById(R.id.tas_lis_mingxi);
        this.adapter = new TikListAdapter(this, this.items);
        this.listView.setAdapter(this.adapter);
    }

    private void setupListeners() {
    }

    /**
     * Builds the request key from the goods code joined with the exchange code in mode 0, or with
     * the quantity limit in mode 1. Any other mode sends an empty key.
     */
    private void requestTikData() {
        if (this.tikRequester == null) {
            this.tikRequester = new TikDataLoader();
        }
        String requestKey = "";
        if (((ChartFragment) this.getParentFragment()).getChartMode() == 0) {
            requestKey = GlobalApplication.getInstance().padAndJoin(this.goodsCode, ((ChartFragment) this.getParentFragment()).getMarketGoods().getExchangeCode());
        } else if (((ChartFragment) this.getParentFragment()).getChartMode() == 1) {
            requestKey = GlobalApplication.getInstance().padAndJoin(this.goodsCode, GlobalApplication.getInstance().getQuantityLimit());
        }
        // Hands this fragment to the loader with the market code and key. The summary is then
        // filled at once from local data instead of waiting for the history.
        this.tikRequester.loadTikHistory(this, this.marketCode, requestKey);
        this.refreshData2();
    }

    /**
     * Dispatches on the parent's chart mode; modes other than 0 and 1 refresh nothing.
     */
    private void refreshData2() {
        if (((ChartFragment) this.getParentFragment()).getChartMode() == 0) {
            this.refreshStockData();
        } else if (((ChartFragment) this.getParentFragment()).getChartMode() == 1) {
            this.refreshMarketData();
        }
    }

    /**
     * Updates the summary fields from the cached entry matching goodsCode and, while the adapter
     * already has rows, appends that entry's last trade as a new row.
     */
    private void refreshStockData() {
        List symbolsList;
        // There is nothing to show without a goods code or with an empty cache.
        if (this.goodsCode == null || "".equals(this.goodsCode) || GlobalApplication.getInstance().getCachedItems().size() == 0) {
            return;
        }

        if (this.symbols != null) {
            symbolsList = Arrays.asList(this.symbols);
        } else {
            symbolsList = null;
        }
        int color = 0;
        GoodsFieldReader goodsFieldReader = new GoodsFieldReader();
        for (int m = 0; m < GlobalApplication.getInstance().getCachedItems().size(); m++) {
            // When a symbol filter is set, entries whose symbol is not listed are skipped before
            // the goods code is compared.
            if (this.symbols != null && symbolsList != null && !symbolsList.contains(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getSymbol())) {
                continue;
            }
            if (this.goodsCode.equals(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getGoodsCode())) {
                // A color of 0 means none was set, so the AppConfig.colorResId resource is used
                // instead.
                if (((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getUpDownPriceColor() == 0) {
                    color = this.getResources().getColor(AppConfig.colorResId);
                } else {
                    color = ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getUpDownPriceColor();
                }
                String last = ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getHistory().getLast();
                // A zero price shows the def_value placeholder instead of 0.
                this.lastPriceView.setText(Double.parseDouble(last) == 0.0 ? this.getString(R.string.def_value) : last);
                this.lastPriceView.setTextColor(color);
                String preClose = ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getHistory().getPreClose();
                this.prePriceView.setText(Double.parseDouble(preClose) == 0.0 ? this.getString(R.string.def_value) : preClose);
                // Percent and absolute change both fall back to the placeholder when the previous
                // close is zero. Otherwise they come from GoodsFieldReader by the entry's cache
                // index m.
                this.changePercentView.setText(Double.parseDouble(preClose) == 0.0 ? this.getString(R.string.def_value) : goodsFieldReader.getGoodsField("IncreaseFall", m));
                this.changeView.setText(Double.parseDouble(preClose) == 0.0 ? this.getString(R.string.def_value) : goodsFieldReader.getGoodsField("IncreaseDown", m));
                this.amplitudeView.setText(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getHistory().getZhengfu());
                String opened = ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getHistory().getOpened();
                this.openPriceView.setText(Double.parseDouble(opened) == 0.0 ? this.getString(R.string.def_value) : opened);

                // Rows are appended only while the adapter reports at least one row; an empty
                // adapter gets just the summary update.
                if (this.adapter.getCount() > 0) {
                    // Works on a shallow copy of the adapter's list and hands the copy back
                    // through setItems.
                    ArrayList tempItems = (ArrayList) this.adapter.getItems().clone();
                    ChartRightItemData item = new ChartRightItemData();
                    item.setHqExchFigures("" + ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getHistory().getDecimalPlace());
                    item.setPreClose(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getHistory().getPreClose());
                    item.setPrice(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getHistory().getLast());
                    item.setTime(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(m)).getHistory().getLastTime());
                    // Keeps at most 50 rows: at 50 the oldest row, at index 0, is removed before
                    // appending, so the count stays 50.
                    if (tempItems.size() == 50) {
                        tempItems.remove(0);
                    }
                    tempItems.add(item);
                    this.adapter.setItems(tempItems);
                    // Scrolls the list to the newest row at the end.
                    this.listView.setSelection(this.adapter.getCount() - 1);
                    tempItems.clear();
                }
            }
        }
    }

    /**
     * Mode 1 counterpart of refreshStockData; it reads one MarketData quote instead of scanning
     * the cache.
     */
    private void refreshMarketData() {
        if (this.goodsCode == null || "".equals(this.goodsCode)) {
            return;
        }

        List symbolList;
        if (this.symbols != null) {
            symbolList = Arrays.asList(this.symbols);
        } else {
            symbolList = null;
        }
        int color = 0;
        // Without a quote for the goods, the refresh does nothing.
        MarketData marketData = (MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + this.goodsCode);
        if (marketData == null) {
            return;
        }

        String last = marketData.getLast();
        this.lastPriceView.setText(Double.parseDouble(last) == 0.0 ? this.getString(R.string.def_value) : last);
        if (marketData.getUpDownPriceColor() == 0) {
            color = this.getResources().getColor(AppConfig.colorResId);
        } else {
            color = marketData.getUpDownPriceColor();
        }
        this.lastPriceView.setTextColor(color);
        String increaseVolume = marketData.getIncreaseVolume();
        // Unlike mode 0, percent and change fall back to the placeholder when the last price is
        // zero, and the previous close below is shown as is, even when it is zero.
        this.changePercentView.setText(Double.parseDouble(marketData.getLast()) == 0.0 ? this.getString(R.string.def_value) : increaseVolume);
        String increaseDown = marketData.getIncreaseDown();
        this.changeView.setText(Double.parseDouble(marketData.getLast()) == 0.0 ? this.getString(R.string.def_value) : increaseDown);
        String zhenfu = marketData.getZhenfu();
        this.amplitudeView.setText(zhenfu);
        String opened = marketData.getOpened();
        this.openPriceView.setText(Double.parseDouble(opened) == 0.0 ? this.getString(R.string.def_value) : opened);
        String preClose = marketData.getPreClose();
        this.prePriceView.setText(preClose);
        if (this.adapter.getCount() > 0) {
            ArrayList tempItems = (ArrayList) this.adapter.getItems().clone();
            // Here the filter checks the joined goods key, with each %20 turned into a space,
            // against the symbol list. The summary fields above are updated regardless of the
            // filter.
            if (this.symbols == null || symbolList == null || symbolList.contains(GlobalApplication.getInstance().padAndJoin(this.goodsCode, GlobalApplication.getInstance().getQuantityLimit()).replace("%20", " "))) {

                ChartRightItemData item = new ChartRightItemData();
                item.setHqExchFigures(marketData.getHqExchFigures());
                item.setPreClose(marketData.getPreClose());
                item.setPrice(marketData.getLast());
                item.setTime(marketData.getAtTime());
                // Same 50-row cap as in refreshStockData.
                if (tempItems.size() == 50) {
                    tempItems.remove(0);
                }
                tempItems.add(item);
                this.adapter.setItems(tempItems);
                this.listView.setSelection(this.adapter.getCount() - 1);
                tempItems.clear();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.chart_right, container, false);
        // Creates the list before bindViews, which hands it to the adapter.
        this.items = new ArrayList();
        this.bindViews();
        this.setupListeners();
        // Must run after bindViews, because the refresh it triggers writes into the bound views
        // and reads the adapter.
        this.requestTikData();
        return this.rootView;
    }

    /**
     * Hides the loading bar before the activity check, so the bar is hidden even when no dialog
     * can be shown.
     */
    public void showTikError() {
        this.loadingBar.setVisibility(View.GONE);
        // The dialog is only built and shown while the activity is alive.
        if (this.getActivity() == null || this.getActivity().isFinishing()) {
            return;
        }
        // The positive button is handled by RightReloadDialogListener and the negative by
        // RightNoOpDialogListener; both are given this fragment.
        AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
                .setTitle(R.string.tas_tips)
                .setMessage(R.string.tas_get_tiks_error)
                .setPositiveButton(R.string.OK, new RightReloadDialogListener(this))
                .setNegativeButton(R.string.cancel, new RightNoOpDialogListener(this))
                .create();
        dialog.show();
    }

    /**
     * Switches to another goods code: shows the loading bar, hands the adapter an empty list, then
     * requests the new history.
     */
    public void refreshForGoods(String goodsCode) {
        this.loadingBar.setVisibility(View.VISIBLE);
        this.setGoodsCode(goodsCode);
        this.adapter.setItems(new ArrayList());
        this.requestTikData();
    }

    /**
     * Turns each ChartRightTIKData into a display row carrying the current previous close and
     * decimal count from getPreCloseAndDecimals.
     */
    public void onTikDataLoaded(ArrayList tikList) {
        this.loadingBar.setVisibility(View.GONE);

        ArrayList tikItems = new ArrayList();
        String[] preCloseAndDecimal = this.getPreCloseAndDecimals();

        for (int n = 0; n < tikList.size(); n++) {
            ChartRightItemData tikViewData = new ChartRightItemData();
            tikViewData.setPreClose(preCloseAndDecimal[0]);
            tikViewData.setAtTime(((ChartRightTIKData) tikList.get(n)).getAtTime());
            tikViewData.setPrice(((ChartRightTIKData) tikList.get(n)).getPrice());
            tikViewData.setHqExchFigures(preCloseAndDecimal[1]);
            // Inserting at index 0 reverses the order: input records A, B, C become rows C, B, A.
            tikItems.add(0, tikViewData);
        }

        // Builds an adapter only if none exists; otherwise the new rows are swapped in.
        if (this.adapter == null) {
            this.adapter = new TikListAdapter(this, tikItems);
            this.listView.setAdapter(this.adapter);
        } else {
            this.adapter.setItems(tikItems);
        }
        // Selects the last row, at position size minus one.
        this.listView.setSelection(tikList.size() - 1);
    }

    public void setGoodsCode(String code) {
        this.goodsCode = code;
    }

    /**
     * MuchEvent is accepted but ignored.
     */
    @Override
    public void onEventMainThread(MuchEvent event) {

    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Ignored when isVisible() is false or when there is no event.
        if (!this.isVisible() || event == null) {
            return;
        }

        // Only event id 10001002 triggers a refresh; other ids are ignored.
        if ("10001002".equals(event.mEventId)) {
            // A bundle without a SYMBOL array ends handling without a refresh, while a null bundle
            // refreshes with the previously stored filter.
            if (event.mBundle != null) {
                this.symbols = event.mBundle.getStringArray("SYMBOL");
                if (this.symbols == null) {
                    return;
                }
            }

            // Refreshes through the chart-mode dispatch, so the new filter applies to the row
            // appended now.
            this.refreshData2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
