/*
 * Shows a list screen titled goods_collect. View setup sends a SummaryQuery, attaches a new
 * SummaryAdapter, and routes back and item clicks to listener objects that hold this fragment.
 * While the fragment is visible, message event 10001002 or MuchEvent 201 calls onInitData, which
 * tells the adapter its data changed. The constructors only record the caller that opened the
 * screen, a CloseTradeControl or an AuCloseFragment; both stay null with the no-argument
 * constructor.
 */
package com.calrafen.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.fragment.AuCloseFragment;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.control.CloseTradeControl;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.trade.order.SummaryQuery;
import com.calrafen.tas.view.adapter.SummaryAdapter;

public class SummaryListFragment extends EvenBusFragment implements MuchEventListener, MessageEventListener {

    private TextView titleText;

    private TextView backButton;

    private ListView listView;

    /**
     * Null until initAdapter runs; onInitData uses this to choose between creating the adapter and
     * notifying it.
     */
    private SummaryAdapter listAdapter = null;

    CloseTradeControl tradeRecord;

    AuCloseFragment auCloseFragment;

    private View.OnClickListener backClickListener = new SummaryListCloseClickListener(this);

    public SummaryListFragment() {
    }

    public SummaryListFragment(CloseTradeControl tRecord) {
        this.tradeRecord = tRecord;
    }

    public SummaryListFragment(AuCloseFragment fragment) {
        this.auCloseFragment = fragment;
    }

    /**
     * Called from initViews and again from onInitData when no adapter exists yet. The adapter is
     * built with no data passed in.
     */
    private void initAdapter() {
        listAdapter = new SummaryAdapter();
        listView.setAdapter(listAdapter);
    }

    /**
     * The summary query is built and sent right away on the calling thread, here inside view
     * setup.
     */
    private void refreshCollectData() {
        SummaryQuery sQuery = new SummaryQuery();
        sQuery.send(sQuery.buildRequest());
    }

    private void initViews(View view_) {
        // 返回按钮，绑定事件
        backButton = (TextView) view_.findViewById(R.id.tas_back_settings);
        backButton.setOnClickListener(backClickListener);

        // 标题
        titleText = (TextView) view_.findViewById(R.id.tas_title);
        titleText.setText(R.string.goods_collect);

        // The request is sent before listView is looked up and the adapter attached, so it is
        // already in flight when the list is first drawn.
        refreshCollectData();

        // 列表控件，绑定条目点击事件
        listView = (ListView) view_.findViewById(R.id.closedList);
        listView.setOnItemClickListener(new SummaryListItemClickListener(this));

        // 初始化适配器，即将数据绑定到列表上
        initAdapter();
    }

    /**
     * Redraws from the adapter currently set on the list, which is the one initAdapter attached.
     */
    @Override
    public void onInitData() {
        if (listAdapter == null) {
            initAdapter();
        } else {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_collect, container, false);
        initViews(view);
        return view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        // Both event handlers return early when isVisible() is false.
        if (!isVisible()) {
            return;
        }

        // Only event 10001002 triggers a redraw; any other id is ignored.
        if ("10001002".equals(messageEvent.mEventId)) {
            onInitData();
        }
    }

    @Override
    public void onEventMainThread(MuchEvent muchEvent) {
        if (!isVisible()) {
            return;
        }
        // MuchEvent 201 also redraws; other ids are ignored.
        if (muchEvent.mEventId == 201) {
            onInitData();
        }
    }

}
