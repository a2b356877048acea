/*
 * Holds one executed-trade record as strings that start empty and are stored and returned through
 * accessors. Two getters derive display text. getTradeTime1 shortens the trade timestamp.
 * getTradePrice formats the price to the goods' decimal places, which getHqExchFigures reads from
 * the application's shared quote map. The price getter applies no open-close rule, so a stored
 * price is always formatted.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeDetailData implements Parcelable {

	/*OrderID	委托标识
	TradeTime	成交时间
	OrderType	委托方式
	TradeID	合约标识
	TradeTicket	成交编号
	AccountCode	帐户号
	GoodsCode	品种标识
	BuyOrSell	买卖方向
	TradePrice	成交价格
	TradeQty	成交量
	Charge	佣金
	OtherAccountCode	对帐帐户
	OtherMemberCode	对帐会员
	OrderStatus	委托状态
	OperatorCode	操作员
	ModifyTime	最后修改日期
	OperatorName 操作员名称
	GoodsName	品种名称
	SecEntrustID	委托号
	StorageCharge	持仓费*/

	private String	OrderID	="";//委托标识
	private String	TradeTime	="";//成交时间
	private String	OrderType	="";//委托方式
	private String	TradeID	="";//合约标识
	private String	TradeTicket	="";//成交编号
	private String	AccountCode	="";//帐户号
	private String	GoodsCode	="";//品种标识
	private String	BuyOrSell	="";//买卖方向
	private String	TradePrice	="";//成交价格
	private String	TradeQty	="";//成交量
	private String	Charge	="";//佣金
	private String	OtherAccountCode	="";//对帐帐户
	private String	OtherMemberCode	="";//对帐会员
	private String	OrderStatus	="";//委托状态
	private String	OperatorCode	="";//操作员
	private String	ModifyTime	="";//最后修改日期
	private String	OperatorName	="";//操作员名称
	private String	GoodsName	="";//品种名称
	private String	SecEntrustID	="";//委托号
	private String	StorageCharge	="";//持仓费

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public String getOrderID() {
		return OrderID;
	}

	public String getTradeTime() {
		return TradeTime;
	}

	/**
	 * Replaces every "T" with a space, so "yyyy-MM-dd HH:mm:ss" and the same form with a "T"
	 * separator both parse. The result is formatted as "MM-dd HH:mm" in the default locale and
	 * time zone.
	 */
	public String getTradeTime1() {
		if(!"".equals(TradeTime)) {
			String tmp="";
			SimpleDateFormat sf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sf2=new SimpleDateFormat("MM-dd HH:mm");
			try {
				// Text after the seconds, such as a fraction, is ignored by parse(String). A value
				// that cannot be parsed at all has its stack trace printed and is returned
				// unchanged.
				Date date1 = sf1.parse(TradeTime.replace("T"," "));
				tmp =sf2.format(date1);
				return tmp;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// An empty TradeTime skips parsing and comes back as "".
		return TradeTime;
	}

	public String getOrderType() {
		return OrderType;
	}

	public String getTradeID() {
		return TradeID;
	}

	public String getTradeTicket() {
		return TradeTicket;
	}

	public String getAccountCode() {
		return AccountCode;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getBuyOrSell() {
		return BuyOrSell;
	}
	
	/**
	 * Null or empty prices are written back into the field as "0" before formatting, so later
	 * reads of the field see "0" instead of the original value.
	 */
	public String getTradePrice() {
		if(TradePrice==null)
			TradePrice="0";
		if("".equals(TradePrice))
			TradePrice="0";
		// With no quote for the goods, getHqExchFigures yields 0, and 0 is passed as the digit
		// count.
		return DateUtils.formatPrice(TradePrice,getHqExchFigures());
	}

	public String getTradeQty() {
		return TradeQty;
	}

	public String getCharge() {
		return Charge;
	}

	public String getOtherAccountCode() {
		return OtherAccountCode;
	}

	public String getOtherMemberCode() {
		return OtherMemberCode;
	}

	public String getOrderStatus() {
		return OrderStatus;
	}

	public String getOperatorCode() {
		return OperatorCode;
	}

	public String getModifyTime() {
		return ModifyTime;
	}

	public String getOperatorName() {
		return OperatorName;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public String getSecEntrustID() {
		return SecEntrustID;
	}

	public String getStorageCharge() {
		return StorageCharge;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public void setTradeTime(String tradeTime) {
		TradeTime = tradeTime;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public void setTradeID(String tradeID) {
		TradeID = tradeID;
	}

	public void setTradeTicket(String tradeTicket) {
		TradeTicket = tradeTicket;
	}

	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public void setBuyOrSell(String buyOrSell) {
		BuyOrSell = buyOrSell;
	}

	public void setTradePrice(String tradePrice) {
		TradePrice = tradePrice;
	}

	public void setTradeQty(String tradeQty) {
		TradeQty = tradeQty;
	}

	public void setCharge(String charge) {
		Charge = charge;
	}

	public void setOtherAccountCode(String otherAccountCode) {
		OtherAccountCode = otherAccountCode;
	}

	public void setOtherMemberCode(String otherMemberCode) {
		OtherMemberCode = otherMemberCode;
	}

	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}

	public void setOperatorCode(String operatorCode) {
		OperatorCode = operatorCode;
	}

	public void setModifyTime(String modifyTime) {
		ModifyTime = modifyTime;
	}

	public void setOperatorName(String operatorName) {
		OperatorName = operatorName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public void setSecEntrustID(String secEntrustID) {
		SecEntrustID = secEntrustID;
	}

	public void setStorageCharge(String storageCharge) {
		StorageCharge = storageCharge;
	}
	
	/**
	 * The quote key is getQuantityLimit() joined with GoodsCode, so the same goods under a
	 * different prefix is a separate entry. A missing entry gives 0, and a non-numeric
	 * HqExchFigures makes Integer.parseInt throw NumberFormatException.
	 */
	public int getHqExchFigures()
	{
		Object mdb=GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit()+getGoodsCode());
		if(mdb==null)
			return 0;
		else
			return Integer.parseInt(	((MarketData)GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit()+getGoodsCode())).getHqExchFigures());
	}
}
