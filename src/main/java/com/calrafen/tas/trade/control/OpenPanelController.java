/*
 * Drives the open-position panel of the trade screen. It binds the quantity field, the spread
 * field, the buy/sell switch and the step and open buttons. It seeds both fields from stored
 * preferences, clamped to limits read from the global quote map. submitOpen validates the input,
 * then either shows a confirmation dialog or calls sendOpenRequest. sendOpenRequest fills a fresh
 * MarketOpenData, builds an OrderRequest through MarketOpenMode and sends it. The selected product
 * is read from the tag of the fragment's productionView, and most quote lookups use the
 * quantity-limit prefix plus the goods code as the map key.
 */
package com.calrafen.tas.trade.control;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.ConfirmDialogFragment;
import com.calrafen.tas.fragment.Trade.OpenFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.Cell;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.ConfirmContentData;
import com.calrafen.tas.trade.data.ExchangeData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.MarketOpenData;
import com.calrafen.tas.trade.order.MarketOpenMode;
import com.calrafen.tas.view.AlertHelper;
import com.message.tas.OrderRequest;
import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.ctrl.switchButton.SwitchButton;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.RangeInclusion;

import java.util.HashMap;

public class OpenPanelController {
    /**
     * The fragment supplies the selected product, as the Cell tag on productionView, and the
     * displayed prices, in buyValueView and saleValueView.
     */
    OpenFragment fragment;
    private View view;
    /**
     * Holds the status from the header of the last request built in sendOpenRequest, stored
     * through setStatus.
     */
    private int status = 0;

    /**
     * Replaced by a new instance on each sendOpenRequest call before fillOrderData populates it.
     */
    private MarketOpenData openData;
    private OpenControl openControl;
    public TextView productionText;

    // Control buy/sell
    private SwitchButton buySellSwitch;
    // point spread
    TaldeVanEditText priceEdit;
    // quantity
    TaldeVanEditText quantityEdit;
    /**
     * 点数和
     */
    public TextView pointSumView;

    /**
     * All four step buttons and the open button share stepClickListener.
     */
    private Button prevButton1, prevButton2, nextButton1, nextButton2;
    Button openButton;

    /**
     * minOpenNum, maxOpenNum and minDeliverUnit come from the quote entry in initValues or
     * refreshLimits. They stay 0 until a matching entry is found.
     */
    private double minOpenNum;
    private double maxOpenNum;
    private double minDeliverUnit;
    /**
     * Raw quantity string from preferences, kept so restoreState can put it back into the quantity
     * field.
     */
    private String storedCode;
    // 数据持久化
    private PreferenceStore prefs;

    private ConfirmDialogFragment confirmDialog;

    public OpenPanelController(OpenFragment fragment, OpenControl openControl,
                               View view) {
        this.fragment = fragment;
        this.view = view;
        this.openControl = openControl;
        // prefs must exist before initValues, which reads the stored spread and quantity from it.
        prefs = new PreferenceStore();
        // Views are bound first because initValues configures quantityEdit, priceEdit and
        // buySellSwitch.
        bindViews();
        initValues();
    }

    private int buyOrSellIndex = 0;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor reaches initValues and bindStepListeners.
     */
    private View.OnClickListener stepClickListener = new ButtonClickListener(this);

    @SuppressWarnings("unchecked")
    private String getPriceStep(String qk) {
        String pointSum;
        int coefficient = Integer.parseInt(((MarketData) GlobalApplication
                .getInstance().getQuoteMap().get(qk)).getHqExchFigures());
        switch (coefficient) {
            case 0:
                pointSum = "1";
                break;
            case 1:
                pointSum = "0.1";
                break;
            case 2:
                pointSum = "0.01";
                break;
            case 3:
                pointSum = "0.001";
                break;
            case 4:
                pointSum = "0.0001";
                break;
            case 5:
                pointSum = "0.00001";
                break;
            default:
                pointSum = "0.00001";
                break;
        }
        return pointSum;
    }

