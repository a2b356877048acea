/*
 * Drives a screen for setting stop-loss and take-profit prices on a holding, which it finds by
 * entrustId in the application's sell list. Live quotes from the global quote map feed
 * refreshPrices. The map key is the getQuantityLimit() value followed by the goods code.
 * refreshPrices shows the bid and ask and, through updateSummaries, the boundary price each field
 * must respect. Stepper buttons change the two prices, and confirmClose checks them with
 * validatePrices. It then either opens a confirmation dialog or calls submitSelectedOrder, which
 * sends a limit-close or stop-modify request depending on entrustMode. Event-bus callbacks refresh
 * prices on quote events and show the server result when a response event arrives.
 */
package com.calrafen.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import com.message.tas.OrderRequest;
import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.LimitCloseConfirmDialogFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.ConfirmContentData;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.OrderDetailData;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.trade.order.PendingOrderHandler;
import com.calrafen.tas.view.BaseActivity;
import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

/**
 * Listens to its own stepper buttons and to two event-bus event types, so it acts as both the view
 * controller and the receiver of order responses.
 */
public class LimitClosedFragment extends EvenBusFragment implements OnClickListener, MuchEventListener,
		MessageEventListener {

	/**
	 * Filled by validatePrices: index 0 is the stop-loss result and index 1 the take-profit
	 * result. It stays null until the first validation, and showPriceWarning does nothing while it
	 * is null.
	 */
	private boolean[] confirmFlags = null;// 是否符合条件,0止损,1止盈
	/**
	 * Matched against HolderDetailData.getEntrustId in the sell list; an empty value stops
	 * postInitialUpdate from scheduling the first refresh.
	 */
	String entrustId = "";
	public TextView productNameView;// 步骤1 产品名称
	public TextView buyPriceView;// 步骤1 买入价格
	public TextView sellPriceView;// 步骤1 卖出价格
	private TextView titleView;
	private TextView backView;
	TaldeVanEditText stopLossEdit;// 步骤2 止损
	TaldeVanEditText takeProfitEdit;/* step3 */
	/**
	 * 0 and 1 select the buy-side and sell-side rules in the check and summary methods; any other
	 * value makes both checks fail and leaves the summaries unchanged.
	 */
	int tradeDirection;
	private Button step2PrevButton;/* step2 */
	private Button step2NextButton;/* step2 */
	private Button step3PrevButton;/* step3 */
	private Button step3NextButton;/* step3 */
	private TradeFragment tradeFragment;

	private LimitCloseConfirmDialogFragment confirmDialog;
	private TextView tpSummaryView;/* step3 */
	private TextView slSummaryView;/* step2 */
	/**
	 * Starts from preferences.getRetryCount() in initViews, is sent with the order and is shown in
	 * the confirm dialog.
	 */
	int validityTime = 0;// 有效期
	private RadioGroup timeGroup;
	private PreferenceStore preferences;

	/**
	 * 1 sends a stop-modify request and 0 a limit-close request; the default -1 makes
	 * submitSelectedOrder do nothing, and initViews then uses the preference-based time selection.
	 */
	private int entrustMode = -1;

	/**
	 * 查找有效期，用于止损止盈
	 */
	private String findValidType() {
		// Two lookups: the holding with this entrustId gives a relation ticket, and the fund-list
		// order with that ticket as its id gives the validity type. Returns "" when either lookup
		// finds nothing; initViews treats that as "0".
		String relationTicket = "";
		List<HolderDetailData> sellList = GlobalApplication.getInstance().getSellList();
		for (int i = 0; i < sellList.size(); i++) {
			if (entrustId.equals(sellList.get(i).getEntrustId())) {
				relationTicket = sellList.get(i).getRelationTicket();
				break;
			}
		}
		// The second search is skipped when no holding matched or the matched ticket is empty.
		if (!"".equals(relationTicket)) {
			List<OrderDetailData> fundList = GlobalApplication.getInstance().getFundList();
			for (int i = 0; i < fundList.size(); i++) {
				if (relationTicket.equals(fundList.get(i).getOrderId())) {
					return fundList.get(i).getValidType();
				}
			}
		}
		return "";
	}

	/**
	 * Stores the holding id and the parent trade fragment; views are only built later in
	 * onCreateView.
	 */
	public LimitClosedFragment(String entrustId, TradeFragment tradeFragment) {
		this.entrustId = entrustId;
		this.setTradeFragment(tradeFragment);
	}

	/**
	 * Checks the radio button for the validity mode saved in preferences, mapped to a child index
	 * by validTypeToIndex.
	 */
	private void selectDefaultTime() {
		int mode = preferences.getRetryCount();
		int index = validTypeToIndex(mode);

		// Only visible buttons are counted, and if fewer are visible than the index needs, the
		// first child is checked instead. Example: mode 3 maps to index 2, so with two visible
		// buttons count 2 < 3 and child 0 is chosen.
		int count = 0;
		int size = timeGroup.getChildCount();

		for (int i = 0; i < size; i++) {
			View v = timeGroup.getChildAt(i);
			if (v.getVisibility() == View.VISIBLE) {
				count += 1;
			}
		}

		if (count < index + 1) {
			((RadioButton) timeGroup.getChildAt(0)).setChecked(true);
		} else {
			((RadioButton) timeGroup.getChildAt(index)).setChecked(true);
		}
	}

	/**
	 * 填充止损的值。 规则：如果没输入则使用缺省值，如果输入了N则使用(N)的值
	 */
	final void fillStopLoss() {
		// An empty field is set to "0" so the parse below cannot fail on empty text; text that is
		// not a number still throws NumberFormatException.
		if ("".equals(stopLossEdit.getText().toString().trim())) {
			stopLossEdit.setText("0");
		}
		// Only when the field is zero and a summary is shown is the summary's boundary price
		// copied into the field. The first two characters of the summary text are dropped before
		// parsing, so the summary format must keep a two-character prefix ahead of the number.
		if (0 == Double.parseDouble(stopLossEdit.getText().toString().trim())
				&& !"".equals(slSummaryView.getText().toString().trim())) {
			double sl = 0;
			sl = Double.parseDouble(slSummaryView.getText().toString().trim()
					.substring(2, slSummaryView.getText().toString().trim().length()));
			if (tradeDirection == 0) {
			} else if (tradeDirection == 1) {
			}
			// A negative boundary is clamped to 0 before it is written back with the field's
			// decimal count.
			sl = sl < 0 ? 0 : sl;
			stopLossEdit.setText(DateUtils.a(sl, stopLossEdit.getDecimalNum()));
		}
	}

	/**
	 * 填充止盈的值。 规则：如果没输入则使用缺省值，如果输入了N则使用(N)的值
	 */
	final void fillTakeProfit() {
		// Same steps as fillStopLoss, reading the take-profit summary instead.
		if ("".equals(takeProfitEdit.getText().toString().trim())) {
			takeProfitEdit.setText("0");
		}
		if (0 == Double.parseDouble(takeProfitEdit.getText().toString().trim())
				&& !"".equals(tpSummaryView.getText().toString().trim())) {
			double tp = 0;
			tp = Double.parseDouble(tpSummaryView.getText().toString().trim()
					.substring(2, tpSummaryView.getText().toString().trim().length()));
			if (tradeDirection == 0) {
			} else if (tradeDirection == 1) {
			}
			// A negative boundary becomes 0 before it is written with the field's own decimal
			// count.
			tp = tp < 0 ? 0 : tp;
			takeProfitEdit.setText(DateUtils.a(tp, takeProfitEdit.getDecimalNum()));
		}
	}

	/**
	 * Posts ClosePositionRefresher with zero delay on the current thread's looper, so it runs
	 * after the current work, such as view creation, finishes rather than inside it.
	 */
	private void postInitialUpdate() {
		if (!"".equals(entrustId)) {
			Handler handler = new Handler();
			handler.postDelayed(new ClosePositionRefresher(this), 0);
		}
	}

	private void submitEntrustOrder() {
		// Sends a stop-modify request for the first holding whose entrustId matches; when nothing
		// matches, nothing is sent or shown.
		List<HolderDetailData> sellList = GlobalApplication.getInstance().getSellList();
		for (int i = 0; i < sellList.size(); i++) {
			if (entrustId.equals(sellList.get(i).getEntrustId())) {

				// This is the quote-map key format that the check and summary methods read.
				String code = GlobalApplication.getInstance().getQuantityLimit() + (sellList.get(i).getGoodsCode());
				String stopUp = stopLossEdit.getText().toString().trim();
				String stopDown = takeProfitEdit.getText().toString().trim();
				// Empty fields are sent as "0".
				stopUp = "".equals(stopUp) ? "0" : stopUp;
				stopDown = "".equals(stopDown) ? "0" : stopDown;

				// Price rules are checked first and the account second; the request is sent and
				// progress shown only when both pass. The outcome arrives later as a MuchEvent.
				if (!validatePrices(code)) {
					showPriceWarning();
				} else if (GlobalApplication.getInstance().getAccountInfo() == null) {
					Toast.makeText(getActivity(), R.string.tas_accounts_null, Toast.LENGTH_SHORT).show();
				} else {
					PendingOrderHandler handler = new PendingOrderHandler();
					OrderRequest stopContent = handler.buildModifyStopRequest(sellList.get(i), sellList.get(i).getGoodsCode(), stopUp, stopDown, validityTime);
					handler.send(stopContent);
					showTradingProgress();
				}
				// Stops at the first match, so a duplicated entrustId in the sell list still
				// produces a single request.
				break;
			}
		}
	}

	/**
	 * 止损止盈，下单
	 */
	private void submitSelectedOrder() {
		// entrustMode 1 goes to the stop-modify path; 0 sends a limit-close request through the
		// same match-validate-send sequence, and any other mode sends nothing.
		if (this.entrustMode == 1) {
			submitEntrustOrder();
		} else if (this.entrustMode == 0) {
			List<HolderDetailData> sellList = GlobalApplication.getInstance().getSellList();
			for (int i = 0; i < sellList.size(); i++) {
				if (entrustId.equals(sellList.get(i).getEntrustId())) {
					String code = GlobalApplication.getInstance().getQuantityLimit() + (sellList.get(i).getGoodsCode());

					String stopUp = stopLossEdit.getText().toString().trim();
					String stopDown = takeProfitEdit.getText().toString().trim();

					stopUp = "".equals(stopUp) ? "0" : stopUp;
					stopDown = "".equals(stopDown) ? "0" : stopDown;

					if (!validatePrices(code)) {
						showPriceWarning();
					} else if (GlobalApplication.getInstance().getAccountInfo() == null) {
						Toast.makeText(getActivity(), R.string.tas_accounts_null, Toast.LENGTH_SHORT).show();
					} else {
						PendingOrderHandler handler = new PendingOrderHandler();
						// validityTime is passed here as a string, while buildModifyStopRequest
						// takes it as an int.
						OrderRequest content = handler.buildLimitCloseRequest(sellList.get(i), stopUp, stopDown, validityTime + "");
						handler.send(content);
						showTradingProgress();
					}
					break;
				}
			}
		}
	}

	/**
	 * Counts the digits after the dot: "12.345" gives 3 and "12" gives 0.
	 */
	int countDecimals(String num) {
		String strNum = String.valueOf(num);
		int pos = strNum.indexOf(".");
		int len = 0;

		if (pos != -1) {
			String[] temp = strNum.split("\\.");
			len = temp[1].length();
		}

		return len;

	}

	private void initViews(View root) {
		// Binds views and listeners. preferences must already exist because validityTime and the
		// default selection read it, so onCreateView creates it before calling this method.
		backView = (TextView) root.findViewById(R.id.tas_back_settings);
		backView.setOnClickListener(backClickListener);
		titleView = (TextView) root.findViewById(R.id.tas_title);
		titleView.setText(R.string.sale_byLimitedPrice);

		positionPriceView = (TextView) root.findViewById(R.id.tas_position_price_text);//持仓价预估

		productNameView = (TextView) root.findViewById(R.id.step2_production);// 步骤1
		buyPriceView = (TextView) root.findViewById(R.id.step2_value_buy);// 步骤1
		sellPriceView = (TextView) root.findViewById(R.id.step2_value_sale);// 步骤1
		buyOrSellLabel = (TextView) root.findViewById(R.id.buyorsell_text);// 步骤2
		distanceView = (TextView) root.findViewById(R.id.tas_distance);
		stopLossEdit = (TaldeVanEditText) root.findViewById(R.id.step2_edit);// 步骤2 止损
		stopLossEdit.setOnFocusChangeListener(new LimitPriceFocusListener(this));
		takeProfitEdit = (TaldeVanEditText) root.findViewById(R.id.step3_edit);// step3
		takeProfitEdit.setOnFocusChangeListener(new LimitQuantityFocusListener(this));
		tpSummaryView = (TextView) root.findViewById(R.id.tas_num_summary);// step3
		slSummaryView = (TextView) root.findViewById(R.id.tas_point_summary);// step2
		step2NextButton = (Button) root.findViewById(R.id.step2_next1);// step2
		step2PrevButton = (Button) root.findViewById(R.id.step2_privious1);
		step3NextButton = (Button) root.findViewById(R.id.step3_next2);// step3
		step3PrevButton = (Button) root.findViewById(R.id.step3_privious2);
		validityTime = preferences.getRetryCount();
		timeGroup = (RadioGroup) root.findViewById(R.id.tas_rg_time);

		// For a stop-modify, the validity comes from the existing order, and every visible option
		// is disabled so it cannot be changed. An empty type becomes 0, which maps to index 0; a
		// non-numeric type throws.
		if (this.entrustMode == 1) {
			String strValidType = findValidType();
			if ("".equals(strValidType)) {
				strValidType = "0";
			}
			int validType = Integer.parseInt(strValidType);
			int index = validTypeToIndex(validType);

			int count = 0;
			int size = timeGroup.getChildCount();

			for (int i = 0; i < size; i++) {
				View v = timeGroup.getChildAt(i);
				if (v.getVisibility() == View.VISIBLE) {
					count += 1;
					v.setEnabled(false);
				}
			}

			// Same fallback as selectDefaultTime: too few visible buttons for the index selects
			// the first child.
			if (count < index + 1) {
				((RadioButton) timeGroup.getChildAt(0)).setChecked(true);
			} else {
				((RadioButton) timeGroup.getChildAt(index)).setChecked(true);
			}
		} else {
			selectDefaultTime();
		}

		// The listener is attached after the default selection, so the programmatic setChecked
		// calls above do not reach it.
		timeGroup.setOnCheckedChangeListener(new LimitValidityCheckedListener(this));
		step2NextButton.setOnClickListener(this);
		step2PrevButton.setOnClickListener(this);
		step3NextButton.setOnClickListener(this);
		step3PrevButton.setOnClickListener(this);// 步骤3

		codeView = (TextView) root.findViewById(R.id.detail_code);
		buyOrSellText = (TextView) root.findViewById(R.id.detail_buyorsell);
		closeButton = (Button) root.findViewById(R.id.closed);
		closeButton.setOnClickListener(closeClickListener);

		// Scheduled last so that the refresh runs after every view field is bound.
		postInitialUpdate();
	}

	/**
	 * Handles the back control; created at construction, so it exists before initViews attaches
	 * it.
	 */
	private OnClickListener backClickListener = new ClosedCancelListener(this);

	TextView buyOrSellLabel;
	TextView positionPriceView;
	TextView distanceView;
	TextView codeView;
	TextView buyOrSellText;

	/**
	 * Supplied through setCloseData; refreshPrices, onInitData and confirmClose read the holding
	 * and its goods code from it.
	 */
	CloseData closeData;
	Button closeButton;

	/**
	 * Attached to the close button in initViews.
	 */
	private OnClickListener closeClickListener = new TimeoutCheckListener(this);

	/**
	 * 有效期值转换为下标索引，从0开始
	 */
	private int validTypeToIndex(int validType) {
		// Maps 1 to 1 and 3 to 2; anything else, including 0, maps to index 0.
		int index = 0;
		switch (validType) {
		case 1:
			index = 1;
			break;
		case 3:
			index = 2;
			break;

		default:
			break;
		}
		return index;
	}

	private boolean checkTakeProfitPrice(String code) {
		// Chooses the take-profit rule by tradeDirection; an unknown direction fails the check.
		boolean ret;
		switch (tradeDirection) {
		case 0:
			ret = checkBuyTakeProfit(code);
			break;
		case 1:
			ret = checkSellTakeProfit(code);
			break;
		default:
			ret = false;
			break;
		}

		return ret;
	}

	/**
	 * 止盈价格 >= 买入价格加对应的买入止盈点数
	 */
	private boolean checkBuyTakeProfit(String code) {
		// The quote for code must be present, or this method throws. The threshold is the buy
		// price plus points × minimum unit, passed through DateUtils.a with the price digits and
		// parsed back. Example: buy 1.2000, 20 points and unit 0.0001 give 1.2020; 1.2030 passes,
		// 1.2010 fails.
		String strLimitSubMath =((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getLimitTPBuyPtSub();
		double limitSubMath = Double.parseDouble(strLimitSubMath);
		
		double minUnit=Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchMinUnitMath());
		limitSubMath=limitSubMath*minUnit;
		
		String strBuyPrice = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getGoodsBuyPrice();
		double buyPrice = Double.parseDouble(strBuyPrice);

		String strTpPrice = takeProfitEdit.getText().toString().trim();
		strTpPrice = "".equals(strTpPrice) ? "0" : strTpPrice;
		double tpPrice = Double.parseDouble(strTpPrice);

		double sub = buyPrice + limitSubMath;
		sub = Double.parseDouble(DateUtils.a(sub, getPriceDigits(code)));

		// A value of 0 always passes, so an unset take-profit does not block the order.
		if (tpPrice >= sub || tpPrice == 0.0) {
			this.confirmFlags[1] = true;
			return true;
		}
		return false;
	}

	/**
	 * 止盈价格 <= 卖出价格减对应的卖出止盈点数
	 */
	private boolean checkSellTakeProfit(String code) {
		// Threshold is the sale price minus points × unit, and the entry must not exceed it.
		// Example: sale 1.1990, 20 points and unit 0.0001 give 1.1970; 1.1960 passes. There is no
		// explicit 0 case here: 0 passes only while the threshold is non-negative.
		String strLimitSubMath =((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getLimitTPSellPtSub();
		double limitSubMath = Double.parseDouble(strLimitSubMath);
		
		double minUnit=Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchMinUnitMath());
		limitSubMath=limitSubMath*minUnit;

		String strSellPrice = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getGoodsSalePrice();
		double sellPrice = Double.parseDouble(strSellPrice);

		String strTpPrice = takeProfitEdit.getText().toString().trim();
		strTpPrice = "".equals(strTpPrice) ? "0" : strTpPrice;
		double tpPrice = Double.parseDouble(strTpPrice);

		double sub = sellPrice - limitSubMath;
		sub = Double.parseDouble(DateUtils.a(sub, getPriceDigits(code)));
		if (tpPrice <= sub) {
			this.confirmFlags[1] = true;
			return true;
		}
		return false;
	}

	private boolean checkStopLossPrice(String code) {
		// Chooses the stop-loss rule by tradeDirection; an unknown direction fails the check.
		boolean ret;
		switch (tradeDirection) {
		case 0:
			ret = checkBuyStopLoss(code);
			break;
		case 1:
			ret = checkSellStopLoss(code);
			break;
		default:
			ret = false;
			break;
		}

		return ret;
	}

	private int getPriceDigits(String code) {
		// Any failure, such as a missing quote or non-numeric figures, yields 0 digits.
		int ret = 0;
		try {
			String figures = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchFigures();
			ret = Integer.parseInt(figures);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 止损价格 <= 卖出价格减对应的买入止损点数
	 */
	private boolean checkBuyStopLoss(String code) {
		// Threshold is the sale price minus the stop-loss buy points × unit, and the entry must
		// not exceed it. Example: sale 1.1990, 30 points and unit 0.0001 give 1.1960; 1.1950
		// passes and 1.1970 fails. 0 passes while the threshold is non-negative.
		String strLimitSubMath =((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getLimitSLBuyPtSub();
		double limitSubMath = Double.parseDouble(strLimitSubMath);
		
		double minUnit=Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchMinUnitMath());
		limitSubMath=limitSubMath*minUnit;

		String strSellPrice = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getGoodsSalePrice();
		double sellPrice = Double.parseDouble(strSellPrice);

		String strSlPrice = stopLossEdit.getText().toString().trim();
		strSlPrice = "".equals(strSlPrice) ? "0" : strSlPrice;
		double slPrice = Double.parseDouble(strSlPrice);


		double sub = sellPrice - limitSubMath;
		sub = Double.parseDouble(DateUtils.a(sub, getPriceDigits(code)));
		if (slPrice <= sub) {
			this.confirmFlags[0] = true;
			return true;
		}
		return false;
	}

	/**
	 * 止损价格>= 买入价格加对应的卖出止损点数
	 */
	private boolean checkSellStopLoss(String code) {
		// Threshold is the buy price plus the stop-loss sell points × unit, and the entry must
		// reach it. Example: buy 1.2000, 30 points and unit 0.0001 give 1.2030; 1.2040 passes,
		// 1.2020 fails, and 0 always passes.
		String strLimitSubMath =((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getLimitSLSellPtSub();
		double limitSubMath = Double.parseDouble(strLimitSubMath);
		
		double minUnit=Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchMinUnitMath());
		limitSubMath=limitSubMath*minUnit;
		
		String strBuyPrice = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getGoodsBuyPrice();
		double buyPrice = Double.parseDouble(strBuyPrice);

		String strSlPrice = stopLossEdit.getText().toString().trim();
		strSlPrice = "".equals(strSlPrice) ? "0" : strSlPrice;
		double slPrice = Double.parseDouble(strSlPrice);

		double sub = buyPrice + limitSubMath;
		double finalSub = Double.parseDouble(DateUtils.a(sub, getPriceDigits(code)));
		if (slPrice >= finalSub || slPrice == 0.0) {
			this.confirmFlags[0] = true;
			return true;
		}

		return false;
	}

	/**
	 * Validates the prices specified by the user, individually and with
	 * relation to the corresponding current market prices.
	 */
	private boolean validatePrices(String code) {
		// The flags are reset on every call, so a warning reflects only the latest attempt.
		this.confirmFlags = new boolean[] {false,// 止损符合条件标志
				false// 止盈符合条件标志
		};
		// Both checks run before the results are combined, so each flag is filled even when the
		// first check fails.
		boolean bSlState = checkStopLossPrice(code);// 止损符合条件
		boolean bTpState = checkTakeProfitPrice(code);// 止盈符合条件
		return (bSlState && bTpState);
	}

	void updateSummaries(String code) {
		// Without a quote the summaries keep their previous text; a direction other than 0 or 1
		// also changes nothing.
		if (GlobalApplication.getInstance().getQuoteMap().get(code) == null) {
			return;
		}
		switch (tradeDirection) {
		case 0:
			showBuyStopLoss(code);
			showBuyTakeProfit(code);
			break;
		case 1:
			showSellStopLoss(code);
			showSellTakeProfit(code);
			break;
		}
	}

	private void showBuyStopLoss(String code) {
		// Direction 0 stop-loss boundary: the sale price minus the stop-loss buy points × unit,
		// matching checkBuyStopLoss, shown through the tas_num5_buy_SL format.
		String strSpread = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getLimitSLBuyPtSub();
		double spread = Double.parseDouble(strSpread);
		
		double minUnit=Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchMinUnitMath());
		spread=spread*minUnit;

		String strAsk =((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getGoodsSalePrice();
		double ask = Double.parseDouble(strAsk)- spread;
		
		// If the figures cannot be parsed, 0 digits are used.
		int hqExchFigures = 0;
		try {
			hqExchFigures = Integer.parseInt(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchFigures());
		} catch (Exception e) {
		}
		String format = getString(R.string.tas_num5_buy_SL);
		slSummaryView.setText(String.format(format, DateUtils.a(ask, hqExchFigures)));
	}

	private void showSellStopLoss(String code) {
		// Direction 1 stop-loss boundary: the buy price plus the stop-loss sell points × unit,
		// matching checkSellStopLoss.
		String strSpread = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getLimitSLSellPtSub();
		double spread = Double.parseDouble(strSpread);
		
		double minUnit=Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchMinUnitMath());
		spread=spread*minUnit;


		String strBid = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getGoodsBuyPrice();
		double bid = Double.parseDouble(strBid) + spread;

		int hqExchFigures = 0;
		try {
			hqExchFigures = Integer.parseInt(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchFigures());
		} catch (Exception e) {
		}
		String format = getString(R.string.tas_num5_sale_SL);
		slSummaryView.setText(String.format(format, DateUtils.a(bid, hqExchFigures)));
	}

	private void showBuyTakeProfit(String code) {
		// Direction 0 take-profit boundary: the buy price plus the take-profit buy points × unit,
		// matching checkBuyTakeProfit.
		String strSpread = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getLimitTPBuyPtSub();
		double spread = Double.parseDouble(strSpread);
		
		double minUnit=Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchMinUnitMath());
		spread=spread*minUnit;


		String strAsk = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getGoodsBuyPrice();
		double ask = Double.parseDouble(strAsk) + spread;

		int hqExchFigures = 0;
		try {
			hqExchFigures = Integer.parseInt(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchFigures());
		} catch (Exception e) {
		}
		String format = getString(R.string.tas_num4_buy_TP);
		tpSummaryView.setText(String.format(format, DateUtils.a(ask, hqExchFigures)));
	}

	private void showSellTakeProfit(String code) {
		// Direction 1 take-profit boundary: the sale price minus the take-profit sell points ×
		// unit, matching checkSellTakeProfit.
		String strSpread = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getLimitTPSellPtSub();
		double spread = Double.parseDouble(strSpread);
		
		double minUnit=Double.parseDouble(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchMinUnitMath());
		spread=spread*minUnit;


		String strBid = ((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getGoodsSalePrice();
		double bid = Double.parseDouble(strBid) - spread;

		int hqExchFigures = 0;
		try {
			hqExchFigures = Integer.parseInt(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(code)).getHqExchFigures());
		} catch (Exception e) {
		}
		String format = getString(R.string.tas_num4_sale_TP);
		tpSummaryView.setText(String.format(format, DateUtils.a(bid, hqExchFigures)));
	}

	/** step3 输入点数 */
	final String normalizeValue(String value) {
		// "" and any numeric zero such as "0.00" become "0"; other values are returned unchanged,
		// and non-numeric text throws.
		if ("".equals(value)) {
			value = "0";
		} else if (Double.parseDouble(value) == 0.0) {
			value = "0";
		}
		return value;
	}

	@Override
	public void onInitData() {
		// Prices are refreshed first. Any open confirmation dialog then gets the closing-side
		// price (the sell price for direction 0, the buy price otherwise) in the quote's color.
		refreshPrices();
		if (getCloseData() == null) {
			return;
		}

		// 刷新弹出层
		MarketData marketData = ((MarketData) GlobalApplication.getInstance().getQuoteMap()
				.get(GlobalApplication.getInstance().getQuantityLimit() + getCloseData().getHolderDetailData().getGoodsCode()));
		if (marketData == null) {
			return;
		}
		int color = marketData.getUpDownPriceColor();

		if (confirmDialog != null) {
			confirmDialog.setPriceText(tradeDirection == 0 ? sellPriceView.getText().toString()
					: buyPriceView.getText().toString(), color);
		}
	}

	/**
	 * 更新价格
	 */
	public void refreshPrices() {
		// Needs closeData and a quote under the key; otherwise the views keep their current
		// contents.
		if (getCloseData() != null && GlobalApplication.getInstance().getQuoteMap()
				.containsKey(GlobalApplication.getInstance().getQuantityLimit() + getCloseData().getHolderDetailData().getGoodsCode())) {
			MarketData marketData = ((MarketData) GlobalApplication.getInstance().getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit() + getCloseData().getHolderDetailData().getGoodsCode()));
			int color = marketData.getUpDownPriceColor();

			String buyPrice = ((MarketData) GlobalApplication.getInstance().getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit() + getCloseData().getHolderDetailData().getGoodsCode())).getGoodsBuyPrice();
			// A zero price shows the def_value text instead of the number.
			buyPrice = Double.parseDouble(buyPrice) == 0.0 ? GlobalApplication.getInstance().getString(R.string.def_value) : buyPrice;
			buyPriceView.setText(buyPrice);
			// A quote color of 0 falls back to AppConfig.colorResId.
			int textColor = (color == 0 ? getResources().getColor(AppConfig.colorResId) : color);
			buyPriceView.setTextColor(textColor);

			String sellPrice = ((MarketData) GlobalApplication.getInstance().getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit() + getCloseData().getHolderDetailData().getGoodsCode())).getGoodsSalePrice();
			sellPrice = Double.parseDouble(sellPrice) == 0.0 ? GlobalApplication.getInstance().getString(R.string.def_value) : sellPrice;
			sellPriceView.setText(sellPrice);
			textColor = (color == 0 ? getResources().getColor(AppConfig.colorResId) : color);
			sellPriceView.setTextColor(textColor);

			updateSummaries(GlobalApplication.getInstance().getQuantityLimit() + getCloseData().getHolderDetailData().getGoodsCode());
		}
	}

	public CloseData getCloseData() {
		return closeData;
	}

	public void showPriceWarning() {
		// Reports only one rule: a stop-loss failure takes precedence over take-profit, and the
		// matching summary text is appended to show the boundary.
		if (this.confirmFlags != null) {

			StringBuffer buff = new StringBuffer();
			// 0止损,1止盈
			if (!this.confirmFlags[0]) {
				buff.append(getString(R.string.tas_sl_is_ok));
				buff.append(slSummaryView.getText().toString());
			} else if (!this.confirmFlags[1]) {
				buff.append(getString(R.string.tas_tp_is_ok));
				buff.append(tpSummaryView.getText().toString());
			}

			super.showDialog(getActivity(), R.string.prompt_str, buff.toString());
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.limit_closed_position, container, false);
		// Created before initViews, which reads it for the validity defaults.
		preferences = new PreferenceStore();

		initViews(root);

		return root;
	}

	/**
	 * 弹出止盈止损确认框
	 */
	public void confirmClose() {
		// closeData must be set before this is called; if no quote exists, nothing happens.
		MarketData marketData = ((MarketData) GlobalApplication.getInstance().getQuoteMap()
				.get(GlobalApplication.getInstance().getQuantityLimit() + getCloseData().getHolderDetailData().getGoodsCode()));
		if (marketData != null) {
			String buyPrice = marketData.getGoodsBuyPrice();
			String sellPrice = marketData.getGoodsSalePrice();
			// If either price is zero, the close is blocked with the tas_can_trade toast.
			if (Double.parseDouble(buyPrice) == 0.0 || Double.parseDouble(sellPrice) == 0.0) {
				Toast.makeText(GlobalApplication.getInstance(), GlobalApplication.getInstance().getString(R.string.tas_can_trade), Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if ("".equals(stopLossEdit.getText().toString())) {
				stopLossEdit.setText("0");
			}
			if ("".equals(takeProfitEdit.getText().toString())) {
				takeProfitEdit.setText("0");
			}

			// Both values at zero means no level is set, so a prompt replaces submission.
			if (Double.parseDouble(stopLossEdit.getText().toString()) == 0
					&& Double.parseDouble(takeProfitEdit.getText().toString()) == 0) {
				super.showDialog(getActivity(), R.string.prompt_str, R.string.tas_losee);
			} else {
				// With getFlag004 set, prices are validated and a confirmation dialog opens.
				// Otherwise submitSelectedOrder is called directly and runs its own validation.
				if (preferences.getFlag004()) {
					String code = GlobalApplication.getInstance().getQuantityLimit() + (getCloseData().getHolderDetailData().getGoodsCode());
					if (!validatePrices(code)) {
						showPriceWarning();
					} else if (GlobalApplication.getInstance().getAccountInfo() == null) {
						Toast.makeText(getActivity(), R.string.tas_accounts_null, Toast.LENGTH_SHORT).show();
					} else {

						ConfirmContentData data = new ConfirmContentData();
						data.setGoodsCode(this.getCloseData().getHolderDetailData().getGoodsCode());
						// Stop_up takes the take-profit text and Stop_down the stop-loss text.
						data.setStop_up("".equals(takeProfitEdit.getText().toString()) ? "0" : takeProfitEdit.getText().toString());
						data.setStop_down("".equals(stopLossEdit.getText().toString()) ? "0" : stopLossEdit.getText().toString());
						// The side label is the opposite of the holding's direction: direction 0
						// shows sale together with the sell price.
						String buy_or_sale = tradeDirection == 0 ? getString(R.string.sale)
								: getString(R.string.buy);
						data.setBuy_or_sale(buy_or_sale);
						data.setValidity_time(validityTime + "");
						String price = tradeDirection == 0 ? sellPriceView.getText().toString()
								: buyPriceView.getText().toString();
						data.setPrice(price);
						data.setTrade_num(buyOrSellText.getText().toString());

						String title = getString(R.string.tas_trade_confirm1);
						confirmDialog = new LimitCloseConfirmDialogFragment(title, this, data);
						if (confirmDialog != null) {
							confirmDialog.show(getFragmentManager(), "dialog");
						}
					}
				} else {
					submitSelectedOrder();
				}
			}
		}
	}

	public void setTradeFragment(TradeFragment tradeFragment) {
		this.tradeFragment = tradeFragment;
	}

	/**
	 * refreshPrices and onInitData skip their work while this is null.
	 */
	public void setCloseData(CloseData closeData) {
		this.closeData = closeData;
	}

	@Override
	protected void loadData() {

	}

	/**
	 * Must be called before onCreateView, because initViews reads entrustMode to choose the
	 * validity handling.
	 */
	public void setEntrustMode(int entrustMode) {
		this.entrustMode = entrustMode;
	}

	@Override
	public void onEventBusDestroy() {
		submitSelectedOrder();
	}

	@Override
	public void onClick(View v) {
		// Each stepper first fills an empty or zero field from the summary boundary, so the first
		// step starts from the allowed limit rather than from 0.
		switch (v.getId()) {
		case R.id.step2_next1:
			fillStopLoss();

			stopLossEdit.increment();
			break;
		case R.id.step2_privious1:
			fillStopLoss();
			if ("0".equals(stopLossEdit.getText().toString()) || "".equals(stopLossEdit.getText().toString())) {
				stopLossEdit.setText("0");
			}
			stopLossEdit.decrement();
			break;
		case R.id.step3_next2:
			fillTakeProfit();
			takeProfitEdit.increment();
			break;

		case R.id.step3_privious2:
			fillTakeProfit();
			if ("0".equals(takeProfitEdit.getText().toString()) || "".equals(takeProfitEdit.getText().toString())) {
				takeProfitEdit.setText("0");
			}
			takeProfitEdit.decrement();
			break;

		}
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		if (event != null) {
			// Only event id "10001002" triggers a refresh; other ids are ignored.
			if ("10001002".equals(event.mEventId)) {
				onInitData();
			}
		}
	}

	@Override
	public void onEventMainThread(MuchEvent event) {
		// Events are ignored while the fragment is not added, since the handlers need
		// getActivity().
		if (isAdded()) {
			// Response event: progress is hidden; if a dialog is already showing, nothing else
			// happens. RETCODE 0 shows the success dialog, whose OK runs
			// ConfirmLimitClosedListener; any other code shows the text from getErrorMessage.
			if (event.mEventId == 101) {
				hideProgress();
				if (isDialogShowing()) {
				} else {
					if (event.mBundle.getInt("RETCODE") == 0) {
						showDialog(getActivity(), R.string.prompt_str,
								GlobalApplication.getInstance().getString(R.string.prompt_str_content_close), R.string.OK,
								new ConfirmLimitClosedListener(this));
					} else {
						String errMsg = GlobalApplication.getErrorMessage(event.mBundle.getInt("RETCODE"));
						showDialog(getActivity(), R.string.prompt_str, errMsg);
					}
				}
			} else if (event.mEventId == 201) {

			} else if (event.mEventId == 500) {
				// Closes the confirmation dialog, if one was created, and hides progress.
				if (confirmDialog != null) {
					confirmDialog.dismiss();
				}
				hideProgress();
			} else if (event.mEventId == 1002) {
				if (event.mBundle != null) {
					// Only this FUNCODE reacts; the hosting activity must be a BaseActivity for
					// the cast to succeed.
					if ("196833".equals(event.mBundle.getString("FUNCODE"))) {
						((BaseActivity) getActivity()).dismissProgress();

						Toast.makeText(
								getActivity(),
								getActivity().getString(R.string.sale_byLimitedPrice)
						+ getActivity().getString(R.string.query_err), Toast.LENGTH_SHORT).show();
					}
				}

			} else if (event.mEventId == 103) {
				// Same refresh as the MessageEvent path.
				onInitData();
			}
		}

	}

}
