/*
 * Drives a close-position order screen: it shows one goods' name, last price, limit prices and a
 * five-level ask/bid book taken from the application's push map, lets the user enter price and
 * amount, and sends a close order. The row to close comes either from a CloseData parcelable in
 * the arguments or from the goods code given to a constructor. marketSwitch picks the source:
 * summary rows from the position list when checked, per-entrust rows from the sell list when
 * unchecked. onCreateView must run findViews, bindListeners and loadArguments in that order.
 * submitOrder validates the inputs, builds a MarketOpenData through AuctionOrderBuilder and hands
 * it to MarketOpenMode, and event-bus callbacks refresh prices or show prompt dialogs.
 */
package com.calrafen.tas.auction.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.order.AuctionOrderBuilder;
import com.calrafen.tas.business.data.BusinessHistoryData;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.Trade.DetailListFragment;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.Trade.SummaryListFragment;
import com.calrafen.tas.fragment.Trade.TradeFragment;
import com.calrafen.tas.fragment.choices.ChoicesFragment;
import com.calrafen.tas.fragment.common.AuctionPopup;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.trade.order.MarketOpenMode;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.trade.data.MarketOpenData;
import com.calrafen.tas.trade.data.SummaryData;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.ctrl.switchButton.SwitchButton;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;
import com.taldevan.smaetrader.mobile_core.utils.RangeInclusion;

/**
 * The listeners are constructed with this instance, and showDealMenu, openDetailList,
 * showValidityMenu, submitOrder, setDealText, resetFields and several fields are package-private,
 * so classes in the same package can reach them through it.
 */
public class AuCloseFragment extends EvenBusFragment implements MuchEventListener {
    private View rootView;
    private TradeFragment tradeFragment;

    private SwitchButton marketSwitch;
    private com.calrafen.tas.auction.format.TableFormatter auctionFormatter;
    /**
     * Half the display density, set in onCreateView. Popup widths are 150 * dpScale pixels, so a
     * density of 3.0 gives dpScale 1.5 and a 225 px popup. It stays 0 until onCreateView runs.
     */
    private double dpScale = 0;
    AuctionPopup dropdownPopup;

    private TextView nameView;
    private ColorTextView closePriceView;
    private TextView upLimitView;
    private TextView downLimitView;
    private TextView entrustIdView;
    private TextView distanceView;
    private Button priceSubButton;
    TaldeVanEditText priceInput;
    private Button priceAddButton;
    private Button amountSubButton;
    TaldeVanEditText amountInput;
    private Button amountAddButton;
    private RelativeLayout dealLayout;
    private TextView dealView;
    private RelativeLayout validityLayout;
    TextView validityView;
    private TextView saleFiveView;
    private TextView saleFourView;
    private TextView saleThreeView;
    private TextView saleTwoView;
    private TextView saleOneView;

    private TextView buyOneView;
    private TextView buyTwoView;
    private TextView buyThreeView;
    private TextView buyFourView;
    private TextView buyFiveView;

    /**
     * Passed as the order-mode argument of both order builders, not as the goods code. It starts
     * as "0" and is package-visible, so same-package classes holding this fragment can change it.
     */
    String goodsCode = "0";
    /**
     * Valid-time value put into every order; it starts as "-1" and is package-visible.
     */
    String validTime = "-1";

    private Button okButton;
    private ChoicesFragment choicesFragment;
    /**
     * Read from PreferenceStore in onCreateView before findViews, because findViews passes it to
     * closePriceView.setChangeTag.
     */
    private int priceTag = 0;
    private PreferenceStore dataStore;


    //创建订单
    private AuctionOrderBuilder orderBuilder;

    /**
     * Android re-creates a fragment through its public no-argument constructor, and then only the
     * arguments Bundle comes back; values given to the other constructors are lost.
     */
    public AuCloseFragment() {
    }

    public AuCloseFragment(TradeFragment tradeFragment) {
        setTradeFragment(tradeFragment);
    }