    /**
     * openButton is not looked up here; initValues assigns it before listeners are attached.
     */
    private void bindViews() {
        quantityEdit = (TaldeVanEditText) view
                .findViewById(R.id.step2_edit);
        priceEdit = (TaldeVanEditText) view
                .findViewById(R.id.step3_edit);
        pointSumView = (TextView) view.findViewById(R.id.tas_point_sum);
        prevButton1 = (Button) view.findViewById(R.id.step2_privious1);
        nextButton1 = (Button) view.findViewById(R.id.step2_next1);
        prevButton2 = (Button) view.findViewById(R.id.step3_privious2);
        nextButton2 = (Button) view.findViewById(R.id.step3_next2);
        buySellSwitch = (SwitchButton) view
                .findViewById(R.id.buyorsell_switch2);
        productionText = (TextView) view.findViewById(R.id.step4_edit);
    }

    /**
     * openButton must already be assigned, which is why initValues calls this only after its
     * findViewById.
     */
    private void bindStepListeners() {
        prevButton1.setOnClickListener(stepClickListener);
        prevButton2.setOnClickListener(stepClickListener);
        nextButton1.setOnClickListener(stepClickListener);
        nextButton2.setOnClickListener(stepClickListener);
        openButton.setOnClickListener(stepClickListener);
    }
    @SuppressWarnings("unchecked")
    final void submitOpen(){
        if (fragment.productionView.getTag() == null) {
            new AlertHelper(fragment
                    .getActivity()).showMessage(R.string.tas_never_choice_trade);
            return;
        }
        // The quote key is the quantity-limit prefix plus the goods code, the same form used by
        // refreshLimits and sendOpenRequest.
        HashMap<String, MarketData> quoteMap = GlobalApplication.getInstance().getQuoteMap();
        String buyPrice = ((MarketData) (quoteMap.get(GlobalApplication.getInstance().getQuantityLimit()
                + getGoodsCode()))).getGoodsBuyPrice();
        String salePrice = ((MarketData) (quoteMap.get(GlobalApplication.getInstance().getQuantityLimit()
                + getGoodsCode()))).getGoodsSalePrice();
        // A zero bid or ask blocks trading. A price that fails to parse is caught, so validation
        // simply continues.
        try {
            if ((Double.parseDouble(salePrice) == 0)
                    || (Double.parseDouble(buyPrice) == 0)) {
                new AlertHelper(fragment
                        .getActivity()).showMessage(R.string.tas_can_trade);
                return;
            }
        } catch (Exception ex) {

        }

        // An empty spread becomes "0" so the minimum check below compares 0 against the field's
        // minimum.
        if ("".equals(priceEdit.getText().toString())) {
            priceEdit.setText(0 + "");
        }


        // sendOpenRequest sets this state to 1 when it sends. While the state stays 1, further
        // submits only show the click-state prompt.
        if (GlobalApplication.getInstance().getButtonState().getState() == 1) {
            fragment.showDialog(fragment.getActivity(), R.string.prompt_str,
                    R.string.tas_click_state);
            return;
        }
        if (fragment.productionView.getTag() == null) {
            new AlertHelper(fragment
                    .getActivity()).showMessage(R.string.tas_never_choice_trade);
            return;
        }
        // Only the exact texts "" and "0" are caught here. A value like "0.5" below the minimum is
        // caught by the numeric check that follows.
        if ("".equals(quantityEdit.getText().toString())
                || "0".equals((quantityEdit.getText().toString()))) {
            new AlertHelper(fragment
                    .getActivity()).showMessage(GlobalApplication.getInstance().
                    getString(R.string.tas_can_not_be_min) + quantityEdit.getMin());
            return;
        }
        // Only text that DateUtils.isNumber accepts is parsed and compared with the minimum.
        if (DateUtils.isNumber(quantityEdit.getText().toString())) {
            if (Double.parseDouble(quantityEdit.getText().toString()) < quantityEdit
                    .getMin()) {

                new AlertHelper(fragment
                        .getActivity()).showMessage(GlobalApplication.getInstance().
                        getString(R.string.tas_can_not_be_min) + quantityEdit.getMin());
                // The field is reset to the minimum, for example min 1.0 writes "1.0", and the
                // user must submit again.
                quantityEdit
                        .setText(quantityEdit.getMin() + "");
                return;
            }
        }

        // An empty spread counts as 0. If the value is below the minimum, the field is rewritten
        // to the minimum and the submit stops.
        if ((Double.parseDouble(("".equals(priceEdit.getText()
                .toString())) ? "0" : priceEdit.getText().toString()) <
                priceEdit.getMin())){
            priceEdit.setText("0");
            new AlertHelper(fragment
                    .getActivity()).showMessage(GlobalApplication.getInstance().
                    getString(R.string.tas_can_not_be_min_1) + priceEdit.getMin());
            priceEdit.setText(priceEdit.getMin() + "");
            return;
        }
        // These branches show a prompt and return, so an empty quantity does not reach the
        // confirmation or send path.
        if (quantityEdit.getText() != null) {
            // 检查交易数量
            if (0 == quantityEdit.getText().toString().trim().length()) {
                // Catches whitespace-only quantities, for example "  ", which the equality checks
                // above do not match.
                fragment.showDialog(fragment.getActivity(), R.string.prompt_str,
                        R.string.tas_input_open_sum);
                return;
            }
        } else {
            // 检查交易数量
            fragment.showDialog(fragment.getActivity(), R.string.prompt_str,
                    R.string.tas_input_open_sum);
            return;
        }
        if (0 == priceEdit.getText().toString().trim().length()) {
            // 检查盈利点数差
            fragment.showDialog(fragment.getActivity(), R.string.prompt_str,
                    R.string.tas_input_pldc);
            return;
        }
        //判断是否需要确认
        if (prefs.getFlag004()) {
            // A null code means no Cell is selected, so the confirmation path ends silently.
            String code = getGoodsCode();
            if (code == null)
                return;
            String str = GlobalApplication.getInstance().getString(R.string.buy);
            // Unchecked means buy and checked means sell, the same mapping used by
            // updateProductionText, refreshPrices and sendOpenRequest.
            if (buySellSwitch.isChecked()) {
                str = GlobalApplication.getInstance().getString(R.string.sale);
            }
            // 下单确认代码
            ConfirmContentData data = new ConfirmContentData();
            data.setBuy_or_sale(str);
            data.setGoodsCode(code);
            data.setPianlidiancha(priceEdit.getText().toString());
            data.setTrade_num(quantityEdit.getText().toString());
            // Kept in a field so refreshPrices can push live prices into this dialog and
            // getConfirmDialog can expose it.
            confirmDialog = new ConfirmDialogFragment(GlobalApplication
                    .getInstance().getString(R.string.tas_trade_confirm1),
                    fragment, data);
            confirmDialog.show(fragment.getFragmentManager(),
                    "dialog");
        } else {
            // When the confirmation flag is off, the order goes out immediately.
            sendOpenRequest();
        }
    }

