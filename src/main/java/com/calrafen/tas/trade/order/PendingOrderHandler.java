/*
 * Builds JSON order requests for pending orders and open positions, and parses the reply listing
 * pending orders. Every builder allocates a fresh header from SerialNumberManager and copies its
 * serial number into the data object. It then wraps that object in a PackageData with a function
 * code and uses the package's Gson JSON as the body; the query uses 17104945 and the others
 * 196833. Trade, operator and member codes come from the account and order ids in
 * GlobalApplication. Direction-dependent fields read the quote map under the quantity-limit prefix
 * plus the goods code.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CancelOrderDetailWithTradeCodeData;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.trade.data.LimitClosedData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.OrderDetailData;
import com.calrafen.tas.trade.data.UdateOrderDetailWithTradeCodeData;
import com.calrafen.tas.trade.data.UndoData;
import com.calrafen.tas.trade.data.get.GetOrderDetailData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingOrderHandler extends BaseMode {
	private static String logTag = "UndoMode";

	/**
	 * Returns 0 when ReturnCode is "0" and OrderDetail is present; the global fund list is then
	 * replaced by the parsed orders, possibly none. Returns 2 when ReturnCode differs, OrderDetail
	 * is missing or null, or the JSON cannot be read. A Gson mapping error is not a JSONException
	 * and passes to the caller.
	 */
	public int parseOrderDetailList(String result) {

		try {
			JSONObject rsp = new JSONObject(result);
			if (rsp.getString("ReturnCode").equals("0")) {
				AppLog.debug(logTag, "挂单数据请求成功!");
				PositionQuery query = new PositionQuery();
				// A position query is sent on every reply whose ReturnCode is "0", before the
				// order list is examined, even if the method then returns 2.
				query.send(query.buildRequest());
				if (!rsp.isNull("OrderDetail")) {
					JSONArray orderDetailArray = rsp.getJSONArray("OrderDetail");
					ArrayList<OrderDetailData> list = GlobalApplication.getInstance().getFundList();
					// The list is cleared only once OrderDetail is known to be an array, so a
					// reply without it leaves the previous orders in place. If reading fails
					// part-way, the list holds only the orders read so far.
					list.clear();
					if (orderDetailArray.length() == 0) {
						return 0;
					}else{
						
					Gson gson = new Gson();
					for (int i = 0; i < orderDetailArray.length(); i++) {
						OrderDetailData orderDetailData =gson.fromJson(orderDetailArray.getJSONObject(i).toString(), OrderDetailData.class);
						list.add(orderDetailData);
					}}
				} else {
					return 2;
				}
			} else {
				return 2;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 2;
		}
		return 0;
	}

	public OrderRequest buildOrderDetailRequest() {
		OrderRequest orderReq = new OrderRequest();
		SerialNumberManager numberMgr = new SerialNumberManager();
		orderReq.setHeader(numberMgr.allocate());
		Gson gson = new Gson();
		GetOrderDetailData getOrderDetailData = new GetOrderDetailData();
		getOrderDetailData.setTradeCode(GlobalApplication.getInstance().getAccountId());
		// OrderStatus and Channel are both "1" for this query, and the serial number is converted
		// to a string for the data object.
		getOrderDetailData.setOrderStatus("1");
		getOrderDetailData.setChannel("1");
		getOrderDetailData.setSerialNumber(String.valueOf(orderReq.getHeader().getSerialNumber()));
		PackageData packageData = new PackageData();
		packageData.setData(getOrderDetailData);
		// the funType of the orderRequest is "17104945"
		packageData.setFunCode("17104945");// 公用接口代码
		String orderRequest = gson.toJson(packageData);
		orderReq.setBody(orderRequest);
		AppLog.debug(logTag, "挂单请求报文发送 " + orderRequest);

		return orderReq;
	}

	/**
	 * Builds a cancel with order type 111, the same type buildUndoOrderRequest uses. It carries
	 * the position's relation ticket and the given goods code, with order and close modes of -1.
	 */
	public OrderRequest buildCancelOrderRequest(HolderDetailData pos, String goodsCode) {
		OrderRequest orRequest = new OrderRequest();
		SerialNumberManager numberMgr = new SerialNumberManager();
		orRequest.setHeader(numberMgr.allocate());

		CancelOrderDetailWithTradeCodeData undo = new CancelOrderDetailWithTradeCodeData();
		// An empty account type is sent as 0; any other non-numeric value makes Integer.parseInt
		// throw NumberFormatException.
		undo.setAccountType(Integer.parseInt("".equals(GlobalApplication.getInstance().getAccountInfo().getAccountType()) ? "0" : GlobalApplication.getInstance().getAccountInfo()
				.getAccountType()));
		undo.setCloseMode(-1);
		undo.setOrderMode(-1);
		undo.setGoodsCode(goodsCode);

		undo.setOperatorCode(GlobalApplication.getInstance().getAccountId());
		undo.setOrderType(111);

		undo.setRelationTicket(pos.getRelationTicket());
		undo.setSerialNumber(orRequest.getHeader().getSerialNumber());
		undo.setTradeCode(GlobalApplication.getInstance().getAccountId());
		undo.setMemberCode(GlobalApplication.getInstance().getOrderId());

		Gson gson = new Gson();
		PackageData packageData = new PackageData();
		packageData.setData(undo);// 交易
		packageData.setFunCode("196833");
		orRequest.setBody(gson.toJson(packageData));
		AppLog.debug(logTag, " 创建做市撤销委托单信息包 " + orRequest.getBody().toString());
		return orRequest;
	}

	/**
	 * 创建限价平仓请求报文
	 */
	public OrderRequest buildLimitCloseRequest(HolderDetailData pos, String slPriceStr,String spPriceStr,String validType) {
		// Builds a limit close for the whole position: order type 103, the direction opposite to
		// the position, and a quantity equal to the position's quantity. Both the quote price and
		// the entrust price are the position's open price. The stop-loss, take-profit and validity
		// strings pass through unchanged.
		OrderRequest orderReq = new OrderRequest();
		SerialNumberManager numberMgr = new SerialNumberManager();
		orderReq.setHeader(numberMgr.allocate());
		Gson gson = new Gson();
		HashMap<String, MarketData> map = GlobalApplication.getInstance().getQuoteMap();
		LimitClosedData limitClosedData = new LimitClosedData();
		limitClosedData.setCurtQuotePrice(pos.getOpenPrice());
		limitClosedData.setEntrustPrice(pos.getOpenPrice());
		limitClosedData.setOrderType("103");
		String buyOrSellPtSub = "";
		// A long ("0") is closed by selling and reads the quote's SaleSub; any other value is
		// closed by buying and reads BuySub. The quote for the position's goods must be in the
		// map, or map.get returns null and the call throws NullPointerException.
		if (pos.getBuyOrSell().equals("0")) {
			// 卖出 平多单
			limitClosedData.setBuyOrSell("1");
			buyOrSellPtSub = map.get(GlobalApplication.getInstance().getQuantityLimit() + pos.getGoodsCode()).getSaleSub();
		} else {
			// 买入 平空单
			limitClosedData.setBuyOrSell("0");
			buyOrSellPtSub = map.get(GlobalApplication.getInstance().getQuantityLimit() + pos.getGoodsCode()).getBuySub();
		}

		// The relation ticket here comes from the position's entrust id, whereas the cancel and
		// stop-modify builders use its relation ticket.
		limitClosedData.setRelationTicket(pos.getEntrustId());
		limitClosedData.setGoodsCode(pos.getGoodsCode());
		limitClosedData.setEntrustQuantity(pos.getQuantity());
		limitClosedData.setTradeCode(GlobalApplication.getInstance().getAccountId());
		limitClosedData.setMemberCode(GlobalApplication.getInstance().getOrderId());
		limitClosedData.setAccountType(GlobalApplication.getInstance().getAccountInfo().getAccountType() + "");
		limitClosedData.setSlPrice(slPriceStr);
		limitClosedData.setSpPrice(spPriceStr);
		limitClosedData.setOperatorCode(GlobalApplication.getInstance().getAccountId());
		limitClosedData.setOrderMode("-1");
		limitClosedData.setCloseMode("-1");
		limitClosedData.setSerialNumber(orderReq.getHeader().getSerialNumber() + "");
		limitClosedData.setBuyOrSellPtSub(buyOrSellPtSub);
		limitClosedData.setValidType(validType);
		PackageData packageData = new PackageData();
		packageData.setData(limitClosedData);
		packageData.setFunCode("196833");// 公用接口代码
		String orderRequest = gson.toJson(packageData);
		orderReq.setBody(orderRequest);
		AppLog.debug(logTag, "限价平仓请求报文发送 " + orderRequest);
		return orderReq;
	}

	/**
	 * Builds a stop-loss/take-profit change with order type 123 and an int validity type. The
	 * goods code sent is the parameter, while the quote lookup for BuyOrSellPtSub uses the
	 * position's own goods code.
	 */
	public OrderRequest buildModifyStopRequest(HolderDetailData pos, String goodsCode, String slPrice, String spPrice, int validType) {
		OrderRequest orRequest = new OrderRequest();
		SerialNumberManager numberMgr = new SerialNumberManager();
		orRequest.setHeader(numberMgr.allocate());
		UdateOrderDetailWithTradeCodeData updateOrderDetailWithTradeCodeData = new UdateOrderDetailWithTradeCodeData();
		updateOrderDetailWithTradeCodeData.setTradeCode(GlobalApplication.getInstance().getAccountId());
		updateOrderDetailWithTradeCodeData
				.setAccountType(Integer.parseInt("".equals(GlobalApplication.getInstance().getAccountInfo().getAccountType()) ? "0" : GlobalApplication.getInstance().getAccountInfo()
						.getAccountType()));
		updateOrderDetailWithTradeCodeData.setGoodsCode(goodsCode);
		updateOrderDetailWithTradeCodeData.setSerialNumber(orRequest.getHeader().getSerialNumber());
		updateOrderDetailWithTradeCodeData.setOrderMode(-1);
		updateOrderDetailWithTradeCodeData.setCloseMode(-1);
		updateOrderDetailWithTradeCodeData.setOperatorCode(GlobalApplication.getInstance().getAccountId());
		HashMap<String, MarketData> map = GlobalApplication.getInstance().getQuoteMap();
		// Follows the same direction rule as the limit close: a long ("0") takes SaleSub and any
		// other value BuySub, and a missing quote throws NullPointerException.
		String buyOrSellPtSub = pos.getBuyOrSell().equals("0") ? map.get(GlobalApplication.getInstance().getQuantityLimit() + pos.getGoodsCode())
				.getSaleSub() : map.get(GlobalApplication.getInstance().getQuantityLimit() + pos.getGoodsCode()).getBuySub();
		updateOrderDetailWithTradeCodeData.setBuyOrSellPtSub(buyOrSellPtSub);
		updateOrderDetailWithTradeCodeData.setRelationTicket(pos.getRelationTicket());
		updateOrderDetailWithTradeCodeData.setMemberCode(GlobalApplication.getInstance().getOrderId());
		updateOrderDetailWithTradeCodeData.setSlPrice(slPrice);
		updateOrderDetailWithTradeCodeData.setSpPrice(spPrice);
		updateOrderDetailWithTradeCodeData.setOrderType(123);
		updateOrderDetailWithTradeCodeData.setValidType(validType);

		Gson gson = new Gson();
		PackageData packageData = new PackageData();
		packageData.setData(updateOrderDetailWithTradeCodeData);// 交易
		packageData.setFunCode("196833");
		orRequest.setBody(gson.toJson(packageData));
		AppLog.debug(logTag, " 创建做市修改止盈止损的信息包 " + orRequest.getBody().toString());
		return orRequest;
	}

	/**
	 * Builds a cancel of order type 111 from plain arguments instead of a position, with trade and
	 * operator codes both taken from the account id. accountType must be a numeric string, since
	 * Integer.valueOf throws NumberFormatException on null or other text.
	 */
	public OrderRequest buildUndoOrderRequest(String goodsCode, String accountType, String relationTicket, String opercode) {
		Gson gson = new Gson();
		OrderRequest orderReq = new OrderRequest();
		SerialNumberManager numberMgr = new SerialNumberManager();
		orderReq.setHeader(numberMgr.allocate());
		UndoData undoData = new UndoData();
		undoData.setOrderType(111);
		undoData.setTradeCode(GlobalApplication.getInstance().getAccountId());
		undoData.setMemberCode(GlobalApplication.getInstance().getOrderId());
		undoData.setGoodsCode(goodsCode);
		undoData.setAccountType(Integer.valueOf(accountType));
		undoData.setRelationTicket(relationTicket);
		undoData.setOperatorCode(GlobalApplication.getInstance().getAccountId());
		undoData.setOrderMode(-1);
		undoData.setCloseMode(-1);
		undoData.setSerialNumber(orderReq.getHeader().getSerialNumber());
		PackageData packageData = new PackageData();
		packageData.setData(undoData);
		packageData.setFunCode("196833");// 公用接口代码
		String orderRequest = gson.toJson(packageData);
		AppLog.debug(logTag, "撤单请求报文发送 " + orderRequest);
		orderReq.setBody(orderRequest);
		return orderReq;
	}
}
