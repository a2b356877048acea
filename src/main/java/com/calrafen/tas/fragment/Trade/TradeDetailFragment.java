/*
 * Shows a trade detail page: account figures in a header above a list of detail rows, with a text
 * view that replaces the list when there are none. onRefresh shows the header, asks
 * TradeDetailControl for data and starts RefreshScheduler polling. Message event 17104960 stops
 * polling, has the controller fill detailItems and binds them to a TradeDetailAdapter. onInitData
 * here only rewrites the header figures, which events 10001002, 17104930 and MuchEvent 201
 * trigger. MuchEvent handling runs only while a parent TradeFragment has page 3 selected, or when
 * no parent was given.
 */
package com.calrafen.tas.fragment.Trade;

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
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.global.RefreshScheduler;
import com.calrafen.tas.trade.control.PositionControl;
import com.calrafen.tas.trade.control.TradeDetailControl;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.adapter.TradeDetailAdapter;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

import java.util.ArrayList;

public class TradeDetailFragment extends EvenBusFragment implements MuchEventListener, MessageEventListener {

    public TradeDetailControl detailController;

    /**
     * Stays null until onCreateView, so onPause checks it before cancelling.
     */
    private RefreshScheduler refreshTimer = null;

    TextView emptyView;

    private ListView detailList;

    /**
     * One list reused for the view's lifetime: the controller refills it, the adapter gets it, and
     * the empty checks read it.
     */
    private ArrayList detailItems;

    private View headerView;

    private TextView equityText;

    private TextView availableText;

    public TextView marginText;

    private ColorTextView positionProfitText;

    private ColorTextView dailyProfitText;

    private PreferenceStore userSettings;

    /**
     * Bound to the main looper, so TradeDetailEmptyHandler handles the message from
     * onEventBusReady on the UI thread.
     */
    Handler messageHandler = new TradeDetailEmptyHandler(this, Looper.getMainLooper());

    /**
     * Null with the no-argument constructor or newInstance(), which turns off the page-3 filter
     * for MuchEvents.
     */
    private TradeFragment tradeFragment;

    private int changeTag = 0;

