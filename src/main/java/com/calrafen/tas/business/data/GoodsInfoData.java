/*
 * Carries one goods item's details as plain strings, including its exchange, name, code, currency,
 * lot size, decimal places, price unit, symbol, fluctuation, margin rate and base price. It has
 * the same fields as DbGoodsInfoData plus ListingDate. No field has an initializer, so every
 * getter returns null until its setter runs. Numeric values are stored as text and are never
 * parsed here.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品信息
 *
 */
public class GoodsInfoData implements Parcelable{

	/**
	 * Null until setId is called, because there is no initializer and no constructor sets it.
	 */
	private String Id;
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	
	/**
	 * The modify time and validity flag are kept as raw text, and the class gives no meaning to
	 * any particular value.
	 */
	private String LastModifyTime;
	private String IsValid;
	
	/** 交易所ID */
	private String ExchangeId;
	/** 名称 */
	private String Name;
	/** 商品编码 */
	private String GoodsCode;
	/** 币种Code */
	private String Currency;
	/** 合约大小 */
	private String BoardLot;
	/** 小数点位数 */
	private String DecimalPlace;
	/** 报价货币单位 */
	private String PriceUnit;
	/** 拼音 */
	private String Spell;
	/** 代码 */
	private String Symbol;
	/** 最小涨幅 */
	private String MinFluctuation;
	/** 保证金比例 */
	private String MarginRate;
	/** 上一个营业日收市价 */
	private String BasePrice;
	/**
	 * Sort is text, so ordering on it with String comparison puts "10" before "9"; a caller needs
	 * to parse it first to get numeric order.
	 */
	private String ListStatus;
	private String Sort;
	private String MarketCode;
	private String RelateCode;
	public String getLastModifyTime() {
		return LastModifyTime;
	}
	public void setLastModifyTime(String lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}
	public String getIsValid() {
		return IsValid;
	}
	public void setIsValid(String isValid) {
		IsValid = isValid;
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

	/**
	 * The decimal-place count is text, so a caller formatting prices must parse it with
	 * Integer.parseInt, which throws NumberFormatException on null or non-numeric input.
	 */
	public void setDecimalPlace(String decimalPlace) {
		DecimalPlace = decimalPlace;
	}
	public String getDecimalPlace() {
		return DecimalPlace;
	}
	public String getPriceUnit() {
		return PriceUnit;
	}
	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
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
	/**
	 * The previous close price is also text, and this setter stores it unchanged, with no rounding
	 * to DecimalPlace.
	 */
	public void setBasePrice(String basePrice) {
		BasePrice = basePrice;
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
	public String getSpell() {
		return Spell;
	}
	public void setSpell(String spell) {
		Spell = spell;
	}
	
	public String getMarketCode() {
		return MarketCode;
	}
	public void setMarketCode(String marketCode) {
		MarketCode = marketCode;
	}
	public String getSymbol() {
		return Symbol;
	}
	public void setSymbol(String symbol) {
		Symbol = symbol;
	}
	public String getRelateCode() {
		return RelateCode;
	}
	public void setRelateCode(String relateCode) {
		RelateCode = relateCode;
	}
	/**
	 * ListingDate is the one field with no counterpart in DbGoodsInfoData.
	 */
	private String ListingDate;

	public String getListingDate() {
		return ListingDate;
	}
	public void setListingDate(String listingDate) {
		ListingDate = listingDate;
	}
	
}
