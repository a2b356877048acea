/*
 * Builds the spot auction open-position screen: it shows a goods' name, last price, price limits
 * and five-level depth from the global push map, and lets the user place a market or limit open
 * order. The constructor's mode (1 market, 2 limit) picks which sub-layout is inflated into
 * packOneLayout, while auctionSwitch picks the submit path when the order is sent. Widgets inside
 * the sub-layouts are found lazily by getters, so marketView or limitView must be inflated first
 * by ensureMarketView or ensureLimitView. Clicks go through one shared AuOpenClickListener, and
 * event-bus messages refresh quotes or report order replies, but only while the fragment is
 * visible.
 */
package com.calrafen.tas.auction.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.format.AuctionOrderHelper;
import com.calrafen.tas.business.data.BusinessHistoryData;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.Trade.GoodsListFragment;
import com.calrafen.tas.fragment.Trade.TradeFragment;
import com.calrafen.tas.fragment.choices.ChoicesFragment;
import com.calrafen.tas.fragment.common.AuctionPopup;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.trade.control.OpenControl;
import com.calrafen.tas.trade.data.MarketOpenData;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.trade.order.MarketOpenMode;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.ctrl.switchButton.SwitchButton;
import com.taldevan.smaetrader.mobile_core.utils.RangeInclusion;

/**
 * 现货竞买开仓界面
 */
public class AuOpenFragment extends EvenBusFragment implements MuchEventListener {

    /** 竞买开仓切换 */
    private SwitchButton auctionSwitch;

    /** 控件layout(包含所有控件) */
    private LinearLayout packOneLayout;
    /** 下拉框单独layout */
    LinearLayout downParkLayout;

    /** 商品 */
    private TextView nameText, priceText, upLimitText, downLimitText;
    /** 卖档 */
    private TextView saleFiveText, saleFourText, saleThreeText, saleTwoText, saleOneText;
    /** 买档 */
    private TextView buyOneText, buyTwoText, buyThreeText, buyFourText, buyFiveText;


    /**
     * Submit button; bindListeners routes its clicks to the shared clickListener, which can lead
     * to submitOrder.
     */
    private Button okButton;

    /** 市价方式Layout */

    /**买卖方向*/
    private SwitchButton marketDirectionSwitch;
    /** 商品手数 */
    private TaldeVanEditText marketAmountInput;

    /** 商品手数- */
    private Button marketAmountSubButton;

    /** 商品手数+ */
    private Button marketAmountAddButton;

    /** 有效期 */
    private RelativeLayout marketDealLayout;


    /** 限价方式Layout */

    private SwitchButton limitDirectionSwitch;

    /** 价格 */
    private TaldeVanEditText limitPriceInput;
    /* 价格- */
    private Button limitPriceSubButton;

    /* 价格+ */
    private Button limitPriceAddButton;

    /** 手数 */
    private TaldeVanEditText limitAmountInput;

    /* 手数- */
    private Button limitAmountSubButton;

    /* 手数+ */
    private Button limitAmountAddButton;


    /** 条件单 Layout */
    private RelativeLayout limitDealLayout;

    /** 有效期 */
    private RelativeLayout limitValidityLayout;

    /** 限价停损停盈 */
    private LinearLayout limitStopLayout;
    /**
     * Found lazily in limitStopLayout by getLimitStopLossValueInput and getLimitStopUpValueInput,
     * so limitStopLayout must be assigned before either getter runs.
     */
    private TaldeVanEditText limitStopLossInput;
    private TaldeVanEditText limitStopUpInput;

    /** 限价移动停损 */
    private LinearLayout limitStopMoveLayout;
    /**
     * Found lazily in limitStopMoveLayout by getLimitStopLossMoveInput and
     * getLimitStopUpMoveInput, which need that layout to be assigned first.
     */
    private TaldeVanEditText limitStopLossMoveInput;
    private TaldeVanEditText limitStopUpMoveInput;

    /** 布局管理器 */
    private LayoutInflater layoutInflater;

    /** 显示区域对应的尺寸(根据不同的手机分辨率去对应实现) */
    private double scale = 0;

    /** 根布局 */
    private View rootView;
    /**
     * Each is inflated at most once, by ensureMarketView or ensureLimitView. Every market or limit
     * widget getter reads from one of these views, so the matching view must be non-null before
     * those getters are called.
     */
    View marketView;
    View limitView;
    /** 未选择合约前弹出所有合约选择页面 */
    private OpenControl goodsListAdapter;
    /** 选中合约名称 */
    private String goodsSymbol;

    /** 初始商品代码 */
    private String initialSymbol;
    /** 有效期 TimeInforse的Code */
    String validityCode = "-1";
    /** 条件单Code */
    String stopLimitCode = "-1";
    /** 竞买 下单辅助类 */
    private AuctionOrderHelper auctionHelper;
    /** 界面点击监听 */
    View.OnClickListener clickListener =  new AuOpenClickListener(this);

