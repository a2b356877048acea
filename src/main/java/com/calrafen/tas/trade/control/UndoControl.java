/*
 * Turns the app-wide pending-order list into rows for the cancel screen, and sends both the query
 * for that list and cancel requests. loadUndoList clears the caller's list and keeps orders whose
 * goods pass checkKeyStatus as 1. fillUndoItem copies order and live quote data into each row, and
 * loadUndoList then sorts the rows. cancelOrder finds an order in the same list and builds a
 * cancel request through PendingOrderHandler. Before sending, it records that request's serial
 * number in index, which getIndex returns.
 */
package com.calrafen.tas.trade.control;

import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.UndoFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.OrderDetailData;
import com.calrafen.tas.trade.data.UndoItemData;
import com.calrafen.tas.trade.order.PendingOrderHandler;
import com.message.tas.OrderRequest;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;

public class UndoControl {

	private UndoFragment fragment;

	private static String TAG = "UndoControl";

	/**
	 * Serial number of the latest cancel request built by cancelOrder; 0 until the first one.
	 */
	private int index = 0;

	public UndoControl(UndoFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * position indexes the global pending-order list, and the item's type must already be set. An
	 * open/close value of "0" picks the jian image; any other value, null included, picks ping.
	 */
	private void fillUndoItem(int position, UndoItemData item) {
		// 填充数据
		OrderDetailData orderDetailData = GlobalApplication.getInstance().getFundList().get(position);

		item.setLeft_img(("0".equals(orderDetailData.getOpenClose())) ? R.drawable.jian : R.drawable.ping);
		item.setOpenClose(orderDetailData.getOpenClose());
		item.setExchange_id(String.format(GlobalApplication.getInstance().getString(R.string.tas_undo_number),
				orderDetailData.getOrderId()));
		item.setExchangeId(orderDetailData.getOrderId());
		item.setUndo_time(orderDetailData.getEntrustTime1());
		item.setSortTime(orderDetailData.getEntrustTime());

		// A quote color of 0 counts as unset and falls back to AppConfig.colorResId. A missing
		// quote leaves color and arrow untouched.
		if(GlobalApplication.getInstance().getQuoteMap()  // 获取querymap
				.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()) != null) {
			// 设置颜色
			int color = 0;
			if (GlobalApplication.getInstance().getQuoteMap()  // 获取querymap
					.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()).getUpDownPriceColor() == 0) {
				color = GlobalApplication.getInstance().getTradeActivity().getResources().getColor(AppConfig.colorResId);
			} else {
				color = GlobalApplication.getInstance().getQuoteMap() // 获取querymap
						.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode())
						.getUpDownPriceColor();
			}
			item.setColor(color);
			// 上下箭头
			item.setUpOrDown(GlobalApplication.getInstance().getQuoteMap() // 取quotemap
					.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()).getUpOrDown());
		}

		if (item.getType() == 1) {

			if (GlobalApplication.getInstance().getQuoteMap() // 取quotemap
					.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()) != null) {
				item.setUndo_name(GlobalApplication.getInstance().getQuoteMap() // 取quotemap
						.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()).getGoodsName());
			}

		} else if (item.getType() == 2) {
			if (GlobalApplication.getInstance().getPushMap().containsKey(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode())) {
				item.setUndo_name(GlobalApplication.getInstance().getPushMap() // 取pushmap
						.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()).getGoodsName());
			}
		}

		// undo_sale holds the order's own entrust price, while undo_buy holds a live quote.
		item.setUndo_sale(orderDetailData.getEntrustPrice());

		// For direction "0" or "1" this first buy-quote fill is set again below, so it only stands
		// for other directions.
		if (item.getType() == 1) {

			if (GlobalApplication.getInstance().getQuoteMap() // 取quotemap
					.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()) != null) {
				item.setUndo_buy(String.valueOf(GlobalApplication.getInstance().getQuoteMap() // 取quotemap
						.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()).getGoodsBuyPrice()));
			}

		} else if (item.getType() == 2) {
			item.setUndo_buy("0.00");

		}

		String tempBuyOrSell = "";

		// A buy order ("0") shows the buy quote and a sale order ("1") shows the sale quote. For
		// example, a sale order with sale quote 7.85 ends with undo_buy "7.85". Type 2 rows always
		// get "0.00". The label carries the entrust quantity through tas_undo_sell_buy.
		if ("0".equals(orderDetailData.getBuyOrSell())) {

			tempBuyOrSell = GlobalApplication.getInstance().getString(R.string.buy);

			tempBuyOrSell = String.format(GlobalApplication.getInstance().getString(R.string.tas_undo_sell_buy),
					tempBuyOrSell, orderDetailData.getEntrustQuantity());

			if (item.getType() == 1) {

				if (GlobalApplication.getInstance().getQuoteMap() // 取quotemap
						.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()) != null) {
					item.setUndo_buy(String.valueOf(GlobalApplication.getInstance().getQuoteMap() // 取quotemap
							.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()).getGoodsBuyPrice()));
				}

			} else if (item.getType() == 2) {
				item.setUndo_buy("0.00");

			}

		} else if ("1".equals(orderDetailData.getBuyOrSell())) {

			tempBuyOrSell = GlobalApplication.getInstance().getString(R.string.sale);
			tempBuyOrSell = String.format(GlobalApplication.getInstance().getString(R.string.tas_undo_sell_buy),
					tempBuyOrSell, orderDetailData.getEntrustQuantity());

			if (item.getType() == 1) {

				if (GlobalApplication.getInstance().getQuoteMap() // 取quotemap
						.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()) != null) {
					item.setUndo_buy(String.valueOf(GlobalApplication.getInstance().getQuoteMap() // 取quotemap
							.get(GlobalApplication.getInstance().getQuantityLimit() + orderDetailData.getGoodsCode()).getGoodsSalePrice()));
				}

			} else if (item.getType() == 2) {
				item.setUndo_buy("0.00");

			}

		}

		int quantity = Integer.parseInt(orderDetailData.getUnTradeQty());	//未成交量

		// Direction text is the label, " , " and the raw order status; an unknown direction leaves
		// just " , " and the status. Stop-loss and take-profit prices are formatted with the
		// order's quote figure count.
		item.setUndo_direction(tempBuyOrSell+" , "+orderDetailData.getOrderStatus());
		// 止损预设
		item.setUndo_down(DateUtils.formatPrice(orderDetailData.getSlPrice(), orderDetailData.getHqExchFigures()));
		// 止盈预设
		item.setUndo_up(DateUtils.formatPrice(orderDetailData.getSpPrice(), orderDetailData.getHqExchFigures()));

		// "0" means day, "1" week and "3" always. For "2" and "4" it shows always when the valid
		// time is null, or when it is longer than four characters and starts with "0001";
		// otherwise it shows the time itself. A time of exactly "0001" is shown as is. Any other
		// type leaves empty text in the tas_undo_validity format.
		String validityText = "";
		// 生效方式
		if ("0".equals(orderDetailData.getValidType())) {

			validityText = GlobalApplication.getInstance().getString(R.string.trade_day);

		} else if ("1".equals(orderDetailData.getValidType())) {

			validityText = GlobalApplication.getInstance().getString(R.string.trade_week);
		} else if ("2".equals(orderDetailData.getValidType()) || "4".equals(orderDetailData.getValidType())) {

			if (orderDetailData.getValidTime() == null) {
				validityText = GlobalApplication.getInstance().getString(R.string.tas_always);
			} else if (orderDetailData.getValidTime() != null && orderDetailData.getValidTime().length() > 4
					&& "0001".equals(orderDetailData.getValidTime().substring(0, 4))) {
				validityText = GlobalApplication.getInstance().getString(R.string.tas_always);
			} else if (orderDetailData.getValidTime() != null) {
				validityText = orderDetailData.getValidTime();
			}
		} else if ("3".equals(orderDetailData.getValidType())) {
			validityText = GlobalApplication.getInstance().getString(R.string.tas_always);
		}

		item.setUndo_validity(String.format(GlobalApplication.getInstance().getString(R.string.tas_undo_validity),
				validityText));

	}

	/**
	 * Only builds and sends the order-detail query; loadUndoList reads its rows from
	 * GlobalApplication.
	 */
	public void requestUndo() {
		/**
		 * 取消单发送收接收
		 */
		PendingOrderHandler pendingOrderHandler = new PendingOrderHandler();
		pendingOrderHandler.send(pendingOrderHandler.buildOrderDetailRequest());

	}

	public void setIndex(int index) {
		this.index = index;

	}

	public void cancelOrder(String args_exchangeId_test) {


		// If no order id occurs in the argument, a short toast is shown and nothing is sent.
		OrderDetailData orderDetailData = null;
		for (int i = 0; i < GlobalApplication.getInstance().getFundList().size(); i++) {

			// This is a substring match, so the argument only has to contain the order id; when
			// several orders match, the one with the longest order id wins.
			if (args_exchangeId_test.indexOf(GlobalApplication.getInstance().getFundList().get(i).getOrderId()) > -1
					&& (orderDetailData == null || GlobalApplication.getInstance().getFundList().get(i).getOrderId()
							.length() > orderDetailData.getOrderId().length())) {
				orderDetailData = GlobalApplication.getInstance().getFundList().get(i);
			}

		}

		if (orderDetailData == null) {
			Toast.makeText(fragment.getActivity(),
					GlobalApplication.getInstance().getResources().getString(R.string.tas_no_undo_save), 0).show();
		} else {

			// The request gets the order's goods code, the account type as text, the order id and
			// the current account id.
			String args_id = orderDetailData.getGoodsCode();
			String args_accountType = String.valueOf(GlobalApplication.getInstance().getAccountInfo().getAccountType());
			String args_exchangeId = orderDetailData.getOrderId();				
			String acountId=GlobalApplication.getInstance().getAccountId();
			
            PendingOrderHandler pendingOrderHandler = new PendingOrderHandler();

			OrderRequest cancelRequest = pendingOrderHandler.buildUndoOrderRequest(args_id, args_accountType, args_exchangeId, acountId);
			
			
			// Recorded before sending, so getIndex already reports this request while it is being
			// sent; a later cancel replaces it.
			setIndex(cancelRequest.getHeader().getSerialNumber());
			
			
			pendingOrderHandler.send(cancelRequest);
		}

	}

	/**
	 * Emptied first, then filled in pending-order list order with only type-1 goods. The rows are
	 * sorted with UndoItemSortTimeComparator only when two or more remain.
	 */
	public void loadUndoList(ArrayList<UndoItemData> list ) {
		list.clear();
		ArrayList<OrderDetailData> fundList = GlobalApplication.getInstance().getFundList();
		for (int i = 0; i < fundList.size(); i++) {
			/**
			 * 解析 的到取消单容器
			 */
			UndoItemData item = new UndoItemData();
			// 设置类型
			int type = GlobalApplication.getInstance().checkKeyStatus(fundList.get(i).getGoodsCode());

			if (type == 1) {
				// 设置类型
				item.setType(type);
				fillUndoItem(i, item);
				list.add(item);

			}
		}

		if (list.size() > 1) {
			Collections.sort(list, new UndoItemSortTimeComparator(this));
		}

	}
	
	public int getIndex() {
		return index;
	}

}
