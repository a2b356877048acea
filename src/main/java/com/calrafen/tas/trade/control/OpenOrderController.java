/*
 * Drives the limit-order open panel: it binds the quantity, price, stop-loss and take-profit
 * inputs, the buy/sell switch and the validity radio group, and turns them into a MarketOpenData
 * order. Every price rule reads the current quote from GlobalApplication's quote map under the key
 * formed by getQuantityLimit() plus the selected goods code, and scales point offsets by the
 * quote's getHqExchMinUnitMath() value. loadLimits configures the inputs and calls updateSummary
 * for the allowed price band, while updateProfitLossLabels shows the stop-loss and take-profit
 * boundaries. submitOrder normalizes the fields, checks the quote and all inputs, then either
 * opens a confirmation dialog or calls submitWithoutCheck, which builds the order with
 * buildOpenData and sends it through LimitOpenRequestBuilder. The validFlags array is shared by
 * checkAllInputs and showValidationError, so an error can only be reported after a check has run.
 */
package com.calrafen.tas.trade.control;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.ConfirmDialogFragment;
import com.calrafen.tas.fragment.Trade.OpenFragment;
import com.calrafen.tas.global.Cell;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.ConfirmContentData;
import com.calrafen.tas.trade.data.MarketOpenData;
import com.calrafen.tas.trade.order.LimitOpenRequestBuilder;
import com.calrafen.tas.view.AlertHelper;
import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.ctrl.switchButton.SwitchButton;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.RangeInclusion;

import java.util.HashMap;

/**
 * 开仓交易面板的控制逻辑，包括界面、输入校验和报价计算。
 */
public class OpenOrderController {

    /**
     * Owning fragment; it supplies resources, dialogs, the product view whose tag holds the
     * selected Cell, the buy and sale quote views, and the dataManager flag that decides whether a
     * confirmation dialog is shown.
     */
    OpenFragment fragment;
    private OpenControl callback;
    private View rootView;
    /**
     * Persisted settings; getRetryCount() is read as the stored validity code and
     * getStoredCode001() as the last used quantity.
     */
    private PreferenceStore settings;
    /**
     * Quantity bounds taken from the current quote in loadLimits; they clamp the stored quantity
     * and configure the quantity input.
     */
    private double minOpenNum;
    private double maxOpenNum;
    private double minDeliverUnit;
    /**
     * Last stored quantity, read in loadLimits before it is clamped into the minOpenNum to
     * maxOpenNum range.
     */
    private String lastQuantity;
    /**
     * Validity code as a string; the constructor replaces the "0" default with the stored code,
     * and submitOrder maps 0, 1 and 3 to the day, week and always labels for the confirmation
     * dialog.
     */
    String validTime = "0";

    /**
     * 开仓价格区间的高价，供界面显示使用。
     */
    String summaryHigh = "";
    /**
     * 开仓价格区间的低价，供界面显示使用。
     */
    String summaryLow = "";

    /**
     * Maps the validity codes 0, 1 and 3 to their localized labels; the keys match the codes used
     * by validTime and buildOpenData.
     */
    private HashMap timeLabels;
    /**
     * Last confirmation dialog shown by submitOrder; it stays null until a dialog has been
     * created.
     */
    private ConfirmDialogFragment confirmDialog;
    /**
     * Order built by buildOpenData and then sent by submitWithoutCheck; each call replaces the
     * previous object.
     */
    private MarketOpenData openData;

    /**
     * 买或卖方向：0买入 1卖出。
     */
    private int direction = 0;
    /**
     * Per-field results of checkAllInputs in the order quantity, price, stop loss, take profit;
     * null until the first check, which makes showValidationError do nothing.
     */
    private boolean[] validFlags = null;

    // 步骤按钮和限价开仓按钮共用的点击监听器。
    private View.OnClickListener clickListener = new StepButtonListener(this);

    // 界面元素的引用。
    TaldeVanEditText quantityEdit;
    TaldeVanEditText priceEdit;
    TaldeVanEditText stopLossEdit;
    TaldeVanEditText takeProfitEdit;
    /**
     * Buy/sell switch; throughout this class the unchecked state means buy (direction 0) and the
     * checked state means sell (direction 1).
     */
    SwitchButton buySellSwitch;
    // 限价开仓按钮。
    Button limitOpenButton;
    /**
     * Validity options; selectDefaultTime checks a child by index, while buildOpenData reads the
     * checked button's id.
     */
    private RadioGroup timeRadioGroup;
    /**
     * Shows the allowed open-price band; showValidationError appends its text to a price error.
     */
    private TextView summaryText;
    /**
     * Boundary labels written by updateProfitLossLabels; the adjust methods parse numbers back out
     * of them and showValidationError appends their text to error messages.
     */
    private TextView takeProfitLabel;
    private TextView stopLossLabel;
    /**
     * Step navigation buttons; all of them, and the limit open button, share clickListener.
     */
    private Button nextButton2;
    private Button nextButton3;
    private Button nextButton4;
    private Button nextButton5;
    private Button prevButton2;
    private Button prevButton3;
    private Button prevButton4;
    private Button prevButton5;