   /**  1 市价  2 限价 */
    int mode;
    // 交易首页\自选 页面
    private TradeFragment tradeFragment;
    /**
     * At most one of tradeFragment and choicesFragment is set, depending on which constructor
     * built the fragment; the other stays null.
     */
    private ChoicesFragment choicesFragment;

    /**
     * Builds the fragment without a parent page; mode 1 shows the market layout, mode 2 the limit
     * layout, and any other value shows neither.
     */
    public AuOpenFragment(int mode) {
        this.mode = mode;
    }

    /**
     * Same as the mode-only constructor, but also keeps the trade page so getTradeFragment can
     * return it.
     */
    public AuOpenFragment(int mode, TradeFragment tradeFragment) {
        this.mode = mode;
        this.tradeFragment = tradeFragment;
    }

    /**
     * Same as the mode-only constructor, but also keeps the choices page so getChoicesFragment can
     * return it.
     */
    public AuOpenFragment(int mode, ChoicesFragment choicesFragment) {
        this.mode = mode;
        this.choicesFragment = choicesFragment;
    }

    /**
     * 选择控件
     * @param view
     */
    void showView(View view) {
        // Only one sub-layout is shown at a time. Emptying the container first also detaches a
        // view that is already inside it, so adding that same view again does not fail because it
        // still has a parent.
        if (packOneLayout.getChildCount() > 0) {
            packOneLayout.removeAllViews();
        }
        packOneLayout.addView(view);
        switch (mode) {
            case 1:
                break;
            case 2:
                break;
        }
    }

    /**
     * The name is always updated. Price, limits and depth are updated only when history data is
     * present, so a goods without history keeps the values already shown.
     */
    private void showMarketData(BidMarketData marketData) {
        nameText.setText(marketData.getGoodsName());
        if (null != marketData.getHistoryData()) {
            priceText.setText(marketData.getHistoryData().getLast());
            upLimitText.setText(marketData.getMarketGoodsResponseData().getUpLimitPrice());
            downLimitText.setText(marketData.getMarketGoodsResponseData().getDnLimitPrice());

            // Depth is redrawn from the same history snapshot as the last price, so both show one
            // moment.
            updateDepthView(marketData.getHistoryData());
        }
    }

    /**
     * 明细数据转换
     * @param historyData
     * @return
     */
    private String[][] buildDepthTable(BusinessHistoryData historyData) {
        // Rows 0–4 hold the asks from level 5 down to level 1, and rows 5–9 hold the bids from
        // level 1 up to level 5, each as price then volume. The table is used only to find the
        // widest entry for padding in updateDepthView.
        String[][] data = new String[10][2];
        data[0][0] = historyData.getAsk5();
        data[0][1] = historyData.getAskVolume5();
        data[1][0] = historyData.getAsk4();
        data[1][1] = historyData.getAskVolume4();
        data[2][0] = historyData.getAsk3();
        data[2][1] = historyData.getAskVolume3();
        data[3][0] = historyData.getAsk2();
        data[3][1] = historyData.getAskVolume2();
        data[4][0] = historyData.getAsk();
        data[4][1] = historyData.getAskVolume();
        data[5][0] = historyData.getBid();
        data[5][1] = historyData.getBidVolume();
        data[6][0] = historyData.getBid2();
        data[6][1] = historyData.getBidVolume2();
        data[7][0] = historyData.getBid3();
        data[7][1] = historyData.getBidVolume3();
        data[8][0] = historyData.getBid4();
        data[8][1] = historyData.getBidVolume4();
        data[9][0] = historyData.getBid5();
        data[9][1] = historyData.getBidVolume5();
        return data;
    }

    /**
     * 显示限价Validity 下拉框
     */
    final void showLimitValidityPopup() {
        // The popup is 150 scaled units wide, and an x offset of the row width minus that width
        // lines its right edge up with the validity row. For example, density 3.0 gives scale 1.5,
        // a 225 px popup, and on a 600 px row an offset of 375.
        AuctionPopup window = new AuctionPopup(R.array.auction_limit_vilidity);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth((int) (150 * scale));
        if (!window.isShowing())
            window.showAsDropDown(getLimitValidityLayout(), (int) (getLimitValidityLayout().getWidth() - 150 * scale), 1);
        window.setListener(new AuOpenValiditySelector(this, window));
    }

    /**
     * 竞买开仓提交订单处理
     */
    final void submitOrder() {
        // The auction switch, not mode, decides the order type here: unchecked sends a market
        // order and checked sends a limit order.
        if (!auctionSwitch.isChecked()) {//市价
            submitMarketOrder();
        } else {//限价
            submitLimitOrder();
        }
    }

