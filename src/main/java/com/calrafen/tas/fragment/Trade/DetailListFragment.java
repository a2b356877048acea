/*
 * Shows a list of holding details: building the view sends a position query, attaches a
 * HolderDetailAdapter to the list, and later event callbacks refresh that adapter while the
 * fragment is visible. onInitData creates the adapter if none exists yet, otherwise it only
 * notifies the existing one. Each constructor stores one collaborator, either an AuCloseFragment
 * or a CloseTradeControl, and the other field stays null.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.fragment.AuCloseFragment;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.control.CloseTradeControl;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.trade.order.PositionQuery;
import com.calrafen.tas.view.adapter.HolderDetailAdapter;

public class DetailListFragment extends EvenBusFragment implements MuchEventListener, MessageEventListener {
    private ListView closedList;
    private TextView backButton;
    private TextView titleView;
    private HolderDetailAdapter adapter = null;

    private View.OnClickListener backClickListener = new DetailListCloseListener(this);

	private void initAdapter() {
        adapter = new HolderDetailAdapter();
        closedList.setAdapter(adapter);
    }
	/**
	 * Builds a position query and sends it. It runs before closedList is looked up, so it must not
	 * touch the list view.
	 */
	private void loadData2() {
		PositionQuery query = new PositionQuery();
        query.send(query.buildRequest());
    }
	/**
	 * The back button and title are set first, then the query is sent, and only after that are the
	 * list view, its item click listener and the adapter set up.
	 */
	private void initViews(View view) {
        backButton = (TextView)view.findViewById(R.id.tas_back_settings);
        backButton.setOnClickListener(backClickListener);
        titleView = (TextView)view.findViewById(R.id.tas_title);
        titleView.setText(R.string.tas_goods_detail);
        loadData2();
        closedList = (ListView)view.findViewById(R.id.closedList);
        closedList.setOnItemClickListener(new DetailListItemClickListener(this));
        initAdapter();
    }

	@Override
	protected void loadData() {

	}
	
	@Override
  public void onInitData() {
      // The null branch builds the adapter when a refresh comes before initViews has made one; it
      // relies on closedList already being set.
      if (adapter == null) {
          initAdapter();
      } else {
          adapter.notifyDataSetChanged();
      }
  }
  
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_detaillist, container, false);
        initViews(view);
        return view;
    }

    AuCloseFragment closeFragment;

    public void setCloseFragment(AuCloseFragment closeFragment) {
        this.closeFragment = closeFragment;
    }
    
    CloseTradeControl tradeInfo;

    public void setTradeInfo(CloseTradeControl tradeInfo) {
        this.tradeInfo = tradeInfo;
    }


    /**
     * Stores the given AuCloseFragment; with this constructor tradeInfo remains null.
     */
    public DetailListFragment(AuCloseFragment fragment) {
        super();
        setCloseFragment(fragment);
    }

    /**
     * Stores the given CloseTradeControl; with this constructor closeFragment remains null.
     */
    public DetailListFragment(CloseTradeControl info) {
        super();
        setTradeInfo(info);
    }

	Toast toast;

	@Override
    public void onEventMainThread(MessageEvent event)
    {
        // Events are ignored while the fragment is not visible, and only the id 10001002 causes a
        // refresh.
        if (!isVisible()) {
            return;
        }
        if ("10001002".equals(event.mEventId))
        {
            this.onInitData();
        }
    }

	@Override
	public void onEventMainThread(MuchEvent event) {
		// The same rule for the numeric event stream: only id 201 refreshes the list, and only
		// while the fragment is visible.
		if (!isVisible()) {
            return;
        }
		if (201 == event.mEventId)
        {
			this.onInitData();
        }
	}

}
