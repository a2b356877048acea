/*
 * Shows the market sort entries in a pinned-section list inside the market screen's left drawer
 * and turns a tap into a goods selection on the parent. The list adapter is attached by a task
 * posted from initViews, and onItemClick reads that adapter. A tapped entry's type and market type
 * decide which of the parent's two show methods gets a MaketAnalyseLeftItemData built from it, and
 * the parent then closes its drawer.
 */
package com.calrafen.tas.fragment.market;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.calrafen.tas.R;
import com.calrafen.tas.business.data.ExcMarSortItemData;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.trade.data.MaketAnalyseLeftItemData;
import com.taldevan.smaetrader.mobile_core.ctrl.PinnedSectionListView;

import java.util.ArrayList;

/**
 * 市场-行情和交易
 *
 */
public class AnalyseAndTradeFragment extends EvenBusFragment implements AdapterView.OnItemClickListener {
    private View rootView;
    SortItemAdapter adapter;
    PinnedSectionListView listView;
    ArrayList items;

    private void initViews() {
        listView = (PinnedSectionListView) rootView.findViewById(R.id.tas_lis_maket);
        listView.setOnItemClickListener(this);
        // A zero-delay post to the handler of the thread running onCreateView defers AdapterSetter
        // until after the view is returned.
        new Handler().postDelayed(new AdapterSetter(this), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.maket_fragment, container, false);
        initViews();
        return rootView;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A click before the posted task has set adapter would hit a null adapter here.
        ExcMarSortItemData item = (ExcMarSortItemData) adapter.getItem(position);

        // Entries of type 0 do nothing: no list change and no drawer close.
        if (item.getType() != 0) {
            // Comparing with the literal first keeps a null market type from throwing; null, like
            // any value other than "0" or "-1", skips both branches but still closes the drawer.
            if ("0".equals(item.getMarketType())) {
                //交易实体列表
                ExcMarSortItemData entity = (ExcMarSortItemData) adapter.getItem(position);
                MaketAnalyseLeftItemData data = new MaketAnalyseLeftItemData();
                data.setTitle(entity.getSortName());
                data.setGoodsSortCode(entity.getMarketSort());
                data.setExchangeId(entity.getExchenge());
                ((MaketFragmentMain) getParentFragment()).showSortGoods(data);
            } else if ("-1".equals(item.getMarketType())) {
                //非交易实体列表
                ExcMarSortItemData entity = (ExcMarSortItemData) adapter.getItem(position);
                MaketAnalyseLeftItemData data = new MaketAnalyseLeftItemData();
                data.setTitle(entity.getSortName());
                data.setGoodsSortCode(entity.getMarketSort());
                data.setExchangeId(entity.getExchenge());
                ((MaketFragmentMain) getParentFragment()).showGoodsForMarketType(data);
            }
            ((MaketFragmentMain) getParentFragment()).closeDrawer();
        }
    }
}