    public AuCloseFragment(ChoicesFragment choicesFragment) {
        this.choicesFragment = choicesFragment;
    }

    /**
     * Goods code the screen works on. It forms push-map keys as getQuantityLimit() +
     * currentGoodsCode and is matched against position-list and sell-list entries. showCloseData
     * overwrites it, and resetFields clears it to an empty string.
     */
    private String currentGoodsCode;
    /**
     * Set by constructor and read only in findViews: 2 hides the market switch, 1 hides the
     * validity row and the view tas_lin_price, and 0 (the default) or any other value hides
     * nothing.
     */
    private int displayMode;

    public AuCloseFragment(String currentGoodsCode) {
        this.currentGoodsCode = currentGoodsCode;
    }

    public AuCloseFragment(String currentGoodsCode, int displayMode) {
        this.currentGoodsCode = currentGoodsCode;
        this.displayMode = displayMode;
    }

    /**
     * 响应事件监听类
     */
    View.OnClickListener clickListener = new AuCloseClickListener(this);

    /**
     * Needs findViews to have run first, since every view used here is null until then. All eight
     * click targets share the single clickListener created at field initialisation.
     */
    private void bindListeners() {

        nameView.setOnClickListener(clickListener);//股票名称
        dealLayout.setOnClickListener(clickListener);//交易类型
        okButton.setOnClickListener(clickListener);
        amountSubButton.setOnClickListener(clickListener);//数量减
        amountAddButton.setOnClickListener(clickListener);//数量加
        priceSubButton.setOnClickListener(clickListener);//价格减
        priceAddButton.setOnClickListener(clickListener);//价格加
        validityLayout.setOnClickListener(clickListener);//有效时间

        marketSwitch.setOnItemChangeListener(new AuCloseCheckListener(this));//选择股票是report还是明细
    }

    /**
     * Also called directly for events 201 and 203. It runs super.onInitData first, then redraws
     * the last price and the order book for currentGoodsCode.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        refreshLastPrice();//最新价刷新
    }

    /*********************************加载数据*******************************/

    private void loadArguments() {
        // With arguments, only a CloseData under the key "CloseData" fills the screen. Without
        // arguments, the first sell-list entry whose goods code equals currentGoodsCode is used,
        // and nothing is filled if none matches or the code is empty or null.
        Bundle args = getArguments();
        if (args != null) {
            CloseData closeData = args.getParcelable("CloseData");
            String _marketAuOpen = args.getString("marketAuClose");
            if (closeData != null) {
                this.showCloseData(closeData);
            } else if (!"".equals(_marketAuOpen)) {

            }
        } else {
            if (!"".equals(currentGoodsCode) && currentGoodsCode != null) {
                for (int i = 0; i < GlobalApplication.getInstance().getSellList().size(); i++) {
                    if (GlobalApplication.getInstance().getSellList().get(i).getGoodsCode().equals(currentGoodsCode)) {
                        fillHolderDetail(GlobalApplication.getInstance().getSellList().get(i));
                        return;
                    }
                }
            }
        }
    }

