/*
 * Holds ten values, each with a getter and setter: serial number, member, goods, operator and
 * trade codes, relation ticket, account type, close mode, order type and order mode. The class is
 * declared Parcelable. The same ten names appear in UdateOrderDetailWithTradeCodeData. Here,
 * though, ints default to 0 and strings to null rather than -1 and the empty string, so unset
 * values differ between the two types.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UndoData implements Parcelable {
	private int SerialNumber;
	private String MemberCode;
	private String GoodsCode;
	private int AccountType;
	private String OperatorCode;
	private String RelationTicket;
	private String TradeCode;
	private int CloseMode;
	private int OrderType;
	private int OrderMode;

	@Override
	public int describeContents() {
		// 0 marks contents with no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public int getAccountType() {
		return AccountType;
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

	public String getTradeCode() {
		return TradeCode;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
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

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}
}