    /**
     * 提交限价下单
     */
    private void submitLimitOrder() {
        // The checks run in order: availability first (always true for limit orders), then
        // non-empty inputs, then a selected goods. If no goods is selected, nothing happens and no
        // message is shown.
        if (checkOrderAvailable()) {//检查账户是否可下单
            // An empty price or amount is rejected here. The amount field is then parsed by
            // Float.parseFloat below, so it must hold a number.
            if ("".equals(limitPriceInput.getText().toString().trim())
                    || "".equals(limitAmountInput.getText().toString().trim())) {
                // The same tas_noprice message covers both a missing price and a missing amount.
                Toast.makeText(getActivity(), R.string.tas_noprice, Toast.LENGTH_SHORT).show();
            } else if (null != goodsSymbol) {
                // 处理 ## 和 %20
                String code = goodsSymbol.replace(" ", "");
                // is is false only when the code holds both "##" and "%20"; then "%20" becomes a
                // space and "##" is dropped. Otherwise a code containing "##" has each '#' turned
                // into a space, and one with only "%20" has it turned into a space. Because spaces
                // are stripped first, "AB##%20CD" becomes "AB CD", "AB##CD" becomes "AB  CD" and
                // "AB%20CD" becomes "AB CD".
                boolean is = (null == code || code.indexOf("##") <= -1 || code.indexOf("%20") <= -1);
                if (!is) {
                    code = code.replace("%20", " ").replace("##", "");
                } else if (null != code && code.indexOf("##") > -1) {
                    code = code.replace("#", " ");
                } else if (null != code && code.indexOf("%20") > -1) {
                    code = code.replace("%20", " ");
                }
                // The progress indicator is hidden by hideProgress when reply event 101 or 702
                // arrives in onEventMainThread.
                showTradingProgress();
                // 0 买 1 卖      true 卖      false 买
                int side = limitDirectionSwitch.isChecked() ? 1 : 0;
                // The order takes the validityCode and stopLimitCode fields as they stand; both
                // start as "-1". The cleaned code is resolved to a goods code through
                // parseGoodsSign before it is sent.
                MarketOpenData openent = auctionHelper.buildValidTimeOrder(side,
                        Float.parseFloat(limitAmountInput.getText().toString()),
                        GlobalApplication.getInstance().parseGoodsSign(code).getGoodsCode(),
                        limitPriceInput.getText().toString(),
                        validityCode,
                        stopLimitCode);

                // No reply is returned here; the outcome arrives later as an event handled in
                // onEventMainThread.
                MarketOpenMode openMode = new MarketOpenMode();
                openMode.send(openMode.buildLimitOpenRequest(openent));
            }
        }
    }