    /*******************************获得控件*********************************/
    private void findViews() {
        marketSwitch= (SwitchButton) rootView.findViewById(R.id.tas_close_market);
        // openDetailList and submitOrder treat a checked switch as the summary (position list)
        // path and an unchecked one as the sell-list path.
        marketSwitch.setButtonsText(new int[]{R.string.tas_mingxi, R.string.tas_huiuzong});
        okButton = (Button) rootView.findViewById(R.id.tas_auction_ok);
        nameView = (TextView) rootView.findViewById(R.id.tas_auction_close_name);
        closePriceView = (ColorTextView) rootView.findViewById(R.id.tas_auction_close_price);
        // priceTag must already hold the stored status here; onCreateView reads it before calling
        // findViews.
        closePriceView.setChangeTag(priceTag);
        upLimitView = (TextView) rootView.findViewById(R.id.tas_auction_close_up);
        downLimitView = (TextView) rootView.findViewById(R.id.tas_auction_close_down);
        entrustIdView = (TextView) rootView.findViewById(R.id.tas_au_posi_num);
        distanceView = (TextView) rootView.findViewById(R.id.tas_au_close_distance);
        priceSubButton = (Button) rootView.findViewById(R.id.tas_au_close_price_sub);
        priceInput = (TaldeVanEditText) rootView.findViewById(R.id.tas_au_close_price);
        priceAddButton = (Button) rootView.findViewById(R.id.tas_au_close_price_add);
        amountSubButton = (Button) rootView.findViewById(R.id.tas_au_close_amount_sub);
        amountInput = (TaldeVanEditText) rootView.findViewById(R.id.tas_au_close_amount);
        amountAddButton = (Button) rootView.findViewById(R.id.tas_au_close_amount_add);
        dealLayout = (RelativeLayout) rootView.findViewById(R.id.tas_au_close_deal_rel);
        validityLayout = (RelativeLayout) rootView.findViewById(R.id.tas_au_limit_validity);
        validityView = (TextView) rootView.findViewById(R.id.tas_au_limit_vilidity);
        dealView = (TextView) rootView.findViewById(R.id.tas_au_close_deal);
        saleFiveView = (TextView) rootView.findViewById(R.id.tas_au_sale_five);
        saleFourView = (TextView) rootView.findViewById(R.id.tas_au_sale_four);
        saleThreeView = (TextView) rootView.findViewById(R.id.tas_au_sale_three);
        saleTwoView = (TextView) rootView.findViewById(R.id.tas_au_sale_two);
        saleOneView = (TextView) rootView.findViewById(R.id.tas_au_sale_one);
        buyOneView = (TextView) rootView.findViewById(R.id.tas_au_buy_one);
        buyTwoView = (TextView) rootView.findViewById(R.id.tas_au_buy_two);
        buyThreeView = (TextView) rootView.findViewById(R.id.tas_au_buy_three);
        buyFourView = (TextView) rootView.findViewById(R.id.tas_au_buy_four);
        buyFiveView = (TextView) rootView.findViewById(R.id.tas_au_buy_five);

        if (displayMode == 2) {
            marketSwitch.setVisibility(View.GONE);
        } else if (displayMode == 1) {
            validityLayout.setVisibility(View.GONE);
            rootView.findViewById(R.id.tas_lin_price).setVisibility(View.GONE);
        }
    }

    /***********************************交易类型*****************************************/
    final void showDealMenu() {
        // Each call builds a new popup from the auction_deal array and keeps it in dropdownPopup
        // so event 500 can dismiss it. The x offset right-aligns it with dealLayout: a 400 px wide
        // dealLayout with dpScale 1.5 gives a 225 px popup placed 175 px in and 1 px below the
        // anchor.
        dropdownPopup = new AuctionPopup(R.array.auction_deal);
        dropdownPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dropdownPopup.setWidth((int) (150 * dpScale));
        if (!dropdownPopup.isShowing()) {
            dropdownPopup.showAsDropDown(dealLayout, (int) (dealLayout.getWidth() - 150 * dpScale), 1);// 设置菜单出现的位置
        }
        // The option listener is attached after the popup is shown and is constructed with this
        // fragment.
        dropdownPopup.setListener(new AuCloseOptionListener(this));
    }

    /*******************************切换为明细和汇总******************************************/

    final void openDetailList() {
        // A checked switch opens the summary list, otherwise the detail list; both receive this
        // fragment. The cast requires the hosting activity to be a MainFragmentActivity.
        if (marketSwitch.isChecked()) {
            SummaryListFragment s = new SummaryListFragment(this);
            ((MainFragmentActivity) getActivity()).showFragment(s, "other", 1);
        } else {
            DetailListFragment d = new DetailListFragment(this);
            ((MainFragmentActivity) getActivity()).showFragment(d, "other", 1);
        }

    }