    /**
     * Changes the views only when moving between states. For example, rows arriving while the
     * empty view is shown and the list is gone bring the list back and clear the text; calling
     * again with rows changes nothing.
     */
    final void updateEmptyState() {
        // 重新设置数据为空的控件显示
        if (detailItems.isEmpty() && emptyView.getVisibility() == View.GONE && detailList.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
            detailList.setVisibility(View.GONE);
            hideHeader();
            emptyView.setText(R.string.tas_no_detail_data);
        } else if (!detailItems.isEmpty() && emptyView.getVisibility() == View.VISIBLE && detailList.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.GONE);
            detailList.setVisibility(View.VISIBLE);
            emptyView.setText("");
        }
    }

    /**
     * Passes the header views and the activity to PositionControl, which writes the account
     * figures into them.
     */
    private void updateValues() {
        // 更新页面上的自定义TextView的浮动盈亏、当日盈亏等值
        PositionControl.updateAccountSummary(equityText, availableText, dailyProfitText, positionProfitText, marginText, getActivity());
    }

    final void hideHeader() {
        // 隐藏自定义TextView所在的View
        headerView.setVisibility(View.GONE);
    }

    public TradeDetailFragment() {
    }

    /**
     * Keeps the parent so MuchEvent handling can check that page 3 is selected.
     */
    public TradeDetailFragment(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    public static TradeDetailFragment newInstance() {
        return new TradeDetailFragment();
    }

    /**
     * Must run after changeTag is read in onCreateView, since both ColorTextViews copy it here.
     */
    private void initViews(View view_) {

        headerView = view_.findViewById(R.id.tas_lis_head_view);

        // 净值，即总资产
        equityText = (TextView) view_.findViewById(R.id.jz_text);

        // 当日盈亏
        dailyProfitText = (ColorTextView) view_.findViewById(R.id.fd_text);
        marginText = (TextView) view_.findViewById(R.id.zybzj_text);
        // marginText is found between the two profit views, but only the two ColorTextViews
        // receive the colour setting.
        dailyProfitText.setChangeTag(changeTag);

        // 可用，即可用资金
        availableText = (TextView) view_.findViewById(R.id.ky_text);

        // 浮动盈亏
        positionProfitText = (ColorTextView) view_.findViewById(R.id.fx_text);
        positionProfitText.setChangeTag(changeTag);

        // 当无数据时使用
        emptyView = (TextView) view_.findViewById(R.id.tas_trade_area);

        // 交易明细列表
        detailList = (ListView) view_.findViewById(R.id.tas_detail_list);
    }

    /**
     * Rebinding the list happens in the 17104960 branch of onEventMainThread(MessageEvent), not
     * here.
     */
    @Override
    public void onInitData() {
        updateValues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_detail, container, false);

        // 实例化的时候将Trade相关的控制类对象新建出来
        detailController = new TradeDetailControl(this);
        detailItems = new ArrayList();
        refreshTimer = new RefreshScheduler(this);

        userSettings = new PreferenceStore();
        changeTag = userSettings.getStatus();

        initViews(view);

        return view;
    }

    /**
     * Defers the work to TradeDetailEmptyHandler on the main thread instead of doing it inside
     * this callback.
     */
    @Override
    public void onEventBusReady() {
        Message msg = Message.obtain();
        messageHandler.sendMessage(msg);
    }

    @Override
    protected void loadData() {

    }

    /**
     * TradeFragment.selectPage calls this when the tab is shown. The data arrives later as message
     * event 17104960.
     */
    @Override
    public void onRefresh() {
        // 进入该界面时触发该接口
        super.onRefresh();
        // 将列表头设置显示
        headerView.setVisibility(View.VISIBLE);
        detailController.requestTradeDetail();
        // Polling goes on until event 17104960 or onPause() cancels it.
        refreshTimer.startRefresh(0L);
        // 当数据项为空时，清空无数据提示文字
        if (detailItems.isEmpty()) {
            emptyView.setText("");
        }
    }

    /**
     * There is no isVisible() check here, so a hidden detail page still stops polling and rebinds
     * when 17104960 arrives.
     */
    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent != null) {
            if ("17104960".equals(messageEvent.mEventId)) {
                refreshTimer.cancelRefresh();
                hideHeader();
                detailController.loadTradeDetailList(detailItems);
                updateEmptyState();

                // Repeated after updateEmptyState because that method does nothing when the empty
                // view is already visible. This restores the no-data text that onRefresh cleared.
                if (detailItems.isEmpty()) {
                    hideHeader();
                    emptyView.setText(R.string.tas_no_detail_data);
                } else if (!detailItems.isEmpty() && detailList.getAdapter() != null) {
                    ((TradeDetailAdapter) detailList.getAdapter()).setItems(detailItems);
                } else if (!detailItems.isEmpty() && detailList.getAdapter() == null) {
                    // The first non-empty load creates the adapter; later loads hand the refilled
                    // list to the existing one.
                    detailList.setAdapter(new TradeDetailAdapter(detailItems));
                }
            } else if ("10001002".equals(messageEvent.mEventId) || "17104930".equals(messageEvent.mEventId)) {
                onInitData();
            }
        }
    }

    @Override
    public void onEventMainThread(MuchEvent muchEvent) {
        // selectedPage is static in TradeFragment, so this reads the page most recently chosen by
        // any instance.
        if (tradeFragment != null && tradeFragment.getSelectedPage() != 3) {
            return;
        }
        if (muchEvent.mEventId == 201) {
            onInitData();
        } else if (muchEvent.mEventId == 702) {
        } else if (muchEvent.mEventId == 1002) {
            // For a 1002 event whose FUNCODE is 17104959, the header is hidden and a toast joined
            // from two string resources is shown.
            if (muchEvent.mBundle != null
                    && "17104959".equals(muchEvent.mBundle.getString("FUNCODE"))) {
                hideHeader();
                Toast.makeText(getActivity(), getActivity().getString(R.string.tas_trade_detailed) + getActivity().getString(R.string.query_err), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rewrites the header figures; TradeFragment.selectPage also calls this right after onRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateValues();
    }

    /**
     * Cancels polling before super.onPause so requests stop while the page is paused.
     */
    @Override
    public void onPause() {
        if (refreshTimer != null) {
            refreshTimer.cancelRefresh();
        }
        super.onPause();
    }
}
