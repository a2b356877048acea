/*
 * Holds the values of an open order as a mix of ints, floats and strings. It is filled field by
 * field through setters, or largely at once through the long constructor. Several fields start
 * with defaults: AccountType 0, GoodsCode "XAG10", MemberCode "100", EntrustPrice "", and
 * OrderMode and CloseMode "-1". The no-argument constructor keeps all of these, and the long one
 * overwrites only some of them. getValidTime and setValidTime read and write the ValidType field.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketOpenData implements Parcelable {

	private int AccountType = 0; // 开仓类型
	private float AllowTradeSub; // 允许的偏差点数
	private String GoodsCode = "XAG10"; // 合约代码
	private String Delivery; // 是否交割
	private int BuyOrSell; // 买卖标志
	private float BuyOrSellPtSub; // 标的涨跌量
	private float EntrustQuantity; // 委托数量
	private String MemberCode = "100"; // 券商编码
	private String SpecialAccount; // 指定特别投资者账号
	private String OperatorCode; // 操作员代码
	private String TradeCode; // 交易代码
	private String RelationTicket; // 关联单号
	private String ValidType; // 有效期类型
	private String SpPrice; // 止盈价
	private String SlPrice; // 止损价
	/**
	 * EntrustPrice starts as "" rather than null, so getEntrustPrice on a default instance returns
	 * an empty string.
	 */
	private String EntrustPrice = ""; // 委托价格
	private int SerialNumber; // 委托流水号
	/**
	 * OrderMode and CloseMode start as "-1", while the matching fields in LimitClosedData start as
	 * null.
	 */
	private String OrderMode = "-1"; // 委托模式
	private String CloseMode = "-1"; // 平仓模式
	private int OrderType; // 委托类型
	private String CurtQuotePrice; // 当前报价价格

	public MarketOpenData() {
	}

	/**
	 * Parameter names differ from the fields they fill: validTime sets ValidType, symbol sets
	 * GoodsCode, allowWrangle sets AllowTradeSub, speciaAccount sets SpecialAccount and priceNow
	 * sets CurtQuotePrice.
	 */
	public MarketOpenData(String tradeCode, String operatorCode,
			String relationTicket, int accountType, String validTime,
			String memberCode, String symbol, String entrustPrice,
			int entrustQuantity, String speciaAccount, float allowWrangle,
			float buyOrSellPtSub, int serialNumber, int buyOrSell,
			int orderType, int orderDelivery, int isEnable, String priceNow) {
		super();
		TradeCode = tradeCode;
		OperatorCode = operatorCode;
		RelationTicket = relationTicket;
		AccountType = accountType;
		ValidType = validTime;
		MemberCode = memberCode;
		GoodsCode = symbol;
		EntrustPrice = entrustPrice;
		// The int quantity widens to float; e.g. 3 is stored as 3.0f.
		EntrustQuantity = entrustQuantity;
		SpecialAccount = speciaAccount;
		AllowTradeSub = allowWrangle;
		BuyOrSellPtSub = buyOrSellPtSub;
		// Fields not assigned in this constructor, such as SerialNumber, OrderMode, CloseMode,
		// SpPrice and SlPrice, keep their initial values and must be set through setters if
		// needed.
		BuyOrSell = buyOrSell;
		OrderType = orderType;
		CurtQuotePrice = priceNow;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getAccountType() {
		return AccountType;
	}

	public float getAllowTradeSub() {
		return AllowTradeSub;
	}

	public int getBuyOrSell() {
		return BuyOrSell;
	}

	public float getBuyOrSellPtSub() {
		return BuyOrSellPtSub;
	}

	public String getCloseMode() {
		return CloseMode;
	}

	public String getCurtQuotePrice() {
		return CurtQuotePrice;
	}

	public String getEntrustPrice() {
		return EntrustPrice;
	}

	/**
	 * Returns a float; a quantity given to the constructor is a whole number widened from int,
	 * while setEntrustQuantity also accepts fractions.
	 */
	public float getEntrustQuantity() {
		return EntrustQuantity;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getMemberCode() {
		return MemberCode;
	}

	public String getOperatorCode() {
		return OperatorCode;
	}

	public String getOrderMode() {
		return OrderMode;
	}

	public int getOrderType() {
		return OrderType;
	}

	public String getRelationTicket() {
		return RelationTicket;
	}

	public int getSerialNumber() {
		return SerialNumber;
	}

	public String getSlPrice() {
		return SlPrice;
	}

	public String getSpPrice() {
		return SpPrice;
	}

	public String getSpecialAccount() {
		return SpecialAccount;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	/**
	 * Named for a valid time but backed by the ValidType field, which setValidTime and the
	 * constructor's validTime parameter also write.
	 */
	public String getValidTime() {
		return ValidType;
	}

	public void setAccountType(int accountType) {
		this.AccountType = accountType;
	}

	public void setAllowTradeSub(float allowTradeSub) {
		this.AllowTradeSub = allowTradeSub;
	}

	public void setBuyOrSell(int buyOrSell) {
		this.BuyOrSell = buyOrSell;
	}

	public void setBuyOrSellPtSub(float buyOrSellPtSub) {
		this.BuyOrSellPtSub = buyOrSellPtSub;
	}

	public void setCloseMode(String closeMode) {
		this.CloseMode = closeMode;
	}

	public void setCurtQuotePrice(String curtQuotePrice) {
		this.CurtQuotePrice = curtQuotePrice;
	}

	public void setEntrustPrice(String entrustPrice) {
		this.EntrustPrice = entrustPrice;
	}

	public void setEntrustQuantity(float entrustQuantity) {
		this.EntrustQuantity = entrustQuantity;
	}

	public void setGoodsCode(String goodsCode) {
		this.GoodsCode = goodsCode;
	}

	public void setMemberCode(String memberCode) {
		this.MemberCode = memberCode;
	}

	public void setOperatorCode(String operatorCode) {
		this.OperatorCode = operatorCode;
	}

	public void setOrderMode(String orderMode) {
		this.OrderMode = orderMode;
	}

	public void setOrderType(int orderType) {
		this.OrderType = orderType;
	}

	public void setRelationTicket(String relationTicket) {
		this.RelationTicket = relationTicket;
	}

	public void setSerialNumber(int serialNumber) {
		this.SerialNumber = serialNumber;
	}

	public void setSlPrice(String slPrice) {
		this.SlPrice = slPrice;
	}

	public void setSpPrice(String spPrice) {
		this.SpPrice = spPrice;
	}

	public void setSpecialAccount(String specialAccount) {
		this.SpecialAccount = specialAccount;
	}

	public void setTradeCode(String tradeCode) {
		this.TradeCode = tradeCode;
	}

	public void setValidTime(String validTime) {
		this.ValidType = validTime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