    /**
     * 返回选择的交易商品
     */
    @SuppressWarnings("unchecked")
    final String getGoodsCode() {
        // The selected product is stored as the view tag; null means nothing has been chosen yet.
        Cell selectedItem = (Cell) fragment.productionView.getTag();
        if (selectedItem == null)
            return null;
        String productCode = selectedItem.getGoodsCode();
        return productCode;
    }

    public TaldeVanEditText getQuantityEdit() {
        return quantityEdit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // 填充发单数据模型
    public void fillOrderData(int buyOrSell, float distQUO, float open_amount,
                              float buyOrSellJia) {
        // Does nothing when no product is selected, leaving openData as sendOpenRequest created
        // it.
        if (fragment.productionView.getTag() != null) {
            Cell entity = (Cell) fragment.productionView
                    .getTag();
            openData.setGoodsCode(entity.getGoodsCode());
            openData
                    .setTradeCode(GlobalApplication.getInstance().getAccountId());
            String price = "";
            // 0 takes the displayed buy price and 1 the sale price. Any other value leaves the
            // price empty, and the same string fills both the entrust and current quote price.
            if (buyOrSell == 0) {
                price = fragment.buyValueView.getText().toString();
            } else if (buyOrSell == 1) {
                price = fragment.saleValueView.getText().toString();
            }
            openData.setEntrustPrice(price);
            openData.setBuyOrSell(buyOrSell);// 买卖 0买 1卖
            openData
                    .setOperatorCode(GlobalApplication.getInstance().getAccountId());
            openData.setAllowTradeSub(distQUO);// 点差
            openData
                    .setMemberCode(GlobalApplication.getInstance().getOrderId());
            openData.setOrderType(100);
            openData.setBuyOrSellPtSub(buyOrSellJia);// 买卖点差
            openData.setEntrustQuantity(open_amount);// 委托数量
            openData.setOrderMode("-1");
            openData.setCurtQuotePrice(price);// 委托价格
            openData.setCloseMode("-1");
            // The account type string is parsed as an int, so a non-numeric value throws
            // NumberFormatException.
            openData.setAccountType(Integer.parseInt(GlobalApplication
                    .getInstance().getAccountInfo().getAccountType()));
            openData.setSerialNumber(0);
        }
    }

    public ConfirmDialogFragment getConfirmDialog() {
        return confirmDialog;
    }

    @SuppressWarnings("unchecked")
    public void initValues() {
        buySellSwitch.setButtonsText(new int[]{R.string.tas_buy,
                R.string.tas_sale});
        // Switch changes are handled by PriceFocusListener, which receives this controller.
        buySellSwitch.setOnItemChangeListener(new PriceFocusListener(this));
        // Assigned here rather than in bindViews, and it must precede bindStepListeners below.
        openButton = (Button) view.findViewById(R.id.open);
        // 设置期望盈利点差的默认值，并保证合法范围
        double ptDiff = Double.valueOf(prefs.getStoredCode002());

        // 确保所选的期望盈利点差在最大值和最小值之间
        if (ptDiff >= GlobalApplication.getInstance().getMaxRate()) {
            // Example: with min 1 and max 30, a stored 50 becomes 30 and a stored 0 becomes 1; 12
            // is kept.
            ptDiff = GlobalApplication.getInstance().getMaxRate();
        } else if (ptDiff <= GlobalApplication.getInstance().getMinRate()) {
            ptDiff = GlobalApplication.getInstance().getMinRate();
        }

        try {
            // If configuration throws, the stack trace is printed and the field keeps its previous
            // setup.
            priceEdit.configure(ptDiff + "",
                    GlobalApplication.getInstance().getMinRate(),
                    GlobalApplication.getInstance().getMaxRate(), 10, 0, RangeInclusion.INCLUDE);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Runs after openButton is assigned just above, so all five buttons receive the listener.
        bindStepListeners();

        // 初始化开仓交易量的默认值
        if (!GlobalApplication.getInstance().getBuyList().isEmpty()
                && ((ExchangeData) GlobalApplication.getInstance().getBuyList().get(0))
                .getGoodsArray() != null
                && ((ExchangeData) GlobalApplication.getInstance().getBuyList().get(0))
                .getGoodsArray().length > 0) {
            // 组装qk
            String qk = ((ExchangeData) GlobalApplication.getInstance().getBuyList().get(0))
                    .getGoodsArray()[0];
            // 确保当前的qk在GlobalApplication.getInstance().getQuoteMap()的集合中
            if (GlobalApplication.getInstance().getQuoteMap().containsKey(qk)) {
                // Initial limits come from the first goods of the first buy-list entry, using that
                // goods string as the key without the quantity-limit prefix. If the key is absent,
                // the limits stay 0 and the quantity field is not configured.
                minOpenNum = DateUtils.toDouble(
                        ((MarketData) GlobalApplication.getInstance()
                                .getQuoteMap().get(qk)).getMinOpenNum());
                maxOpenNum = DateUtils.toDouble(
                        ((MarketData) GlobalApplication.getInstance()
                                .getQuoteMap().get(qk)).getMaxOpenNum());
                minDeliverUnit = DateUtils.toDouble(((MarketData) GlobalApplication
                        .getInstance().getQuoteMap().get(qk))
                        .getMinDeliverUnit());

                // Saved for restoreState. A non-numeric stored value makes Double.valueOf throw.
                storedCode = prefs.getStoredCode001();
                // 确保所选的交易数量在最大值和最小值之间
                double open = Double.valueOf(storedCode);
                // Clamped like the spread, for example with min 1 and max 100 a stored 500 becomes
                // 100.0.
                if (open >= maxOpenNum) {
                    open = maxOpenNum;
                } else if (open <= minOpenNum) {
                    open = minOpenNum;
                }
                try {
                    quantityEdit.configure(open + "", minOpenNum,
                            maxOpenNum, 1, 0, RangeInclusion.INCLUDE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void restoreState() {
        // Restores the raw stored strings without the clamping that initValues and refreshLimits
        // apply.
        quantityEdit.setText(storedCode);
        priceEdit.setText(prefs.getStoredCode002());
    }

    @SuppressWarnings("unchecked")
    public void refreshLimits() {
        // Re-reads limits for the selected product. It reconfigures the quantity with the clamped
        // stored value, updates the point-step label and refreshes the shown price. The price
        // refresh happens even when the quote key is missing.
        if (fragment.productionView.getTag() != null) {
            Cell entity = (Cell) fragment.productionView
                    .getTag();
            HashMap<String, MarketData> quoteMap = GlobalApplication.getInstance()
                    .getQuoteMap();
            String qk = GlobalApplication.getInstance().getQuantityLimit()
                    + entity.getGoodsCode();
            if (quoteMap.containsKey(qk)) {
                minOpenNum = DateUtils.toDouble(quoteMap.get(qk).getMinOpenNum());
                maxOpenNum = DateUtils.toDouble(quoteMap.get(qk).getMaxOpenNum());
                minDeliverUnit = DateUtils.toDouble(quoteMap.get(qk).getMinDeliverUnit());
                storedCode = prefs.getStoredCode001();
                // 确保所选的交易数量在最大值和最小值之间
                double open = Double.valueOf(storedCode);
                if (open >= maxOpenNum) {
                    open = maxOpenNum;
                } else if (open <= minOpenNum) {
                    open = minOpenNum;
                }
                try {
                    quantityEdit.configure(open + "", minOpenNum, maxOpenNum,
                            1, 0, RangeInclusion.INCLUDE);
                    // The label shows the price step for the same key, for example "0.01" for a
                    // two-digit quote.
                    pointSumView.setText(fragment.getString(
                            R.string.tas_point_sum_text, getPriceStep(qk)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            updateProductionText();
        }
    }

    public void updateProductionText() {
        // Unchecked means buy, so the buy price from the fragment is shown; otherwise the sale
        // price is shown.
        if (!buySellSwitch.isChecked()) {
            productionText.setText(fragment.buyValueView.getText().toString());
        } else {
            productionText.setText(fragment.saleValueView.getText().toString());
        }
    }

    // 刷新价格
    @SuppressWarnings("unchecked")
    public void refreshPrices() {

        // Acts only after submitOpen has created a confirmation dialog; before that, price updates
        // are ignored here.
        if (confirmDialog != null) {
            // Here "##" is removed from the goods code before the key is built, unlike the other
            // lookups in this class.
            String productCode = getGoodsCode();
            if (productCode == null)
                return;
            int colorId = AppConfig.colorResId;
            String tv_buy_or_sale_price_text;
            if (!buySellSwitch.isChecked()) {
                tv_buy_or_sale_price_text = ((MarketData) GlobalApplication
                        .getInstance()
                        .getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit()
                                + productCode.replace("##", "")))
                        .getGoodsBuyPrice();
            } else {
                tv_buy_or_sale_price_text = ((MarketData) GlobalApplication
                        .getInstance()
                        .getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit()
                                + productCode.replace("##", "")))
                        .getGoodsSalePrice();
            }
            colorId = ((MarketData) GlobalApplication
                    .getInstance()
                    .getQuoteMap()
                    .get(GlobalApplication.getInstance().getQuantityLimit()
                            + productCode.replace("##", "")))
                    .getUpDownPriceColor();
            // A zero color from the quote falls back to AppConfig.colorResId, resolved through the
            // trade activity's resources.
            if (colorId == 0) {
                colorId = GlobalApplication.getInstance().getTradeActivity()
                        .getResources().getColor(AppConfig.colorResId);
            }
            confirmDialog.setPriceText(tv_buy_or_sale_price_text, colorId);
        }
    }

    // 执行开仓
    @SuppressWarnings("unchecked")
    public void sendOpenRequest() {
        // Each send starts from a new MarketOpenData, so no field from a previous order carries
        // over.
        openData = new MarketOpenData();
        // 确保已经被分组,并且有数据
        if (!GlobalApplication.getInstance().getQuoteMap().isEmpty()) {
            String buyPrice = ((MarketData) (GlobalApplication.getInstance()
                    .getQuoteMap()
                    .get(GlobalApplication.getInstance().getQuantityLimit()
                            + getGoodsCode()))).getGoodsBuyPrice();
            String salePrice = ((MarketData) (GlobalApplication.getInstance()
                    .getQuoteMap()
                    .get(GlobalApplication.getInstance().getQuantityLimit()
                            + getGoodsCode()))).getGoodsSalePrice();
            // A zero bid or ask shows a toast and returns before the button state changes, so
            // later submits are not blocked.
            try {
                if ((Double.parseDouble(salePrice) == 0)
                        || (Double.parseDouble(buyPrice) == 0)) {
                    Toast.makeText(fragment.getActivity(),
                            fragment.getString(R.string.tas_can_trade),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception ex) {

            }
            // 设置按钮状态
            GlobalApplication.getInstance().getButtonState().setState(1);

            // 打开进度提示框
            fragment.showTradingProgress();

            // 解析客户输入的交易量
            float open_amount = ("".equals(quantityEdit
                    .getText().toString())) ? 0f : Float
                    .parseFloat(quantityEdit.getText()
                            .toString().trim());
            // 解析客户输入的期望盈利点差和点差
            float trade_spread = Float.parseFloat(("".equals(priceEdit
                    .getText().toString().trim())) ? "0" : priceEdit.getText()
                    .toString().trim());
            // Holds the quote's buy or sell offset, chosen by the switch below and passed to
            // fillOrderData as the buy/sell point difference.
            float floatingLine = 0;
            // The parse above already treated an empty spread as 0; this makes the field show that
            // value too.
            if ("".equals(priceEdit.getText().toString().trim())) {
                priceEdit.setText("0");
            }
            // 获取当前客户买入还是卖出
            if (!buySellSwitch.isChecked()) {
                // 当前为买入
                buyOrSellIndex = 0;
                floatingLine = Float
                        .parseFloat(((MarketData) GlobalApplication.getInstance().getQuoteMap()
                                .get(GlobalApplication.getInstance().getQuantityLimit()
                                        + getGoodsCode())).getBuySub());

            } else {
                // 当前为卖出
                buyOrSellIndex = 1;
                floatingLine = Float
                        .parseFloat(((MarketData) GlobalApplication.getInstance().getQuoteMap()
                                .get(GlobalApplication.getInstance().getQuantityLimit()
                                        + getGoodsCode())).getSaleSub());
            }
            // 获取开仓单模型
            fillOrderData(buyOrSellIndex, trade_spread, open_amount,
                    floatingLine);
            // 取得ProtoBuff对象

            MarketOpenMode openRequestFactory = new MarketOpenMode();
            // The request is built from the filled openData. Its header status is recorded through
            // setStatus before the request is sent.
            OrderRequest order = openRequestFactory.buildRequest(openData);
            setStatus(order.getHeader().getStatus());
            openRequestFactory.send(order);
        }
    }

}
