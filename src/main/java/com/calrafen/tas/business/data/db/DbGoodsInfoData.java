/*
 * Holds one goods record as plain strings. It has the same fields as GoodsInfoData except
 * ListingDate, which it lacks. No field is initialized, so each getter returns null until its
 * setter runs. Numeric values such as lot size, decimal places, margin rate and base price are
 * kept as text, and a caller must parse them itself.
 */
package com.calrafen.tas.business.data.db;

import android.os.Parcel;
import android.os.Parcelable;

public class DbGoodsInfoData implements Parcelable{

	private String Id;//商品ID
	/**
	 * The validity flag is stored as raw text, and the class never interprets it or skips records
	 * on its basis.
	 */
	private String IsValid;//本笔数据是否有效标识
	private String LastModifyTime;//最后更新时间
	private String ExchangeId;//交易所ID
	private String Name;//名称
	private String GoodsCode;//商品编码
	private String Currency;//币种Code
	private String BoardLot;//合约大小
	/**
	 * A String, so turning it into a digit count means Integer.parseInt, which throws on null or
	 * non-numeric text.
	 */
	private String DecimalPlace;//小数点位置
	private String PriceUnit;//报价货币单位
	private String Spell;//拼音
	private String Symbol;//代码
	private String MinFluctuation;//最小涨幅
	private String MarginRate;//保证金比例
	/**
	 * Kept as text with no rounding, so a price shown to DecimalPlace places has to be formatted
	 * by the caller.
	 */
	private String BasePrice;//上一个营业日收市价
	/**
	 * MarketCode and RelateCode have no special handling and are stored and returned unchanged.
	 */
	private String MarketCode;
	private String RelateCode;
	private String ListStatus;//上市状态
	/**
	 * Sort is text: comparing it as a String orders "10" before "9", so numeric order needs
	 * parsing first.
	 */
	private String Sort;//排序字段
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	/**
	 * Null until setId is called, because there is no initializer or constructor that sets it.
	 */
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getIsValid() {
		return IsValid;
	}
	public void setIsValid(String isValid) {
		IsValid = isValid;
	}
	public String getLastModifyTime() {
		return LastModifyTime;
	}
	public void setLastModifyTime(String lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}
	public String getExchangeId() {
		return ExchangeId;
	}
	public void setExchangeId(String exchangeId) {
		ExchangeId = exchangeId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getGoodsCode() {
		return GoodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
	public String getCurrency() {
		return Currency;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public String getBoardLot() {
		return BoardLot;
	}
	public void setBoardLot(String boardLot) {
		BoardLot = boardLot;
	}
	public String getDecimalPlace() {
		return DecimalPlace;
	}
	public void setDecimalPlace(String decimalPlace) {
		DecimalPlace = decimalPlace;
	}
	public String getPriceUnit() {
		return PriceUnit;
	}
	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}
	public String getSpell() {
		return Spell;
	}
	public void setSpell(String spell) {
		Spell = spell;
	}
	public String getSymbol() {
		return Symbol;
	}
	public void setSymbol(String symbol) {
		Symbol = symbol;
	}
	public String getMinFluctuation() {
		return MinFluctuation;
	}
	public void setMinFluctuation(String minFluctuation) {
		MinFluctuation = minFluctuation;
	}
	public String getMarginRate() {
		return MarginRate;
	}
	public void setMarginRate(String marginRate) {
		MarginRate = marginRate;
	}
	public String getBasePrice() {
		return BasePrice;
	}
	public void setBasePrice(String basePrice) {
		BasePrice = basePrice;
	}
	public String getMarketCode() {
		return MarketCode;
	}
	public void setMarketCode(String marketCode) {
		MarketCode = marketCode;
	}
	public String getRelateCode() {
		return RelateCode;
	}
	public void setRelateCode(String relateCode) {
		RelateCode = relateCode;
	}
	public String getListStatus() {
		return ListStatus;
	}
	public void setListStatus(String listStatus) {
		ListStatus = listStatus;
	}
	public String getSort() {
		return Sort;
	}
	public void setSort(String sort) {
		Sort = sort;
	}
	
}
