/*
 * Sends a market order that closes the holding chosen on the close screen, and keeps that screen's
 * buy and sale quote texts current. The superclass's close data supplies the chosen holding.
 * Quotes are looked up in the shared quote map under the quantity-limit prefix joined to the goods
 * code. onCheckFailed turns the edit fields and the live quote into a MarketOpenData, which
 * MarketOpenMode builds and sends. refresh opens the holding list so another holding can be
 * picked.
 */
package com.calrafen.tas.trade.control;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.ClosedFragment;
import com.calrafen.tas.fragment.Trade.SummaryListFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.MarketOpenData;
import com.calrafen.tas.trade.order.MarketOpenMode;
import com.calrafen.tas.view.MainFragmentActivity;
import com.message.tas.OrderRequest;

import java.util.HashMap;

/**
 * 平仓对象
 */
public class ClosedControl extends CloseTradeControl {

	/**
	 * Captured once at construction and used only by onRefreshData; onCheckFailed calls
	 * getQuantityLimit() again, so the two keys can differ if that value changes while this
	 * control exists.
	 */
	private String marketPrefix = GlobalApplication.getInstance().getQuantityLimit();
	

	private TextView buyOrSellNum;// 输入的长短方向，页面顶部导航文字显示

	private TextView buyOrSellNumText;// 持仓的第几单也直析第几单

	private TextView pricePosition;// 持仓价位

	private TextView tasDistance;// 点差

	/**
	 * Assigned through setPointSum in the constructor and handed out by getPointSum.
	 */
	private TextView pointSum;

	public ClosedControl(ClosedFragment fragment, View mainView) {

		super(fragment, mainView);

		buyOrSellNum = (TextView) mainView.findViewById(R.id.num_buyorsell);
		buyOrSellNumText = (TextView) mainView.findViewById(R.id.buyorsell_num_text);
		pricePosition = (TextView) mainView.findViewById(R.id.price_position);
		tasDistance = (TextView) mainView.findViewById(R.id.tas_distance);
		setPointSum((TextView) mainView.findViewById(R.id.tas_point_sum));
	}

	/**
	 * Only returns the view bound from num_buyorsell; nothing is set up here.
	 */
	public TextView initViews() {
		return buyOrSellNum;
	}

	public TextView bindStepListeners() {
		return pricePosition;
	}

	public TextView getDirectionView() {
		return buyOrSellNumText;
	}

	/**
	 * Passes this control into a new SummaryListFragment and shows it through the host's
	 * showFragment under tag "other". The cast needs the fragment's activity to be a
	 * MainFragmentActivity, otherwise ClassCastException.
	 */
	@Override
	public void refresh() {
		FragmentActivity activity = getFragment().getActivity();
		SummaryListFragment fragment = new SummaryListFragment(this);

		((MainFragmentActivity) activity).showFragment(fragment, "other", 1);
	}

