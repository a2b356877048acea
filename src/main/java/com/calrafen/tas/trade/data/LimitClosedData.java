/*
 * Holds the fields of a limit close request as plain strings: trade, member and operator codes,
 * goods code, side, entrust price and quantity, stop prices, modes and validity. Each getter and
 * setter stores or returns its value unchanged. No field is checked, defaulted or converted, so
 * every getter returns null until its setter runs.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LimitClosedData implements Parcelable {

	private String AccountType;
	/**
	 * BuyOrSell is a String here, while MarketOpenData keeps the same field as an int, so values
	 * moved between the two need converting.
	 */
	private String BuyOrSell;
	private String BuyOrSellPtSub;
	/**
	 * CloseMode and OrderMode have no default here, while MarketOpenData starts both at "-1".
	 */
	private String CloseMode;
	private String CurtQuotePrice;
	private String EntrustPrice;
	private String EntrustQuantity;
	private String GoodsCode;
	private String MemberCode;
	private String OperatorCode;
	private String OrderMode;
	/**
	 * OrderType is a String here and an int in MarketOpenData.
	 */
	private String OrderType;
	private String RelationTicket;
	/**
	 * SerialNumber is stored as text here; MarketOpenData holds it as an int.
	 */
	private String SerialNumber;
	/**
	 * Stop prices come back raw: unlike HolderDetailData.getSpPrice, null and empty are not turned
	 * into "0".
	 */
	private String SlPrice;
	private String SpPrice;
	private String TradeCode;
	private String ValidType;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAccountType() {
		return AccountType;
	}

	public String getBuyOrSell() {
		return BuyOrSell;
	}

	public String getBuyOrSellPtSub() {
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

	public String getEntrustQuantity() {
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

	public String getOrderType() {
		return OrderType;
	}

	public String getRelationTicket() {
		return RelationTicket;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public String getSlPrice() {
		return SlPrice;
	}

	public String getSpPrice() {
		return SpPrice;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public String getValidType() {
		return ValidType;
	}

	public void setAccountType(String accountType) {
		this.AccountType = accountType;
	}

	public void setBuyOrSell(String buyOrSell) {
		this.BuyOrSell = buyOrSell;
	}

	public void setBuyOrSellPtSub(String buyOrSellPtSub) {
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

	public void setEntrustQuantity(String entrustQuantity) {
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

	public void setOrderType(String orderType) {
		this.OrderType = orderType;
	}

	public void setRelationTicket(String relationTicket) {
		this.RelationTicket = relationTicket;
	}

	public void setSerialNumber(String serialNumber) {
		this.SerialNumber = serialNumber;
	}

	public void setSlPrice(String slPrice) {
		this.SlPrice = slPrice;
	}

	public void setSpPrice(String spPrice) {
		this.SpPrice = spPrice;
	}

	public void setTradeCode(String tradeCode) {
		this.TradeCode = tradeCode;
	}

	public void setValidType(String validType) {
		this.ValidType = validType;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
