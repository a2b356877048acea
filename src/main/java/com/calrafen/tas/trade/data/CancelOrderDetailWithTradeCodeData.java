package com.calrafen.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * 撤单详细数据包<br>
 * 当OrderType为3或4或5时，以仓位平仓单需要此项。当OrderType为其他值时，无需要此项
 */
public class CancelOrderDetailWithTradeCodeData extends TasData {
	/**
	 * 委托方式<br>
	 *  0-市价；<br>
	 *  1-限价; <br>
	 *  2-止损；<br>
	 *  3-止盈；<br>
	 *  4-系统预设止盈;<br>
	 *  5-系统预设止损<br>
	 *  |Int|0
	 */
	private int OrderType=-1;
	/**
	 * 委托代码|String(20)|1
	 */
	private String TradeCode="";
	
	/**
	 * 会员号|String(20)|2
	 */
	private String MemberCode="";
	
	/**
	 * 商品代码|String(32)|3
	 */
	private String GoodsCode="";
	
	/**
	 * 0-默认值；正常;<br>
	 *  1-模拟<br>
	 *  |Int|4
	 */
	private int AccountType=-1;
	/**
	 * 关联委托编号|String(20)|5
	 */
	private String RelationTicket="";
	/**
	 * 委托方代码|String(64)|6
	 */
	private String OperatorCode="";
	/**
	 * 委托类型<br>
	 * 0-为普通委托;<br>
	 * 1-停止;<br>
	 * 2-失效<br>
	 * |Int|7
	 */
	private int OrderMode=-1;
	
	/**
	 * @return the accountType
	 */
	public int getAccountType() {
		// The int fields start at -1, outside every listed code, which marks them as not yet set.
		// String fields start as "" rather than null.
		return AccountType;
	}
	
	
	/**
	 * @return the closeMode
	 */
	public int getCloseMode() {
		// CloseMode is declared near the end of the class and also defaults to -1. Its listed
		// values are 0, 1 and 2.
		return CloseMode;
	}


	/**
	 * @return the goodsCode
	 */
	public String getGoodsCode() {
		return GoodsCode;
	}
	/**
	 * @return the memberCode
	 */
	public String getMemberCode() {
		return MemberCode;
	}
	/**
	 * @return the operatorCode
	 */
	public String getOperatorCode() {
		return OperatorCode;
	}
	/**
	 * @return the orderMode
	 */
	public int getOrderMode() {
		return OrderMode;
	}
	/**
	 * @return the orderType
	 */
	public int getOrderType() {
		// Per the class note, OrderType 3, 4 or 5 identifies the position-based close orders that
		// need this detail.
		return OrderType;
	}
	/**
	 * @return the relationTicket
	 */
	public String getRelationTicket() {
		return RelationTicket;
	}
	/**
	 * @return the serialNumber
	 */
	public int getSerialNumber() {
		// Defaults to -1 until a serial number is set.
		return SerialNumber;
	}
	/**
	 * @return the tradeCode
	 */
	public String getTradeCode() {
		return TradeCode;
	}
	/**
	 * @param accountType the accountType to set
	 */
	public void setAccountType(int accountType) {
		AccountType = accountType;
	}
	
	
	/**
	 * @param closeMode the closeMode to set
	 */
	public void setCloseMode(int closeMode) {
		CloseMode = closeMode;
	}


	/**
	 * @param goodsCode the goodsCode to set
	 */
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
	/**
	 * @param memberCode the memberCode to set
	 */
	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}
	/**
	 * @param operatorCode the operatorCode to set
	 */
	public void setOperatorCode(String operatorCode) {
		OperatorCode = operatorCode;
	}
	/**
	 * @param orderMode the orderMode to set
	 */
	public void setOrderMode(int orderMode) {
		OrderMode = orderMode;
	}
	/**
	 * @param orderType the orderType to set
	 */
	public void setOrderType(int orderType) {
		OrderType = orderType;
	}
	/**
	 * @param relationTicket the relationTicket to set
	 */
	public void setRelationTicket(String relationTicket) {
		RelationTicket = relationTicket;
	}
	/**
	 * @param serialNumber the serialNumber to set
	 */
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
	/**
	 * @param tradeCode the tradeCode to set
	 */
	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}


	/**
	 * 平仓模式<br>
	 * 0-默认值;<br>
	 * 1-自动平今仓后开仓；<br>
	 * 2-自动平仓;<br>
	 *  |Dint|0
	 */
	private int CloseMode = -1;
	
	/**
	 * 委托编号<br>
	 * |string(20)|0
	 */
	private int SerialNumber=-1;
	
	

}