	/**
	 * Builds and sends the closing market order. Progress and button state 1 are set first, so
	 * each exit without an order hides the progress itself. Both edit fields must hold numeric
	 * text, or parseFloat throws before the holding check.
	 */
	@Override
	protected void onCheckFailed() {
		getFragment().showTradingProgress();
		GlobalApplication.getInstance().getButtonState().setState(1);
		CloseData closeData = super.getCloseData();
		HashMap<String, MarketData> map = GlobalApplication.getInstance().getQuoteMap();

		String num = closeNumEdit.getText().toString().trim();
		float pldc = Float.parseFloat(pldcEdit.getText().toString().trim());
		// No holding selected: progress is hidden and a short toast asks for one; nothing is sent.
		if (closeData.getSummaryData() == null) {
			getFragment().hideProgress();					
			Toast.makeText(GlobalApplication.getInstance(), R.string.tas_choice_detail,
					0).show();
		} else {
			String goodsCode = closeData.getSummaryData().getGoodsCode();

			String marketKey = GlobalApplication.getInstance().getQuantityLimit() + goodsCode;
			if (map.containsKey(marketKey)) {
				// 真实买
				String realBuy = map.get(marketKey).getGoodsBuyPrice();
				// 真实卖
				String realSell = map.get(marketKey).getGoodsSalePrice();
				MarketOpenData marketOpenData = new MarketOpenData();
				float num2 = Float.parseFloat(num);
				// 买卖方向，默认卖则为0
				int buyOrSell = 0;

				// 价格
				String price = "";
				float buyOrSellPtSub = 0f;
				// 0是持买仓，则卖
				if (closeData.getSummaryData().getBuyOrSell().equals("0")) {
					buyOrSell = 1;
					price += realSell;
					buyOrSellPtSub = Float.parseFloat(GlobalApplication.getInstance().getQuoteMap().get(marketKey).getSaleSub());
				}

				else {
					buyOrSell = 0;
					price += realBuy;
					buyOrSellPtSub = Float.parseFloat(GlobalApplication.getInstance().getQuoteMap().get(marketKey).getBuySub());
				}

				marketOpenData.setEntrustPrice(price);
				marketOpenData.setBuyOrSell(buyOrSell);

				// Close mode and order mode are fixed at "-1", order type at 101 and serial number
				// at 0 for every order from this screen; the one quote price serves as both
				// entrust and current price.
				marketOpenData.setCloseMode("-1");
				marketOpenData.setOrderMode("-1");
				// 账户类型
				marketOpenData.setAccountType(Integer.parseInt(GlobalApplication.getInstance().getAccountInfo()
						.getAccountType()));
				// 逻辑帐号
				marketOpenData.setMemberCode(GlobalApplication.getInstance().getOrderId());
				// 帐号
				marketOpenData.setTradeCode(GlobalApplication.getInstance().getAccountId());
				// 操作员代码
				marketOpenData.setOperatorCode(GlobalApplication.getInstance().getAccountId());
				// 商品
				marketOpenData.setGoodsCode(goodsCode);
				// 张数
				marketOpenData.setEntrustQuantity(num2);
				// 允许成交点差
				marketOpenData.setAllowTradeSub(pldc);
				// 订单类型
				marketOpenData.setOrderType(101);
				// 买卖方向点差
				marketOpenData.setBuyOrSellPtSub(buyOrSellPtSub);
				// 委托单号
				marketOpenData.setSerialNumber(0);

				// 当前报价
				marketOpenData.setCurtQuotePrice(price);

				MarketOpenMode marketOpenMode = new MarketOpenMode();

				OrderRequest requestByte = marketOpenMode.buildMarketOpenRequest(marketOpenData);

				marketOpenMode.send(requestByte);
			} else {
				// No quote for the goods: progress is hidden with no message and no order, and
				// button state stays 1.
				getFragment().hideProgress();		
			}

		}

	}

	/**
	 * Runs only when a holding is selected and its quote exists. A quote color of 0 counts as
	 * unset and falls back to AppConfig.colorResId. A price that parses to 0 shows def_value.
	 * Non-numeric prices throw; the exception is printed, and the texts keep what they held, with
	 * the buy text possibly already updated.
	 */
	@Override
	public void onRefreshData() {

		if (super.getCloseData().getSummaryData() != null)
			if (GlobalApplication.getInstance().getQuoteMap().containsKey(marketPrefix+ super.getCloseData().getSummaryData().getGoodsCode())) {
				try {
					int color;

					if (GlobalApplication.getInstance().getQuoteMap().get(marketPrefix+ super.getCloseData().getSummaryData().getGoodsCode()).getUpDownPriceColor() == 0) {
						color = GlobalApplication.getInstance().getTradeActivity().getResources()
								.getColor(AppConfig.colorResId);
					} else {
						color = GlobalApplication.getInstance().getQuoteMap().get(marketPrefix+ super.getCloseData().getSummaryData().getGoodsCode())
								.getUpDownPriceColor();
					}

					String price = GlobalApplication.getInstance().getQuoteMap()
							.get(marketPrefix + super.getCloseData().getSummaryData().getGoodsCode()).getGoodsBuyPrice();

					valueBuyText.setText(Double.parseDouble(price) == 0 ? GlobalApplication.getInstance().getString(
							R.string.def_value)
							: price);
					valueBuyText.setTextColor(color);

					price = GlobalApplication.getInstance().getQuoteMap()
							.get(marketPrefix + super.getCloseData().getSummaryData().getGoodsCode()).getGoodsSalePrice();
					valueSaleText.setText(Double.parseDouble(price) == 0 ? GlobalApplication.getInstance().getString(
							R.string.def_value)
							: price);
					valueSaleText.setTextColor(color);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

	}

	public TextView getPointSum() {
		return pointSum;
	}

	public void setPointSum(TextView pointSum) {
		this.pointSum = pointSum;
	}

	public TextView getTasDistance() {
		return tasDistance;
	}
}
