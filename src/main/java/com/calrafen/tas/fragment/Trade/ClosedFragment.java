/*
 * Drives the close-position screen: a pager shows a summary page at index 0 and a holder-detail
 * page at index 1, and each page has a controller at the same index in pageList, so currentPage()
 * turns the visible pager item into its controller. Close data arrives on the main thread through
 * ClosedEvent, MuchEvent and MessageEvent. The handlers store it on the current controller, then
 * bindSummary or bindDetail copy it into that page's views, or showEmptySummary and
 * showEmptyDetail show placeholders when nothing is held. Arguments or loadBundle can preselect a
 * position or a contract, and onInitData reapplies pending data while needsRefresh is set.
 */
package com.calrafen.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.choices.ChoicesFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.ClosedEventListener;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.control.ClosedControl;
import com.calrafen.tas.trade.control.ClosedDetailController;
import com.calrafen.tas.trade.control.CloseTradeControl;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.event.ClosedEvent;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.BaseActivity;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 平仓
 */
public final class ClosedFragment extends EvenBusFragment implements
		ClosedEventListener, MuchEventListener,MessageEventListener {
	
	/* 			UI 				*/
	private View holderDetailView; // 持仓明细页面
	private View summaryView; //持仓汇总页面
	/**
	 * Has two pages; the current item index also indexes pageList in currentPage(), onInitData and
	 * onEventBusDestroy.
	 */
	MyViewPager viewPager;
	public View selectedButtonView;
	public Button goodsButton;
	public Button listButton;
	/**
	 * Raw list with ClosedControl at 0 and ClosedDetailController at 1, filled in initViews;
	 * elements are cast by index, so its order must match pageViewList.
	 */
	List pageList;
	private TextView detailTabText;
	private TextView summaryTabText;
	private String emptyText = "";
	private String placeholderText = "???";
	/* 			数据				 */
	String entrustId = "";
	public PreferenceStore dataManager; // 数据管理类		
	TradeFragment tradeFragment;// 传递过来的TradeFragment
	/**
	 * Set from GOODSCODE and BUYORSELL; buyOrSell is also required by the chosen-contract path in
	 * applyBundle.
	 */
	String goodsCode,buyOrSell;
	/**
	 * Non-empty only when the ChioceGoodsCode argument was passed; forwardCloseData forwards
	 * results only then.
	 */
	String choiceGoodsCode = "";
	ChoicesFragment choicesFragment; //精选合约的fragment

	// ------------------------------------------------------------------------
	// 事件处理
	// ------------------------------------------------------------------------

	// 设置平仓数据
	@Override
	public void onEventMainThread(ClosedEvent event) {
		// Only event id 10 is handled. Summary data wins when both are present: it is stored on
		// the visible controller, bound, and then the summary tab button is clicked, which runs
		// tabClickListener as a tap would.
		if (event.mEventId == 10) {
			if (event.mBundle.getSummaryData() != null) {
				currentPage().setSummaryData(event.mBundle.getSummaryData());
				bindSummary();
				
				goodsButton.performClick();
			} else if (event.mBundle.getHolderDetailData() != null) {
				currentPage().setHolderDetailData(event.mBundle.getHolderDetailData());
				bindDetail();
				listButton.performClick();
			}
			
			// Makes the next onInitData rebind; the close data and refresh below go to whichever
			// page currentPage() returns after the tab click.
			needsRefresh = true;
			currentPage().setCloseData(event.mBundle);
			currentPage().onRefresh();
		}
	}

	@Override
	public void onEventMainThread(MuchEvent event) {
		// 所在页面不是1或3时不处理
		if (tradeFragment != null && tradeFragment.getSelectedPage() != 1 && tradeFragment.getSelectedPage() != 3) {
			return;
		}
		//刷新明细
		if (event.mEventId == 601 && listButton.isSelected()) {
			currentPage().restoreHolderDetail();
			bindDetail();
		}
		if (event.mEventId == 602 && goodsButton.isSelected()) {
			currentPage().restoreSummary();
			bindSummary();
		}
		if (event.mEventId == 101) {
			hideProgress();
			// 判断弹框显示情况
			if (!isDialogShowing()) {
				// No dialog is shown while another is open. RETCODE 0 gives the close-success
				// prompt with a listener holding this fragment; any other code is turned into its
				// error text by GlobalApplication.getErrorMessage.
				if (event.mBundle.getInt("RETCODE") == 0) {
					String prompt = GlobalApplication.getInstance().getString(
							R.string.prompt_str_content_close);
					showDialog(getActivity(), R.string.prompt_str, prompt,
							R.string.OK, new ClosedFragmentDialogListener(this));
				} else {
					String prompt = GlobalApplication.getErrorMessage(event.mBundle.getInt("RETCODE"));
					showDialog(getActivity(), R.string.prompt_str, prompt);
				}
			}
		} else if (event.mEventId == 201) {
			onInitData();
		} else if (event.mEventId == 500) {
			// 如果 有对话框 持仓明细
			if(!pageList.isEmpty() &&pageList.get(1) != null&& ((CloseTradeControl) pageList.get(1)).getConfirmDialog()!= null){
				((CloseTradeControl) pageList.get(1)).getConfirmDialog().dismiss();
			}
			// Confirm dialogs are dismissed on both controllers; get(1) and get(0) rely on
			// initViews always adding both.
			if(!pageList.isEmpty() &&pageList.get(0) != null&& ((CloseTradeControl) pageList.get(0)).getConfirmDialog()!= null){
				((CloseTradeControl) pageList.get(0)).getConfirmDialog().dismiss();
			}
			hideProgress();
		} else if(event.mEventId == 1002){
			// Only a failed query carrying this FUNCODE is reported; the host activity must be a
			// BaseActivity for the cast.
			if (null != event.mBundle && "196833".equals(event.mBundle.getString("FUNCODE"))) {
				((BaseActivity)getActivity()).dismissProgress();
				Toast.makeText(getActivity(), getActivity().getString(R.string.tas_trade_close) + getActivity().getString(R.string.query_err), Toast.LENGTH_SHORT).show();
			}
        }else if (event.mEventId == 103 ) {
			onInitData();
		}
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		if (event != null) {
			// 10001002 reloads the page; 17104954 repeats the RETCODE prompt of MuchEvent 101 but
			// confirms with ClosedFragmentDismissListener.
			if ("10001002"
					.equals(event.mEventId)) {
				onInitData();
			} else if ("17104954"
					.equals(event.mEventId)) {
				hideProgress();
				if (!isDialogShowing()) {
					if (event.mBundle.getInt("RETCODE") == 0) {
						String prompt = GlobalApplication.getInstance().getString(
								R.string.prompt_str_content_close);
						showDialog(getActivity(), R.string.prompt_str, prompt,
								R.string.OK, new ClosedFragmentDismissListener(this));
					} else {
						String prompt = GlobalApplication.getErrorMessage(event.mBundle.getInt("RETCODE"));
						showDialog(getActivity(), R.string.prompt_str, prompt);
					}
				}
			}
		}
	}

	// 绑定汇总
	final void bindSummary() {
		
		// With no summary entry, the summary on the shared CloseData is cleared so onInitData
		// won't rebind it. Otherwise quotes are looked up under getQuantityLimit() plus the goods
		// code, so a missing quote makes getGoodsName throw, and the holder quantity must parse as
		// a double for setPriceText.
		if (currentPage().getSummaryData2() == null) {
			AppLog.debug("ClosedFragment-----------平仓主fragment-----------",
					"列表为空");
			currentPage().getCloseData().setSummaryData(null);
			showEmptySummary();
		} else {
			((TextView) summaryView.findViewById(R.id.step2_production))
					.setText(GlobalApplication.getInstance().getQuoteMap().get((GlobalApplication.getInstance().getQuantityLimit())+ currentPage().getSummaryData2().getGoodsCode()).getGoodsName());
			// 全部手数（各手数）
			((ClosedControl) pageList.get(0)).initViews().setText(currentPage().getSummaryData2().getHolderQuantity());
			// Direction "0" labels the page as closing a buy with "sale" as the other side, "1"
			// the reverse; any other value leaves both labels as they were.
			if ("0".equals(currentPage().getSummaryData2().getBuyOrSell())) {
				((ClosedControl) pageList.get(0)).getDirectionView().setText(
						R.string.tas_close_buy);
				((ClosedControl) pageList.get(0)).getTasDistance().setText(R.string.sale);
			} else if ("1".equals(currentPage().getSummaryData2().getBuyOrSell())) {
				((ClosedControl) pageList.get(0)).getDirectionView().setText(
						R.string.tas_close_sale);
				((ClosedControl) pageList.get(0)).getTasDistance().setText(R.string.buy);
			}
			((ClosedControl) pageList.get(0)).getPointSum().setText(
                    getString(R.string.tas_point_sum_text, getTickSizeText()));
			((ClosedControl) pageList.get(0)).bindStepListeners().setText(
                    DateUtils.formatPrice(currentPage().getSummaryData2()
							.getHuizong_average_price()));
			
			((CloseTradeControl)pageList.get(0)).setPriceText(Double.parseDouble(currentPage().getSummaryData2().getHolderQuantity()), GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit()+currentPage().getSummaryData2().getGoodsCode()));
		}

		
	}

	//每一手对应的最小单位
	private String getTickSizeText() {

		// Builds the quote key from the summary entry, or from the detail entry if there is no
		// summary, and treats HqExchFigures as a count of decimals: "3" gives "0.001". Values
		// above 5 or below 0 fall to "0.00001", and a non-numeric value makes parseInt throw.
		MarketData marketData;
        String goodsCode = "";
        if(currentPage().getSummaryData2() != null){
            goodsCode = GlobalApplication.getInstance().getQuantityLimit() + currentPage().getSummaryData2().getGoodsCode();
        }else if(currentPage().getHolderDetailData2() != null){
            goodsCode = GlobalApplication.getInstance().getQuantityLimit() + currentPage().getHolderDetailData2().getGoodsCode();
        }
		marketData = GlobalApplication.getInstance().getQuoteMap().get(goodsCode);
		String tickSizeText = "";
		switch (Integer.parseInt(marketData.getHqExchFigures())) {
		case 0:
			tickSizeText = "1";
			break;
		case 1:
			tickSizeText = "0.1";
			break;
		case 2:
			tickSizeText = "0.01";
			break;
		case 3:
			tickSizeText = "0.001";
			break;
		case 4:
			tickSizeText = "0.0001";
			break;
		case 5:
			tickSizeText = "0.00001";
			break;
		default:
			tickSizeText = "0.00001";
			break;
		}
		return tickSizeText;
	}
	

	// 绑定明细
	final void bindDetail() {
		// Same flow as bindSummary for the holder entry, except that any direction other than "0"
		// counts as a sell and gets the "buy" opposite label.
		if (currentPage().getHolderDetailData2() == null) {
			AppLog.debug("ClosedFragment-----------平仓主fragment-----------",
					"----明细列表为空----");
			currentPage().getCloseData().setHolderDetailData(null);
			showEmptyDetail();
		} else {
			((TextView) holderDetailView.findViewById(R.id.step2_production))
					.setText(GlobalApplication.getInstance().getQuoteMap()
							.get((GlobalApplication.getInstance().getQuantityLimit())
									+ currentPage().getHolderDetailData2()
											.getGoodsCode()).getGoodsName());
			// 持仓单号
			((ClosedDetailController) pageList.get(1)).initViews().setText(currentPage().getHolderDetailData2().getEntrustId());
			int action;
			if (currentPage().getHolderDetailData2().getBuyOrSell().equals("0")) {
				action = R.string.tas_close_buy;
				((ClosedDetailController) pageList.get(1)).getDistanceView()
						.setText(R.string.sale);
			} else {
				action = R.string.tas_close_sale;
				((ClosedDetailController) pageList.get(1)).getDistanceView()
						.setText(R.string.buy);
			}
			
			// 手数
			((ClosedDetailController) pageList.get(1)).bindStepListeners().setText(
					currentPage().getHolderDetailData2().getQuantity());
			// 每手最小变动量
			((ClosedDetailController) pageList.get(1)).getPointSumView().setText(getString(R.string.tas_point_sum_text, getTickSizeText()));
			//买卖
			((ClosedDetailController) pageList.get(1)).getDirectionView().setText(action);
			//持仓均价
			((ClosedDetailController) pageList.get(1)).getPositionPriceView().setText(currentPage().getHolderDetailData2().getHolderPrice());
			
			// 初始 价格
			((CloseTradeControl)pageList.get(1)).setPriceText(Double.parseDouble(currentPage().getHolderDetailData2().getQuantity()), GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit()+currentPage().getHolderDetailData2().getGoodsCode()));
		}

		
	}

	// 显示空汇总
	private void showEmptySummary() {
		((TextView) summaryView.findViewById(R.id.step2_production))
				.setText(getString(R.string.goodshow));
		((ClosedControl) pageList.get(0)).initViews().setText(
				GlobalApplication.getInstance().getString(R.string.def_value));
		((ClosedControl) pageList.get(0)).getDirectionView().setText(R.string.tas_close_buy);
		((ClosedControl) pageList.get(0)).getDirectionView().setText(R.string.tas_close_sale);
		((ClosedControl) pageList.get(0)).bindStepListeners().setText(
				GlobalApplication.getInstance().getString(R.string.def_value));
		// Resets the current controller's inputs: close quantity 0, and both price values to the
		// default text in the AppConfig.colorResId color.
		currentPage().closeNumEdit.setText("0");
		currentPage().valueBuyText.setText(GlobalApplication.getInstance().getString(R.string.def_value));
		// 设置红绿xml
		currentPage().valueBuyText.setTextColor(getResources().getColor(AppConfig.colorResId));
		currentPage().valueSaleText.setText(GlobalApplication.getInstance().getString(R.string.def_value));
		currentPage().valueSaleText.setTextColor(getResources().getColor(AppConfig.colorResId));
	}

	// 显示空明细
	private void showEmptyDetail() {
		
		((TextView) holderDetailView.findViewById(R.id.step2_production))
				.setText(getString(R.string.detailshow));
		((ClosedDetailController) pageList.get(1)).initViews().setText(GlobalApplication.getInstance().getString(R.string.def_value));
		((ClosedDetailController) pageList.get(1)).bindStepListeners().setText(GlobalApplication.getInstance().getString(R.string.def_value));
		((ClosedDetailController) pageList.get(1)).getDirectionView().setText(R.string.tas_close_null);
		new MarketData();
		// Same reset of the current controller's inputs as in showEmptySummary.
		currentPage().closeNumEdit.setText("0");
		currentPage().valueBuyText.setText(GlobalApplication.getInstance().getString(R.string.def_value));
		// 设置红绿xml
		currentPage().valueBuyText.setTextColor(getResources().getColor(AppConfig.colorResId));
		currentPage().valueSaleText.setText(GlobalApplication.getInstance().getString(R.string.def_value));
		currentPage().valueSaleText.setTextColor(getResources().getColor(AppConfig.colorResId));
	}

	/**
	 * Set by ClosedEvent or setNeedsRefresh; onInitData clears it after at most one rebind.
	 */
	private boolean needsRefresh = false;
	
	public void setNeedsRefresh(boolean needsRefresh) {
		this.needsRefresh = needsRefresh;
	}
	// ------------------------------------------------------------------------
	// 辅助方法
	// ------------------------------------------------------------------------
	@Override
	protected void loadData() {
		super.loadData();
	}

	//初始化页面
	private void initViews(View v) {
		// Both page layouts are inflated with no parent and given to the adapter in
		// summary-then-detail order, which the pageList order below must mirror.
		viewPager = (MyViewPager) v.findViewById(R.id.warningListFipper);
		detailTabText = (TextView) v.findViewById(R.id.tas_bottom_mingxi);
		summaryTabText = (TextView) v.findViewById(R.id.tas_bottom_huizong);
		
		summaryView = getActivity().getLayoutInflater().inflate(R.layout.huizong_closed, null);
		holderDetailView = getActivity().getLayoutInflater().inflate(R.layout.mingxi_closed, null);
		
		ArrayList<View> pageViewList = new ArrayList<View>();
		pageViewList.add(summaryView);
		pageViewList.add(holderDetailView);
		
		ClosedPagerAdapter pageAdaper = new ClosedPagerAdapter(this,pageViewList);
		viewPager.setAdapter(pageAdaper);
		
		goodsButton = (Button) v.findViewById(R.id.Goods_button);
		listButton = (Button) v.findViewById(R.id.List_button);
		listButton.setOnClickListener(tabClickListener);
		goodsButton.setOnClickListener(tabClickListener);
		
		// Controllers are created only after their page views exist. initTabState runs last
		// because applyBundle reads pageList.get(0).
		pageList = new ArrayList();
		pageList.add(new ClosedControl(this, summaryView));
		pageList.add(new ClosedDetailController(this, holderDetailView));
		// 最后显示对应的页面
		initTabState();
		
		
	}
	// Tab 响应
	View.OnClickListener tabClickListener = new ClosedViewToggleListener(this);

	// 供Tab响应调整标签高度
	static void updateTabHeights(ClosedFragment fragment, int selection) {
		// Static entry point for the tab listener.
		fragment.adjustTabHeights(selection);
	}

	void adjustTabHeights(int selection) {
		
		ViewGroup.LayoutParams detailTabParam = detailTabText
				.getLayoutParams();
		ViewGroup.LayoutParams summaryTabParam = summaryTabText
				.getLayoutParams();
		
		int maxHeight;
		int minHeight;
		
		// Gives the selected tab the taller of the two current heights and the other tab the
		// shorter one. With detail 40 and summary 30, selection 0 makes detail 30 and summary 40.
		// Any other selection keeps the heights but still reapplies the params.
		if (detailTabParam.height > summaryTabParam.height) {
			maxHeight = detailTabParam.height;
			minHeight = summaryTabParam.height;
		} else {
			maxHeight = summaryTabParam.height;
			minHeight = detailTabParam.height;
		}
		
		switch (selection) {
		case 1:
			detailTabParam.height = maxHeight;
			summaryTabParam.height = minHeight;
			break;
		case 0:
			detailTabParam.height = minHeight;
			summaryTabParam.height = maxHeight;
			break;
		default:
			break;
		}
		
		detailTabText.setLayoutParams(detailTabParam);
		summaryTabText.setLayoutParams(summaryTabParam);
	}

	private void applyBundle(Bundle b) {
		
		// The cases below are checked in order: holder order number, then goods code plus
		// direction, then chosen contract plus direction. If none matches, no tab is selected
		// here. Runnables are posted to a Handler on the calling thread's looper, so they run
		// after the current call, for example after initViews has finished.
		goodsCode = b.getString("GOODSCODE");
		buyOrSell = b.getString("BUYORSELL");
		entrustId = b.getString("ENTRUSTID");
		choiceGoodsCode = b.getString("ChioceGoodsCode");
		
		//持仓明细唯一单号
		if (entrustId != null && entrustId.length() > 0) {
			selectGoodsTab();
			Handler handler = new Handler();
			handler.postDelayed(new SelectHolderRunnable(this),0);
			
		} else if (goodsCode != null && goodsCode.length() > 0 && buyOrSell != null && buyOrSell.length() > 0) {
			Handler handler = new Handler();
			handler.postDelayed(new ClosedFragmentSelectRunnable(this), 0);
		}else if (choiceGoodsCode != null && !"".equals(choiceGoodsCode) && buyOrSell != null && !"".equals(buyOrSell)) {
			// The chosen-contract path also disables the summary controller with setEnabled(false)
			// before queuing the auto-close runnable.
			selectGoodsTab();
			//禁止点击切换按钮
			((CloseTradeControl)pageList.get(0)).setEnabled(false);
			Handler handler = new Handler();
			handler.post(new ClosedFragmentAutoCloseRunnable(this));
		}
	}

	public void initTabState(){
		// With arguments, applyBundle decides the tab; without them, the summary tab is selected.
		if (getArguments() != null) {
			loadArguments();
		}else{
			//默认选中标签1
			selectDefaultTab();
		}
	}
	//默认选中标签1
	private void selectDefaultTab() {
		selectGoodsTab();
	}
	
	public MyViewPager getViewPager() {
		return viewPager;
	}
	
	public TradeFragment getTradeFragment() {
		return tradeFragment;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 获得根View
		View rootView = inflater.inflate(R.layout.closed_position_main,
				container, false);
		// 初始化变量
		dataManager = new PreferenceStore();
		
		initViews(rootView);
		
		return rootView;
	}
	
	// 选中Goods标签
	final void selectGoodsTab() {
		// Switches to page 0 without animation and keeps selectedButtonView, the button selection
		// states and the tab heights in step with it.
		selectedButtonView = goodsButton;
		goodsButton.setSelected(true);
		listButton.setSelected(false);
		viewPager.setCurrentItem(0, false);
		
		adjustTabHeights(0);

	}
	@Override
	public void onInitData() {
		// Pending data is rebound only when both the shared CloseData part and the controller's
		// current entry exist, summary first. The flag clears even if nothing was bound, and the
		// current controller always refreshes and reprices afterwards.
		if (needsRefresh) {
			if (currentPage().getCloseData() != null) {
				if (currentPage().getCloseData().getSummaryData() != null&&currentPage().getSummaryData2()!= null) {
					bindSummary();
					
				} else if (currentPage().getCloseData().getHolderDetailData() != null&& currentPage().getHolderDetailData2()!= null) {
					bindDetail();
				}
			}
			
			needsRefresh = false;
		}
		
		currentPage().onRefresh();
		switch (viewPager.getCurrentItem()) {
		case 0:
			((CloseTradeControl)pageList.get(0)).refreshPrice();
			break;
		case 1:
			((CloseTradeControl)pageList.get(1)).refreshPrice();
			break;
		default:
			break;
		}
	}
	
	//获取数据传递过来的fragment
	public ChoicesFragment getChoicesFragment() {
		return choicesFragment;
	}

	/**
	 * Leaves tradeFragment and choicesFragment null, so MuchEvent page filtering is off and
	 * forwardCloseData does nothing.
	 */
	public ClosedFragment(){
		
	}
	public ClosedFragment(ChoicesFragment choicesFragment) {
		this.choicesFragment = choicesFragment;
	}
	public ClosedFragment(TradeFragment tradeFragment) {
		setTradeFragment(tradeFragment);
	}
	
	public void setTradeFragment(TradeFragment tradeFragment) {
		this.tradeFragment = tradeFragment;
	}
	
	//传递查询到的平仓数据
	public void forwardCloseData(CloseData closeData) {
		// Passes results to the chosen-contracts screen only when opened with a ChioceGoodsCode
		// argument and a ChoicesFragment.
		if (choiceGoodsCode != null && !"".equals(choiceGoodsCode)
				&& choicesFragment != null) {
			choicesFragment.showAuCloseFragment(closeData);
		}
	}
	
	final CloseTradeControl currentPage(){
		// Pager index and pageList index must match; before initViews both viewPager and pageList
		// are null, so this throws.
		return (CloseTradeControl)pageList.get(viewPager.getCurrentItem());
	}
	
	//注销事件
	@Override
	public void onEventBusDestroy() {
		
		super.onEventBusDestroy();
		// After the base teardown, onRetry is called only on the visible page's controller.
		switch (viewPager.getCurrentItem()) {
		case 0:
			((CloseTradeControl)pageList.get(0)).onRetry();
			break;
		case 1:
			((CloseTradeControl)pageList.get(1)).onRetry();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	    super.onSaveInstanceState(savedInstanceState);
	    // Stores placeholderText under a fixed key in the saved state.
	    savedInstanceState.putString("TestFragment:Content", placeholderText);
	}
	
	public void loadBundle(Bundle b) {
		applyBundle(b);
	}
	
	private void loadArguments() {
		Bundle b = getArguments();
		if (null != b) {
			applyBundle(b);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Unregisters from EventBus on every pause, so no events reach this fragment until it is
		// registered again.
		EventBus.getInstance().unregister(this);
	}
	
}
