/*
 * Builds an order confirmation dialog. onCreateDialog reads the session status, inflates
 * confirm_dialog_content, fills it from the ConfirmContentData and from the live MarketData quote
 * in GlobalApplication's quote map, and wraps it in an AlertDialog whose button listeners each
 * receive this fragment. Without a validity time the dialog shows the quote's price for the order
 * direction; with one it shows the pending-order rows, the stop values and the order's own price.
 */
package com.calrafen.tas.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.ConfirmContentData;
import com.calrafen.tas.trade.data.MarketData;

/**
 * 限价平仓确认对话框
 */
public class LimitCloseConfirmDialogFragment extends DialogFragment {

	private String titleText = "";

	/**
	 * loadMarketInfo overwrites this with the quote's colour; a zero colour is replaced by the
	 * colour resolved from AppConfig.colorResId.
	 */
	private int priceColor = AppConfig.colorResId;// 当前商品的字体颜色
	private String priceText = "";

	private String goodsName = "";// 商品的名称
	private int holdCount = 0;

	EvenBusFragment parentFragment;
	private ConfirmContentData confirmData;
	private TextView priceView;
	private TextView profitLossView;
	private PreferenceStore preferenceStore;
	private int sessionState = 0;

	/**
	 * Stores the inputs only; every read of confirmData happens later, in onCreateDialog.
	 */
	public LimitCloseConfirmDialogFragment(String titleText_,
			EvenBusFragment parentFragment_, ConfirmContentData pData) {
		titleText = titleText_;
		parentFragment = parentFragment_;
		confirmData = pData;
	}

