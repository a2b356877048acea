/*
 * Shows the account's open positions in a list, together with summary fields for margin, equity,
 * floating profit and available funds. PositionControl fills the shared positions list and
 * summary, and updateEmptyState switches between the list and an empty-state message. onCreate
 * makes the helper and sends an order-detail request; onCreateView builds the views;
 * onHiddenChanged starts or stops a RefreshScheduler. Event-bus MessageEvents with certain ids
 * rebuild the list through onInitData. holderDetail and pendingRequest, when both set, mark an
 * operation whose result dialog is shown on event 17104948.
 */
package com.calrafen.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.Trade.popup.OrderActionPopup;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.global.RefreshScheduler;
import com.calrafen.tas.trade.control.PositionControl;
import com.calrafen.tas.trade.data.AccountCostData;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.trade.order.PendingOrderHandler;
import com.calrafen.tas.view.adapter.PositionAdapter;
import com.message.tas.OrderRequest;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

import java.util.ArrayList;

/**
 * 持仓页面--负责和用户进行交互
 */
public final class PositionFragment extends EvenBusFragment implements
        MuchEventListener, MessageEventListener {

    /**
     * Set in onCreate, which runs before onCreateView's call to updateEmptyState uses it.
     */
    private PositionControl positionHelper;

    String accountId;
    /**
     * getAccountId returns this field, not accountId.
     */
    String marginAccount;

    public ColorTextView floatProfitTextView;
    public ColorTextView profitTextView;

    public TextView availableTextView;

    public TextView marginTextView;

    public TextView equityTextView;

    TextView emptyTextView;
    // 判断那个是当前选中的持仓
    int selectedIndex = -1;

    /**
     * Loaded from PreferenceStore.getStatus in onCreateView and passed to both ColorTextViews in
     * initViews, so it has to be read before initViews runs.
     */
    private int changeTag = 0;
    private PreferenceStore costData;

    /**
     * Created in onCreateView and filled in place by positionHelper.fillList; the adapter receives
     * this same list.
     */
    private ArrayList positions;

    // 合约
    private String symbolFilter;
    private ListView positionList;

    TradeFragment tradeFragment;

    LimitClosedFragment limitClosedFragment;

    /**
     * When both this and pendingRequest are non-null, the next 17104948 event shows a result
     * dialog and then clears both.
     */
    HolderDetailData holderDetail = null;
    OrderRequest pendingRequest = null;
    OrderActionPopup positionDialog;

    /**
     * Saved and restored under the key "TestFragment:Content"; the default is "???".
     */
    private String content = "???";
    String symbol;

    public PositionFragment() {
    }

    public PositionFragment(TradeFragment tradeFragment) {
        setTradeFragment(tradeFragment);
    }

    /**
     * Created each time the fragment is shown; it is cancelled on hide and cancelled and nulled in
     * onInitData and onDestroy.
     */
    RefreshScheduler refreshTask;
    Toast toast;

    View headView;

    /**
     * TestFragment:Content 用于恢复状态
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TestFragment:Content", content);
    }

    /**
     * Uses the main looper, so the empty message sent from onEventBusReady is handled on the UI
     * thread.
     */
    Handler handler = new PositionHandler(this, Looper.getMainLooper());

    /**
     * 更新空列表的状态
     */
    private void updateEmptyState() {
        // fillList runs first so the emptiness check sees fresh data. An empty list hides the
        // header and shows the no-position text; otherwise the list is shown and the text hidden.
        positionHelper.fillList(positions);
        if (positions.isEmpty()) {
            hideHeader();
            this.emptyTextView.setVisibility(View.VISIBLE);
            this.positionList.setVisibility(View.GONE);
            this.emptyTextView.setText(R.string.tas_no_position_tick);
        } else if (!positions.isEmpty()) {
            this.emptyTextView.setVisibility(View.GONE);
            this.positionList.setVisibility(View.VISIBLE);
        }
    }

    final void resetSession() {
        // Builds an order-detail request and sends it at once. onCreate swallows any exception
        // from this, so fragment creation goes on.
        PendingOrderHandler pendingOrderHandler = new PendingOrderHandler();
        pendingOrderHandler.send(pendingOrderHandler
                .buildOrderDetailRequest());
    }

    final void hideHeader() {
        headView.setVisibility(View.GONE);
    }

    private void initViews(View view) {
        headView = view.findViewById(R.id.tas_lis_head_view);
        emptyTextView = (TextView) view.findViewById(R.id.tas_position_area);
        positionList = (ListView) view.findViewById(R.id.tas_position_list);
        marginTextView = (TextView) view.findViewById(R.id.zybzj_text);
        equityTextView = (TextView) view.findViewById(R.id.jz_text);
        profitTextView = (ColorTextView) view.findViewById(R.id.fd_text);
        // changeTag must already be loaded from the store, since both profit views take it here.
        profitTextView.setChangeTag(changeTag);
        availableTextView = (TextView) view.findViewById(R.id.ky_text);
        floatProfitTextView = (ColorTextView) view.findViewById(R.id.fx_text);
        floatProfitTextView.setChangeTag(changeTag);
        // Runs before the adapter is set, which needs positionHelper to exist already from
        // onCreate.
        updateEmptyState();
        positionList.setAdapter(new PositionAdapter(positions));
        positionList.setOnItemClickListener(new PositionItemClickListener(this));
    }

    /**
     * Any running refresh task is stopped and dropped before the list is rebuilt, so a later
     * onHiddenChanged(false) creates a new one.
     */
    @Override
    public void onInitData() {

        positionHelper.updateSummary();

        if (refreshTask != null && refreshTask.isRunning()) {
            refreshTask.cancelRefresh();
            refreshTask = null;
            this.emptyTextView.setText("");
        }
        updateEmptyState();
        // A non-empty list reuses the adapter through setItems or creates one if it is missing.
        // The empty branch uses the adapter set in initViews.
        if (!this.positions.isEmpty()) {
            if (positionList.getAdapter() != null) {
                ((PositionAdapter) this.positionList.getAdapter())
                        .setItems(positions);
            } else if (positionList.getAdapter() == null) {
                positionList.setAdapter(new PositionAdapter(positions));
            }
            this.emptyTextView.setText("");
        } else { // 隐藏表头
            hideHeader();
            this.emptyTextView.setText(R.string.tas_no_position_tick);
            ((PositionAdapter) this.positionList.getAdapter()).setItems(positions);
        }
    }

    public String getAccountId() {
        return marginAccount;
    }

    public TradeFragment getTradeFragment() {
        return tradeFragment;
    }

    /**
     * 点击事件监听
     */
    View.OnClickListener clickListener = new PositionActionClickListener(this);

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // positions and costData are created before initViews, which reads both.
        View view = inflater.inflate(R.layout.position_item, container, false);
        positions = new ArrayList();
        costData = new PreferenceStore();
        changeTag = costData.getStatus();
        initViews(view);
        return view;
    }

    public String getSymbolFilter() {
        return symbolFilter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPositionHelper(new PositionControl(this));
        if (savedInstanceState != null
                && savedInstanceState.containsKey("TestFragment:Content")) {
            // Restores the value stored by onSaveInstanceState, when one was saved.
            content = savedInstanceState.getString("TestFragment:Content");
        }
        try {
            resetSession();
        } catch (Exception e) {
        }
    }

    public void setTradeFragment(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    public void setPositionHelper(PositionControl positionHelper) {
        this.positionHelper = positionHelper;
    }

    public void setSymbolFilter(String symbolFilter) {
        this.symbolFilter = symbolFilter;
    }

    @Override
    public void onEventBusReady() {
        super.onEventBusReady();
        // Sends an empty message; PositionHandler decides what it triggers.
        Message msg = Message.obtain();
        handler.sendMessage(msg);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Shows the header, and clears the empty-state text while there are no positions, during a
        // refresh.
        headView.setVisibility(View.VISIBLE);
        if (positions.isEmpty()) {
            this.emptyTextView.setText("");
        }
    }

    public void setMarginAccount(String marginAccount) {
        this.marginAccount = marginAccount;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On show, a new scheduler starts with 0L and the helper refreshes; on hide the scheduler
        // is cancelled but the reference is kept.
        if (!hidden) {
            refreshTask = new RefreshScheduler(this);
            refreshTask.startRefresh(0L);
            positionHelper.refresh();
        } else {
            if (refreshTask != null) {
                refreshTask.cancelRefresh();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Events arriving while the fragment is invisible, or null events, are dropped.
        if (!isVisible()) {
            return;
        }
        if (event == null) {
            return;
        }
        if ("17104948".equals(event.mEventId)) {

            // The result dialog appears only for an operation this fragment started, when both
            // pending fields are set, and it is skipped if another dialog is already showing.
            // RETCODE 0 shows success; any other code is mapped through getErrorMessage.
            if (pendingRequest != null && holderDetail != null) {
                hideProgress();
                if (this.isDialogShowing()) {
                    return;
                }
                if (event.mBundle.getInt("RETCODE") == 0) {
                    showDialog(getActivity(),
                            R.string.prompt_str,
                            getActivity().getString(
                                    R.string.tas_operate_success));
                } else {
                    String errMsg = GlobalApplication.getErrorMessage(event.mBundle.getInt("RETCODE"));
                    showDialog(getActivity(), R.string.prompt_str, errMsg);
                }
                holderDetail = null;
                pendingRequest = null;
            }
            // The header is hidden and the list rebuilt for every 17104948 event, whether an
            // operation was pending or not.
            hideHeader();
            this.onInitData();
        } else if ("10001002".equals(event.mEventId)) {
            onInitData();
        } else if ("17104930".equals(event.mEventId)) {
            onInitData();
        } else if ("196855".equals(event.mEventId)) { // 显示表头
            headView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        // Ignored while the owning TradeFragment shows a page other than 0; without a
        // tradeFragment every event is handled.
        if (tradeFragment != null && tradeFragment.getSelectedPage() != 0)
            return;
        if (event.mEventId == 201) {// 不处理
            return;
        } else if (event.mEventId == 500) {
            // Event 500 closes the position popup if one exists.
            if (positionDialog != null) {
                positionDialog.dismiss();
            }
        } else if (event.mEventId == 1002) {
            // 查询查看详情接口
            if (event.mBundle != null
                    && "17104947".equals(event.mBundle
                    .getString("FUNCODE"))) {
                // Only FUNCODE 17104947 (the detail query) hides the header and shows a
                // query-error toast.
                hideHeader();
                Toast.makeText(getActivity(),
                        getActivity().getString(R.string.tas_goods_detail)
                                + getActivity().getString(R.string.query_err),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception here is swallowed; the first hold entry is cast to AccountCostData before
        // calcAmount runs.
        try {
            positionHelper.updateSummary();
            if(!GlobalApplication.getInstance().getHoldList().isEmpty()) {
                ((AccountCostData) GlobalApplication.getInstance().getHoldList()
                        .get(0)).calcAmount();
            }
        }catch (Exception e){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops periodic refresh and closes a showing popup so neither outlives the fragment.
        if (refreshTask != null) {
            refreshTask.cancelRefresh();
            refreshTask = null;
        }
        if (positionDialog != null && positionDialog.isShowing()) {
            positionDialog.dismiss();
            positionDialog = null;
        }
    }
}