    /*************************************有效日期********************************************/
    final void showValidityMenu() {
        // Same placement as the deal menu, but this popup is not kept in a field, so event 500
        // does not reach it. The selector receives both this fragment and the popup.
        AuctionPopup popup = new AuctionPopup(R.array.auction_limit_vilidity);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth((int) (150 * dpScale));
        if (!popup.isShowing()) {
            popup.showAsDropDown(validityLayout, (int) (validityLayout.getWidth() - 150 * dpScale), 1);// 设置菜单出现的位置
        }
        popup.setListener(new AuCloseValiditySelector(this, popup));
    }

    /*************************************发送订单-判断是否满足条件********************************************/
    final void submitOrder() {
        // When validation fails nothing is sent and no progress is shown; validateInput has
        // already shown a toast.
        if (validateInput()) {
            if (marketSwitch.isChecked()) {
                submitSummaryOrder();
            } else {
                submitHolderOrder();
            }
        }
    }

    /*****************************************发送订单********************************************/
    private void submitHolderOrder() {
        // The progress indicator is shown before the lookup. When no holder is found, the progress
        // is hidden and a toast appears.
        showTradingProgress();
        // Matches on the goods code and on the entrust id displayed in entrustIdView, so the row
        // must still be in the sell list with that id.
        HolderDetailData holderDetailData = findHolderData();
        if (holderDetailData == null) {
            hideProgress();
            Toast.makeText(getActivity(), R.string.tas_goods_code_error, Toast.LENGTH_SHORT).show();
        } else {
            // Direction "0" maps to 0 and any other value to 1. The displayed entrust id becomes
            // the relation ticket, the goodsCode field becomes the order mode and currentGoodsCode
            // the goods code. The amount text must parse as an int here.
            MarketOpenData order = orderBuilder.createOrderWithTicket(
                    priceInput.getText().toString(),
                    Integer.parseInt(holderDetailData.getBuyOrSell().equals("0") ? "0" : "1"),
                    currentGoodsCode,
                    Integer.parseInt(amountInput.getText().toString()),
                    validTime,
                    goodsCode,
                    entrustIdView.getText().toString());
            MarketOpenMode mode = new MarketOpenMode();
            // The holder path uses buildMarketCloseAltRequest and the summary path
            // buildMarketCloseRequest. Progress stays visible until an event such as 101 or 702
            // hides it.
            mode.send(mode.buildMarketCloseAltRequest(order));
        }
    }

    /**
     * Matches by goods code only, taking the first position-list entry. Unlike the holder path,
     * the direction string is parsed as it stands and no relation ticket is set.
     */
    private void submitSummaryOrder() {
        showTradingProgress();
        SummaryData summaryData = findSummaryData();
        if (summaryData == null) {
            hideProgress();
            Toast.makeText(getActivity(), R.string.tas_goods_code_error, Toast.LENGTH_SHORT).show();
        } else {
            MarketOpenData order = orderBuilder.createOrder(
                    priceInput.getText().toString(),
                    Integer.parseInt(summaryData.getBuyOrSell()),
                    currentGoodsCode,
                    Integer.parseInt(amountInput.getText().toString()),
                    validTime,
                    goodsCode);
            MarketOpenMode mode = new MarketOpenMode();
            mode.send(mode.buildMarketCloseRequest(order));
        }
    }

