/*
 * Shows a market's goods as a list under a row of tabs, one tab per market sort entry, and keeps
 * that list current from event-bus callbacks. onCreateView inflates the layout, builds the tabs
 * from marketSortList and then fills the list through refreshGoodsView. The list is filled in one
 * of two ways, chosen by dataMode. In mode 0 it is read directly from the application's quote map.
 * In mode 1 it is requested from the exchange and later built from the application's cached items.
 * A loading dialog and a one-shot Timer run while a request is pending. Event callbacks and
 * onSortSelected rerun the branch that dataMode currently names.
 */
package com.calrafen.tas.fragment.market;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.business.control.BusinessControl;
import com.calrafen.tas.business.control.BusinessDataControl;
import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.business.data.ExcMarSortItemData;
import com.calrafen.tas.business.request.BusinessSubRequest;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.market.dialog.GoodsSelectPopup;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.BusinessTasService;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.ExchangeData;
import com.calrafen.tas.trade.data.GoodsHeadItemData;
import com.calrafen.tas.trade.data.MaketAnalyseLeftItemData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.MarketGoodsItemData;
import com.calrafen.tas.trade.data.OrderDetailData;
import com.calrafen.tas.trade.data.SummaryData;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.utils.NumberFormatUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 行情品种列表界面
 */
public class MaketGoodsFragment extends EvenBusFragment implements MuchEventListener, MessageEventListener {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final int TIMEOUT_MILLISECONDS = 30000;

    // ===========================================================
    // Fields
    // ===========================================================
    private View rootView;
    private View topView;
    private TextView titleView;
    private ImageView moreImageView;

    private View containerView;
    private LinearLayout goodsItemContainer;
    private ListView marketInfoList;
    private TextView emptyView;

    /**
     * Tab data rebuilt from marketSortList by buildGoodsHeadItems, in the same order as the sort
     * list, so an index into one is also an index into the other and into the tab views.
     */
    private ArrayList goodsHeadItems;
    ArrayList marketSortList;//品种分类data
    private ArrayList goodsList;  // 行情商品列表
    /**
     * Created once in refreshGoodsView; updateGoodsView and onSortSelected assume it is non-null,
     * so they only work after the view has been created.
     */
    MarketGoodsAdapter goodsAdapter;

    private String title;
    /**
     * Code of the selected market sort. It is written by renderGoodsHead from the selected tab and
     * by setMarketId. It is read through getMarketId, which turns null into "".
     */
    String marketId;
    String marketType = "";
    /**
     * Exchange passed to loadExchangeGoods and to the MuchEvent 11000 load; taken from the first
     * sort entry or from the selected item in onSortSelected.
     */
    String exchangeId;
    String defaultText = "";

    /**
     * Set back to null after hideLoading dismisses it, so a non-null value together with
     * isShowing() means a load is still shown as pending.
     */
    ProgressDialog loadingDialog;
    Toast toast;
    int index = 0;
    /**
     * Filled by collectGoodsCodes without duplicates; cleared only by the 17104948/17104946
     * message events before it is rebuilt.
     */
    ArrayList orderGoodsCodes = new ArrayList(); // 委托单商品代码
    ArrayList positionGoodsCodes = new ArrayList(); // 持仓商品代码

    //刷新商品列表
    private Timer refreshTimer = null;
    /**
     * One-shot task scheduled by scheduleTimeout; cancelTimers cancels it and nulls it so the next
     * showLoading gets a fresh task.
     */
    private TimerTask refreshTask = null;

    /**
     * Account status read from PreferenceStore in onCreateView.
     */
    private int accountType = 0;
    /**
     * 0 means the list comes from the quote map (loadMarketGoods); 1 means it comes from the
     * business cache (buildBusinessGoodsItems). refreshCurrentData and event 10000 branch on it,
     * and any other value makes refreshCurrentData do nothing.
     */
    int dataMode;
    /**
     * Dismissed on MuchEvent 500 and in onDestroy.
     */
    GoodsSelectPopup marketDialog;

