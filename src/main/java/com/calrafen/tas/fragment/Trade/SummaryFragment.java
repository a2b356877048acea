/*
 * Shows a page of account figures above a list of summary rows, with a text view that replaces the
 * list when there are no rows. onRefresh shows the header, asks SummaryControl for data and starts
 * RefreshScheduler polling. When message event 17104950 arrives, polling stops and onInitData has
 * the controller fill summaryItems, then binds that list to a SummaryItemAdapter. MuchEvent
 * handling runs only while the parent TradeFragment has page 1 selected, or when no parent was
 * given. onPause cancels polling and onDestroy dismisses a loading dialog that is still showing.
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
import com.calrafen.tas.fragment.Trade.popup.SummaryPopup;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.global.RefreshScheduler;
import com.calrafen.tas.trade.control.PositionControl;
import com.calrafen.tas.trade.control.SummaryControl;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.adapter.SummaryItemAdapter;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

import java.util.ArrayList;

public class SummaryFragment extends EvenBusFragment implements MuchEventListener, MessageEventListener {

    private static String TAG = "SummaryFragment";

    /**
     * Created in onCreateView with this fragment; onInitData hands it summaryItems and reads that
     * same list straight afterwards.
     */
    public SummaryControl summaryController;

    /**
     * Stays null until onCreateView, which is why onPause checks it before cancelling.
     */
    private RefreshScheduler refreshTimer = null;

    ListView summaryList;

    /**
     * Must be read from PreferenceStore before initViews runs, because initViews copies it into
     * both ColorTextViews.
     */
    private int changeTag = 0;

    TextView emptyView;

    /**
     * One list instance is reused for the whole view lifetime: the controller refills it, the
     * adapter receives it, and every empty-state check reads it.
     */
    private ArrayList summaryItems;

    private View headerView;

    private TextView equityText;

    private TextView availableText;

    public TextView marginText;

    private ColorTextView positionProfitText;

    private ColorTextView dailyProfitText;

    private PreferenceStore userSettings;

    String summaryFilter;

    int mode;

    /**
     * Null when the no-argument constructor or newInstance() is used; the page filter in
     * onEventMainThread(MuchEvent) is then skipped and every event is handled.
     */
    TradeFragment tradeFragment;

    /**
     * Dismissed on MuchEvent 500 and in onDestroy, each time only when set.
     */
    SummaryPopup loadingDialog;

    View.OnClickListener clickListener = new SummaryActionClickListener(this);

    private View.OnClickListener refreshClickListener = new SummaryCloseClickListener(this);

    /**
     * Bound to the main looper, so the message posted from onEventBusReady is handled on the UI
     * thread by SummaryHandler.
     */
    Handler messageHandler = new SummaryHandler(this, Looper.getMainLooper());

    /**
     * Acts only on a real transition: the first branch needs the list shown and the empty view
     * gone, the second needs the reverse. A repeat call in the same state changes nothing. For
     * example, an empty list while the list is visible hides it and the header and shows the
     * no-data text.
     */
    final void updateEmptyState() {
        // 处理数据为空的控件显示
        if (summaryItems.isEmpty() && emptyView.getVisibility() == View.GONE && summaryList.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
            summaryList.setVisibility(View.GONE);
            hideHeader();
            emptyView.setText(R.string.tas_no_summary_data);
        } else if (!summaryItems.isEmpty() && emptyView.getVisibility() == View.VISIBLE && summaryList.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.GONE);
            summaryList.setVisibility(View.VISIBLE);
            emptyView.setText("");
        }
    }

    /**
     * The five header views and the activity go to PositionControl, which writes the account
     * figures into them; this runs from both onInitData and onResume.
     */
    private void updateSummaryValues() {
        // 刷新汇总页面的浮动盈亏，当日盈亏等
        PositionControl.updateAccountSummary(equityText, availableText, dailyProfitText, positionProfitText, marginText, getActivity());
    }

    public SummaryFragment() {
    }

    /**
     * Keeps the parent so MuchEvent handling can be limited to times when page 1 is selected.
     */
    public SummaryFragment(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    final void hideHeader() {
        // 将列表头设置隐藏
        headerView.setVisibility(View.GONE);
    }

    public static SummaryFragment newInstance() {
        return new SummaryFragment();
    }

    /**
     * The item click listener receives this fragment; the empty view found last is the one
     * updateEmptyState toggles.
     */
    private void initViews(View view_) {
        marginText = (TextView) view_.findViewById(R.id.zybzj_text);
        headerView = view_.findViewById(R.id.tas_lis_head_view);
        // 净值，即总资产
        equityText = (TextView) view_.findViewById(R.id.jz_text);
        // 当日盈亏
        dailyProfitText = (ColorTextView) view_.findViewById(R.id.fd_text);
        // The colour setting goes into both profit views here, so it must already hold the stored
        // value.
        dailyProfitText.setChangeTag(changeTag);
        // 可用，即可用资金
        availableText = (TextView) view_.findViewById(R.id.ky_text);
        // 浮动盈亏
        positionProfitText = (ColorTextView) view_.findViewById(R.id.fx_text);
        positionProfitText.setChangeTag(changeTag);

        // 汇总列表
        summaryList = (ListView) view_.findViewById(R.id.tas_huizong_list);
        // 汇总列表的单行点击
        summaryList.setOnItemClickListener(new SummaryItemClickListener(this));

        // 当无数据时使用
        emptyView = (TextView) view_.findViewById(R.id.tas_huizong_area);
    }

    /**
     * Refreshes the header, reloads the rows, toggles list and empty view, and then binds the
     * list. Even with no rows an adapter is set or updated, so an empty list replaces any earlier
     * rows.
     */
    @Override
    public void onInitData() {
        updateSummaryValues();
        summaryController.loadSummaryList(summaryItems);

        updateEmptyState();

        // This repeats the empty handling because updateEmptyState does nothing when the empty
        // view is already visible. In that case onRefresh has cleared the text, and this line puts
        // the no-data text back.
        if (summaryItems.isEmpty()) {
            hideHeader();
            emptyView.setText(R.string.tas_no_summary_data);
            // 当数据项为空时，如果已经创建过列表，就重新设置数据项
            if (summaryList.getAdapter() != null) {
                ((SummaryItemAdapter) summaryList.getAdapter()).setItems(summaryItems);
            } else {
                summaryList.setAdapter(new SummaryItemAdapter(summaryItems));
            }
        } else if (!summaryItems.isEmpty() && summaryList.getAdapter() != null) {
            ((SummaryItemAdapter) summaryList.getAdapter()).setItems(summaryItems);
        } else if (!summaryItems.isEmpty() && summaryList.getAdapter() == null) {
            summaryList.setAdapter(new SummaryItemAdapter(summaryItems));
        }

    }

    /**
     * The list, scheduler, settings store and controller are all created before initViews, which
     * reads changeTag; later callbacks use these objects.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summary, container, false);

        summaryItems = new ArrayList();
        // 初始化请求计时器对象
        refreshTimer = new RefreshScheduler(this);
        userSettings = new PreferenceStore();
        // 初始化汇总页面控制类对象
        summaryController = new SummaryControl(this);
        // 获取变色设置
        changeTag = userSettings.getStatus();

        initViews(view);

        return view;
    }

    /**
     * Posts an empty Message instead of working directly, so SummaryHandler does the work later on
     * the main thread.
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
     * TradeFragment.selectPage calls this when the tab is shown. The request's result arrives
     * later as message events.
     */
    @Override
    public void onRefresh() {
        // 进入该界面时触发该接口
        super.onRefresh();
        // 将列表头设置显示
        headerView.setVisibility(View.VISIBLE);
        summaryController.requestSummary();
        // Polling starts at once with a zero delay; it is cancelled when event 17104950 arrives or
        // when onPause() runs.
        refreshTimer.startRefresh(0L);
        // 当数据项为空时，清空无数据提示文字
        if (summaryItems.isEmpty()) {
            emptyView.setText("");
        }
    }

    /**
     * Does nothing while the fragment is not visible, so a hidden tab neither stops its polling
     * nor rebinds.
     */
    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        if (isVisible() && messageEvent != null) {
            if ("17104950".equals(messageEvent.mEventId)) {
                hideHeader();
                refreshTimer.cancelRefresh();
                onInitData();
            } else if ("10001002".equals(messageEvent.mEventId) || "17104930".equals(messageEvent.mEventId)) {
                onInitData();
            }
        }
    }

    @Override
    public void onEventMainThread(MuchEvent muchEvent) {
        // selectedPage is static in TradeFragment, so this reads the page most recently selected
        // by any TradeFragment.
        if (tradeFragment != null && tradeFragment.getSelectedPage() != 1) {
            return;
        }
        if (muchEvent.mEventId == 602) {
            return;
        }
        // For a 1002 event whose FUNCODE is 17104949, the header is hidden and a toast built from
        // two string resources is shown.
        if (muchEvent.mEventId == 1002) {
            if (muchEvent.mBundle != null
                    && "17104949".equals(muchEvent.mBundle.getString("FUNCODE"))) {
                hideHeader();
                Toast.makeText(getActivity(), getActivity().getString(R.string.tas_position_gather) + getActivity().getString(R.string.query_err), Toast.LENGTH_SHORT).show();
            }
        } else if (muchEvent.mEventId == 500) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Rewrites the header figures; TradeFragment.selectPage also calls this directly, right after
     * onRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateSummaryValues();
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

    /**
     * Only a dialog still on screen is dismissed and cleared; a hidden one keeps its reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // The dialog is dropped after dismissal so a later onDestroy() call does not dismiss it again.
            loadingDialog = null;
        }
    }
}
