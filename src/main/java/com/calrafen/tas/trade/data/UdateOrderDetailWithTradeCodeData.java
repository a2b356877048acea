/*
 * Collects fourteen values on top of TasData: eight strings (trade, member, goods and operator
 * codes, BuyOrSellPtSub, relation ticket, two prices) and six ints (order type, account type,
 * ValidType, order mode, close mode, serial number). Each field starts at a default instead of
 * null: ints at -1 and strings at the empty string. A caller reading a field that was never set
 * therefore gets one of those values. Getters and setters pass values through unchanged.
 */
package com.calrafen.tas.trade.data;

import com.message.tas.global.TasData;

public class UdateOrderDetailWithTradeCodeData extends TasData{
	
	/**
	 * A -1 passed to a setter cannot be told apart from the starting value, so code that treats -1
	 * as unset will also skip a real -1.
	 */
	private int OrderType = -1;
	/**
	 * Strings default to "" so getters return non-null until a setter is given null, since setters
	 * do not guard against null.
	 */
	private String TradeCode="";
	private String MemberCode="";
	private String GoodsCode = "";
	private int AccountType = -1;
	private String BuyOrSellPtSub = "";
	private String RelationTicket = "";
	private int ValidType = -1;
	/**
	 * SlPrice and SpPrice are strings, so any numeric check or rounding happens where they are
	 * produced or consumed, not here.
	 */
	private String SlPrice = "";
	private String SpPrice = "";
	private String OperatorCode = "";
	private int OrderMode = -1;
	private int CloseMode = -1;
	private int SerialNumber = -1;
	public int getAccountType() {
		return AccountType;
	}
	public String getBuyOrSellPtSub() {
		return BuyOrSellPtSub;
	}
	public int getCloseMode() {
		return CloseMode;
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
	public int getOrderMode() {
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
	public String getTradeCode() {
		return TradeCode;
	}
	public int getValidType() {
		return ValidType;
	}
	public void setAccountType(int accountType) {
		AccountType = accountType;
	}
	public void setBuyOrSellPtSub(String buyOrSellPtSub) {
		BuyOrSellPtSub = buyOrSellPtSub;
	}
	public void setCloseMode(int closeMode) {
		CloseMode = closeMode;
	}
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}
	public void setOperatorCode(String operatorCode) {
		OperatorCode = operatorCode;
	}
	public void setOrderMode(int orderMode) {
		OrderMode = orderMode;
	}
	public void setOrderType(int orderType) {
		OrderType = orderType;
	}
	public void setRelationTicket(String relationTicket) {
		RelationTicket = relationTicket;
	}
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
	public void setSlPrice(String slPrice) {
		SlPrice = slPrice;
	}
	public void setSpPrice(String spPrice) {
		SpPrice = spPrice;
	}
	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}
	public void setValidType(int validType) {
		ValidType = validType;
	}
	
}