	/**
	 * 根据传递过来的代码得到相应的数据
	 */
	private boolean loadMarketInfo() {
		boolean b = true;
		// The quote key is the quantity-limit prefix joined with the goods code, and the same
		// MarketData is looked up for each field.
		String c = GlobalApplication.getInstance().getQuantityLimit()
				+ confirmData.getGoodsCode();
		if ("".equals(c)) {
			b = false;
		} else {
			goodsName = ((MarketData) GlobalApplication
					.getInstance()
					.getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit()
							+ confirmData.getGoodsCode())).getGoodsName();
			// The price follows the direction text: the buy price for the buy string, the sale
			// price for the sale string. Any other text leaves priceText as "".
			if (GlobalApplication.getInstance().getString(R.string.buy)
					.equals(confirmData.getBuy_or_sale())) {
				priceText = ((MarketData) GlobalApplication
						.getInstance()
						.getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit()
								+ confirmData.getGoodsCode())).getGoodsBuyPrice();
			} else if (GlobalApplication.getInstance().getString(R.string.sale)
					.equals(confirmData.getBuy_or_sale())) {
				priceText = ((MarketData) GlobalApplication
						.getInstance()
						.getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit()
								+ confirmData.getGoodsCode())).getGoodsSalePrice();
			}
			priceColor = ((MarketData) GlobalApplication
					.getInstance()
					.getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit()
							+ confirmData.getGoodsCode())).getUpDownPriceColor();
			// A quote colour of 0 is replaced by the resolved colour of AppConfig.colorResId.
			priceColor = priceColor == 0 ? GlobalApplication.getInstance().getResources().getColor(AppConfig.colorResId) : priceColor;
		}
		return b;
	}

	/**
	 * 平仓确认UI显示的绑定
	 * 
	 * @param view
	 */
	private void bindConfirmViews(View view) {
		// When loadMarketInfo returns false, the inflated view is left unfilled and priceView
		// stays null.
		if (loadMarketInfo()) {
			((TextView) view.findViewById(R.id.tas_confirm_goods_name))
					.setText(goodsName);
			((TextView) view.findViewById(R.id.tas_confirm_direction))
					.setText(confirmData.getBuy_or_sale());
			((TextView) view.findViewById(R.id.tas_confirm_trade_num))
					.setText(confirmData.getTrade_num());
			profitLossView = ((TextView) view
					.findViewById(R.id.tas_confirm_diancha));
			profitLossView
					.setText(confirmData.getPianlidiancha());
			priceView = ((TextView) view
					.findViewById(R.id.tas_confirm_price));

			// A null or empty validity time means the dialog shows the current quote price.
			// Otherwise the hidden group is revealed, the price-deviation row and tip4 are hidden,
			// and the dialog shows the stop values, the date and the order's own price.
			if (confirmData.getValidity_time() == null
					|| "".equals(confirmData.getValidity_time())) {
				setPriceText(priceText, priceColor);
			} else {
				((RelativeLayout) view.findViewById(R.id.tas_confirm_gone))
						.setVisibility(View.VISIBLE);
				profitLossView.setVisibility(View.GONE);
				view.findViewById(R.id.tip4).setVisibility(View.GONE);
				bindStopUp(view, confirmData.getStop_up());
				bindStopDown(view, confirmData.getStop_down());
				((TextView) view.findViewById(R.id.tas_confirm_date)).setText(confirmData.getValidity_time());
				setPriceText(confirmData.getPrice(), priceColor);
			}
		}
	}

	/**
	 * 如果止盈没有输值,则不显示
	 * 
	 * @param sv
	 */
	public void bindStopUp(View view, String sv) {
		try {
			// Zero or unparsable text hides both the value and its tip6 label. An empty string
			// throws NumberFormatException and null throws NullPointerException, and both are
			// caught. "0" hides the row, while "12.5" is shown.
			if (0.0 == Double.parseDouble(sv)) {
				((TextView) view.findViewById(R.id.tas_confirm_stop_up))
						.setVisibility(View.GONE);
				((TextView) view.findViewById(R.id.tip6)).setVisibility(View.GONE);
			} else {
				((TextView) view.findViewById(R.id.tas_confirm_stop_up))
						.setText(sv);
			}
		} catch (Exception e) {
			((TextView) view.findViewById(R.id.tas_confirm_stop_up))
					.setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.tip6)).setVisibility(View.GONE);
		}
	}

	/**
	 * 设置商品当前价格的显示颜色
	 * 
	 * @param str
	 * @param col
	 */
	public void setPriceText(String str, int col) {
		// priceView is assigned only when loadMarketInfo succeeds, so this can be a no-op.
		if (priceView != null) {
			priceView.setText(str);
			priceView.setTextColor(col);
		}
	}

	/**
	 * 如果止损没有输值,则不显示
	 * 
	 * @param sv
	 */
	public void bindStopDown(View view, String sv) {
		try {
			// Same rule as bindStopUp, but for the stop-down value and its tip7 label.
			if (0.0 == Double.parseDouble(sv)) {
				((TextView) view.findViewById(R.id.tas_confirm_stop_down))
						.setVisibility(View.GONE);
				((TextView) view.findViewById(R.id.tip7)).setVisibility(View.GONE);
			} else {
				((TextView) view.findViewById(R.id.tas_confirm_stop_down))
						.setText(sv);
			}
		} catch (Exception e) {
			((TextView) view.findViewById(R.id.tas_confirm_stop_down))
					.setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.tip7))
					.setVisibility(View.GONE);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		preferenceStore = new PreferenceStore();
		sessionState = preferenceStore.getStatus();
		// Inflates with the trade activity's inflater and a null root, so the AlertDialog supplies
		// the layout parameters.
		LayoutInflater factory = LayoutInflater.from(GlobalApplication.getInstance()
				.getTradeActivity());
		View view = factory.inflate(R.layout.confirm_dialog_content, null);
		bindConfirmViews(view);
		return new AlertDialog.Builder(getActivity()).setTitle(titleText)
				.setView(view)
				.setPositiveButton(R.string.OK,
						new LimitCloseConfirmNegativeListener(this))
				.setNegativeButton(R.string.cancel,
						new LimitCloseConfirmPositiveListener(this)).create();
	}

}