    /*****************************************判断是否选择 数量和价格********************************************/
    private boolean validateInput() {
        // Price is checked before amount, so at most one toast appears per call. Checks are on the
        // text only: "0" is refused but "0.0" passes. Example: price "12.5" with amount "0" shows
        // tas_au_close_num and returns false.
        boolean result = false;
        if (priceInput.getText() != null && !"".equals(priceInput.getText().toString()) && !"0".equals(priceInput.getText().toString())) {
            if (amountInput.getText() != null && !"".equals(amountInput.getText().toString()) && !"0".equals(amountInput.getText().toString())) {
                result = true;
            } else {
                Toast.makeText(getActivity(), R.string.tas_au_close_num, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.tas_noprice, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /*************************************实时刷新********************************************/

    private void refreshLastPrice() {
        // Without a push-map entry or history data the last price keeps its old text, but the
        // order book is still tried.
        BidMarketData marketData = GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode);
        if (marketData != null && marketData.getHistoryData() != null) {
            closePriceView.setTextWithString(marketData.getHistoryData().getLast());
        }
        refreshOrderBook();
    }

    private void refreshOrderBook() {//行情刷新
        // History data is read only when the key exists and its history is non-null. Otherwise the
        // ten rows keep their current text, unlike resetFields, which writes zeros.
        BusinessHistoryData data = GlobalApplication.getInstance().getPushMap().containsKey(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode) && GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getHistoryData() != null ? GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getHistoryData() : null;
        if (data != null) {
            // buildBookArray is used here only to compute one value over all ten price/volume
            // pairs. Every padRow call then shares that value, so all rows are formatted alike.
            String[][] bookData = buildBookArray(data);
            int number = auctionFormatter.computeColumnWidth(bookData); //获得小数点位数
            buyFiveView.setText(auctionFormatter.padRow(number, data.getBid5(), data.getBidVolume5()));
            buyFourView.setText(auctionFormatter.padRow(number, data.getBid4(), data.getBidVolume4()));
            buyThreeView.setText(auctionFormatter.padRow(number, data.getBid3(), data.getBidVolume3()));
            buyTwoView.setText(auctionFormatter.padRow(number, data.getBid2(), data.getBidVolume2()));
            buyOneView.setText(auctionFormatter.padRow(number, data.getBid(), data.getBidVolume()));
            saleOneView.setText(auctionFormatter.padRow(number, data.getAsk(), data.getAskVolume()));
            saleTwoView.setText(auctionFormatter.padRow(number, data.getAsk2(), data.getAskVolume2()));
            saleThreeView.setText(auctionFormatter.padRow(number, data.getAsk3(), data.getAskVolume3()));
            saleFourView.setText(auctionFormatter.padRow(number, data.getAsk4(), data.getAskVolume4()));
            saleFiveView.setText(auctionFormatter.padRow(number, data.getAsk5(), data.getAskVolume5()));
        }
    }

    /******************************************获取数据****************************************/
    private SummaryData findSummaryData() {

        // Returns the first position-list entry with the current goods code, or null when none
        // matches.
        for (int j = 0; j < GlobalApplication.getInstance().getPositionList().size(); j++) {
            if (GlobalApplication.getInstance().getPositionList().get(j).getGoodsCode().equals(currentGoodsCode)) {
                return GlobalApplication.getInstance().getPositionList().get(j);
            }
        }
        return null;
    }

    private HolderDetailData findHolderData() {
        // Returns null both when the goods code is absent and when no entry carries the displayed
        // entrust id.
        for (int j = 0; j < GlobalApplication.getInstance().getSellList().size(); j++) {
            if (GlobalApplication.getInstance().getSellList().get(j).getGoodsCode().equals(currentGoodsCode) &&
                    entrustIdView.getText().toString().equals(GlobalApplication.getInstance().getSellList().get(j).getEntrustId())) {
                return GlobalApplication.getInstance().getSellList().get(j);
            }
        }
        return null;
    }

    /******************************************展示****************************************/
    private void fillHolderDetail(HolderDetailData detailData) {
        // The order book is drawn first and the header fields only when push data exists for the
        // goods. A present entry with null history data leaves the last price unset.
        refreshOrderBook();
        // Name, last price and limits are written only when the push map holds the key; otherwise
        // they keep prior text. The limits also need market goods data.
        if (GlobalApplication.getInstance().getPushMap().containsKey(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode)) {//有该股票
            nameView.setText(GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getGoodsName());
            if (GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getHistoryData() != null) {
                closePriceView.setText(GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getHistoryData().getLast());
            }
            if (GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getMarketGoodsResponseData() != null) {
                upLimitView.setText(GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getMarketGoodsResponseData().getUpLimitPrice());
                downLimitView.setText(GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getMarketGoodsResponseData().getDnLimitPrice());
            }
        }
        // The entrust id row is shown here and hidden in fillSummaryDetail. findHolderData and
        // submitHolderOrder later read this text back.
        entrustIdView.setText(detailData.getEntrustId());
        ((View) (entrustIdView.getParent())).setVisibility(View.VISIBLE);
        String dis = "";
        // "0" shows the buy label, "1" the sell label, and any other value leaves the field empty.
        if ("0".equals(detailData.getBuyOrSell())) {
            dis = getString(R.string.buy);
        } else if ("1".equals(detailData.getBuyOrSell())) {
            dis = getString(R.string.sale);
        }
        distanceView.setText(dis);
        // A non-numeric available quantity throws in Double.parseDouble before
        // priceInput.configure runs, so the price field is then left unconfigured. The exception
        // is only printed.
        try {
            amountInput.configure("1", 1.00d, Double.parseDouble(detailData.getAvailQuantity()), 1.00d, 0, RangeInclusion.INCLUDE);
            // The price starts at the holder price, with 0.00 and RangeInclusion.UP, where the
            // summary path passes 1.00 and NONE.
            priceInput.configure(detailData.getHolderPrice(), 0.00d, 1.00d, 1.00d, 0, RangeInclusion.UP);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header the same way as fillHolderDetail, but hides the entrust id row and starts
     * the price at the summary's close price.
     */
    private void fillSummaryDetail(SummaryData summaryData) {
        refreshOrderBook();
        if (GlobalApplication.getInstance().getPushMap().containsKey(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode)) {
            nameView.setText(GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getGoodsName());
            if (GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getHistoryData() != null) {
                closePriceView.setText(GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getHistoryData().getLast());
            }

            if (GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getMarketGoodsResponseData() != null) {
                upLimitView.setText(GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getMarketGoodsResponseData().getUpLimitPrice());
                downLimitView.setText(GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + currentGoodsCode).getMarketGoodsResponseData().getDnLimitPrice());
            }
        }

        ((View) (entrustIdView.getParent())).setVisibility(View.GONE);
        String dis = "";
        if ("0".equals(summaryData.getBuyOrSell())) {
            dis = getString(R.string.buy);
        } else if ("1".equals(summaryData.getBuyOrSell())) {
            dis = getString(R.string.sale);
        }
        distanceView.setText(dis);

        try {
            // As in fillHolderDetail, a parse failure here skips the price configuration and is
            // only printed.
            amountInput.configure("1", 1.00d, Double.parseDouble(summaryData.getAvailQuantity()), 1.00d, 0, RangeInclusion.INCLUDE);
            priceInput.configure(summaryData.getClosePrice(), 1.00d, 1.00d, 1.00d, 0, RangeInclusion.NONE);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the deal view up again by the same id that findViews stored in dealView.
     */
    void setDealText(String str) {
        TextView textView = (TextView) rootView.findViewById(R.id.tas_au_close_deal);
        textView.setText(str);
    }

    /**
     * Clears currentGoodsCode, so later refreshes and lookups use an empty code. The name field
     * shows the summary or detail prompt chosen by the flag, and all ten book rows get "0" for
     * price and volume.
     */
    void resetFields(boolean isSummaryChanged) {
        currentGoodsCode = "";
        nameView.setText(isSummaryChanged ? R.string.summaryshow : R.string.detailshow);
        String string = GlobalApplication.getInstance().getString(R.string.def_value);
        closePriceView.setText(string);
        upLimitView.setText(string);
        downLimitView.setText(string);
        entrustIdView.setText("");
        distanceView.setText("");
        priceInput.setText("");
        amountInput.setText("");
        dealView.setText(R.string.tas_no_au);
        validityView.setText(R.string.tas_today);
        fillOrderBook(buildBookArray((BusinessHistoryData) null));
    }

    /**
     * Row 0 goes to saleFive through row 4 to saleOne, and rows 5 to 9 go to buyOne through
     * buyFive, matching buildBookArray. The array needs ten rows of two cells.
     */
    private void fillOrderBook(String[][] bookArray) {
        int number = auctionFormatter.computeColumnWidth(bookArray); //获得小数点位数

        saleFiveView.setText(auctionFormatter.padRow(number, bookArray[0][0], bookArray[0][1]));
        saleFourView.setText(auctionFormatter.padRow(number, bookArray[1][0], bookArray[1][1]));
        saleThreeView.setText(auctionFormatter.padRow(number, bookArray[2][0], bookArray[2][1]));
        saleTwoView.setText(auctionFormatter.padRow(number, bookArray[3][0], bookArray[3][1]));
        saleOneView.setText(auctionFormatter.padRow(number, bookArray[4][0], bookArray[4][1]));

        buyOneView.setText(auctionFormatter.padRow(number, bookArray[5][0], bookArray[5][1]));
        buyTwoView.setText(auctionFormatter.padRow(number, bookArray[6][0], bookArray[6][1]));
        buyThreeView.setText(auctionFormatter.padRow(number, bookArray[7][0], bookArray[7][1]));
        buyFourView.setText(auctionFormatter.padRow(number, bookArray[8][0], bookArray[8][1]));
        buyFiveView.setText(auctionFormatter.padRow(number, bookArray[9][0], bookArray[9][1]));
    }

    /**
     * Builds ten rows of [price, volume]: asks from level 5 down to level 1, then bids from level
     * 1 up to level 5, so the level-1 ask and bid meet at rows 4 and 5. A null argument yields "0"
     * in every cell.
     */
    private String[][] buildBookArray(BusinessHistoryData data) {
        String[][] result = new String[10][2];
        if (data == null) {
            result[0][0] = "0";
            result[0][1] = "0";

            result[1][0] = "0";
            result[1][1] = "0";

            result[2][0] = "0";
            result[2][1] = "0";

            result[3][0] = "0";
            result[3][1] = "0";

            result[4][0] = "0";
            result[4][1] = "0";

            result[5][0] = "0";
            result[5][1] = "0";

            result[6][0] = "0";
            result[6][1] = "0";

            result[7][0] = "0";
            result[7][1] = "0";

            result[8][0] = "0";
            result[8][1] = "0";

            result[9][0] = "0";
            result[9][1] = "0";

        } else {
            result[0][0] = data.getAsk5();
            result[0][1] = data.getAskVolume5();

            result[1][0] = data.getAsk4();
            result[1][1] = data.getAskVolume4();

            result[2][0] = data.getAsk3();
            result[2][1] = data.getAskVolume3();

            result[3][0] = data.getAsk2();
            result[3][1] = data.getAskVolume2();

            result[4][0] = data.getAsk();
            result[4][1] = data.getAskVolume();

            result[5][0] = data.getBid();
            result[5][1] = data.getBidVolume();

            result[6][0] = data.getBid2();
            result[6][1] = data.getBidVolume2();

            result[7][0] = data.getBid3();
            result[7][1] = data.getBidVolume3();

            result[8][0] = data.getBid4();
            result[8][1] = data.getBidVolume4();

            result[9][0] = data.getBid5();
            result[9][1] = data.getBidVolume5();
        }

        return result;
    }


    /*****************************************其他******************************************/
    private void selectSummary(CloseData closeData) {
        // Fills the screen from the first position-list entry for currentGoodsCode. If none
        // matches nothing is filled, though showCloseData still redraws the book.
        for (int j = 0; j < GlobalApplication.getInstance().getPositionList().size(); j++) {
            if (GlobalApplication.getInstance().getPositionList().get(j).getGoodsCode().equals(currentGoodsCode)) {
                fillSummaryDetail(GlobalApplication.getInstance().getPositionList().get(j));
                break;
            }
        }
    }

    /**
     * Needs closeData to carry holder detail data, and matches on both the goods code and that
     * entrust id.
     */
    private void selectHolder(CloseData closeData) {
        for (int j = 0; j < GlobalApplication.getInstance().getSellList().size(); j++) {
            if (GlobalApplication.getInstance().getSellList().get(j).getGoodsCode().equals(currentGoodsCode) &&
                    closeData.getHolderDetailData().getEntrustId().equals(GlobalApplication.getInstance().getSellList().get(j).getEntrustId())) {
                fillHolderDetail(GlobalApplication.getInstance().getSellList().get(j));
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = layoutInflater.inflate(R.layout.tas_auction_close, viewGroup, false);
        dpScale = getResources().getDisplayMetrics().density / 2;
        auctionFormatter = new com.calrafen.tas.auction.format.TableFormatter();
        orderBuilder = new AuctionOrderBuilder();

        dataStore = new PreferenceStore();
        priceTag = dataStore.getStatus();

        // Views must exist before listeners are bound, and before loadArguments writes into them.
        findViews();
        bindListeners();
        loadArguments();


        return rootView;
    }

    public ChoicesFragment getChoicesFragment() {
        return choicesFragment;
    }

    public void setTradeFragment(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    /**
     * Holder data takes precedence when both are present, and the switch is set to match the
     * source before filling. If neither is present, currentGoodsCode is unchanged and only the
     * book is redrawn. It needs the views from findViews.
     */
    public void showCloseData(CloseData closeData) {
        if (closeData.getHolderDetailData() != null) {
            currentGoodsCode = closeData.getHolderDetailData().getGoodsCode();
            marketSwitch.setCheck(false);
            selectHolder(closeData);
        } else if (closeData.getSummaryData() != null) {
            currentGoodsCode = closeData.getSummaryData().getGoodsCode();
            marketSwitch.setCheck(true);
            selectSummary(closeData);
        }
        // Redrawn even after a fill, so a goods code with no matching list row still gets its
        // book.
        refreshOrderBook();
    }

    public TradeFragment getTradeFragment() {
        return tradeFragment;
    }


    /**
     * Acts only when the fragment was built with a ChoicesFragment; otherwise the call does
     * nothing.
     */
    public void forwardCloseData(CloseData closeData) {
        if (choicesFragment != null) {
            choicesFragment.showClosedFragment(closeData);
        }
    }

    /************************************监听事件触发处***********************************/
    @Override
    public synchronized void onEventMainThread(MuchEvent muchEvent) {
        // Events are ignored while visibleToUser is false, so a hidden instance neither refreshes
        // nor shows dialogs. Being synchronized, concurrent callers take turns on this instance.
        if (!visibleToUser) {
            return;
        }
        // Events 203 and 201 both re-run onInitData.
        if (muchEvent.mEventId == 203) {
            onInitData();
        } else if (muchEvent.mEventId == 702) {
            // Event 702 ends the progress and shows the prompt_str_content_open message unless a
            // dialog is already up.
            hideProgress();
            if (!isDialogShowing()) {
                showDialog(getActivity(), R.string.prompt_str, R.string.prompt_str_content_open);
            }
        } else if (muchEvent.mEventId == 201) {
            onInitData();
        } else if (muchEvent.mEventId == 101) {
            hideProgress();
            if (!isDialogShowing()) {
                // Event 101 carries RETCODE in its bundle. 0 shows the same prompt as 702, and any
                // other code shows the text GlobalApplication.getErrorMessage returns for it.
                int retCode = muchEvent.mBundle.getInt("RETCODE");
                if (retCode == 0)
                    showDialog(getActivity(), R.string.prompt_str, R.string.prompt_str_content_open);
                else {
                    String retMsg = GlobalApplication.getErrorMessage(muchEvent.mBundle.getInt("RETCODE"));
                    showDialog(getActivity(), R.string.prompt_str, retMsg);
                }
            }
        } else if (muchEvent.mEventId == 500) {
            // Event 500 closes the deal popup if one was ever created.
            if (dropdownPopup != null) {
                dropdownPopup.dismiss();
            }
        }
    }
}
