/*
 * Drives the detail view for closing one held position. It binds the detail labels, refreshes buy
 * and sell prices from the global quote map, and on a close request builds and sends a market
 * order in the direction opposite to the holding. Every quote lookup uses a key made of the global
 * quantity-limit string followed by the goods code. Both onCheckFailed and onRefreshData stop
 * early when no position is selected or it has no quote.
 */
package com.calrafen.tas.trade.control;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.ClosedFragment;
import com.calrafen.tas.fragment.Trade.DetailListFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.MarketOpenData;
import com.calrafen.tas.trade.order.MarketOpenMode;
import com.calrafen.tas.view.MainFragmentActivity;

import java.util.HashMap;

public class ClosedDetailController extends CloseTradeControl{

	private static String TAG = "DetailClosedCtrl";

	private TextView codeView;
	private TextView buyOrSellView;

	private TextView buyOrSellTextView;
	private TextView positionPriceView;
	private TextView pointSumView;
	private TextView distanceView;

	/**
	 * Binds the detail labels from the same view the base class received, so they exist once
	 * construction returns.
	 */
	public ClosedDetailController(ClosedFragment Fragment, View view) {
		super(Fragment, view);
		bindViews(view);
	}

	public TextView bindStepListeners() {
		return buyOrSellView;
	}

	/**
	 * 获得页面的所有组件
	 * */
	private void bindViews(View view) {

		setCodeView((TextView) view.findViewById(R.id.detail_code));
		setBuyOrSellTextView((TextView) view.findViewById(R.id.buyorsell_text));
		setPositionPriceView((TextView) view.findViewById(R.id.tas_position_price));
		setDistanceView((TextView) view.findViewById(R.id.tas_distance));
		buyOrSellView = (TextView) view.findViewById(R.id.detail_buyorsell);
		pointSumView = (TextView) view.findViewById(R.id.tas_point_sum);
	}

	@Override
	public void refresh() {
		// Opens a detail-list fragment that is handed this controller; the fragment's activity
		// must be a MainFragmentActivity or the cast throws.
		DetailListFragment detailListFragment = new DetailListFragment(this);
		MainFragmentActivity mainActivity2 = (MainFragmentActivity)getFragment().getActivity();
		mainActivity2.showFragment(detailListFragment, "other", 1);
	}

	public void setCodeView(TextView codeView) {
		this.codeView = codeView;
	}

	public TextView initViews() {
		return codeView;
	}

	@Override
	protected void onCheckFailed() {
		// Starts a close: the progress is shown and the global button state is set to 1 before any
		// check, and each refusal branch below hides the progress again. With no selected position
		// the user gets the choose-detail toast, a missing quote ends silently, and a zero price
		// shows the cannot-trade toast.
		getFragment().showTradingProgress();
		GlobalApplication.getInstance().getButtonState().setState(1);
		CloseData cd = super.getCloseData();
		HashMap<String, MarketData> map = GlobalApplication.getInstance().getQuoteMap();
		if (cd.getHolderDetailData() == null) {
			getFragment().hideProgress();
			Toast.makeText(GlobalApplication.getInstance(), R.string.tas_choice_detail, Toast.LENGTH_SHORT).show();
		} else if (!map.containsKey(GlobalApplication.getInstance().getQuantityLimit() + cd.getHolderDetailData().getGoodsCode())) {
			getFragment().hideProgress();
		} else {
			// Quote keys are the quantity-limit prefix followed by the goods code; a missing key
			// is handled by the branch above, before this lookup is reached.
			String buyPrice = map.get(GlobalApplication.getInstance().getQuantityLimit() + cd.getHolderDetailData().getGoodsCode())
					.getGoodsBuyPrice();
			String salePrice = map.get(GlobalApplication.getInstance().getQuantityLimit() + cd.getHolderDetailData().getGoodsCode())
					.getGoodsSalePrice();
			// Both sides must be non-zero; for example a buy price of 0 with a sale price of 1.25
			// refuses the close.
			if (Double.parseDouble(buyPrice) != 0 && Double.parseDouble(salePrice) != 0) {
				String curtGoods = cd.getHolderDetailData().getGoodsCode();
				String prCode = GlobalApplication.getInstance().getQuantityLimit() + curtGoods;
				if (map.containsKey(prCode)) {
					String curtPurchasePrice = map.get(prCode).getGoodsBuyPrice();
					String curtSellPrice = map.get(prCode).getGoodsSalePrice();
					MarketOpenData options = new MarketOpenData();
					// The close quantity and allowTradeSub come from the inherited edit fields,
					// and text that is not a number makes parseFloat throw NumberFormatException.
					String orderQty = closeNumEdit.getText().toString().trim();
					float allowTradeSub = Float.parseFloat(pldcEdit.getText().toString().trim());
					float orderQuantity = Float.parseFloat(orderQty);
					float buyOrSellPtSub;
					String quotePrice;
					int buyOrSell;
					// A holding with direction "0" is closed by selling (1) at the current sale
					// price with getSaleSub's value. Any other direction is closed by buying (0)
					// at the buy price with getBuySub's value.
					if (cd.getHolderDetailData().getBuyOrSell().equals("0")) {
						quotePrice = curtSellPrice;
						buyOrSell = 1; // 卖出平仓
						buyOrSellPtSub = Float.parseFloat(GlobalApplication.getInstance().getQuoteMap().get(prCode).getSaleSub());
					} else {
						// 持有空单 需要以买价平仓
						quotePrice = curtPurchasePrice;
						buyOrSell = 0;
						buyOrSellPtSub = Float.parseFloat(GlobalApplication.getInstance().getQuoteMap().get(prCode).getBuySub());
					}
					options.setEntrustPrice(quotePrice);
					options.setBuyOrSell(buyOrSell);
					// The held position's entrust id goes in as the relation ticket, with close
					// and order modes both "-1".
					options.setRelationTicket(cd.getHolderDetailData().getEntrustId());
					options.setCloseMode("-1");
					options.setOrderMode("-1");
					// The account type must be an integer string; member code comes from the
					// global order id, while trade and operator code both come from the account
					// id.
					options.setAccountType(Integer.parseInt(GlobalApplication.getInstance().getAccountInfo().getAccountType()));
					options.setMemberCode(GlobalApplication.getInstance().getOrderId());
					options.setTradeCode(GlobalApplication.getInstance().getAccountId());
					options.setOperatorCode(GlobalApplication.getInstance().getAccountId());
					options.setGoodsCode(curtGoods);
					options.setEntrustQuantity(orderQuantity);
					options.setAllowTradeSub(allowTradeSub);
					options.setOrderType(101);// 市价单
					options.setBuyOrSellPtSub(buyOrSellPtSub);
					options.setCurtQuotePrice(quotePrice);
					options.setSerialNumber(0);
					// The request is sent at once, and this path leaves the progress showing.
					MarketOpenMode openMode = new MarketOpenMode();
					openMode.send(openMode.buildMarketOpenRequest(options));
				} else {
					getFragment().hideProgress();
				}
			} else {
				Toast.makeText(GlobalApplication.getInstance(), GlobalApplication.getInstance().getString(R.string.tas_can_trade),
						Toast.LENGTH_SHORT).show();
				getFragment().hideProgress();
			}
		}
	}

