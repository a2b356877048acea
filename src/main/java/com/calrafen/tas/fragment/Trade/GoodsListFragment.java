/*
 * Shows the goods from the application's global buy list in an expandable list, with a back button
 * and a title. The adapter is built once in initViews. onInitData refreshes it through
 * refreshGoods and notifyDataChanged, which read the adapter back from goodsList, so they need
 * onCreateView to have run first. A setter and one constructor store an AuOpenFragment, and
 * another setter stores a GoodsSelectListener in a public field.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.fragment.AuOpenFragment;
import com.calrafen.tas.fragment.BaseFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.control.GoodsSelectListener;
import com.calrafen.tas.view.adapter.GoodsListExpandableAdapter;

public class GoodsListFragment extends BaseFragment
{
    public ExpandableListView goodsList;
    private TextView backButton;
    private TextView titleView;

    private View.OnClickListener backClickListener = new GoodsListCloseListener(this);

    private void initViews(View view)
    {
        backButton = (TextView)view.findViewById(R.id.tas_back_settings);
        backButton.setOnClickListener(backClickListener);
        titleView = (TextView)view.findViewById(R.id.tas_title);
        titleView.setText(R.string.goods);
        goodsList = (ExpandableListView)view.findViewById(R.id.goodsList);
        // Passing null removes the default expand and collapse indicator drawn beside each group.
        goodsList.setGroupIndicator(null);

        // The adapter is given the global buy list and the hosting activity, then attached before
        // the groups are expanded.
        GoodsListExpandableAdapter adapter = new GoodsListExpandableAdapter(GlobalApplication.getInstance().getBuyList(), getActivity());
        goodsList.setAdapter(adapter);

        int groupCount = goodsList.getCount();

        for (int i = 0; i < groupCount; i++) {
            goodsList.expandGroup(0);
        }
        // The child click listener gets this fragment, so it can reach goodsData and the stored
        // open fragments.
        goodsList.setOnChildClickListener(new GoodsListChildClickListener(this));
    }

	@Override
	protected void loadData() {
		
	}
    private void refreshGoods()
    {
        notifyDataChanged();
    }

    public GoodsListFragment()
    {
        super();
    }

    OpenFragment openFragment;
    AuOpenFragment openAuction;

    public void setOpenAuction(AuOpenFragment openAuction) {
        this.openAuction = openAuction;
    }

    public GoodsListFragment(AuOpenFragment fragment)
    {
        super();
        setOpenAuction(fragment);
    }

    public GoodsSelectListener goodsData;

    public void setGoodsData(GoodsSelectListener goodsData) {
        this.goodsData = goodsData;
    }

    @Override
    public void onInitData()
    {
        refreshGoods();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        initViews(view);
        return view;
    }

    /**
     * Called from onInitData; goodsList is null until onCreateView has run.
     */
    public void notifyDataChanged()
    {
        BaseExpandableListAdapter adapter = (BaseExpandableListAdapter)goodsList.getAdapter();
        adapter.notifyDataSetChanged();
    }

}