    // ===========================================================
    // OnClick Event Listeners
    // ===========================================================
    AdapterView.OnItemClickListener onItemClickListener = new GoodsItemClickListener(MaketGoodsFragment.this);

    View.OnClickListener headClickListener = new GoodsActionClickListener(MaketGoodsFragment.this);

    View.OnClickListener moreClickListener = new BackClickListener(MaketGoodsFragment.this);

    /**
     * Bound to the main looper, so the messages it handles run on the UI thread whichever thread
     * posts them.
     */
    Handler uiHandler = new RefreshHandler(MaketGoodsFragment.this, Looper.getMainLooper());

    /**
     * Chooses the data source by login state. With a non-empty login id it loads the first tab's
     * market from the quote map (mode 0). Otherwise it requests the first sort entry's exchange
     * (mode 1), and the list stays empty until that data is built later. It then wires a new
     * adapter, gathers the position and order codes, and toggles the empty view.
     */
    private void refreshGoodsView() {
        // A fresh list object; loadMarketGoods fills this same instance because it only clears a
        // non-null list, so the adapter created below sees its items.
        goodsList = new ArrayList();

        if (!"".equals(GlobalApplication.getInstance().getLoginId())) {
            // With no head tabs there is no market to load, so the list stays empty.
            if (goodsItemContainer.getChildCount() > 0) {
                // Each tab carries its GoodsHeadItemData as its tag (set in renderGoodsHead), so
                // child 0 gives the first tab's market id.
                GoodsHeadItemData headTag = (GoodsHeadItemData) goodsItemContainer.getChildAt(0).getTag();
                loadMarketGoods(headTag.getMarketId());
            }
            dataMode = 0;
        } else {
            // An empty sort list skips the request, leaving the list empty while dataMode still
            // becomes 1.
            if (marketSortList.size() > 0) {
                exchangeId = ((ExcMarSortItemData) marketSortList.get(0)).getExchenge();//交易所代码
                loadExchangeGoods();
            }
            dataMode = 1;
        }
        // Created after loading, so in mode 0 the adapter already wraps the filled list.
        goodsAdapter = new MarketGoodsAdapter(MaketGoodsFragment.this, goodsList);
        marketInfoList.setAdapter(goodsAdapter);
        collectGoodsCodes();
        // Both branches set the same text; only the visibility of the list and of the empty view
        // differs.
        if (goodsList.size() > 0) {
            marketInfoList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            emptyView.setText(R.string.tas_no_goods_info);
        } else {
            marketInfoList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.tas_no_goods_info);
        }
    }

    /**
     * Adds each distinct goods code from the position list and from the fund list to the matching
     * field. It never clears either field, so repeated calls only accumulate. Example: positions
     * with codes A, A, B leave positionGoodsCodes as [A, B].
     */
    private void collectGoodsCodes() {

        ArrayList summaryData = GlobalApplication.getInstance().getPositionList();
        for (int j = 0; j < summaryData.size(); j++) {
            if (!positionGoodsCodes.contains(((SummaryData) summaryData.get(j)).getGoodsCode())) {
                positionGoodsCodes.add(((SummaryData) summaryData.get(j)).getGoodsCode());
            }
        }

        // Fund list entries are read as OrderDetailData and feed the order code list.
        ArrayList fundsData = GlobalApplication.getInstance().getFundList();
        for (int i = 0; i < fundsData.size(); i++) {
            if (!orderGoodsCodes.contains(((OrderDetailData) fundsData.get(i)).getGoodsCode())) {
                orderGoodsCodes.add(((OrderDetailData) fundsData.get(i)).getGoodsCode());
            }
        }
    }

    /**
     * Turns every cached BusinessGoodsData into a MarketGoodsItemData of type 1, in cache order. A
     * last time of "23.59.59" is shown as the def_value placeholder. A bid, ask, highest or lowest
     * that parses to 0.0 (such as "0" or "0.00") is shown as the placeholder too, otherwise the
     * raw string is kept. Double.parseDouble throws on a null or non-numeric price.
     */
    private void buildBusinessGoodsItems() {
        if (goodsList == null) {
            goodsList = new ArrayList();
        }
        // Cleared rather than replaced, so the instance stays the one the adapter was given in
        // refreshGoodsView.
        goodsList.clear();
        ArrayList cacheListTemp = GlobalApplication.getInstance().getCachedItems();
        for (int receiveCount = 0; receiveCount < cacheListTemp.size(); receiveCount++) {
            MarketGoodsItemData Marketitem = new MarketGoodsItemData();
            if ( "23.59.59".equals(
                    ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount)).getHistory().getLastTime())) {
                Marketitem.setTime(getString(R.string.def_value));
            } else {
                Marketitem.setTime(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount)).getHistory().getLastTime());
            }
            Marketitem.setName(((BusinessGoodsData) cacheListTemp.get(receiveCount)).getGoodsName());
            Marketitem.setBuyPrice(Double.parseDouble(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount))
                    .getHistory().getBid()) == 0.0 ? getString(R.string.def_value)
                    : ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount)).getHistory().getBid());
            Marketitem.setSalePrice(Double.parseDouble(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount))
                    .getHistory().getAsk()) == 0.0 ? getString(R.string.def_value)
                    : ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount)).getHistory().getAsk());
            Marketitem.setGoodsCode(((BusinessGoodsData) cacheListTemp.get(receiveCount)).getGoodsCode());

            Marketitem.setMaxHightPrice(Double.parseDouble(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount))
                    .getHistory().getHighest()) == 0.0 ? getString(R.string.def_value)
                    : ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount)).getHistory().getHighest());
            Marketitem.setMinLowPrice(Double.parseDouble(((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount))
                    .getHistory().getLowest()) == 0.0 ? getString(R.string.def_value)
                    : ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount)).getHistory().getLowest());

            // Change rate and absolute change are derived from last and previous close by the
            // helper methods below.
            Marketitem.setZhangfu(getPriceChangeRate((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount)));
            Marketitem.setZhangdie(getPriceChange((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(receiveCount)));

            Marketitem.setColor(((BusinessGoodsData) cacheListTemp.get(receiveCount)).getUpDownColor());
            Marketitem.setUpOrDown(((BusinessGoodsData) cacheListTemp.get(receiveCount)).getUpOrDown());
            Marketitem.setPriceColor(((BusinessGoodsData) cacheListTemp.get(receiveCount)).getUpDownPriceColor());
            Marketitem.setPriceUpOrDown(((BusinessGoodsData) cacheListTemp.get(receiveCount)).getUpOrDownPrice());
            // Type 1 marks business-cache items; loadMarketGoods uses type 0.
            Marketitem.setType(1);
            goodsList.add(Marketitem);// 行情商品列表
        }
    }

    /**
     * Mode-1 refresh: rebuilds the list from the current cache, then pushes it to the list view.
     */
    private void refreshBusinessGoods() {
        buildBusinessGoodsItems();
        updateGoodsView();
    }

    /**
     * Hides the loading dialog only when items arrived. With an empty list the dialog stays until
     * later data or the timeout task scheduled by showLoading.
     */
    private void updateGoodsView() {
        updateEmptyState();
        goodsAdapter.updateItems(goodsList);
        if (goodsList.size() > 0) {
            hideLoading();
        }
    }

    /**
     * Starts a mode-1 load. It shows the dialog (which also starts the 30-second timer) and clears
     * the shared cache so old exchange data can't be built into the new list, then sends the
     * request. A ParseException is only printed, leaving the dialog up until the timer fires.
     */
    final void loadExchangeGoods() {
        showLoading();
        BusinessControl bc = new BusinessControl();
        GlobalApplication.getInstance().getCachedItems().clear();
        try {
            bc.loadExchangeInfo(exchangeId, marketId);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows either the list and the column header R.id.tas_maket_head, or the empty text with the
     * header hidden. The empty text here is tas_no_goods_infos, unlike refreshGoodsView.
     */
    final void updateEmptyState() {
        if (goodsList.isEmpty()) {
            marketInfoList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.tas_no_goods_infos);
            rootView.findViewById(R.id.tas_maket_head).setVisibility(View.GONE);
        } else if (!goodsList.isEmpty()) {
            marketInfoList.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.tas_no_goods_info);
            rootView.findViewById(R.id.tas_maket_head).setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs rootView already inflated. It ends by drawing the tabs with index 0, which also sets
     * marketId and marketType from the first tab.
     */
    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.tas_title);
        topView = rootView.findViewById(R.id.tas_top);
        containerView = rootView.findViewById(R.id.tas_maket_container);
        titleView.setText(getTitle());
        moreImageView = (ImageView) rootView.findViewById(R.id.tas_show_market_more);
        goodsItemContainer = (LinearLayout) rootView.findViewById(R.id.tas_goods_item_container);

        marketInfoList = (ListView) rootView.findViewById(R.id.market_info_list);
        marketInfoList.setOnItemClickListener(onItemClickListener);

        emptyView = (TextView) rootView.findViewById(R.id.txt_no_goods_area);
        refreshGoodsHead(0);
    }

    /**
     * Last SYMBOL array received with message event 10001002.
     */
    private String[] symbols;

    /**
     * Linear scan of the position list for selectedGoodsCode. It returns false on an empty list or
     * when selectedGoodsCode is null, since equals(null) is false.
     */
    final boolean hasSelectedGoods() {
        boolean isExists = false;
        //检查已选商品是否在持仓列表中
        ArrayList positionList = GlobalApplication.getInstance().getPositionList();
        for (int i = 0; i < positionList.size(); i++) {
            if (((SummaryData) positionList.get(i)).getGoodsCode().equals(selectedGoodsCode)) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    private void bindMoreClick() {
        moreImageView.setOnClickListener(moreClickListener);
    }

    /**
     * Returns the index of the first sort entry whose marketSort equals the current market id, or
     * 0 when none match. Entries with a null marketSort are skipped. Example: sorts X, Y, Z with
     * marketId Y give 1.
     */
    private int findSelectedSortIndex() {
        int selectedIndex = 0;
        int sortCount = getMarketSortList().size();
        for (int i = 0; i < sortCount; i++) {
            ExcMarSortItemData sortItem = (ExcMarSortItemData) getMarketSortList().get(i);
            if (sortItem.getMarketSort() != null && sortItem.getMarketSort().equals(getMarketId())) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * Builds one head item per sort entry, in the same order and reusing the same list instance.
     * Index i here therefore matches sort entry i and, after renderGoodsHead, tab view i.
     */
    private ArrayList buildGoodsHeadItems() {
        if (goodsHeadItems == null) {
            goodsHeadItems = new ArrayList();
        }
        goodsHeadItems.clear();
        int sortCount = getMarketSortList().size();
        for (int i = 0; i < sortCount; i++) {
            ExcMarSortItemData sortItem = (ExcMarSortItemData) getMarketSortList().get(i);
            GoodsHeadItemData headItem = new GoodsHeadItemData();
            headItem.setName(sortItem.getItemName());
            headItem.setMarketId(sortItem.getMarketSort());
            headItem.setMarketType(sortItem.getMarketType());
            goodsHeadItems.add(headItem);
        }
        return goodsHeadItems;
    }

    /**
     * Cancels the timers even when no dialog is showing, so a finished load always stops the
     * pending timeout.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        cancelTimers();
    }

    /**
     * Replaces any showing dialog with a new non-cancelable one, then restarts the timeout.
     * cancelTimers nulls both Timer and task so scheduleTimeout creates new ones. A
     * java.util.Timer that was cancelled, or a TimerTask that was already scheduled or cancelled,
     * can't be scheduled again.
     */
    private void showLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.tas_datas_loading));

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        cancelTimers();
        scheduleTimeout(TIMEOUT_MILLISECONDS);
    }

    /**
     * Resets every tab's text to the theme's tas_normal_textcolor, then colors the clicked tab
     * with the ARGB value 0xffffa00a. It relies on each tab being a LinearLayout whose first child
     * is a TextView, as renderGoodsHead inflates them.
     */
    void highlightHeadItem(LinearLayout clickedView) {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.tas_normal_textcolor, typedValue, true);
        int childCount = goodsItemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout child = (LinearLayout) goodsItemContainer.getChildAt(i);
            TextView childTextView = (TextView) child.getChildAt(0);
            childTextView.setTextColor(getResources().getColor(typedValue.resourceId));
        }
        TextView clickedTextView = (TextView) clickedView.getChildAt(0);
        clickedTextView.setTextColor(0xffffa00a);
    }

    /**
     * Reruns the load for the current mode without changing it; this is the common target of the
     * event callbacks.
     */
    private void refreshCurrentData() {
        if (dataMode == 0) {
            loadGoodsByMarket(getMarketId());
        } else if (dataMode == 1) {
            refreshBusinessGoods();
        }
    }

    /**
     * With no sort entries it hides the tab row and returns. In that case the old tab views and
     * marketId are left as they were.
     */
    private void refreshGoodsHead(int selectedIndex) {
        buildGoodsHeadItems();
        if (goodsHeadItems.isEmpty()) {
            goodsItemContainer.setVisibility(View.GONE);
            return;
        }
        goodsItemContainer.setVisibility(View.VISIBLE);
        renderGoodsHead(selectedIndex);
    }

    /**
     * Stores the new selection only; the caller decides whether views are refreshed.
     */
    private void applySortSelection(ArrayList sortList, MaketAnalyseLeftItemData selectedItem) {
        setMarketSortList(sortList);
        setTitle(selectedItem.getTitle());
        setMarketId(selectedItem.getGoodsSortCode());
    }

    /**
     * Rebuilds all tab views from goodsHeadItems and tags each with its data. selectedIndex must
     * be below the item count, or getChildAt returns null and the cast chain fails. Callers pass 0
     * or findSelectedSortIndex, both of which are in range when the list is non-empty. The
     * selected tab's market id and type become the fragment's current ones.
     */
    private void renderGoodsHead(int selectedIndex) {
        if (goodsItemContainer.getChildCount() > 0) {
            goodsItemContainer.removeAllViews();
        }
        if (!goodsHeadItems.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (int i = 0; i < goodsHeadItems.size(); i++) {
                LinearLayout headerItem = (LinearLayout) inflater.inflate(
                        R.layout.goods_market_item_text, null);
                TextView headerText = (TextView) headerItem.getChildAt(0);
                headerText.setText(((GoodsHeadItemData) goodsHeadItems.get(i)).getName());
                headerItem.setTag(goodsHeadItems.get(i));
                headerItem.setOnClickListener(new GoodsHeadClickListener(MaketGoodsFragment.this));
                goodsItemContainer.addView(headerItem);
            }
            LinearLayout selectedHeader = (LinearLayout) goodsItemContainer.getChildAt(selectedIndex);
            TextView selectedText = (TextView) selectedHeader.getChildAt(0);
            selectedText.setTextColor(0xffffa00a);
            if (goodsHeadItems.get(selectedIndex) != null) {
                marketId = ((GoodsHeadItemData) goodsHeadItems.get(selectedIndex)).getMarketId();
                marketType = ((GoodsHeadItemData) goodsHeadItems.get(selectedIndex)).getMarketType();
            } else {
                // Reached only when the stored head item itself is null.
                marketId = "0";
            }
        }
    }



    /**
     * Step one collects the codes of every quote-map entry whose market id equals the argument.
     * Step two takes the first buy-list exchange whose exchange id equals getQuantityLimit(). It
     * walks that exchange's code array in order and keeps the codes found in step one, so list
     * order follows the code array, not map order. Each quote is fetched with the key
     * getQuantityLimit() + code; for example prefix P and code 100 give key P100.
     */
    void loadMarketGoods(String marketGoodsCode) {
        if (goodsList == null) {
            goodsList = new ArrayList();
        }
        goodsList.clear();
        ArrayList goodsCodeList = new ArrayList();
        Set<Map.Entry<String, MarketData>> entries = GlobalApplication.getInstance().getQuoteMap().entrySet();
        for (Map.Entry entry : entries) {
            if (((MarketData) entry.getValue()).getMarketId().equals(marketGoodsCode)) {
                goodsCodeList.add(((MarketData) entry.getValue()).getGoodsCode());
            }
        }
        for (int exchangeIndex = 0; exchangeIndex < GlobalApplication.getInstance().getBuyList().size(); exchangeIndex++) {

            // Only the first matching exchange is used, because of the break after its codes are
            // processed; when none match, the list stays empty.
            if (GlobalApplication.getInstance().getQuantityLimit()
                    .equals(((ExchangeData) GlobalApplication.getInstance().getBuyList().get(exchangeIndex)).getTraderInfo().getExchangeId())) {
                ArrayList tempGoodsList = ((ExchangeData) GlobalApplication.getInstance().getBuyList().get(exchangeIndex)).getCodeArray();
                for (int codeIndex = 0; codeIndex < tempGoodsList.size(); codeIndex++) {
                    if (goodsCodeList.contains(tempGoodsList.get(codeIndex))) {
                        MarketGoodsItemData marketItem = new MarketGoodsItemData();
                        // Prices that parse to 0.0 become the def_value placeholder. That
                        // placeholder is compared against below when the time is chosen, so this
                        // must be set before the time.
                        marketItem.setBuyPrice(Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getGoodsSalePrice()) == 0.0 ? getString(R.string.def_value)
                                : ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getGoodsSalePrice());
                        marketItem.setSalePrice(Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getGoodsBuyPrice()) == 0.0 ? getString(R.string.def_value)
                                : ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getGoodsBuyPrice());

                        marketItem.setMaxHightPrice(Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getHighest()) == 0.0 ? getString(R.string.def_value)
                                : ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getHighest());
                        marketItem.setMinLowPrice(Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getLowest()) == 0.0 ? getString(R.string.def_value)
                                : ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getLowest());

                        marketItem.setName(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getGoodsName());
                        marketItem.setGoodsCode(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getGoodsCode());
                        if (!"23.59.59".equals(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getAtTime()) &&
                                !getString(R.string.def_value).equals(marketItem.getBuyPrice())) {//时间不为23.59.59且买价有效时才显示时间
                            marketItem.setTime(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getAtTime());
                        } else {
                            marketItem.setTime(getString(R.string.def_value));
                        }
                        marketItem.setGoodsCode(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getGoodsCode());
                        marketItem.setZhangfu(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getIncreaseVolume() == null ? ""
                                : ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getIncreaseVolume());
                        marketItem.setZhangdie(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getIncreaseDown() == null ? ""
                                : ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getIncreaseDown());

                        // A color of 0 means none was set, so the color resource
                        // AppConfig.colorResId is used instead.
                        marketItem.setPriceColor(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getUpDownPriceColor() == 0 ? getResources().getColor(AppConfig.colorResId) : ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getUpDownPriceColor());
                        marketItem.setPriceUpOrDown(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getUpDownPrice());

                        marketItem.setColor(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getUpDownColor() == 0 ? getResources().getColor(AppConfig.colorResId) : ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getUpDownColor());
                        marketItem.setUpOrDown(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + (String) tempGoodsList.get(codeIndex))).getUpOrDown());

                        // Type 0 marks quote-map items, unlike the type 1 items built from the
                        // business cache.
                        marketItem.setType(0);
                        goodsList.add(marketItem);
                    }
                }
                break;
            }
        }
    }

    /**
     * Schedules a single run of the task after the delay, creating the Timer and task only when
     * cancelTimers has nulled them.
     */
    private void scheduleTimeout(int delayInMilliseconds) {
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        if (refreshTask == null) {
            refreshTask = new RefreshTask(MaketGoodsFragment.this);
        }
        refreshTimer.schedule(refreshTask, delayInMilliseconds);
    }

    /**
     * Mode-0 refresh: rebuilds from the quote map, then updates the list and the empty state.
     */
    private void loadGoodsByMarket(String marketId) {
        loadMarketGoods(marketId);
        updateGoodsView();
    }

    /**
     * Stores "" for a null title, so later calls and the title view get the same non-null value.
     */
    public String getTitle() {
        if (title == null) {
            return title = "";
        }
        return title;
    }

    /**
     * Same null-to-"" rule as getTitle, which lets findSelectedSortIndex and onSortSelected call
     * equals on the result.
     */
    public String getMarketId() {
        if (marketId == null) {
            return marketId = "";
        }
        return marketId;
    }

    /**
     * Code compared against the position list by hasSelectedGoods.
     */
    String selectedGoodsCode;

    /**
     * Timer.cancel discards any scheduled task. Both references are nulled so scheduleTimeout
     * builds new ones rather than scheduling a cancelled task.
     */
    public void cancelTimers() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Order matters here. initViews draws the tabs from marketSortList and sets marketId, and
     * refreshGoodsView then reads the first tab. A sort list set after this point only shows up
     * through onSortSelected.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goods_maket_fragment, container, false);
        accountData = new PreferenceStore();
        accountType = accountData.getStatus();
        initViews();
        bindMoreClick();
        refreshGoodsView();
        return rootView;
    }

    PreferenceStore accountData;

    /**
     * Returns last minus previous close, formatted by NumberFormatUtil, or "_" when either is
     * null. Example: last 105.5 and previous close 100 give 5.5, which is passed on as "5.5".
     * Non-numeric strings make Double.valueOf throw.
     */
    public String getPriceChange(BusinessGoodsData business) {
        String value = null;

        if (business.getHistory().getPreClose() != null && business.getHistory().getLast() != null) {
            String lastPrice = business.getHistory().getLast();
            String closePrice = business.getHistory().getPreClose();
            double change = Double.valueOf(lastPrice) - Double.valueOf(closePrice);
            value = NumberFormatUtil.formatNumber(Double.toString(change));
        } else {
            value = "_";
        }

        return value;
    }

    /**
     * Creates and keeps an empty list on first use, so callers never get null.
     */
    public ArrayList getMarketSortList() {
        if (marketSortList == null) {
            return marketSortList = new ArrayList();
        }
        return marketSortList;
    }

    public void setTitle(String marketTitle) {
        this.title = marketTitle;
    }

    public void setMarketSortList(ArrayList sortList) {
        this.marketSortList = sortList;
    }

    /**
     * Compares against the old market id before applySortSelection overwrites it. The new state is
     * stored even when the view doesn't exist yet, the list is empty or the market is unchanged;
     * in those cases nothing is redrawn. The first entry's marketType picks the path: "-1" clears
     * the list and requests the exchange (mode 1), "0" loads from the quote map (mode 0). Any
     * other value redraws the tabs but leaves the list and dataMode as they were.
     */
    public void onSortSelected(ArrayList sortList, MaketAnalyseLeftItemData selectedItem) {
        boolean isDifferentMarket = !getMarketId().equals(selectedItem.getGoodsSortCode());
        applySortSelection(sortList, selectedItem);
        if (rootView == null || sortList.size() <= 0 || !isDifferentMarket) {
            return;
        }
        titleView.setText(getTitle());
        int selectedIndex = findSelectedSortIndex();
        refreshGoodsHead(selectedIndex);

        String marketType = ((ExcMarSortItemData) sortList.get(0)).getMarketType();
        if ("-1".equals(marketType)) {
            goodsList.clear();
            goodsAdapter.updateItems(goodsList);
            exchangeId = selectedItem.getExchangeId();
            loadExchangeGoods();
            dataMode = 1;
        } else if ("0".equals(marketType)) {
            loadGoodsByMarket(selectedItem.getGoodsSortCode());
            dataMode = 0;
        }
    }

    /**
     * Returns (last - previous close) * 100 / previous close, formatted, with "%" added. Example:
     * last 105 and previous close 100 give 5.0 before formatting. Only the exact string "0" takes
     * the "0%" branch, and either price being null gives "_".
     */
    public String getPriceChangeRate(BusinessGoodsData business) {
        String value = null;
        if (business.getHistory().getPreClose() != null && business.getHistory().getLast() != null) {
            String preClosePrice = business.getHistory().getPreClose();
            String lastPrice = business.getHistory().getLast();
            if ("0".equals(preClosePrice)) {
                value = "0%";
            } else {
                double changeRate = (Double.valueOf(lastPrice) - Double.valueOf(preClosePrice)) * 100 / Double.valueOf(preClosePrice);
                value = NumberFormatUtil.formatNumber(Double.toString(changeRate)) + "%";
            }
        } else {
            value = "_";
        }
        return value;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    /**
     * Ignored while the fragment isn't visible. For 10001002, a bundle without a SYMBOL array ends
     * handling with no refresh, while a null bundle still refreshes. The two other ids rebuild the
     * position and order code lists from scratch before refreshing.
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        if (isVisible()) {
            if (event != null) {
                if ("10001002".equals(event.mEventId)) {
                    if (event.mBundle != null) {
                        symbols = event.mBundle.getStringArray("SYMBOL");
                        if (symbols == null) {
                            return;
                        }
                    }
                    refreshCurrentData();
                }
                if ("17104948".equals(event.mEventId) || "17104946".equals(event.mEventId)) {
                    positionGoodsCodes.clear();
                    orderGoodsCodes.clear();
                    collectGoodsCodes();
                    refreshCurrentData();
                }
            }
        }
    }

    // ===========================================================
    // EventBus  MuchEvent 回调
    // ===========================================================

    @Override
    public void onEventMainThread(MuchEvent event) {
        // The if has no braces but governs the whole switch, so no case runs while the fragment is
        // hidden. Event 10000 starts BusinessTasService and, in mode 1 only, rebuilds from the
        // cache. Event 11000 loads the current exchange and market through BusinessDataControl,
        // then subscribes, printing a ParseException.
        if(isVisible())
        switch (event.mEventId) {
            case 103:
                refreshCurrentData();
                break;
            case 500:
                if (marketDialog != null)
                    marketDialog.dismiss();
                break;
            case 10000:
                Intent business = new Intent();
                business.setAction("com.taldevan.Business");
                business.setClass(GlobalApplication.getInstance().getApplicationContext(), BusinessTasService.class);
                GlobalApplication.getInstance().getApplicationContext().startService(business);
                if (dataMode == 1) {
                    //获取当前交易所商品列表
                    refreshBusinessGoods();
                }
                break;
            case 11000:
                BusinessDataControl bc = new BusinessDataControl();
                bc.loadGoodsByExchange(exchangeId, marketId);
                try {
                    bc.subscribeBoardGoods();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * If the business websocket session exists, sends it a subscribe package built from an empty
     * code array, then dismisses the popup if it is showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusinessSubRequest unSubRequest = new BusinessSubRequest();
        if (GlobalApplication.getInstance().getSocketManager().getSession("websocket_business") != null) {

            GlobalApplication.getInstance().getSocketManager()
                    .getSession("websocket_business")
                    .send(unSubRequest.buildSubscribePackage(new String[]{}));
        }
        if (marketDialog != null && marketDialog.isShowing()) {
            marketDialog.dismiss();
            marketDialog = null;
        }
    }
}