	public TextView getDirectionView() {
		return buyOrSellTextView;
	}

	public void setBuyOrSellTextView(TextView buyOrSellTextView) {
		this.buyOrSellTextView = buyOrSellTextView;
	}

	@Override
	public void onRefreshData() {
		// Refreshes the buy and sell labels from the selected position's quote. A zero price shows
		// the def_value string; for example buy "0" with sale "3.50" shows def_value and 3.50.
		// Both labels take the quote's up/down colour, or the AppConfig colour resource when that
		// colour is 0.
		if (super.getCloseData().getHolderDetailData() != null
				&& GlobalApplication.getInstance().getQuoteMap()
				.containsKey(GlobalApplication.getInstance().getQuantityLimit() + super.getCloseData().getHolderDetailData().getGoodsCode())) {
			try {
				///////获得报价、颜色///////////////
				int color;
				String atPurchasePrice = GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit() + super.getCloseData().getHolderDetailData().getGoodsCode())
						.getGoodsBuyPrice();
				if(GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit() + super.getCloseData().getHolderDetailData().getGoodsCode())
						.getUpDownPriceColor() == 0){
					color = GlobalApplication.getInstance().getTradeActivity().getResources().getColor(AppConfig.colorResId);
				}else{
					color = GlobalApplication.getInstance().getQuoteMap()
							.get(GlobalApplication.getInstance().getQuantityLimit() + super.getCloseData().getHolderDetailData().getGoodsCode())
							.getUpDownPriceColor();
				}
				// 买入价
				valueBuyText.setText(Double.parseDouble(atPurchasePrice) == 0 ? GlobalApplication.getInstance().getString(
						R.string.def_value) : atPurchasePrice);
				valueBuyText.setTextColor(color);
				// 卖出价
				String sellPrice = GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit() + super.getCloseData().getHolderDetailData().getGoodsCode())
						.getGoodsSalePrice();
				valueSaleText.setText(Double.parseDouble(sellPrice) == 0 ? GlobalApplication.getInstance().getString(R.string.def_value)
						: sellPrice);
				valueSaleText.setTextColor(color);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void setPositionPriceView(TextView positionPriceView) {
		this.positionPriceView = positionPriceView;
	}

	public TextView getPositionPriceView() {
		return positionPriceView;
	}

	public void setDistanceView(TextView distanceView) {
		this.distanceView = distanceView;
	}

	public TextView getPointSumView() {
		return pointSumView;
	}

	public TextView getDistanceView() {
		return distanceView;
	}
}
