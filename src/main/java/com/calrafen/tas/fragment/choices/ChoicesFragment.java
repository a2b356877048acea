/*
 * Shows the user's chosen goods as a list with two tabs, business and trade, and swaps the list
 * for a detail child fragment when one is requested. Symbol lists come from choice strings held by
 * GlobalApplication and are parsed by PreferenceStore. The business tab builds rows from
 * ProviderStore goods data, and the trade tab builds them from the global market data map. Each
 * build fills marketItems and goodsCodes at the same indexes and hands the rows to ChoicesAdapter;
 * ChoiceItemClickListener later reads both through the clicked position. Bus events reload the
 * list while it is visible, and onResume and onDestroy send subscribe packages over the
 * "websocket_business" session.
 */
package com.calrafen.tas.fragment.choices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.fragment.AuCloseFragment;
import com.calrafen.tas.auction.fragment.AuOpenFragment;
import com.calrafen.tas.business.control.BusinessDataControl;
import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.business.data.BusinessHistoryData;
import com.calrafen.tas.business.request.BusinessSubRequest;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.fragment.Trade.ClosedFragment;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.Trade.OpenFragment;
import com.calrafen.tas.fragment.choices.popup.ChoicesPopupWindow;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.GoodsListSecondLevelData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.MarketGoodsItemData;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class ChoicesFragment extends EvenBusFragment implements
        View.OnClickListener, MuchEventListener, MessageEventListener {
    // Market choice data array
    private String[] marketGoodsList;
    /**
     * Hidden while a detail fragment is shown and shown again by showChoiceList or showSymbolList.
     */
    ListView choicesListView;
    private TextView backButton;
    /**
     * The selected states of businessButton and traderButton decide which tab onInitData reloads
     * and how ChoiceItemClickListener sets up the popup.
     */
    Button businessButton;
    Button traderButton;
    ChoicesAdapter choicesAdapter;
    /**
     * A ChoicesClickListener passed to each popup the item listener creates.
     */
    View.OnClickListener clickListener;
    private ArrayList goodsItems;
    /**
     * Row codes kept at the same index as marketItems; it is cleared and refilled together with
     * marketItems on every load.
     */
    ArrayList goodsCodes;
    PreferenceStore choiceListParser;
    FragmentManager fragmentManager;

    ClosedFragment closedFragment;
    private int choiceCount = 0;
    /**
     * Both stay null until loadSymbols finds a non-empty choice string; null makes showSymbolList
     * report the tab as empty.
     */
    String[] businessSymbols;
    String[] tradeSymbols;

    /**
     * Written by ChoiceItemClickListener on each tap, before the popup is built.
     */
    int clickedPosition = 0;
    String selectedDirection = "0";
    String selectedSymbol;
    /**
     * Shared by the item listener, the 500 event and onDestroy; a new popup replaces the field on
     * each tap.
     */
    ChoicesPopupWindow actionPopup;
    /**
     * Row data handed to the adapter by setGoods at the end of each load.
     */
    private ArrayList marketItems;
    // 空自选
    TextView emptyText;
    private View rootView;
    private View headView;
    private View choiceLayout;
    private TextView titleText;
    private RelativeLayout marketChoiceContainer;
    private BusinessDataControl businessController;
    private String[] selectedSymbols;

    /**
     * constructor
     */
    public ChoicesFragment() {
        // Both are created here rather than in onCreateView, so they exist before any view or
        // event uses them.
        clickListener = new ChoicesClickListener(this);
        messageHandler = new ChoicesHandler(this);
    }

    /**
     * Receives what = 0 after the business tab is chosen and what = 1 after the trade tab is
     * chosen.
     */
    Handler messageHandler;

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only event "10001002" triggers a reload. If it carries a bundle without a "SYMBOL"
        // array, nothing reloads; with no bundle at all, the list still reloads.
        if (isVisible() && event != null) {
            if ("10001002".equals(event.mEventId)) {
                if (event.mBundle != null) {
                    selectedSymbols = event.mBundle
                            .getStringArray("SYMBOL");
                    if (selectedSymbols == null) {
                        return;
                    }
                }

                onInitData();
            }
        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        // Events are acted on only while the fragment is visible and the title text is hidden;
        // showChoiceList hides it when the list comes back. Ids 201, 10000, 2002 and 103 rebuild
        // the list, and 500 dismisses the popup.
        if (isVisible() && titleText.getVisibility() != View.VISIBLE) {
            if (event.mEventId == 201
                    || event.mEventId == 10000
                    || event.mEventId == 2002) {
                onInitData();
            }
            else if (event.mEventId == 2002) {

            } else if (event.mEventId == 500) {
                if (actionPopup != null) {
                    actionPopup.dismiss();
                }
            } else if (event.mEventId == 103) {
                onInitData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription is sent again on every resume, so it covers any business goods added
        // while the fragment was paused.
        subscribeBusinessSymbols();
    }

    private void subscribeBusinessSymbols() {
        BusinessSubRequest request = new BusinessSubRequest();
        // When no "websocket_business" session exists, nothing is sent.
        if (GlobalApplication.getInstance().getSocketManager()
                .getSession("websocket_business") != null) {
            ArrayList symbols = GlobalApplication
                    .getInstance().getBusinessGoodsList();

            // Each business goods entry adds its symbol in list order; an empty goods list sends a
            // package built from a zero-length array.
            String[] symbolArray = new String[symbols.size()];
            for (int i = 0; i < symbols.size(); i++) {
                symbolArray[i] = ((BusinessGoodsData) symbols
                        .get(i)).getSymbol();
            }
            GlobalApplication.getInstance().getSocketManager()
                    .getSession("websocket_business")
                    .send(request.buildSubscribePackage(symbolArray));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The package built from an empty symbol array is sent only while the session exists.
        BusinessSubRequest request = new BusinessSubRequest();
        if (GlobalApplication.getInstance().getSocketManager()
                .getSession("websocket_business") != null) {
            GlobalApplication.getInstance().getSocketManager()
                    .getSession("websocket_business")
                    .send(request.buildSubscribePackage(new String[0]));
        }

        // The popup is dismissed and cleared only if it is still showing.
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
            actionPopup = null;
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // 当前显示为交易类型的币种数据
        if (fragmentManager.findFragmentByTag("closedFragment") == null
                && fragmentManager.findFragmentByTag("openFragment") == null
                && fragmentManager.findFragmentByTag("auOpenFragment") == null
                && fragmentManager.findFragmentByTag("auCloseFragment") == null) {
            if (traderButton.isSelected()) {
                loadTradeItems();
            } else {
                loadBusinessItems();
            }
        }
    }

    /**
     * 加载商品代码
     */
    public void loadSymbols() {
        // A null or empty choice string leaves the array as it was, which is null on first load.
        if (GlobalApplication.getInstance()
                .getTradeChoices() != null
                && !"".equals(GlobalApplication.getInstance().getTradeChoices())) {
            tradeSymbols = choiceListParser.getKeyValues(GlobalApplication.getInstance()
                    .getTradeChoices());
        }
        if (GlobalApplication.getInstance().getBusinessChoices() != null
                && !"".equals(GlobalApplication.getInstance().getBusinessChoices())) {
            businessSymbols = choiceListParser.getKeyValues(GlobalApplication
                    .getInstance().getBusinessChoices());
        }
    }

    /**
     * 加载商业类型币种信息
     */
    public void loadBusinessItems() {
        // 加载symbol列表
        if (!showSymbolList(businessSymbols)) {
            // An empty list is shown as "no choices" only if this tab is still the selected one.
            if (businessButton.isSelected()) {
                showNoChoices();
            }
        } else {
            marketItems.clear();
            goodsCodes.clear();
            // A symbol whose goods, history or name is missing adds no row and no code, so rows
            // and goodsCodes stay aligned but can be shorter than businessSymbols.
            for (int i = 0; i < businessSymbols.length; i++) {
                String symbol = businessSymbols[i];
                // A new ProviderStore is created for each symbol.
                ProviderStore store = new ProviderStore(getActivity());
                BusinessGoodsData goods = store.fillGoodsInfo(symbol);
                if (goods != null && goods.getHistory() != null
                        && goods.getGoodsName() != null) {
                    MarketGoodsItemData marketGoodsItemData = new MarketGoodsItemData();

                    // A last time of exactly "23.59.59" is replaced by the def_value placeholder
                    // string.
                    marketGoodsItemData
                            .setTime("23.59.59"
                                    .equals(goods.getHistory()
                                            .getLastTime()) ? getString(R.string.def_value)
                                    : goods.getHistory().getLastTime());
                    // Prices that parse to zero show the placeholder, so "0.00" becomes def_value.
                    // A value that does not parse as a number throws NumberFormatException out of
                    // the load.
                    marketGoodsItemData
                            .setMaxHightPrice(Double.parseDouble(goods
                                    .getHistory().getHighest()) == 0 ? getString(R.string.def_value) : goods
                                    .getHistory().getHighest());
                    marketGoodsItemData.setMinLowPrice(Double.parseDouble(goods
                            .getHistory().getLowest()) == 0 ? getString(R.string.def_value) : goods
                            .getHistory().getLowest());
                    marketGoodsItemData.setName(goods.getGoodsName() == null ? ""
                            : goods.getGoodsName());
                    marketGoodsItemData.setSort(goods.getSort());

                    marketGoodsItemData.setBuyPrice((Double.parseDouble(goods
                            .getHistory().getAsk()) == 0 ? getString(R.string.def_value) : goods
                            .getHistory().getAsk()));

                    marketGoodsItemData
                            .setSalePrice((Double.parseDouble(goods
                                    .getHistory().getBid()) == 0 ? getString(R.string.def_value) : goods
                                    .getHistory().getBid()));
                    // The displayed goods code comes from the global goods info for the symbol,
                    // while goodsCodes keeps the symbol itself.
                    marketGoodsItemData.setGoodsCode(GlobalApplication.getInstance()
                            .getGoodsInfo(goods.getSymbol()).getGoodsCode());

                    marketGoodsItemData.setZhangfu(formatChangePercent(goods
                            .getHistory()));
                    marketGoodsItemData.setZhangdie(formatChangeValue(goods
                            .getHistory()));
                    marketGoodsItemData.setUpOrDown(goods.getUpOrDown());
                    // 涨跌符号颜色
                    marketGoodsItemData
                            .setColor(goods.getUpDownColor() == 0 ? getResources()
                                    .getColor(AppConfig.colorResId)
                                    : goods.getUpDownColor());

                    marketGoodsItemData.setPriceUpOrDown(goods
                            .getUpOrDownPrice());
                    marketGoodsItemData
                            .setPriceColor(goods.getUpDownPriceColor() == 0 ? getResources()
                                    .getColor(AppConfig.colorResId)
                                    : goods.getUpDownPriceColor());
                    marketItems.add(marketGoodsItemData);
                    goodsCodes.add(symbol);
                }
            }
            choicesAdapter.setGoods(marketItems);
        }
    }

    /**
     * Synchronized on the fragment instance, so two trade loads cannot interleave their clear and
     * fill of the shared lists.
     */
    public synchronized void loadTradeItems() {
        if (!showSymbolList(tradeSymbols)) {
            if (traderButton.isSelected()) {
                // An empty trade choice string shows tas_trade_unload. A null string or an
                // unparsed list falls through to the generic no-choices message.
                if ("".equals(GlobalApplication.getInstance().getTradeChoices())) {
                    emptyText.setText(R.string.tas_trade_unload);
                } else {
                    showNoChoices();
                }
            }
        } else {
            marketItems.clear();
            goodsCodes.clear();
            for (int i = 0; i < tradeSymbols.length; i++) {
                // Map keys are the global goods code prefix followed by the stored trade symbol.
                // Symbols with no market data entry are skipped.
                String symbol = GlobalApplication.getInstance().getGoodsCodePrefix()
                        + tradeSymbols[i];
                if (GlobalApplication.getInstance().getMarketDataMap()
                        .containsKey(symbol)) {
                    MarketGoodsItemData marketGoodsItemData = new MarketGoodsItemData();

                    marketGoodsItemData.setTime(((MarketData) GlobalApplication.getInstance()
                            .getMarketDataMap().get(symbol))
                            .getAtTime());
                    marketGoodsItemData.setMaxHightPrice(((MarketData) GlobalApplication.getInstance()
                            .getMarketDataMap().get(symbol))
                            .getHighest());
                    marketGoodsItemData.setMinLowPrice(((MarketData) GlobalApplication.getInstance()
                            .getMarketDataMap().get(symbol))
                            .getLowest());
                    marketGoodsItemData.setName(((MarketData) GlobalApplication.getInstance().getMarketDataMap()
                            .get(symbol)).getGoodsName());

                    marketGoodsItemData.setBuyPrice(((MarketData) GlobalApplication.getInstance()
                            .getMarketDataMap().get(symbol))
                            .getGoodsSalePrice());
                    marketGoodsItemData.setSalePrice(((MarketData) GlobalApplication.getInstance()
                            .getMarketDataMap().get(symbol))
                            .getGoodsBuyPrice());
                    marketGoodsItemData.setGoodsCode(((MarketData) GlobalApplication.getInstance()
                            .getMarketDataMap().get(symbol))
                            .getGoodsCode());

                    marketGoodsItemData.setZhangfu(((MarketData) GlobalApplication.getInstance().getMarketDataMap()
                            .get(symbol)).getIncreaseVolume());

                    marketGoodsItemData.setZhangdie(((MarketData) GlobalApplication.getInstance()
                            .getMarketDataMap().get(symbol))
                            .getIncreaseDown());
                    // 价格涨跌颜色
                    marketGoodsItemData
                            .setPriceColor(((MarketData) GlobalApplication
                                    .getInstance()
                                    .getMarketDataMap()
                                    .get(symbol))
                                    .getUpDownPriceColor() == 0 ? getResources()
                                    .getColor(AppConfig.colorResId)
                                    : ((MarketData) GlobalApplication
                                    .getInstance()
                                    .getMarketDataMap()
                                    .get(symbol))
                                    .getUpDownPriceColor());
                    // 价格涨跌
                    marketGoodsItemData.setPriceUpOrDown(((MarketData) GlobalApplication
                            .getInstance().getMarketDataMap().get(symbol))
                            .getUpDownPrice());
                    // 涨跌符号颜色
                    marketGoodsItemData.setColor(((MarketData) GlobalApplication.getInstance().getMarketDataMap()
                            .get(symbol))
                            .getUpDownColor() == 0 ? getResources()
                            .getColor(AppConfig.colorResId) : ((MarketData) GlobalApplication
                            .getInstance().getMarketDataMap().get(symbol))
                            .getUpDownColor());
                    marketGoodsItemData.setUpOrDown(((MarketData) GlobalApplication.getInstance()
                            .getMarketDataMap().get(symbol))
                            .getUpOrDown());
                    marketItems.add(marketGoodsItemData);
                    // The trade tab stores the market data's goods code, which
                    // ChoiceItemClickListener matches against summary goods codes.
                    goodsCodes.add(((MarketData) GlobalApplication.getInstance().getMarketDataMap()
                            .get(symbol)).getGoodsCode());
                }
            }

            choicesAdapter.setGoods(marketItems);
        }
    }

    /**
     * Returns "_" unless both prices are present. Otherwise last minus previous close goes through
     * Double.toString and then DateUtils.formatDecimal; for example, last 12.5 and pre 10 give
     * "2.5" before formatting.
     */
    private String formatChangeValue(BusinessHistoryData hitoryData) {
        String change = "_";
        if (hitoryData.getPreClose() != null && hitoryData.getLast() != null) {
            String last = hitoryData.getLast();
            String pre = hitoryData.getPreClose();
            change = DateUtils.formatDecimal(Double.toString(Double.valueOf(last)
                    - Double.valueOf(pre)));
        }
        return change;

    }

    /**
     * Returns "_" when either price is null, and "0%" when the previous close parses to zero,
     * which avoids dividing by zero. Returns "_" when last is exactly the string "0". Otherwise it
     * returns (last - pre) * 100 / pre, formatted, with "%" appended; for example, pre 10 and last
     * 12 give 20.0 before formatting.
     */
    private String formatChangePercent(BusinessHistoryData hitoryData) {
        String changePercent = "_";
        if (hitoryData.getPreClose() != null && hitoryData.getLast() != null) {
            String pre = hitoryData.getPreClose();
            if (Double.parseDouble(pre) == 0) {
                changePercent = "0%";
            } else {
                String last = hitoryData.getLast();
                if ("0".equals(last)) {
                    changePercent = "_";
                } else {
                    changePercent = DateUtils
                            .formatDecimal(Double
                                    .toString((Double.valueOf(last) - Double
                                            .valueOf(pre)) * 100
                                            / Double.valueOf(pre)))
                            + "%";
                }

            }
        }
        return changePercent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.choices_fragment, container, false);
        // The lists, parser and symbol arrays must exist before initViews, because it builds the
        // adapter and picks the tab from them.
        choiceListParser = new PreferenceStore();
        marketItems = new ArrayList();
        goodsItems = new ArrayList();
        goodsCodes = new ArrayList();
        businessController = new BusinessDataControl();
        businessController.init();
        try {
            // A ParseException is only printed, and view creation continues.
            businessController.parseTimes();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The child fragment manager holds the detail fragments and their back stack, which
        // onInitData and the back button inspect.
        fragmentManager = getChildFragmentManager();
        loadSymbols();

        choiceCount = choiceListParser.getStatus();
        initViews();

        return rootView;
    }

    /**
     * Binds the views and selects the initial tab.
     */
    private void initViews() {
        marketGoodsList = getResources()
                .getStringArray(R.array.maket_goods_list);
        backButton = (TextView) rootView.findViewById(R.id.tas_back_settings);
        backButton.setOnClickListener(this);
        choiceLayout = rootView.findViewById(R.id.tas_lin_choice);
        headView = rootView.findViewById(R.id.tas_head_v);
        titleText = (TextView) rootView.findViewById(R.id.tas_title);
        businessButton = (Button) rootView.findViewById(R.id.tas_business);
        traderButton = (Button) rootView.findViewById(R.id.tas_trader);
        businessButton.setOnClickListener(this);
        traderButton.setOnClickListener(this);
        marketChoiceContainer = ((RelativeLayout) rootView
                .findViewById(R.id.tas_maket_choice_container));

        choicesListView = (ListView) rootView
                .findViewById(R.id.choices_info_list);

        // The adapter is built over the current marketItems list; later loads pass their rows in
        // through setGoods.
        choicesAdapter = new ChoicesAdapter(this, marketItems);
        choicesListView.setAdapter(choicesAdapter);

        emptyText = (TextView) rootView
                .findViewById(R.id.txt_no_choices_area);

        // Business becomes the initial tab only when business symbols exist and trade symbols do
        // not. Any non-null trade symbols select the trade tab, and when both are null the
        // business tab shows "no choices".
        if (this.businessSymbols != null && this.tradeSymbols == null) {
            businessButton.setSelected(true);
            emptyText.setVisibility(View.VISIBLE);
            choicesListView.setVisibility(View.GONE);
            traderButton.setSelected(false);
            Message msg = Message.obtain();
            msg.what = 0;
            this.messageHandler.sendMessage(msg);
        } else if (this.tradeSymbols != null) {
            traderButton.setSelected(true);
            businessButton.setSelected(false);
            Message msg = Message.obtain();
            msg.what = 1;
            this.messageHandler.sendMessage(msg);
        } else if (this.tradeSymbols != null && this.businessSymbols != null) {
            traderButton.setSelected(true);
            businessButton.setSelected(false);
            Message msg = Message.obtain();
            msg.what = 1;
            this.messageHandler.sendMessage(msg);
        } else if (this.tradeSymbols == null && this.businessSymbols == null) {
            traderButton.setSelected(false);
            businessButton.setSelected(true);
            emptyText.setVisibility(View.VISIBLE);
            showNoChoices();
            choicesListView.setVisibility(View.GONE);
        }

        // Fresh lists are assigned after the adapter is built; the load methods fill these and
        // pass them to the adapter.
        marketItems = new ArrayList();
        goodsCodes = new ArrayList();
        // The item listener is attached last, after the fragment fields it reads are set.
        choicesListView.setOnItemClickListener(new ChoiceItemClickListener(this));
    }

    public TextView getBackButton() {
        return backButton;
    }

    /**
     * This hides the header and sets the message text, but the empty text view's visibility is
     * left to the caller.
     */
    final void showNoChoices() {
        rootView.findViewById(R.id.tas_head_v).setVisibility(View.GONE);
        emptyText.setText(R.string.tas_no_choices);
    }

    // fragment change
    public void showClosedFragment(CloseData closeData) {
        String tag = "closedFragment";
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A closed fragment already under this tag is reused by handing it a new bundle, and no
        // transaction is committed.
        Fragment closeFragment = fragmentManager.findFragmentByTag(tag);
        if (closeFragment instanceof ClosedFragment) {
            Bundle bundle = new Bundle();
            bundle.putString("ChioceGoodsCode", GlobalApplication.getInstance()
                    .getGoodsCodePrefix() + closeData.getSummaryData().getGoodsCode());
            ((ClosedFragment) closeFragment).loadBundle(bundle);
        } else {
            // 清除栈中内容
            fragmentManager.popBackStack();

            closeFragment = new ClosedFragment(this);
            Bundle args = new Bundle();
            args.putString("ChioceGoodsCode", GlobalApplication.getInstance()
                    .getGoodsCodePrefix() + closeData.getSummaryData().getGoodsCode());
            closeFragment.setArguments(args);
            transaction.replace(
                    R.id.tas_maket_choice_container, closeFragment, tag);
            transaction.addToBackStack(null);
            // commitAllowingStateLoss lets the commit run even after the activity state is saved,
            // at the cost of that change not being restored.
            transaction.commitAllowingStateLoss();

            showDetailContainer();
        }
    }

    public void showAuOpenFragment(
            GoodsListSecondLevelData goodsListSecondLevelData) {
        String tag = "auOpenFragment";
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof AuOpenFragment) {
            ((AuOpenFragment) fragment)
                    .setGoodsCode(GlobalApplication
                            .getInstance()
                            .getGoodsInfo(goodsListSecondLevelData
                                    .getSymbol().replace("%20", " "))
                            .getGoodsCode());
        } else {
            // 清除栈中内容
            fragmentManager.popBackStack();
            fragment = new AuOpenFragment(1, this);
            Bundle args = new Bundle();
            args.putString("symbol", goodsListSecondLevelData.getSymbol()
                    .replace("%20", ""));
            fragment.setArguments(args);
            transaction.replace(R.id.tas_maket_choice_container, fragment,
                    tag);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            showDetailContainer();
        }
    }

    public void showAuCloseFragment(CloseData closeData) {
        String tag = "auCloseFragment";
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment openFragment = fragmentManager.findFragmentByTag(tag);
        if (openFragment instanceof AuCloseFragment) {
            ((AuCloseFragment) openFragment).showCloseData(closeData);
        } else {
            // 清除栈中内容
            fragmentManager.popBackStack();
            openFragment = new AuCloseFragment(this);
            Bundle args = new Bundle();
            args.putParcelable("CloseData", closeData);
            openFragment.setArguments(args);
            transaction.replace(
                    R.id.tas_maket_choice_container, openFragment, tag);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            showDetailContainer();
        }
    }

    public void showOpenFragment(GoodsListSecondLevelData goodsListSecondLevelData) {
        String tag = "openFragment";
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment openFragment = fragmentManager.findFragmentByTag(tag);
        if (openFragment instanceof OpenFragment) {
            Bundle bundle = new Bundle();
            // Here the symbol is passed as it is, without the goods code prefix that the closed
            // fragment adds.
            bundle.putString("ChioceGoodsCode",
                    goodsListSecondLevelData.getSymbol());
            ((OpenFragment) openFragment).restoreState(bundle);
        } else {
            // 清除栈中内容
            fragmentManager.popBackStack();

            openFragment = new OpenFragment(this);
            Bundle args = new Bundle();
            args.putString("ChioceGoodsCode",
                    goodsListSecondLevelData.getSymbol());
            openFragment.setArguments(args);
            transaction.replace(
                    R.id.tas_maket_choice_container, openFragment, tag);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            showDetailContainer();
        }
    }

    /**
     * This shows the detail container and hides the list, header and choice row together; each
     * show method calls it after committing.
     */
    final void showDetailContainer() {
        if (marketChoiceContainer.getVisibility() == View.GONE) {
            marketChoiceContainer.setVisibility(View.VISIBLE);
        }

        if (choicesListView.getVisibility() == View.VISIBLE) {
            choicesListView.setVisibility(View.GONE);
        }
        headView.setVisibility(View.GONE);
        choiceLayout.setVisibility(View.GONE);
    }

    /**
     * show the choice list
     */
    private void showChoiceList() {
        // showChoiceList reverses showDetailContainer and also hides the title text, which lets
        // MuchEvent reloads run again.
        if (marketChoiceContainer.getVisibility() == View.VISIBLE) {
            marketChoiceContainer.setVisibility(View.GONE);
        }
        if (choicesListView.getVisibility() == View.GONE) {
            choicesListView.setVisibility(View.VISIBLE);
            showHeadView();
        }
        titleText.setVisibility(View.GONE);
        choiceLayout.setVisibility(View.VISIBLE);
        headView.setVisibility(View.VISIBLE);

    }

    private void showHeadView() {
        rootView.findViewById(R.id.tas_head_v).setVisibility(View.VISIBLE);
    }

    /**
     * Returns true for any non-null array, including an empty one, which then shows an empty list
     * rather than the no-choices text. Null hides the list, shows the empty text and returns
     * false.
     */
    private boolean showSymbolList(String[] symbols) {
        boolean hasSymbols = false;
        if (symbols == null) {
            emptyText.setVisibility(View.VISIBLE);
            choicesListView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            choicesListView.setVisibility(View.VISIBLE);
            showHeadView();
            hasSymbols = true;

        }
        return hasSymbols;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_back_settings: {
                // 当前为某个币种详细信息界面，并且回退栈部为空
                if (fragmentManager == null || fragmentManager.getBackStackEntryCount() <= 0) {
                    ((MainFragmentActivity) getActivity()).handleBack();
                } else {
                    showChoiceList();
                    fragmentManager.popBackStack();
                }
                break;
            }
            case R.id.tas_business: {
                // The tab's selected state is set before the message is posted, so the handler
                // sees the new tab.
                businessButton.setSelected(true);
                traderButton.setSelected(false);
                Message msg = Message.obtain();
                msg.what = 0;
                this.messageHandler.sendMessage(msg);
                break;
            }
            case R.id.tas_trader: {
                traderButton.setSelected(true);
                businessButton.setSelected(false);
                Message msg = Message.obtain();
                msg.what = 1;
                this.messageHandler.sendMessage(msg);
                break;
            }
        }
    }
}