    /**
     * Fields are assigned before initViews runs because initViews reads fragment resources and
     * looks up every view in rootView.
     */
    public OpenOrderController(OpenFragment fragment, View rootView, OpenControl callback) {
        this.fragment = fragment;
        this.callback = callback;
        this.settings = new PreferenceStore();
        this.rootView = rootView;
        // The stored validity code is kept as a string so submitOrder can parse it when building
        // the confirmation text.
        this.validTime = "" + settings.getRetryCount();
        // Must run last: view lookup, listener wiring and the default validity selection all
        // depend on the fields set above.
        initViews();
    }

    /**
     * Turns a stored validity code into a radio-group child index: 0 stays 0, 1 stays 1, 3 becomes
     * 2, and any other code falls back to 0, the first option.
     */
    private int convertValidTime(int timeRes) {
        int time = 0;
        switch (timeRes) {
            case 0:
                time = 0;
                break;
            case 1:
                time = 1;
                break;
            case 3:
                time = 2;
                break;
        }
        return time;
    }

    /**
     * 计算字符串中的小数位数。
     */
    private int countDecimals(String str) {
        // Counts characters after the first dot: "0.01" gives 2 and "5" gives 0, which loadLimits
        // uses as the price inputs' decimal count.
        int count = 0;
        int idx = str.indexOf(".");
        if (idx == -1) {
            return count;
        } else {
            String[] splits = str.split("\\.");
            return splits[1].length();
        }
    }

