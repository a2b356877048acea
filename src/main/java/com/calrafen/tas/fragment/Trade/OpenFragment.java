/*
 * Runs the position-opening screen, which has two pager pages: page 0 is the market-price open
 * page, driven by OpenPanelController, and page 1 is the limit-order page, driven by
 * OpenOrderController. Both controllers share one OpenControl, which refreshes prices.
 * onCreateView calls initViews, which builds the pager and the controllers and then calls
 * loadGoodsCode to arm a 30-second timeout. Event-bus callbacks do the rest of the work: some
 * MessageEvent ids close the spinner and reload data, and MuchEvent ids report a submit's return
 * code, refresh limits or close dialogs. The spinner and the timeout timer are tied together,
 * since showProgress re-arms the timeout and dismissProgress cancels it.
 */
package com.calrafen.tas.fragment.Trade;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.choices.ChoicesFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.Cell;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.control.OpenControl;
import com.calrafen.tas.trade.control.OpenOrderController;
import com.calrafen.tas.trade.control.OpenPanelController;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.BaseActivity;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.MyViewPager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 开仓界面
 */
public final class OpenFragment extends EvenBusFragment implements MuchEventListener,
        MessageEventListener {

    /**
     * One Timer and task pair, created lazily by scheduleTimeout and cancelled and nulled together
     * by cancelTimeout. A cancelled Timer or TimerTask cannot be scheduled again, so both must be
     * recreated after each cancel.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * Null until initViews runs, and handed to both page controllers there, which is why
     * onInitData checks it before use.
     */
    OpenControl tradeHelper;
    OpenPanelController marketPart;
    OpenOrderController limitPart;

    /**
     * When set and its selected page is not 0, MuchEvent handling returns at once.
     */
    private TradeFragment tradeFragment;

    private ChoicesFragment choicesFragment;

    /**
     * 当前用户选择的商品代码
     */
    private String goodsCode;

    /**
     * Replaced by a new dialog on every showProgress call; the reference is kept after dismiss.
     */
    private ProgressDialog progressDialog;

    public TextView buyValueView;
    public TextView saleValueView;

    /**
     * 市价开仓和指价开仓的页面视图
     */
    private View marketPage;
    private View limitPage;

    View currentButton;

    MyViewPager viewPager;

    private Button marketOpenButton;
    private Button limitOpenButton;

    /**
     * Its tag holds the Cell of the selected goods (exchange id plus goods code), or null after
     * resetView; fillDefaultValues reads this tag.
     */
    public TextView productionView;

    public PreferenceStore dataManager;

    /**
     * Once true, onResume posts no further refresh; it is set by the first onResume and by a
     * MuchEvent 103 with RETCODE 1 and a send callback.
     */
    private boolean goodsRefreshed = false;

    /**
     * The framework recreates fragments through this constructor, so tradeFragment and
     * choicesFragment stay null in that case.
     */
    public OpenFragment() {

    }

    public OpenFragment(TradeFragment tradeFragment) {
        setTradeFragment(tradeFragment);
    }

    public OpenFragment(ChoicesFragment choicesFragment) {
        setChoicesFragment(choicesFragment);
    }

    /**
     * Built on the main looper, so its messages are handled on the UI thread.
     */
    Handler handler = new RefreshHandler(this, Looper.getMainLooper());

    /**
     * new Handler() binds to the calling thread's looper, so the RefreshRunnable posted from
     * onResume runs on a later pass of the main loop, after onResume returns.
     */
    private void postRefresh() {
        Handler refreshHandler = new Handler();
        refreshHandler.post(new RefreshRunnable(this));
    }

    /**
     * 底部的明细和汇总
     */
    private TextView detailTextView;
    private TextView summaryTextView;

    /**
     * Restarts the 30-second timeout; it cancels first because a task that was already scheduled
     * cannot be scheduled again. With no goods code only the timeout is armed; otherwise a Cell
     * made from getQuantityLimit and the code is tagged on productionView before prices refresh
     * with false.
     */
    private void loadGoodsCode() {
        cancelTimeout();
        scheduleTimeout(30000);
        if (goodsCode != null) { // 已经选择好了商品
            Cell cell = new Cell();
            cell.setExChangeId(GlobalApplication.getInstance().getQuantityLimit());
            cell.setGoodsCode(goodsCode);
            productionView.setTag(cell);
            tradeHelper.refreshPrices(false);
        }
    }

    /**
     * Puts the default text and colour back on both price views and clears the goods selection.
     * Only the controller of the page now shown is reset (0 restores market state, 1 reloads
     * limits); any other index resets neither.
     */
    private void resetView() {
        saleValueView.setText(R.string.def_value);
        buyValueView.setText(R.string.def_value);
        saleValueView.setTextColor(getResources().getColor(AppConfig.colorResId));
        buyValueView.setTextColor(getResources().getColor(AppConfig.colorResId));
        productionView.setTag(null);
        productionView.setText(R.string.goodshow);
        switch (viewPager.getCurrentItem()) {
            case 0:
                marketPart.restoreState();
                break;
            case 1:
                limitPart.loadLimits();
                break;
        }
    }

    /**
     * Expects productionView's tag to be a Cell whose toString is a key in the quote map. The
     * value from getMinOpenNum fills both quantity edits, and the limit price, stop-loss and
     * take-profit edits are set to "0". Each edit is null-checked on its own.
     */
    private void fillDefaultValues() {

        Cell goods = (Cell) productionView.getTag();
        String buyPrice = ((MarketData) GlobalApplication.getInstance().getQuoteMap()
                .get(goods.toString())).getMinOpenNum();

        if (marketPart != null && marketPart.getQuantityEdit()
                != null) {
            marketPart.getQuantityEdit()
                    .setText(buyPrice);
        }
        if (limitPart != null) {
            if (limitPart.getQuantityEdit()
                    != null) {
                limitPart.getQuantityEdit()
                        .setText(buyPrice);
            }
            if (limitPart.getPriceEdit()
                    != null) {
                limitPart.getPriceEdit()
                        .setText("0");
            }
            if (limitPart.getStopLossEdit()
                    != null) {
                limitPart.getStopLossEdit()
                        .setText("0");
            }
            if (limitPart.getTakeProfitEdit()
                    != null) {
                limitPart.getTakeProfitEdit()
                        .setText("0");
            }
        }
    }

    /**
     * The order matters: tradeHelper must exist before the two controllers that take it, and
     * loadGoodsCode runs last because it uses productionView and tradeHelper.
     */
    private void initViews(View view) {

        tradeHelper = new OpenControl(this);
        saleValueView = (TextView) view.findViewById(R.id.step2_value_sale);
        buyValueView = (TextView) view.findViewById(R.id.step2_value_buy);
        detailTextView = (TextView) view.findViewById(R.id.tas_bottom_mingxi);
        summaryTextView = (TextView) view.findViewById(R.id.tas_bottom_huizong);
        marketPage = getActivity().getLayoutInflater().inflate(R.layout.market_open, null);
        limitPage = getActivity().getLayoutInflater().inflate(R.layout.limit_open, null);
        viewPager = (MyViewPager) view.findViewById(R.id.warningListFipper_open);
        // Clears any children left in the pager before the new adapter is set.
        if (viewPager != null && viewPager.getChildCount() > 0) {
            viewPager.removeAllViews();
        }
        // The insertion order fixes the page indices (0 market, 1 limit) that resetView,
        // onInitData and onEventBusDestroy switch on.
        ArrayList<View> list = new ArrayList<>();
        list.add(marketPage);
        list.add(limitPage);
        viewPager.setAdapter(new OpenPagerAdapter(this, list));
        marketOpenButton = (Button) view.findViewById(R.id.tas_market_open);
        marketOpenButton.setOnClickListener(this.pageButtonListener);
        limitOpenButton = (Button) view.findViewById(R.id.tas_limit_open);
        limitOpenButton.setOnClickListener(this.pageButtonListener);
        marketPart = new OpenPanelController(this, tradeHelper, marketPage);
        limitPart = new OpenOrderController(this, limitPage, tradeHelper);

        productionView = (TextView) view.findViewById(R.id.step2_production);
        productionView.setOnClickListener(productionClickListener);
        // Starts on the market button to match page 0.
        currentButton = marketOpenButton;
        loadGoodsCode();
    }

    /**
     * 页面切换监听事件
     */
    private View.OnClickListener pageButtonListener = new OpenTypeClickListener(this);

    /**
     * 选择商品的点击事件
     */
    private View.OnClickListener productionClickListener = new ShowGoodsDialogClickListener(this);

    private void onPageSelected(int i) {
    }

    /**
     * Schedules one run of RefreshTimerTask2 after the delay. Callers cancel first, since
     * scheduling a task that was already scheduled or cancelled throws IllegalStateException.
     */
    private void scheduleTimeout(int delayMillis) {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new RefreshTimerTask2(this);
        }
        timer.schedule(timerTask, delayMillis);
    }

    /**
     * 切换两个控件的高度, 0:小的放第一, 大的在第二; 1:相反
     */
    void swapLayoutHeights(int i) {
        // Takes the larger and smaller of the two heights and reassigns them. For example, with
        // heights 40 and 120, i=0 gives detail 40 and summary 120, while i=1 gives detail 120 and
        // summary 40. Any other i leaves both as they were, but the params are still set again.
        ViewGroup.LayoutParams params1 = detailTextView.getLayoutParams();
        ViewGroup.LayoutParams params2 = summaryTextView.getLayoutParams();
        int max = (params1.height > params2.height) ? params1.height : params2.height;
        int min = (params1.height <= params2.height) ? params1.height : params2.height;
        switch (i) {
            case 0:// 默认第一个为小的
                params1.height = min;
                params2.height = max;
                break;
            case 1:
                params1.height = max;
                params2.height = min;
                break;
        }
        detailTextView.setLayoutParams(params1);
        summaryTextView.setLayoutParams(params2);
    }

    @Override
    public void onInitData() {
        if (tradeHelper != null) {
            tradeHelper.refreshPrices(true);
            tradeHelper.refresh();
        }
        switch (viewPager
                .getCurrentItem()) {
            case 0:
                marketPart.refreshPrices();
                break;
            case 1:
                limitPart.onNoOp();
                break;
        }
    }

    public OpenControl getTradeHelper() {
        return tradeHelper;
    }

    /**
     * 0 is the market page and 1 is the limit page, matching the adapter's list order.
     */
    public int getCurrentPageIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Does nothing when neither object exists, so callers may call it repeatedly.
     */
    public void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            // An exception from dismiss is printed and swallowed, so the timeout below is still
            // cancelled.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cancelTimeout();
    }

    /**
     * Any dialog already showing is dismissed before a new one replaces it. The new spinner cannot
     * be cancelled by the user, so it closes only through dismissProgress or hideProgress.
     */
    public void showProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            dismissProgress();
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tas_datas_loading));
        progressDialog.show();
        cancelTimeout(); // 停掉原声明没有执行的线程
        // Arms a fresh 30-second timeout for this spinner.
        scheduleTimeout(30000);
    }

    public OpenPanelController getMarketPart() {
        return marketPart;
    }

    public TradeFragment getTradeFragment() {
        return tradeFragment;
    }

    public ChoicesFragment getChoicesFragment() {
        return choicesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.open_position_main, container, false);
        // dataManager is created before initViews, which makes the controllers that receive this
        // fragment.
        this.dataManager = new PreferenceStore();
        initViews(view);
        return view;
    }

    public OpenOrderController getLimitPart() {
        return limitPart;
    }

    public void setTradeFragment(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    public void setChoicesFragment(ChoicesFragment choicesFragment) {
        this.choicesFragment = choicesFragment;
    }

    @Override
    protected void loadData() {
    }

    public void onPageShown() {
        onPageSelected(1);
    }

    /**
     * Must run after onCreateView, because it uses tradeHelper. "ChioceGoodsCode" goes only to
     * showGoodsPrice, while "symbol" becomes goodsCode; with a null bundle showGoodsPrice gets
     * null and goodsCode keeps its value.
     */
    public void restoreState(Bundle savedInstanceState) {
        String code = null;
        if (savedInstanceState != null) {
            code = savedInstanceState.getString("ChioceGoodsCode");
            goodsCode = savedInstanceState.getString("symbol");
        }
        tradeHelper.showGoodsPrice(code);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The spinner is shown only when the hold list is not empty, isVisible() holds, and quotes are
        // either missing entirely or at least one entry has an empty buy or sell price.
        if (GlobalApplication.getInstance().getHoldList().isEmpty()) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (GlobalApplication.getInstance().getQuoteMap().size() == 0) {
            showProgress();
            return;
        }

        // Entries with a null value are skipped; the first quote with a null or empty buy or sell
        // price shows the spinner and ends the scan, so only one dialog opens.
        for (Object object : GlobalApplication
                .getInstance().getQuoteMap().entrySet()) {
            Map.Entry item = (Map.Entry) object;
            // 不为空
            if (item.getValue() != null) {
                MarketData quote = (MarketData) item.getValue();

                // 开仓时买或卖的价格为空
                if (quote.getBuyPrice() == null || quote.getBuyPrice().equals("")
                        || quote.getSellPrice() == null || quote.getSellPrice().equals("")) {
                    showProgress();
                    return;
                }
            }
        }
    }

    @Override
    public void onEventBusDestroy() {
        super.onEventBusDestroy();
        // Button state 1 shows a prompt instead of submitting. Otherwise the current page submits:
        // the market page sends its open request and the limit page submits without its checks.
        if (GlobalApplication.getInstance().getButtonState()
                .getState() == 1) {
            this.showDialog(getActivity(), R.string.prompt_str, R.string.tas_click_state);
        } else {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    marketPart.sendOpenRequest();
                    break;
                case 1:// 条件单
                    limitPart
                            .submitWithoutCheck();
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // When isVisible() is false the event goes to handleDetachedEvent and is not processed here.
        if (!isVisible()) {
            GlobalApplication.getInstance().handleDetachedEvent();
            return;
        }
        // 10001002 closes the spinner and reloads prices through onInitData, while 17105428 only
        // closes the spinner.
        if (event != null) {
            if ("10001002".equals(event.mEventId)) {
                dismissProgress();
                onInitData();
            } else if ("17105428".equals(event.mEventId)) {
                dismissProgress();
            }
        }
    }

    @Override
    public synchronized void onEventMainThread(MuchEvent event) {
        // Events are ignored while the owning TradeFragment shows a page other than 0; without a
        // tradeFragment every event is handled.
        if (tradeFragment != null && tradeFragment.getSelectedPage() != 0)
            return;
        if (event.mEventId == 101) {
            hideProgress();
            // Returning while a dialog is up keeps a second result from stacking another dialog.
            if (this.isDialogShowing()) {
                return;
            }
            if (event.mBundle.getInt("RETCODE") == 0) {
                // fillDefaultValues must run before resetView, since resetView clears the
                // productionView tag that fillDefaultValues reads.
                fillDefaultValues();
                showDialog(
                        getActivity(),
                        R.string.prompt_str,
                        R.string.prompt_str_content_open);
                // 重置界面信息
                resetView();
            } else {
                String errMsg = GlobalApplication.getErrorMessage(event.mBundle.getInt("RETCODE"));
                showDialog(
                        getActivity(), R.string.prompt_str, errMsg);
            }
        } else if (event.mEventId == 201) {// 不处理
        } else if (event.mEventId == 103) {

            // sendCallBack counts only when the bundle exists; limits reload on both pages only
            // for RETCODE 1 with the callback set, but onInitData runs for every 103 event.
            boolean isCallBack = false;
            if (event.mBundle != null) {
                isCallBack = event.mBundle.getBoolean("sendCallBack");
            }
            if (event.mBundle != null
                    && event.mBundle.getInt("RETCODE") == 1 && isCallBack) {
                goodsRefreshed = true;
                marketPart.refreshLimits();
                limitPart.loadLimits();
            }
            onInitData();
        } else if (event.mEventId == 500) {
            // Event 500 closes any open confirm dialog on either page and hides progress.
            if (marketPart.getConfirmDialog() != null) {
                marketPart.getConfirmDialog().dismiss();
            }
            if (limitPart.getConfirmDialog() != null) {
                limitPart.getConfirmDialog().dismiss();
            }
            hideProgress();
        } else if (event.mEventId == 1002) {
            hideProgress();
            // Only FUNCODE 196833 also closes the host activity's progress and shows a query-error
            // toast; the cast requires the activity to be a BaseActivity.
            if (event.mBundle != null
                    && "196833".equals(event.mBundle
                    .getString("FUNCODE"))) {
                ((BaseActivity) getActivity()).dismissProgress();
                Toast.makeText(getActivity(),
                        getActivity().getString(R.string.accumulate) + getActivity().getString(R.string.query_err),
                        Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a refresh only on the first resume, or while goodsRefreshed stays false.
        if (!goodsRefreshed) {
            postRefresh();
            goodsRefreshed = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the app's event bus when paused, so bus events stop reaching this
        // fragment until it is registered again.
        com.calrafen.tas.messaging.EventBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
