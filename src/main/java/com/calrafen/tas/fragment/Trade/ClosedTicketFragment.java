/*
 * Shows the history of closed trades above a header of account figures. onRefresh requests the
 * closed list through ClosedListControl and starts RefreshScheduler polling. The result event
 * 17104954 stops polling, fills the shared tickets list and switches between the list and an empty
 * notice. The five account text views are refreshed through PositionControl.updateAccountSummary
 * on resume, on init and on account events, and MuchEvent handling is limited to page 4 of a
 * parent TradeFragment when one is set.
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
import com.calrafen.tas.trade.control.ClosedListControl;
import com.calrafen.tas.trade.control.PositionControl;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.adapter.ClosedTicketAdapter;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

import java.util.ArrayList;

/**
 * 历史成交
 */
public class ClosedTicketFragment extends EvenBusFragment implements
		MuchEventListener,MessageEventListener {
	
	/* 			UI 				*/
	TextView emptyText;
	ListView listView;
	private View headView; //查询条件的布局
	/* 			数据				 */
	private PreferenceStore dataManager;//数据管理类
	/**
	 * Read from PreferenceStore.getStatus() in onCreateView and passed to the profit and risk
	 * ColorTextViews, so it must be set before initViews.
	 */
	private int changeTag = 0; // 变色龙判断
	private TradeFragment tradeFragment;// 传递过来的TradeFragment
	/* 		 	 控制类 			*/
	public ClosedListControl ticketAdapter;
	/**
	 * Created in onCreateView; the null checks in onPause and the result handler cover calls made
	 * before that.
	 */
	RefreshScheduler refresher= null;
    /**
     * Shared raw list filled by ticketAdapter and handed to ClosedTicketAdapter; when it is empty,
     * the empty notice is shown instead of the list.
     */
    ArrayList tickets;


	private ColorTextView riskText;
	private TextView availableText;
	public TextView marginText;
	private ColorTextView profitText;
	private TextView fundsText;
	
	
	/**
	 * Bound to the main looper, so its messages are handled on the UI thread whatever thread sends
	 * them.
	 */
	Handler uiHandler = new ClosedTicketEmptyHandler(this, Looper.getMainLooper());
	
	@Override
	public void onInitData() {
		refreshTexts();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// 获得根View
		View rootView = inflater.inflate(R.layout.fragment_closed, container, false);
        // tickets, ticketAdapter, dataManager, refresher and changeTag must all exist before
        // initViews, which uses changeTag and queues the first load.
        tickets = new ArrayList();
        ticketAdapter = new ClosedListControl(this);
		// 初始化变量
		dataManager = new PreferenceStore();
		//不断请求刷新
        refresher = new RefreshScheduler(this);
		// 获取变色龙标志
		changeTag = dataManager.getStatus();
		
		initViews(rootView);
		return rootView;
	}
	
	//根据数据是否为空切换空提示和列表的显示
	final void updateEmptyView() {
        // Exactly one of the empty notice and the list is visible after each call.
        if (tickets.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else if(!tickets.isEmpty()){
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
	}
	@Override
	public void onEventBusReady() {
		// Sends an empty message; the handler's work runs later on the main thread, not inside
		// this call.
		Message msg = Message.obtain();
		uiHandler.sendMessage(msg);
	}
	
	public ClosedTicketFragment(){

    }

    /**
     * With no TradeFragment, as after the no-arg constructor or newInstance, every MuchEvent is
     * handled.
     */
    public ClosedTicketFragment(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }
	
	// ------------------------------------------------------------------------
	// 辅助方法
	// ------------------------------------------------------------------------
	
	//获取页面最新数据
	private void refreshLater() {
        Handler handler = new Handler();
        // Queued on the calling thread's looper, so the load runs after initViews returns.
        handler.post(new ClosedTicketLoadRunnable(this));
	}
	
	/**
	 * Left empty, so no base-class loading runs from here.
	 */
	@Override
	protected void loadData() {
	}
	
	/**
	 * 更新资金类信息
	 */
	private void refreshTexts() {
		// Fills all five account views in one call; it runs on init, on resume and on the account
		// events below.
		PositionControl.updateAccountSummary(fundsText, availableText, profitText, riskText, marginText, getActivity());
	}

	final void hideHeader() {
        headView.setVisibility(View.GONE);
	}
	
	
	
	public static ClosedTicketFragment newInstance() {
        ClosedTicketFragment fragment = new ClosedTicketFragment();
		return fragment;
	}
	
	private View.OnClickListener clickListener = new ClosedTicketCloseListener(this);
	
	//初始话页面
	private void initViews(View v) {
        headView = v.findViewById(R.id.tas_lis_head_view);
        emptyText = (TextView) v.findViewById(R.id.tas_closed_area);
        listView = (ListView) v.findViewById(R.id.tas_closetic_list);
		marginText = (TextView) v.findViewById(R.id.zybzj_text);
		fundsText = (TextView) v.findViewById(R.id.jz_text);

		profitText = (ColorTextView) v.findViewById(R.id.fd_text);
		profitText.setChangeTag(changeTag);
		availableText = (TextView) v.findViewById(R.id.ky_text);
		
		riskText = (ColorTextView) v.findViewById(R.id.fx_text);
		riskText.setChangeTag(changeTag);
		
		// Called last, so every view is found before the first load is queued.
		refreshLater();
	}
	
	// ------------------------------------------------------------------------
	// 事件处理
	// ------------------------------------------------------------------------
	@Override
	public void onResume() {
		super.onResume();
	    //刷新账户信息
		refreshTexts();
    }
	
	// 停止刷新
	@Override
	public void onPause() {
		super.onPause();
	    //停止刷新
		if(refresher!=null){
			// Stops polling while the fragment is paused; onResume only refreshes the account
			// figures.
			refresher.cancelRefresh();
		}
	}
	
	@Override
	public void onRefresh() {
		
        // The header stays visible while a request is pending, and the result and failure handlers
        // hide it. Polling starts here with delay argument 0 and is cancelled when the list result
        // arrives.
        headView.setVisibility(View.VISIBLE);
		ticketAdapter.requestClose();
        refresher.startRefresh(0);
        
        if(tickets.isEmpty()){
            emptyText.setText("");
        }
	}
	/**********************界面刷新***********************/
	@Override
	public void onEventMainThread(MessageEvent event) {
		if (event != null) {
			// The list result cancels polling and copies the rows into tickets. The adapter is
			// created on the first non-empty result and updated in place on later ones.
			if ("17104954".equals(event.mEventId)) {
                if(refresher!=null){
                    refresher.cancelRefresh();
                }
                hideHeader();
                ticketAdapter.loadClosedList(tickets);
                //为空界面显示
                updateEmptyView();

                // An empty result sets the no-data message that updateEmptyView has just made
                // visible.
                if(tickets.isEmpty()){
                    hideHeader();
                    emptyText.setText(R.string.tas_no_close_data);
                } else if (!tickets.isEmpty()) {
                    if(listView.getAdapter()!=null){
                        ((ClosedTicketAdapter)listView.getAdapter()).updateItems(tickets);
                    }else if(listView.getAdapter()==null){
                        listView.setAdapter(new ClosedTicketAdapter(tickets));
                    }
                }

			} else if ("10001002"
					.equals(event.mEventId) || "17104930"
					.equals(event.mEventId)) {
				// Both event ids only refresh the account figures.
				onInitData();

			} else if("17104953"
					.equals(event.mEventId)) {
                // A failed query hides the header and shows a toast; polling is not cancelled on
                // this path.
                hideHeader();
                Toast.makeText(getActivity(),getActivity().getString(R.string.tas_closed_list) + getActivity().getString(R.string.query_err), Toast.LENGTH_SHORT).show();
            }
		}
	}
	
	@Override
	public void onEventMainThread(MuchEvent event) {
		// Ignored unless the parent shows page 4; event 701 is accepted but does nothing.
		if (tradeFragment != null && tradeFragment.getSelectedPage() != 4) {
			return;
		}
		
		if (event.mEventId == 201) {
			onInitData();
		}else if(event.mEventId == 701){
			
		}else if(event.mEventId == 1002){
			// Only a failure whose FUNCODE matches the closed-list query is reported, with the
			// close-order label followed by the query-error text.
			if (null != event.mBundle && "17104953".equals(event.mBundle.getString("FUNCODE"))) {
                hideHeader();
                Toast.makeText(getActivity(), getActivity().getString(R.string.close_order) + getActivity().getString(R.string.query_err), Toast.LENGTH_SHORT).show();
            }
        }


	}

}