    @SuppressLint("NewApi")
    private void initViews() {
        // Raw map keyed by the same codes 0, 1 and 3 that validTime and the order's valid time
        // use.
        timeLabels = new HashMap();
        timeLabels.put(0, fragment.getResources().getString(R.string.trade_day));
        timeLabels.put(1, fragment.getResources().getString(R.string.trade_week));
        timeLabels.put(3, fragment.getResources().getString(R.string.trade_always));

        // 输入框和按钮的初始化
        stopLossEdit = (TaldeVanEditText) rootView.findViewById(R.id.step_edit5);
        priceEdit = (TaldeVanEditText) rootView.findViewById(R.id.step_edit3);
        takeProfitEdit = (TaldeVanEditText) rootView.findViewById(R.id.step_edit4);
        buySellSwitch = (SwitchButton) rootView.findViewById(R.id.buyorsell_switch);
        limitOpenButton = (Button) rootView.findViewById(R.id.limitopen);
        timeRadioGroup = (RadioGroup) rootView.findViewById(R.id.tas_rg_time);

        nextButton2 = (Button) rootView.findViewById(R.id.step_next2);
        nextButton3 = (Button) rootView.findViewById(R.id.step_next3);
        nextButton4 = (Button) rootView.findViewById(R.id.step_next4);
        nextButton5 = (Button) rootView.findViewById(R.id.step_next5);
        prevButton2 = (Button) rootView.findViewById(R.id.step_privious2);
        prevButton3 = (Button) rootView.findViewById(R.id.step_privious3);
        prevButton4 = (Button) rootView.findViewById(R.id.step_privious4);
        prevButton5 = (Button) rootView.findViewById(R.id.step_privious5);

        // All step buttons share one listener instance, which receives this controller when it is
        // created.
        nextButton2.setOnClickListener(clickListener);
        nextButton3.setOnClickListener(clickListener);
        nextButton4.setOnClickListener(clickListener);
        nextButton5.setOnClickListener(clickListener);
        prevButton2.setOnClickListener(clickListener);
        prevButton3.setOnClickListener(clickListener);
        prevButton4.setOnClickListener(clickListener);
        prevButton5.setOnClickListener(clickListener);

        summaryText = (TextView) rootView.findViewById(R.id.tas_num3);
        takeProfitLabel = (TextView) rootView.findViewById(R.id.tas_num4);
        stopLossLabel = (TextView) rootView.findViewById(R.id.tas_num5);

        // The button texts are given in the order buy, sale, matching the unchecked-is-buy
        // convention used by the checks.
        buySellSwitch.setOnItemChangeListener(new FormRefreshListener(this));
        buySellSwitch.setButtonsText(new int[] { R.string.tas_buy, R.string.tas_sale });
        // Focus listeners are attached to the stop-loss and take-profit inputs here, and to the
        // price input further down.
        stopLossEdit.setOnFocusChangeListener(new QuantityFocusListener(this));
        takeProfitEdit.setOnFocusChangeListener(new PriceFocusListener2(this));

        // Quantity input; it has no focus or text listener of its own in this method.
        quantityEdit = (TaldeVanEditText) rootView.findViewById(R.id.step_edit2);

        limitOpenButton.setOnClickListener(clickListener);

        // 按照持久化设置默认勾选匹配的有效期选项。
        selectDefaultTime();

        // Registered after selectDefaultTime so that the initial setChecked call does not notify
        // ValidityRadioListener.
        timeRadioGroup.setOnCheckedChangeListener(new ValidityRadioListener(this));
        // 监听价格输入框的焦点与文本变化。
        priceEdit.setOnFocusChangeListener(new ZeroFillFocusListener(this));
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));
    }


    // 按照持久化设置默认勾选匹配的有效期选项。
    private void selectDefaultTime() {
        // Index of the radio button that matches the stored validity code, for example stored code
        // 3 gives index 2.
        int time = convertValidTime(settings.getRetryCount());
        /**
         * 统计可见的有效期选项数量。
         */
        int trueCount = 0;
        // Only visible children are counted, because some validity options may be hidden in the
        // layout.
        for (int i = 0; i < timeRadioGroup.getChildCount(); i++) {
            if (timeRadioGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                trueCount++;
            }
        }
        /**
         * 如果可见选项数量不足以包含持久化中的选项，则勾选第一项。
         */
        if (trueCount < time + 1) {
            // For example, stored code 3 needs index 2, so with only two visible options the first
            // option is checked instead; the chosen index counts all children, hidden ones
            // included.
            RadioButton button = (RadioButton) timeRadioGroup.getChildAt(0);
            button.setChecked(true);
        } else {
            ((RadioButton) timeRadioGroup.getChildAt(time)).setChecked(true);
        }
    }

    /**
     * Replaces an empty or zero stop loss with the boundary shown in stopLossLabel, so the field
     * holds a usable value once the user leaves it blank.
     */
    final void adjustStopLossInput() {
        // An empty field is written as "0" first so the parse below cannot fail on an empty
        // string.
        if ("".equals(stopLossEdit.getText().toString().trim())) {
            stopLossEdit.setText("0");
        }
        // Only a zero value is replaced; any nonzero value the user typed is left untouched.
        if ((double) 0 == Double.parseDouble(stopLossEdit.getText().toString().trim())) {
            int index = 0;
            // Both directions apply the same handling: a negative boundary becomes 0.
            if (buySellSwitch.isChecked()) {
                index = 0;
            } else {
                index = 1;
            }
            if (!"".equals(stopLossLabel.getText().toString().trim())) {
                // The first two characters of the label text are skipped and the rest is parsed as
                // the boundary price that updateProfitLossLabels wrote into the label.
                double sl = Double.parseDouble((stopLossLabel.getText().toString().trim()).substring(2,
                        stopLossLabel.getText().toString().trim().length()));
                if (index == 0) {
                    if (sl < 0) {
                        sl = 0;
                    }
                } else {
                    if (sl < 0) {
                        sl = 0;
                    }
                }
                // Written back through DateUtils.a together with the field's decimal count.
                stopLossEdit.setText(DateUtils.a(sl, stopLossEdit.getDecimalNum()));
            }
        }
    }

    /**
     * Same pattern as adjustStopLossInput for take profit: an empty or zero value is replaced by
     * the number parsed from takeProfitLabel after its first two characters, with negatives raised
     * to 0.
     */
    final void adjustTakeProfitInput() {
        if ("".equals(takeProfitEdit.getText().toString().trim())) {
            takeProfitEdit.setText("0");
        }
        if ((double) 0 == Double.parseDouble(takeProfitEdit.getText().toString().trim())) {
            int index = 0;
            if (buySellSwitch.isChecked()) {
                index = 0;
            } else {
                index = 1;
            }
            if (!"".equals(takeProfitLabel.getText().toString().trim())) {
                double tp = Double.parseDouble((takeProfitLabel.getText().toString().trim()).substring(2,
                        takeProfitLabel.getText().toString().trim().length()));
                if (index == 0) {
                    if (tp < 0) {
                        tp = 0;
                    }
                } else {
                    if (tp < 0) {
                        tp = 0;
                    }
                }

                takeProfitEdit.setText(DateUtils.a(tp, takeProfitEdit.getDecimalNum()));
            }
        }
    }

    /**
     * Entry point for the limit open button. In order, it normalizes the fields, requires a quote
     * for the selected product, requires nonzero buy and sale quotes, runs every field check,
     * requires a nonzero quantity and price, and then either shows a confirmation dialog or sends
     * the order directly.
     */
    final void submitOrder() {
        // Runs first so every field holds a parsed number such as "0.0", and the checks below
        // never see an empty string; a non-numeric field makes parseDouble throw out of this
        // method.
        normalizeInputs();

        // With no goods selected, the key ends in "null" through string concatenation, so it is
        // not found and the can't-trade message is shown.
        if (!GlobalApplication.getInstance().getQuoteMap()
                .containsKey(GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode())) {
            new AlertHelper(fragment.getActivity()).showMessage(R.string.tas_can_trade);
            return;
        }

        // Raw quote strings are parsed inside the try below so that an unparsable quote ends in
        // the same message.
        String bp = GlobalApplication.getInstance().getQuoteMap()
                .get(GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode())
                .getGoodsBuyPrice();
        String sp = GlobalApplication.getInstance().getQuoteMap()
                .get(GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode())
                .getGoodsSalePrice();

        try {
            // A zero buy or sale quote means the product cannot be traded now, so the order stops
            // here with a message. If either quote cannot be parsed, the order also stops here
            // with the same message.
            if (Double.parseDouble(sp) == 0 || Double.parseDouble(bp) == 0) {
                new AlertHelper(fragment.getActivity()).showMessage(R.string.tas_can_trade);
                return;
            }
        } catch (Exception ex) {
            new AlertHelper(fragment.getActivity()).showMessage(R.string.tas_can_trade);
            return;
        }

        // When any field check fails, only the first failing field is reported, and nothing is
        // sent.
        if (!checkAllInputs()) {
            showValidationError();
            return;
        }

        // After normalizeInputs an empty quantity has become "0.0", so it reaches the prompt for
        // an open quantity in the else branch.
        if (!"".equals(quantityEdit.getText().toString().trim())
                && Double.parseDouble(quantityEdit.getText().toString().trim()) != 0) {

            // A zero price gets its own prompt, because the price check below does not reject a
            // zero price.
            if ("".equals(priceEdit.getText().toString().trim())
                    || Double.parseDouble(priceEdit.getText().toString().trim()) == 0) {
                fragment.showDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_input_open_price);
                return;
            }

            // 需要确认时弹出确认对话框
            if (fragment.dataManager.getFlag004()) {
                String value = "";
                String goodsCode = getSelectedGoodsCode();
                ConfirmContentData content = null;

                // With no product selected, no dialog is shown and the method ends silently.
                if (goodsCode != null) {
                    // When buySellSwitch.isChecked() is false, the order is a buy. This matches direction
                    // 0 in submitWithoutCheck.
                    String direction = !buySellSwitch.isChecked()
                            ? GlobalApplication.getInstance().getString(R.string.buy)
                            : GlobalApplication.getInstance().getString(R.string.sale);

                    // validTime always comes from an int, so the parse succeeds; a code other than
                    // 0, 1 or 3 leaves the validity label empty.
                    int time = Integer.parseInt(validTime);

                    switch (time) {
                        case 0:
                            value = GlobalApplication.getInstance().getString(R.string.trade_day);
                            break;
                        case 1:
                            value = GlobalApplication.getInstance().getString(R.string.trade_week);
                            break;
                        case 3:
                            value = GlobalApplication.getInstance().getString(R.string.trade_always);
                            break;
                    }
                    // Empty take-profit or stop-loss text is shown as "0", the same default that
                    // submitWithoutCheck sends.
                    content = new ConfirmContentData();
                    content.setBuy_or_sale(direction);
                    content.setGoodsCode(goodsCode);
                    content.setPrice(priceEdit.getText().toString());
                    content.setTrade_num(quantityEdit.getText().toString());
                    content.setStop_up(takeProfitEdit.getText().toString().trim().length() == 0 ? "0" : takeProfitEdit.getText().toString().trim());
                    content.setStop_down(stopLossEdit.getText().toString().trim().length() == 0 ? "0" : stopLossEdit.getText().toString().trim());
                    content.setValidity_time(value);

                    // Kept in confirmDialog so callers can reach the dialog through
                    // getConfirmDialog.
                    confirmDialog = new ConfirmDialogFragment(GlobalApplication.getInstance().getString(R.string.tas_trade_confirm1), fragment, content);
                    confirmDialog.show(fragment.getFragmentManager(), "dialog");
                }

            } else {
                // 否则直接提交委托
                submitWithoutCheck();
            }


        } else {
            fragment.showDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_input_open_sum);
        }
    }

    /**
     * 获取当前选中品种代码。
     */
    final String getSelectedGoodsCode() {
        // A null tag means no product is selected and gives null; a tag that is not a Cell would
        // throw ClassCastException.
        String value = ((Cell) fragment.productionView.getTag()) == null ? null
                : ((Cell) fragment.productionView.getTag()).getGoodsCode();
        return value;
    }


    /**
     * Returns the dialog from the most recent confirmed submit, or null if none has been shown.
     */
    public ConfirmDialogFragment getConfirmDialog() {
        return confirmDialog;
    }

    /**
     * 构建限价开仓请求对象。
     *
     * @param buySub     买卖方向标识
     * @param goodsPrice 委托价格
     * @param quantity   委托数量
     * @param time       选中的有效期单选按钮ID
     * @param SP         止盈价格
     * @param SL         止损价格
     * @param PT         点差
     */
    public void buildOpenData(int buySub, String goodsPrice, float quantity, int time, String SP, String SL,
                                    float PT) {
        // A fresh order object on each call, so no values carry over from an earlier order.
        openData = new MarketOpenData();
        // Requires a selected product; with a null tag, cell.getGoodsCode() throws
        // NullPointerException.
        Cell cell = (Cell) fragment.productionView.getTag();
        openData.setGoodsCode(cell.getGoodsCode());
        openData.setEntrustPrice(goodsPrice);
        openData.setBuyOrSell(buySub);
        openData.setOperatorCode(GlobalApplication.getInstance().getAccountId());
        openData.setMemberCode(GlobalApplication.getInstance().getOrderId());
        openData.setOrderType(102);
        // The account type string must be numeric, or Integer.parseInt throws.
        openData.setAccountType(Integer.parseInt(GlobalApplication.getInstance().getAccountInfo().getAccountType()));

        String mprice = "";
        // The current quote sent with the order is the buy quote view for direction 0 and the sale
        // quote view for direction 1.
        if (buySub == 0) {
            mprice = fragment.buyValueView.getText().toString().trim();
        } else {
            mprice = fragment.saleValueView.getText().toString().trim();
        }
        openData.setCurtQuotePrice(mprice);
        openData.setTradeCode(GlobalApplication.getInstance().getAccountId());

        // The checked radio button id is mapped to valid time codes "0", "1" and "3"; any other
        // id, including -1 when nothing is checked, leaves the valid time unset.
        switch (time) {
            case R.id.tas_rb_day:
                openData.setValidTime("0");
                break;
            case R.id.tas_rb_week:
                openData.setValidTime("1");
                break;

            case R.id.tas_rb_always:
                openData.setValidTime("3");
                break;
        }

        openData.setSlPrice(SL);
        openData.setSpPrice(SP);
        // 设置点差。
        openData.setBuyOrSellPtSub(PT);
        // 设置委托数量。
        openData.setEntrustQuantity(quantity);

        // Fixed values for every limit open order built here.
        openData.setCloseMode("-1");
        openData.setOrderMode("-1");
        openData.setSerialNumber(0);

    }

    /**
     * 返回数量输入框的封装对象。
     */
    public TaldeVanEditText getQuantityEdit() {
        return quantityEdit;
    }

    /**
     * 返回价格输入框的封装对象。
     */
    public TaldeVanEditText getPriceEdit() {
        return priceEdit;
    }

    /**
     * 返回止损输入框的封装对象。
     */
    public TaldeVanEditText getStopLossEdit() {
        return stopLossEdit;
    }

    /**
     * 返回止盈输入框的封装对象。
     */
    public TaldeVanEditText getTakeProfitEdit() {
        return takeProfitEdit;
    }

    // 输入校验相关方法。
    /**
     * 统一校验所有输入项。
     *
     * @return 只有在所有子项校验通过时才返回true。
     */
    public boolean checkAllInputs() {
        // Flags start false on each run, so results from an earlier check never count.
        validFlags = null;
        validFlags = new boolean[] { false, false, false, false };
        // All four checks are called without short-circuiting, so every flag is set even when an
        // earlier field fails.
        boolean b0 = checkQuantity();
        boolean b1 = checkPrice();
        boolean b2 = checkStopLoss();
        boolean b3 = checkTakeProfit();

        if (b0 && b1 && b2 && b3) {
            return true;
        }

        return false;
    }

    /**
     * Accepts an entered open price only outside the current quote band widened by the open
     * offset; a missing quote or empty field returns false, and a non-numeric field throws.
     */
    public boolean checkPrice() {
        if ("".equals(priceEdit.getText().toString().trim())) {
            return false;
        } else {
            // A lone "." is rewritten as "0" so the parse below can handle it.
            if (".".equals(priceEdit.getText().toString())) {
                priceEdit.setText("0");
            }

            // Same key format as the rest of this class, so an unselected product is never found.
            String key = GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode();
            if (GlobalApplication.getInstance().getQuoteMap().containsKey(key)) {
                // Open offset in price units: the limit-open point count times the quote's minimum
                // unit, for example 5 * 0.1 = 0.5.
                double BPT = Double
                        .parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getLimitOpenBuyPtSub())
                        * Double.parseDouble(
                                GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnitMath());
                // The variable named min holds the upper bound and max the lower bound: with buy
                // 100.5, sale 100.3 and offset 0.5, min = 101.0 and max = 99.8.
                double min = Math.max(
                        Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getGoodsBuyPrice()),
                        Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getGoodsSalePrice()))
                        + BPT;
                double max = Math.min(
                        Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getGoodsBuyPrice()),
                        Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getGoodsSalePrice()))
                        - BPT;
                double input = Double.parseDouble(priceEdit.getText().toString().trim());
                // With those bounds, 101.2 and 99.5 pass while 100.4, which lies inside the band,
                // fails; updateSummary shows the same two bounds.
                if (input >= min || input <= max) {
                    validFlags[1] = true;
                    return true;
                }
                return false;
            }
            return false;
        }

    }

    /**
     * Checks the stop loss against the entered open price; 0 always passes as "no stop loss", and
     * an empty stop-loss or price field fails.
     */
    public boolean checkStopLoss() {
        if (!"".equals(stopLossEdit.getText().toString().trim())
                && !"".equals(priceEdit.getText().toString().trim())) {
            String key = GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode();
            if (GlobalApplication.getInstance().getQuoteMap().containsKey(key)) {
                double SL = Double.parseDouble(stopLossEdit.getText().toString().trim());
                // Buy side: offset = (buyPtSub - sellPtSub + limitSLBuyPtSub) * unit, for example
                // (2 - 1 + 3) * 0.1 = 0.4, so with price 100 the stop loss must be at most 99.6.
                if (!buySellSwitch.isChecked()) {
                    double maxLoss = (Double.parseDouble(
                            GlobalApplication.getInstance().getQuoteMap().get(key).getBuyPtSub())
                            - Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getSellPtSub())
                            + Double
                                    .parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key)
                                            .getLimitSLBuyPtSub()))
                            * Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnitMath());
                    double maxPrice = Double.parseDouble(priceEdit.getText().toString().trim()) - maxLoss;
                    if (SL <= maxPrice || SL == 0) {
                        validFlags[2] = true;
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    // Sell side: offset = (sellPtSub - buyPtSub - limitSLSellPtSub) * unit, for
                    // example (1 - 2 - 3) * 0.1 = -0.4, so with price 100 the threshold is 100.4.
                    double maxLoss = (Double.parseDouble(
                            GlobalApplication.getInstance().getQuoteMap().get(key).getSellPtSub())
                            - Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getBuyPtSub())
                            - Double
                                    .parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key)
                                            .getLimitSLSellPtSub()))
                            * Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnitMath());

                    double maxPrice = Double.parseDouble(priceEdit.getText().toString().trim()) - maxLoss;

                    // For a sell the stop loss must be at or above the threshold;
                    // updateProfitLossLabels shows this same value in stopLossLabel.
                    if (SL >= maxPrice || SL == 0) {
                        validFlags[2] = true;
                        return true;
                    } else {
                        return false;
                    }
                }

            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Checks the take profit against the entered open price; 0 always passes as "no take profit",
     * and an empty take-profit or price field fails.
     */
    public boolean checkTakeProfit() {
        if (!"".equals(takeProfitEdit.getText().toString().trim())
                && !"".equals(priceEdit.getText().toString().trim())) {
            String key = GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode();
            if (GlobalApplication.getInstance().getQuoteMap().containsKey(key)) {
                double SP = Double.parseDouble(takeProfitEdit.getText().toString().trim());
                if (!buySellSwitch.isChecked()) {
                    // Buy side: with limitTPBuyPtSub 5, unit 0.1 and price 100, the take profit
                    // must be at least 100.5.
                    double minProfit = Double
                            .parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key)
                                    .getLimitTPBuyPtSub())
                            * Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnitMath())
                            + Double.parseDouble(priceEdit.getText().toString().trim());
                    if (SP >= minProfit || SP == 0) {
                        validFlags[3] = true;
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    // Sell side: the offset is subtracted from the price, so with limitTPSellPtSub
                    // 5, unit 0.1 and price 100, the take profit must be at most 99.5.
                    double minProfit = Double
                            .parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key)
                                    .getLimitTPSellPtSub())
                            * Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnitMath());

                    double maxPrice = Double.parseDouble(priceEdit.getText().toString().trim()) - minProfit;

                    if (SP <= maxPrice || SP == 0) {
                        validFlags[3] = true;
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * An empty quantity is treated as 0, then checked against the quantity input's own getMin and
     * getMax, both ends inclusive.
     */
    public boolean checkQuantity() {
        String input = quantityEdit.getText().toString().trim().equals("") ? "0"
                : quantityEdit.getText().toString().trim();
        double value = Double.parseDouble(input);
        if (value >= quantityEdit.getMin() && value <= quantityEdit.getMax()) {
            validFlags[0] = true;
            return true;
        }
        return false;
    }

    // 将输入内容恢复到默认状态。
    public void resetInputs() {
        // Quantity goes back to the last stored value; the three price fields go to "0".
        quantityEdit.setText(settings.getStoredCode001());
        priceEdit.setText("0");
        stopLossEdit.setText("0");
        takeProfitEdit.setText("0");
    }

    public void loadLimits() {
        // Reads bounds and units from the current quote and configures all four inputs; nothing
        // happens when no product is selected.
        String key = GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode();
        // A null goods code turns into the text "null" in the key, and that is how the unselected
        // case is detected here.
        if (key.indexOf("null") == -1) {
            minOpenNum = DateUtils.a(GlobalApplication.getInstance().getQuoteMap()
                    .get(key).getMinOpenNum());
            maxOpenNum = DateUtils.a(GlobalApplication.getInstance().getQuoteMap().get(key)
                    .getMaxOpenNum());
            minDeliverUnit = DateUtils.a(GlobalApplication.getInstance()
                    .getQuoteMap().get(key).getMinDeliverUnit());

            lastQuantity = settings.getStoredCode001();

            // The stored quantity is clamped into range: with bounds 1 and 50, a stored 80 becomes
            // 50 and a stored 0.5 becomes 1.
            double d = Double.valueOf(lastQuantity);
            if (d >= maxOpenNum) {
                d = maxOpenNum;
            } else if (d <= minOpenNum) {
                d = minOpenNum;
            }

            try {
                // Quantity steps by 1.0 with no decimals; a failure here is only printed, so the
                // price inputs below are still configured.
                quantityEdit.configure(d + "", minOpenNum, maxOpenNum, 1.0, 0, RangeInclusion.INCLUDE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Price inputs step by the quote's minimum unit, with as many decimals as its text
            // has, for example "0.01" gives step 0.01 and 2 decimals.
            double hqMinUnit = Double.parseDouble(
                    GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnit());
            int decimalsCount = countDecimals(
                    GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnit());

            try {
                // Price, stop loss and take profit all get the same step and decimals, and each
                // restarts at "0".
                priceEdit.configure("0", 0.0, 0.0, hqMinUnit, decimalsCount, RangeInclusion.NONE);
                stopLossEdit.configure("0", 0.0, 0.0, hqMinUnit, decimalsCount, RangeInclusion.NONE);
                takeProfitEdit.configure("0", 0.0, 0.0, hqMinUnit, decimalsCount, RangeInclusion.NONE);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Refreshes the price band label for the newly loaded product.
            updateSummary();
        }
    }

    /**
     * Writes the stop-loss and take-profit boundaries for the current price into their labels,
     * using the same formulas as checkStopLoss and checkTakeProfit, so the labels show the limits
     * those checks enforce.
     */
    public void updateProfitLossLabels() {
        if (!"".equals(priceEdit.getText().toString().trim())
                && DateUtils.b(priceEdit.getText().toString().trim())) {

            String key = GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode();
            if (GlobalApplication.getInstance().getQuoteMap().containsKey(key)) {
                int pricedecimal = 0;
                try {
                    // Decimal count for display comes from the quote's getHqExchFigures(); a parse
                    // failure leaves it at 0.
                    pricedecimal = Integer.parseInt(
                            GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchFigures());
                } catch (Exception ex) {

                }

                // Buy side, for example price 100 with stop-loss offset 0.4 and take-profit offset
                // 0.5 gives labels built from 99.6 and 100.5.
                if (!buySellSwitch.isChecked()) {

                    double lossPoint = (Double.parseDouble(
                            GlobalApplication.getInstance().getQuoteMap().get(key).getBuyPtSub())
                            - Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getSellPtSub())
                            + Double
                                    .parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key)
                                            .getLimitSLBuyPtSub()))
                            * Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnitMath());

                    double takeProfitPoint = Double.parseDouble(
                            GlobalApplication.getInstance().getQuoteMap().get(key).getLimitTPBuyPtSub())
                            * Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnitMath());

                    double loss = Double.parseDouble(priceEdit.getText().toString().trim()) - lossPoint;
                    stopLossLabel.setText(String.format(
                            rootView.getContext().getString(R.string.tas_num5_buy_SL),
                            DateUtils.a(loss, pricedecimal)));

                    double profit = Double.parseDouble(priceEdit.getText().toString().trim()) + takeProfitPoint;
                    takeProfitLabel.setText(String.format(
                            rootView.getContext().getString(R.string.tas_num4_buy_TP),
                            DateUtils.a(profit, pricedecimal)));

                } else {

                    // Sell side, for example price 100 with stop-loss offset -0.4 and take-profit
                    // offset 0.5 gives labels built from 100.4 and 99.5.
                    double lossPoint = (Double.parseDouble(
                            GlobalApplication.getInstance().getQuoteMap().get(key).getSellPtSub())
                            - Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getBuyPtSub())
                            - Double
                                    .parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key)
                                            .getLimitSLSellPtSub()))
                            * Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnitMath());

                    double takeProfitPoint = Double
                            .parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getLimitTPSellPtSub())
                            * Double.parseDouble(
                                    GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnitMath());

                    double loss = Double.parseDouble(priceEdit.getText().toString().trim()) - lossPoint;
                    stopLossLabel.setText(String.format(
                            rootView.getContext().getString(R.string.tas_num5_sale_SL),
                            DateUtils.a(loss, pricedecimal)));

                    double profit = Double.parseDouble(priceEdit.getText().toString().trim()) - takeProfitPoint;
                    takeProfitLabel.setText(String.format(
                            rootView.getContext().getString(R.string.tas_num4_sale_TP),
                            DateUtils.a(profit, pricedecimal)));

                }
            }
        }
    }

    /**
     * Computes the allowed open-price band for the current quote, stores it in summaryHigh and
     * summaryLow, and shows it in summaryText; with no quote for the key, nothing changes.
     */
    public synchronized void updateSummary() {
        int pricedecimal = 0;
        String key = GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode();
        try {
            // Any exception while reading the decimal count, including one from a missing quote,
            // leaves it at 0 before the containsKey test below.
            pricedecimal = Integer
                    .parseInt(GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchFigures());
        } catch (Exception ex) {

        }
        if (GlobalApplication.getInstance().getQuoteMap().containsKey(key)) {
            // Same band as checkPrice: with buy 100.5, sale 100.3 and offset 5 * 0.1, the high end
            // is 101.0 and the low end is 99.8.
            double BPT = Double
                    .parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getLimitOpenBuyPtSub())
                    * Double.parseDouble(
                            GlobalApplication.getInstance().getQuoteMap().get(key).getHqExchMinUnitMath());
            double max = Math.max(
                    Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getGoodsBuyPrice()),
                    Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getGoodsSalePrice()))
                    + BPT;
            double min = Math.min(
                    Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getGoodsBuyPrice()),
                    Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(key).getGoodsSalePrice()))
                    - BPT;
            // Kept as strings in the fields so other code can show the same bounds.
            summaryHigh = DateUtils.a(max, pricedecimal);
            summaryLow = DateUtils.a(min, pricedecimal);

            summaryText.setText(String.format(rootView.getContext().getString(R.string.tas_num3_summary),
                    summaryHigh, summaryLow));
        }
    }

    /**
     * Rewrites each field as the text of a parsed double, so "" becomes "0.0" and "12" becomes
     * "12.0"; a non-numeric field throws NumberFormatException.
     */
    public void normalizeInputs() {
        quantityEdit
                .setText("" + Double.parseDouble(quantityEdit.getText().toString().trim().equals("") ? "0"
                        : quantityEdit.getText().toString().trim()));
        priceEdit
                .setText("" + Double.parseDouble(priceEdit.getText().toString().trim().equals("") ? "0"
                        : priceEdit.getText().toString().trim()));
        stopLossEdit
                .setText("" + Double.parseDouble(stopLossEdit.getText().toString().trim().equals("") ? "0"
                        : stopLossEdit.getText().toString().trim()));
        takeProfitEdit
                .setText("" + Double.parseDouble(takeProfitEdit.getText().toString().trim().equals("") ? "0"
                        : takeProfitEdit.getText().toString().trim()));
    }

    /**
     * 空实现方法。
     */
    public void onNoOp() {
    }

    // 校验报价后直接构建并提交限价开仓请求。
    public void submitWithoutCheck() {
        // Only an empty quote map is tested here; with a non-empty map but no quote for the
        // selected key, the get below gives no quote object to read from.
        if (!GlobalApplication.getInstance().getQuoteMap().isEmpty()) {
            String bp = GlobalApplication.getInstance().getQuoteMap()
                    .get(GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode())
                    .getGoodsBuyPrice();
            String sp = GlobalApplication.getInstance().getQuoteMap()
                    .get(GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode())
                    .getGoodsSalePrice();

            try {
                // An empty or null quote string counts as 0 and stops the order with a message; a
                // parse exception is swallowed, and the order goes on.
                if (Double.parseDouble("".equals(sp) || sp == null ? "0" : sp) == 0
                        || Double.parseDouble(!"".equals(bp) && bp != null ? bp : "0") == 0) {
                    new AlertHelper(fragment.getActivity()).showMessage(R.string.tas_can_trade);
                    return;
                }
            } catch (Exception ex) {

            }

            // The progress indicator is shown before the request is built and sent.
            fragment.showTradingProgress();

            float quantity = Float.parseFloat(quantityEdit.getText().toString().trim());
            String SP = takeProfitEdit.getText().toString().trim().length() == 0 ? "0"
                    : takeProfitEdit.getText().toString().trim();
            String SL = stopLossEdit.getText().toString().trim().length() == 0 ? "0"
                    : stopLossEdit.getText().toString().trim();

            String price = priceEdit.getText().toString().trim();
            // The checked radio button id, which buildOpenData maps to the valid time code.
            int time = timeRadioGroup.getCheckedRadioButtonId();
            float PT = 0;
            // Sets the shared direction field: 0 with the quote's getBuySub() value for a buy, 1
            // with getSaleSub() for a sell.
            if (!buySellSwitch.isChecked()) {
                direction = 0;
                PT = Float.parseFloat(GlobalApplication.getInstance().getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode())
                        .getBuySub());
            } else {
                direction = 1;
                PT = Float.parseFloat(GlobalApplication.getInstance().getQuoteMap()
                        .get(GlobalApplication.getInstance().getQuantityLimit() + getSelectedGoodsCode())
                        .getSaleSub());
            }

            // The order object must be built before the request, since buildLimitOpenRequest reads
            // it from openData.
            buildOpenData(direction, price, quantity, time, SP, SL, PT);

            LimitOpenRequestBuilder builder = new LimitOpenRequestBuilder();
            builder.send(builder.buildLimitOpenRequest(openData));
        }

    }

    /**
     * Shows one dialog naming only the first failing field in the order quantity, price, stop
     * loss, take profit; it does nothing before checkAllInputs has run.
     */
    public void showValidationError() {
        if (validFlags != null) {
            StringBuffer buffer = new StringBuffer();
            // The quantity message appends the input's bounds, for example ">=1.0, <=50.0".
            if (!validFlags[0]) {
                buffer.append(fragment.getString(R.string.tas_num_is_ok))
                        .append(">=" + quantityEdit.getMin() + ", " + "<=" + quantityEdit.getMax());
            } else if (!validFlags[1]) {
                // Price, stop-loss and take-profit messages append the matching label text, so the
                // user sees the allowed band or boundary.
                buffer.append(fragment.getString(R.string.tas_price_is_ok)).append(summaryText.getText().toString());
            } else if (!validFlags[2]) {
                buffer.append(fragment.getString(R.string.tas_sl_is_ok)).append(stopLossLabel.getText().toString());
            } else if (!validFlags[3]) {
                buffer.append(fragment.getString(R.string.tas_tp_is_ok)).append(takeProfitLabel.getText().toString());
            }
            fragment.showDialog(fragment.getActivity(), R.string.prompt_str, buffer.toString());
        }
    }
}