    /**
     *  检查是否能下单
     */
    private boolean checkOrderAvailable() {
        // Returns false and shows a toast when a market buy finds no ask volume or a market sell
        // finds no bid volume; an empty string or "0" both count as none. Limit orders always
        // pass.
        boolean isAvailable = false;

        if (!auctionSwitch.isChecked()) {//市价
            if (!marketDirectionSwitch.isChecked()) {
                // An unchecked direction switch sends side 0 in submitMarketOrder, and here it
                // reads getAskVolume2 for the current goodsSymbol.
                String available = auctionHelper.getAskVolume2(goodsSymbol);
                if ("".equals(available) || "0".equals(available)) {
                    Toast.makeText(getActivity(), R.string.tas_no_sale, Toast.LENGTH_SHORT).show();
                } else {
                    isAvailable = true;
                }
            } else {
                String available = auctionHelper.getBidVolume2(goodsSymbol);
                if ("".equals(available) || "0".equals(available)) {
                    Toast.makeText(getActivity(), R.string.tas_no_buy, Toast.LENGTH_SHORT).show();
                } else {
                    isAvailable = true;
                }
            }
        } else {//限价
            if (!limitDirectionSwitch.isChecked()) {//买入
                isAvailable = true;
            } else {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    /** 提交竞买市价单 */
    private void submitMarketOrder() {
        // Unlike the limit path, the goods symbol is checked before availability, so no toast
        // appears when nothing is selected. Only an exactly empty amount is rejected, because this
        // text is not trimmed.
        if (null != goodsSymbol && checkOrderAvailable()) {//检查账户是否可下单
            if ("".equals(marketAmountInput.getText().toString())) {
                Toast.makeText(getActivity(), R.string.tas_noprice, Toast.LENGTH_SHORT).show();
            } else {
                showTradingProgress();
                // The symbol is cleaned with the same rules as in submitLimitOrder; see the
                // example there.
                String code = goodsSymbol.replace(" ", "");
                boolean is = (null == code || code.indexOf("##") <= -1 || code.indexOf("%20") <= -1);
                if (!is) {
                    code = code.replace("%20", " ").replace("##", "");
                } else if (null != code && code.indexOf("##") > -1) {
                    code = code.replace("#", " ");
                } else if (null != code && code.indexOf("%20") > -1) {
                    code = code.replace("%20", " ");
                }
                // A market order uses the last price currently shown in priceText as its price and
                // carries no stop-limit code.
                MarketOpenData openDta = auctionHelper.buildMarketOrder(marketDirectionSwitch.isChecked() ? 1 : 0
                        , Float.parseFloat(marketAmountInput.getText().toString())
                        , GlobalApplication.getInstance().parseGoodsSign(code).getGoodsCode()
                        , priceText.getText().toString()
                        , validityCode);

                // Market orders go through the same buildLimitOpenRequest call as limit orders.
                MarketOpenMode openMode = new MarketOpenMode();
                openMode.send(openMode.buildLimitOpenRequest(openDta));
            }
        }
    }

    /**
     * 显示商品列表
     */
    final void showGoodsList() {
        // The goods list gets this fragment and the OpenControl built in onCreateView. It is shown
        // by casting the host to MainFragmentActivity, so the fragment must be hosted by that
        // activity type.
        GoodsListFragment goodsListFragment = new GoodsListFragment(this);
        goodsListFragment.setGoodsData(goodsListAdapter);
        ((MainFragmentActivity) getActivity()).showFragment(goodsListFragment,"other", 1);
    }

    /**
     * Only top-level widgets are bound here; sub-layout buttons are bound once, when their view is
     * first inflated.
     */
    private void bindListeners() {
        auctionSwitch.setOnItemChangeListener(new AuOpenPanelToggleListener(this));
        nameText.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
    }

    private void initData() {
        auctionSwitch.setButtonsText(new int[]{R.string.value_marker, R.string.valu_limited});
        // 默认设置合约编号
        Bundle extra = getArguments();
        if (extra != null) {
            goodsSymbol = extra.getString("symbol");
            // auctionHelper must already exist here, because refreshMarketData can reach
            // updateDepthView.
            refreshMarketData();
        }
        setGoodsCode(initialSymbol);
    }

    /**
     * 刷新市价界面数据
     */
    private void refreshMarketData() {
        if (null != goodsSymbol) {
            // Push map keys contain no "%20" or "##", so both are removed before the lookup; for
            // example "AB%20CD" is looked up as "ABCD".
            BidMarketData mMarketData = (BidMarketData) GlobalApplication.getInstance().getPushMap().get(goodsSymbol.replace("%20", "").replace("##", ""));
            if (null != mMarketData) {
                showMarketData(mMarketData);
                // The amount input starts at the goods' minimum open lots and accepts values from
                // minimum to maximum, both included, with precision 0. A min or max that is not a
                // number is caught and printed, and the input keeps its earlier settings.
                try {
                    getMarketAmountInput().configure(mMarketData.getMarketGoodsResponseData().getMinopenNum(), //最小手数  默认
                            Double.parseDouble(mMarketData.getMarketGoodsResponseData().getMinopenNum()), //最小手数  手动输入
                            Double.parseDouble(mMarketData.getMarketGoodsResponseData().getMaxopenNum()), //最大手数  手动输入
                            1,
                            0,  // 精度
                            RangeInclusion.INCLUDE);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void findTopViews() {
        // Must run after rootView is inflated. It ends by inflating and showing the mode's
        // sub-layout, so layoutInflater must already be set.
        auctionSwitch = (SwitchButton) rootView.findViewById(R.id.tas_auction_switch);
        packOneLayout = (LinearLayout) rootView.findViewById(R.id.tas_auction_pack_one);
        downParkLayout = (LinearLayout) rootView.findViewById(R.id.tas_auction_down_park);
        nameText = (TextView) rootView.findViewById(R.id.tas_auction_name);
        priceText = (TextView) rootView.findViewById(R.id.tas_auction_price);
        upLimitText = (TextView) rootView.findViewById(R.id.tas_auction_up);
        downLimitText = (TextView) rootView.findViewById(R.id.tas_auction_down);
        okButton = (Button) rootView.findViewById(R.id.tas_auction_ok);
        findDepthViews();
        initModeLayout();
    }

    /** 五档深度 */
    private void findDepthViews() {
        // Sale views go from level 5 down to level 1 and buy views from level 1 up to level 5, in
        // the same order as the rows of buildDepthTable.
        saleFiveText = (TextView) rootView.findViewById(R.id.tas_au_sale_five);
        saleFourText = (TextView) rootView.findViewById(R.id.tas_au_sale_four);
        saleThreeText = (TextView) rootView.findViewById(R.id.tas_au_sale_three);
        saleTwoText = (TextView) rootView.findViewById(R.id.tas_au_sale_two);
        saleOneText = (TextView) rootView.findViewById(R.id.tas_au_sale_one);
        buyOneText = (TextView) rootView.findViewById(R.id.tas_au_buy_one);
        buyTwoText = (TextView) rootView.findViewById(R.id.tas_au_buy_two);
        buyThreeText = (TextView) rootView.findViewById(R.id.tas_au_buy_three);
        buyFourText = (TextView) rootView.findViewById(R.id.tas_au_buy_four);
        buyFiveText = (TextView) rootView.findViewById(R.id.tas_au_buy_five);
    }

    /** 显示市价或限价view */
    private void initModeLayout() {
        // Any mode other than 1 or 2 leaves packOneLayout empty.
        if (mode == 1) {
            ensureMarketView();
            showView(marketView);
        } else if (mode == 2) {
            ensureLimitView();
            showView(limitView);
        }
    }

    /**
     * 刷新限价界面数据
     */
    final void refreshLimitData() {
        if (null != goodsSymbol) {
            // As in the market path, "%20" and "##" are stripped from the key here. If the map has no
            // entry, the failure ends in the generic catch and the ranges are not set.
            BidMarketData mMarketData = (BidMarketData) GlobalApplication.getInstance().getPushMap().get(goodsSymbol.replace("%20", "").replace("##", ""));
            try {
                // Both configure calls share one try, so a failure while setting the amount range
                // also skips resetting the price input.
                getLimitAmountInput().configure(mMarketData.getMarketGoodsResponseData().getMinopenNum(), //最小手数  默认
                        Double.parseDouble(mMarketData.getMarketGoodsResponseData().getMinopenNum()), //最小手数  手动输入
                        Double.parseDouble(mMarketData.getMarketGoodsResponseData().getMaxopenNum()), //最大手数  手动输入
                        1,
                        0,  // 精度
                        RangeInclusion.INCLUDE);
                // The price is reset to "0" with bounds 0 and 0 and RangeInclusion.UP, replacing
                // the NONE setting from getLimitPriceInput.
                getLimitPriceInput().configure("0",
                        0d,
                        0d,
                        1,
                        0,
                        RangeInclusion.UP);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindLimitListeners() {
        // Price and amount step buttons, the deal row and the validity row all go through the one
        // clickListener, which tells them apart.
        getLimitPriceSubButton().setOnClickListener(clickListener);
        getLimitPriceAddButton().setOnClickListener(clickListener);

        getLimitAmountSubButton().setOnClickListener(clickListener);
        getLimitAmountAddButton().setOnClickListener(clickListener);

        getLimitDealLayout().setOnClickListener(clickListener);
        getLimitValidityLayout().setOnClickListener(clickListener);
    }

    /** 初始化限价view */
    final void ensureLimitView() {
        if (null == limitView) {
            // The limit layout is inflated without a parent; showView attaches it to packOneLayout
            // later.
            limitView = layoutInflater.inflate(R.layout.auction_fragment_two, null);
            // Called for its side effect: it finds the direction switch and sets its buy and sell
            // labels once, before the listeners are bound.
            getLimitDirectionSwitch();
            bindLimitListeners();
        }
    }

    /** 市价方式 */
    private void bindMarketListeners() {
        // Amount step buttons and the deal row share the clickListener used by the top-level
        // widgets.
        getMarketAmountSubButton().setOnClickListener(clickListener);
        getMarketAmountAddButton().setOnClickListener(clickListener);

        getMarketDealLayout().setOnClickListener(clickListener);
    }

    /** 初始化市价view */
    final void ensureMarketView() {
        if (null == marketView) {
            // The market layout is inflated without a parent and attached later by showView.
            marketView = layoutInflater.inflate(R.layout.auction_fragment_one, null);
            // Called for its side effect of finding the direction switch and setting its labels.
            getMarketDirectionSwitch();
            bindMarketListeners();
        }
    }

    /**
     * 显示市价界面 有效期 下拉框
     */
    final void showMarketDealMenu() {
        // Uses the same item list as the limit deal menu, but choices go to
        // AuOpenTimeInForceListener instead of AuOpenOptionListener.
        AuctionPopup window = new AuctionPopup(R.array.auction_deal);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth((int) (150 * scale));
        if (!window.isShowing())
            window.showAsDropDown(getMarketDealLayout(), (int) (getMarketDealLayout().getWidth() - 150 * scale), 1);
        window.setListener(new AuOpenTimeInForceListener(this, window));
    }

    /**
     * 显示限价界面 有效期 下拉框
     */
    final void showLimitDealMenu() {
        // Same size and placement rule as the other popups: 150 scaled units wide, with its right
        // edge lined up with the deal row.
        AuctionPopup window = new AuctionPopup(R.array.auction_deal);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth((int)(150* scale));
        if (!window.isShowing())
            window.showAsDropDown(getLimitDealLayout(), (int) (getLimitDealLayout().getWidth() - 150 * scale), 1);
        window.setListener(new AuOpenOptionListener(this, window));
    }

    /**
     * 更新5档行情
     *
     * @param data
     */
    private void updateDepthView(BusinessHistoryData data) {
        // The widest price or volume across all ten rows sets the padding, so every row is aligned
        // to one width. The local scale hides the density field of the same name.
        String[][] depthData = buildDepthTable(data);
        int scale = auctionHelper.maxKeyValueLength(depthData);
        saleFiveText.setText(auctionHelper.padRow(scale, data.getAsk5(), data.getAskVolume5()));
        saleFourText.setText(auctionHelper.padRow(scale, data.getAsk4(), data.getAskVolume4()));
        saleThreeText.setText(auctionHelper.padRow(scale, data.getAsk3(), data.getAskVolume3()));
        saleTwoText.setText(auctionHelper.padRow(scale, data.getAsk2(), data.getAskVolume2()));
        saleOneText.setText(auctionHelper.padRow(scale, data.getAsk(), data.getAskVolume()));
        buyOneText.setText(auctionHelper.padRow(scale, data.getBid(), data.getBidVolume()));
        buyTwoText.setText(auctionHelper.padRow(scale, data.getBid2(), data.getBidVolume2()));
        buyThreeText.setText(auctionHelper.padRow(scale, data.getBid3(), data.getBidVolume3()));
        buyFourText.setText(auctionHelper.padRow(scale, data.getBid4(), data.getBidVolume4()));
        buyFiveText.setText(auctionHelper.padRow(scale, data.getBid5(), data.getBidVolume5()));
    }

    /**
     * Needs marketView to be inflated already.
     */
    private void setMarketDealText(String timeStr) {
        ((TextView) marketView.findViewById(R.id.tas_au_market_deal_txt)).setText(timeStr);
    }

    @Override
    public void onInitData() {
        // Nothing is shown until goodsSymbol is set. The key is stripped the same way as in
        // refreshMarketData.
        if (null == goodsSymbol) {
            return;
        }
        // Quote events reach here through onEventMainThread, so each push update redraws name,
        // price, limits and depth.
        BidMarketData curCodeMarket = (BidMarketData) GlobalApplication.getInstance().getPushMap().get(
                goodsSymbol.replace("%20", "").replace("##", ""));
        if (null != curCodeMarket) {
            showMarketData(curCodeMarket);
        }
    }

    /**
     * Found once in marketView and cached; calling it before ensureMarketView has inflated
     * marketView throws NullPointerException.
     */
    public TaldeVanEditText getMarketAmountInput() {
        if (null == marketAmountInput) {
            marketAmountInput = (TaldeVanEditText) marketView.findViewById(R.id.tas_auction_market_amount);
        }
        return marketAmountInput;
    }

    public Button getMarketAmountSubButton() {
        if (null == marketAmountSubButton) {
            marketAmountSubButton = (Button) marketView.findViewById(R.id.tas_au_market_amount_sub);
        }
        return marketAmountSubButton;
    }

    public Button getMarketAmountAddButton() {
        if (null == marketAmountAddButton) {
            marketAmountAddButton = (Button) marketView.findViewById(R.id.tas_au_market_amount_add);
        }
        return marketAmountAddButton;
    }

    public RelativeLayout getMarketDealLayout() {
        if (null == marketDealLayout) {
            marketDealLayout = (RelativeLayout) marketView.findViewById(R.id.tas_au_market_deal_lin);
        }
        return marketDealLayout;
    }

    /**
     * On the first lookup the price input gets "0" with bounds 0 and 0 and RangeInclusion.NONE;
     * refreshLimitData later reconfigures it with RangeInclusion.UP.
     */
    public TaldeVanEditText getLimitPriceInput() {
        if (null == limitPriceInput) {
            limitPriceInput = (TaldeVanEditText) limitView.findViewById(R.id.tas_au_limit_price);
            try {
                limitPriceInput.configure("0",
                        0d,
                        0d,
                        1,
                        0,  // 精度
                        RangeInclusion.NONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return limitPriceInput;
    }

    public Button getLimitPriceSubButton() {
        if (null == limitPriceSubButton) {
            limitPriceSubButton = (Button) limitView.findViewById(R.id.tas_au_limit_price_sub);
        }
        return limitPriceSubButton;
    }

    public Button getLimitPriceAddButton() {
        if (null == limitPriceAddButton) {
            limitPriceAddButton = (Button) limitView.findViewById(R.id.tas_au_limit_price_add);
        }
        return limitPriceAddButton;
    }

    /**
     * On the first lookup the amount input gets "0" with bounds 0 and 0; refreshLimitData later
     * sets the goods' own lot limits.
     */
    public TaldeVanEditText getLimitAmountInput() {
        if (null == limitAmountInput) {
            limitAmountInput = (TaldeVanEditText) limitView.findViewById(R.id.tas_au_limit_amount);
            try {
                limitAmountInput.configure("0",
                        0d,
                        0d,
                        1,
                        0,  // 精度
                        RangeInclusion.NONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return limitAmountInput;
    }

    public Button getLimitAmountSubButton() {
        if (null == limitAmountSubButton) {
            limitAmountSubButton = (Button) limitView.findViewById(R.id.tas_au_limit_amount_sub);
        }
        return limitAmountSubButton;
    }

    public Button getLimitAmountAddButton() {
        if (null == limitAmountAddButton) {
            limitAmountAddButton = (Button) limitView.findViewById(R.id.tas_au_limit_amount_add);
        }
        return limitAmountAddButton;
    }

    public RelativeLayout getLimitDealLayout() {
        if (null == limitDealLayout) {
            limitDealLayout = (RelativeLayout) limitView.findViewById(R.id.tas_au_limit_deal_rel);
        }
        return limitDealLayout;
    }

    public RelativeLayout getLimitValidityLayout() {
        if (null == limitValidityLayout) {
            limitValidityLayout = (RelativeLayout) limitView.findViewById(R.id.tas_au_limit_validity);
        }
        return limitValidityLayout;
    }

    /**
     * Looked up in stopLossLayout, which must be assigned before this getter is used.
     */
    public TaldeVanEditText getStopLossInput(){
        if (null == stopLossInput) {
            stopLossInput = (TaldeVanEditText) stopLossLayout.findViewById(R.id.tas_au_stop_lose);
        }
        return stopLossInput;
    }

    public TaldeVanEditText getStopUpInput(){
        if (null == stopUpInput) {
            stopUpInput = (TaldeVanEditText) stopLossLayout.findViewById(R.id.tas_au_stop_up);
        }
        return stopUpInput;
    }

    /**
     * Looked up in stopMoveLayout, which must be assigned before this getter is used.
     */
    public TaldeVanEditText getStopMoveLossInput(){
        if (null == stopMoveLossInput) {
            stopMoveLossInput = (TaldeVanEditText) stopMoveLayout.findViewById(R.id.tas_au_stop_move_lose);
        }
        return stopMoveLossInput;
    }

    public TaldeVanEditText getStopMoveUpInput(){
        if (null == stopMoveUpInput) {
            stopMoveUpInput = (TaldeVanEditText) stopMoveLayout.findViewById(R.id.tas_au_stop_up_move);
        }
        return stopMoveUpInput;
    }


    /**
     * Filled only through the stop getters above, which find their inputs in these layouts.
     */
    private LinearLayout stopLossLayout;        //市价停损停盈
    private TaldeVanEditText stopLossInput;        //市价停损停盈-停损
    private TaldeVanEditText stopUpInput;        //市价停损停盈-停盈

    private LinearLayout stopMoveLayout;    //市价移动停损
    private TaldeVanEditText stopMoveLossInput;    //市价移动停损-停损
    private TaldeVanEditText stopMoveUpInput;    //市价移动停损-停盈


    public TaldeVanEditText getLimitStopUpValueInput(){
        if (null == limitStopUpInput) {
            limitStopUpInput= (TaldeVanEditText) limitStopLayout.findViewById(R.id.tas_au_limit_stop_up_value);
        }
        return limitStopUpInput;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: layoutInflater must be set before findTopViews inflates a sub-layout, and
        // auctionHelper before initData, which can reach updateDepthView through
        // refreshMarketData.
        rootView = inflater.inflate(R.layout.tas_auction_open,container, false);
        layoutInflater = inflater;
        // Half the display density, so one unit is one pixel at density 2.0; density 3.0 gives 1.5
        // and 225 px wide popups.
        scale = getResources().getDisplayMetrics().density / 2.0f;
        // Kept for showGoodsList, which hands it to the goods list page.
        goodsListAdapter = new OpenControl(this);
        auctionHelper = new AuctionOrderHelper();
        findTopViews();
        initData();
        bindListeners();

        return rootView;
    }


    public ChoicesFragment getChoicesFragment(){
       return choicesFragment;
    }

    public void setGoodsCode(String goodsCode) {
        // Null or empty input leaves goodsSymbol and the display unchanged.
        if ("".equals(goodsCode) || null == goodsCode) {

        } else {
            // The symbol is the getQuantityLimit value followed by the code, then the screen is
            // redrawn from the push map for it.
            goodsSymbol = GlobalApplication.getInstance().getQuantityLimit() + goodsCode;
            // 给控件设置数据
            refreshMarketData();
        }
    }

    public TaldeVanEditText getLimitStopLossValueInput() {
        if (null == limitStopLossInput) {
            limitStopLossInput = (TaldeVanEditText) limitStopLayout.findViewById(R.id.tas_au_limit_stop_lose_value);
        }
        return limitStopLossInput;
    }

    public TaldeVanEditText getLimitStopLossMoveInput() {
        if (null == limitStopLossMoveInput) {
            limitStopLossMoveInput = (TaldeVanEditText) limitStopMoveLayout.findViewById(R.id.tas_au_limit_stop_lose_move);
        }
        return limitStopLossMoveInput;
    }

    public TaldeVanEditText getLimitStopUpMoveInput() {
        if (null == limitStopUpMoveInput) {
            limitStopUpMoveInput = (TaldeVanEditText) limitStopMoveLayout.findViewById(R.id.tas_au_limit_stop_up_move);
        }
        return limitStopUpMoveInput;
    }

    public TradeFragment getTradeFragment() {
        return tradeFragment;
    }

    /**
     * Buy is the first label and sale the second; the submit paths send side 1 when this switch is
     * checked.
     */
    public SwitchButton getMarketDirectionSwitch() {
        if (null == marketDirectionSwitch) {
            marketDirectionSwitch = (SwitchButton) marketView.findViewById(R.id.tas_auction_market_direction);
            marketDirectionSwitch.setButtonsText(new int[]{R.string.tas_buy, R.string.tas_sale});
        }
        return marketDirectionSwitch;
    }

    /**
     * Needs limitView to be inflated already.
     */
    public void setLimitDealText(String timeStr) {
        ((TextView) limitView.findViewById(R.id.tas_au_limit_deal)).setText(timeStr);
    }

    /**
     * The labels are set only on the first lookup, so repeated calls do not reset them.
     */
    public SwitchButton getLimitDirectionSwitch() {
        if (null == limitDirectionSwitch) {
            limitDirectionSwitch = (SwitchButton) limitView.findViewById(R.id.tas_auction_limit_direction);
            limitDirectionSwitch.setButtonsText(new int[]{R.string.tas_buy, R.string.tas_sale});
        }
        return limitDirectionSwitch;
    }

    public void setLimitValidityText(String timeStr) {
        ((TextView) limitView.findViewById(R.id.tas_au_limit_vilidity)).setText(timeStr);
    }

    /** 模拟自选\市价合约列表 - 当点击其中一个合约时调用 */
    public void updateSymbol(String goodsSymbol) {
        // The symbol is stored before the lookup, so later submits use it even when the push map
        // has no entry for it.
        this.goodsSymbol = goodsSymbol;
        BidMarketData mMarketData = (BidMarketData) GlobalApplication.getInstance().getPushMap().get(goodsSymbol.replace("##", "").replace("%20", ""));
        // Mode, not the auction switch, decides which input gets the new limits. Mode 2 hands off
        // to refreshLimitData, which does its own lookup.
        if (mode == 1) {
            if (null != mMarketData) {
                showMarketData(mMarketData);
            }

            // If the push map had no entry, this configure call fails inside the try; the
            // exception is printed and the input keeps its previous range.
            try {
                getMarketAmountInput().configure(mMarketData.getMarketGoodsResponseData().getMinopenNum(), //最小手数  默认
                        Double.parseDouble(mMarketData.getMarketGoodsResponseData().getMinopenNum()), //最小手数  手动输入
                        Double.parseDouble(mMarketData.getMarketGoodsResponseData().getMaxopenNum()), //最大手数  手动输入
                        1,
                        0,  // 精度
                        RangeInclusion.INCLUDE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mode == 2) {
            refreshLimitData();
        }

    }

    /**
     * EventBus
     *
     * @param event
     */
    @Override
    public synchronized void onEventMainThread(MuchEvent event) {
        // Events are ignored while the fragment is not visible to the user, so quotes and replies
        // that arrive then are dropped.
        if (visibleToUser) {
            // Events 203 and 201 both only redraw from the push map through onInitData.
            if (event.mEventId == 203) { //刷新行情
                onInitData();
            } else if (event.mEventId == 702) { //开仓成功应答
                // An open-success reply always hides the progress indicator, even when a dialog is
                // already showing and no new one is opened.
                hideProgress();
                if (!isDialogShowing()) {
                    showDialog(getActivity(), R.string.prompt_str, R.string.prompt_str_content_open);
                }
            } else if (event.mEventId == 201) { //刷新行情
                onInitData();
            } else if (event.mEventId == 101) { //下单应答
                hideProgress();
                if (!isDialogShowing()) {        //避免弹出多个dialog
                    // RETCODE 0 shows the open-success message; any other code is turned into text
                    // by GlobalApplication.getErrorMessage. If a dialog is already up, the reply
                    // only hides the progress indicator.
                    if (event.mBundle.getInt("RETCODE") == 0) {
                        showDialog(getActivity(), R.string.prompt_str, R.string.prompt_str_content_open);
                    } else {
                        String errorInfo = GlobalApplication.getErrorMessage(event.mBundle.getInt("RETCODE"));
                        showDialog(getActivity(), R.string.prompt_str, errorInfo);
                    }
                }
            }
        }
    }

}
