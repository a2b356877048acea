/*
 * Holds the request fields for a settlement plan query: token, contract code, sort, trade date and
 * exchange code. Each is a string passed through its own getter and setter without checks. The
 * Parcelable methods carry no data, so the fields live only in this object.
 */
package com.calrafen.tas.business.data.get;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSettlementPlanData implements Parcelable{

	/**
	 * 行情连接服务器令牌，由登录返回
	 */
	private String Token;
	
	/**
	 * dl:大连商品交易所 a1307等
	 */
	private String ContractCode;
	
	/**
	 * qh:期货
	 * hg:黄金
	 * hjs:黄金税
	 * h:恒
	 */
	private String Sort;
	
	/**
	 * 交易日
	 */
	private String TradeDate;
	
	/**
	 * shfe:上海期货交易所
	 * ine:国际能源交易中心
	 * dce:大连商品交易所
	 * hkex:香港联交所
	 * nybot:美国洲际交易所
	 * cme:芝加哥商业交易所
	 * nymex:纽约商业交易所
	 * cfe:美国期货交易所
	 * lme:伦敦金属交易所
	 * cbot:芝加哥期货交易所
	 * ose:大阪证券交易所
	 * sgx:新加坡交易所
	 */
	private String ExchangeCode;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		this.Token = token;
	}

	public String getContractCode() {
		return ContractCode;
	}

	public void setContractCode(String contractCode) {
		ContractCode = contractCode;
	}

	public String getSort() {
		return Sort;
	}

	public void setSort(String sort) {
		Sort = sort;
	}

	public String getTradeDate() {
		return TradeDate;
	}

	/**
	 * TradeDate is kept as given; no date format is enforced here.
	 */
	public void setTradeDate(String tradeDate) {
		TradeDate = tradeDate;
	}

	public String getExchangeCode() {
		return ExchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}		
}
