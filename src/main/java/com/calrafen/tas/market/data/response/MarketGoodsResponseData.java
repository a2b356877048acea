/*
 * Plain record that Gson fills from one element of the Goods array in a market goods reply. Every
 * value is kept as the raw String from the JSON. Gson matches field names to JSON keys exactly,
 * case included, so a key missing from the element leaves its field null, and renaming a field
 * stops it from being filled. The parser reads GoodsCode, GoodsName, ExchangeId and ExchangeCode,
 * and copies ExchangeCode into ExchangeId when the latter is null.
 */
package com.calrafen.tas.market.data.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketGoodsResponseData implements Parcelable {
	
	/**
	 * GoodsCode, combined with the current exchange id, forms the map key under which the parser
	 * stores the wrapping BidMarketData.
	 */
	private String GoodsCode;
	private String GoodsName;
	private String GoodsStatus;
	private String RunStatus;
	private String MarketId;
	private String MarketCode;
	private String HqExchFigures;
	private String HqExchMinUnit;
	/**
	 * May be absent from the JSON element. In that case the parser fills it from ExchangeCode,
	 * declared at the end of this field list, before storing the record.
	 */
	private String ExchangeId;
	private String QuoteCurrency;
	private String Currency;
	private String HqCode;
	private String HqProtectTime;
	/**
	 * Price values stay as text, so callers must parse them and handle null or non-numeric content
	 * themselves.
	 */
	private String HqBasicPrice;
	private String DeliverPreRatio;
	private String ReckonRate;
	private String ReckonMargin;
	private String ReckonMarginType;
	private String OrderTypeRight;
	private String MaxsellHoldNum;
	private String HqSellPrice;
	/**
	 * Quantity limits are strings too. Compare them only after numeric parsing, because String
	 * order puts "10" before "9".
	 */
	private String MinopenNum;
	private String ExchangeUnit;
	private String BuyDeliver;
	/**
	 * The lowercase o in MinopenNum and MaxopenNum is part of the key Gson matches, so a reply key
	 * spelled MaxOpenNum would leave this field null.
	 */
	private String MaxopenNum;
	private String SellInterest;
	private String AgreeUnit;
	private String IsBuyDeliverAudit;
	private String SellDeliverType;
	private String NakePrice;
	private String BuyPrice;
	private String BuyptSub;
	private String LimitOpenBuyptSub;
	private String SellptSub;
	private String PriceMove;
	private String IsSellDeliverAudit;
	private String OpenCharge;
	private String OpenChargeType;
	private String SellPrice;
	/**
	 * Kept exactly as sent, with no parsing or format check.
	 */
	private String TimeStamp;
	private String LimittpSellptSub;
	private String RaisesLimit;
	private String CloseCharge;
	private String CloseChargeType;
	private String BuyInterest;
	private String BuyInterestType;
	private String HqBuyPrice;
	private String MinDeliverUnit;
	private String PriceUnit;
	private String HqPrice;
	private String UpLimitPrice;
	private String MaxBuyHoldNum;
	private String SellDeliver;
	private String DeliverType;
	private String SellInterestType;
	private String LimitOpenSellptSub;
	private String LimitslBuyptSub;
	private String LimittpBuyptSub;
	private String FallsLimit;
	private String TradeMode;
	private String DnLimitPrice;
	private String DeliverPriceType;
	private String BuyDeliverType;
	private String ExchangeCode;
	
	/**
	 * Returning 0 declares that the parcelled content holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
	/**
	 * The accessors below only read or assign their field, with no validation, trimming or null
	 * handling. Gson sets the fields directly by reflection, not through these setters.
	 */
	public String getGoodsCode() {
		return GoodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
	public String getGoodsName() {
		return GoodsName;
	}
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}
	public String getGoodsStatus() {
		return GoodsStatus;
	}
	public void setGoodsStatus(String goodsStatus) {
		GoodsStatus = goodsStatus;
	}
	public String getRunStatus() {
		return RunStatus;
	}
	public void setRunStatus(String runStatus) {
		RunStatus = runStatus;
	}
	public String getMarketId() {
		return MarketId;
	}
	public void setMarketId(String marketId) {
		MarketId = marketId;
	}
	public String getMarketCode() {
		return MarketCode;
	}
	public void setMarketCode(String marketCode) {
		MarketCode = marketCode;
	}
	public String getHqExchFigures() {
		return HqExchFigures;
	}
	public void setHqExchFigures(String hqExchFigures) {
		HqExchFigures = hqExchFigures;
	}
	public String getHqExchMinUnit() {
		return HqExchMinUnit;
	}
	public void setHqExchMinUnit(String hqExchMinUnit) {
		HqExchMinUnit = hqExchMinUnit;
	}
	/**
	 * Reflects whichever of ExchangeId or ExchangeCode the reply carried, since the parser copies
	 * the latter in when the former is null.
	 */
	public String getExchangeId() {
		return ExchangeId;
	}
	/**
	 * The parser calls this only when the deserialized value is null, passing getExchangeCode(),
	 * which may itself be null.
	 */
	public void setExchangeId(String exchangeId) {
		ExchangeId = exchangeId;
	}
	public String getQuoteCurrency() {
		return QuoteCurrency;
	}
	public void setQuoteCurrency(String quoteCurrency) {
		QuoteCurrency = quoteCurrency;
	}
	public String getCurrency() {
		return Currency;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public String getHqCode() {
		return HqCode;
	}
	public void setHqCode(String hqCode) {
		HqCode = hqCode;
	}
	public String getHqProtectTime() {
		return HqProtectTime;
	}
	public void setHqProtectTime(String hqProtectTime) {
		HqProtectTime = hqProtectTime;
	}
	public String getHqBasicPrice() {
		return HqBasicPrice;
	}
	public void setHqBasicPrice(String hqBasicPrice) {
		HqBasicPrice = hqBasicPrice;
	}
	public String getDeliverPreRatio() {
		return DeliverPreRatio;
	}
	public void setDeliverPreRatio(String deliverPreRatio) {
		DeliverPreRatio = deliverPreRatio;
	}
	public String getReckonRate() {
		return ReckonRate;
	}
	public void setReckonRate(String reckonRate) {
		ReckonRate = reckonRate;
	}
	public String getReckonMargin() {
		return ReckonMargin;
	}
	public void setReckonMargin(String reckonMargin) {
		ReckonMargin = reckonMargin;
	}
	public String getReckonMarginType() {
		return ReckonMarginType;
	}
	public void setReckonMarginType(String reckonMarginType) {
		ReckonMarginType = reckonMarginType;
	}
	public String getOrderTypeRight() {
		return OrderTypeRight;
	}
	public void setOrderTypeRight(String orderTypeRight) {
		OrderTypeRight = orderTypeRight;
	}
	/**
	 * The lowercase s is part of the JSON key; a reply key spelled MaxSellHoldNum would not fill
	 * this field, unlike the capitalized MaxBuyHoldNum.
	 */
	public String getMaxsellHoldNum() {
		return MaxsellHoldNum;
	}
	public void setMaxsellHoldNum(String maxsellHoldNum) {
		MaxsellHoldNum = maxsellHoldNum;
	}
	public String getHqSellPrice() {
		return HqSellPrice;
	}
	public void setHqSellPrice(String hqSellPrice) {
		HqSellPrice = hqSellPrice;
	}
	public String getMinopenNum() {
		return MinopenNum;
	}
	public void setMinopenNum(String minopenNum) {
		MinopenNum = minopenNum;
	}
	public String getExchangeUnit() {
		return ExchangeUnit;
	}
	public void setExchangeUnit(String exchangeUnit) {
		ExchangeUnit = exchangeUnit;
	}
	public String getBuyDeliver() {
		return BuyDeliver;
	}
	public void setBuyDeliver(String buyDeliver) {
		BuyDeliver = buyDeliver;
	}
	public String getMaxopenNum() {
		return MaxopenNum;
	}
	public void setMaxopenNum(String maxopenNum) {
		MaxopenNum = maxopenNum;
	}
	public String getSellInterest() {
		return SellInterest;
	}
	public void setSellInterest(String sellInterest) {
		SellInterest = sellInterest;
	}
	public String getAgreeUnit() {
		return AgreeUnit;
	}
	public void setAgreeUnit(String agreeUnit) {
		AgreeUnit = agreeUnit;
	}
	public String getIsBuyDeliverAudit() {
		return IsBuyDeliverAudit;
	}
	public void setIsBuyDeliverAudit(String isBuyDeliverAudit) {
		IsBuyDeliverAudit = isBuyDeliverAudit;
	}
	public String getSellDeliverType() {
		return SellDeliverType;
	}
	public void setSellDeliverType(String sellDeliverType) {
		SellDeliverType = sellDeliverType;
	}
	public String getNakePrice() {
		return NakePrice;
	}
	public void setNakePrice(String nakePrice) {
		NakePrice = nakePrice;
	}
	/**
	 * Returns the exact text received, so "12.50" keeps its trailing zero and the sender's decimal
	 * format.
	 */
	public String getBuyPrice() {
		return BuyPrice;
	}
	public void setBuyPrice(String buyPrice) {
		BuyPrice = buyPrice;
	}
	public String getBuyptSub() {
		return BuyptSub;
	}
	public void setBuyptSub(String buyptSub) {
		BuyptSub = buyptSub;
	}
	public String getLimitOpenBuyptSub() {
		return LimitOpenBuyptSub;
	}
	public void setLimitOpenBuyptSub(String limitOpenBuyptSub) {
		LimitOpenBuyptSub = limitOpenBuyptSub;
	}
	public String getSellptSub() {
		return SellptSub;
	}
	public void setSellptSub(String sellptSub) {
		SellptSub = sellptSub;
	}
	public String getPriceMove() {
		return PriceMove;
	}
	public void setPriceMove(String priceMove) {
		PriceMove = priceMove;
	}
	public String getIsSellDeliverAudit() {
		return IsSellDeliverAudit;
	}
	public void setIsSellDeliverAudit(String isSellDeliverAudit) {
		IsSellDeliverAudit = isSellDeliverAudit;
	}
	public String getOpenCharge() {
		return OpenCharge;
	}
	public void setOpenCharge(String openCharge) {
		OpenCharge = openCharge;
	}
	public String getOpenChargeType() {
		return OpenChargeType;
	}
	public void setOpenChargeType(String openChargeType) {
		OpenChargeType = openChargeType;
	}
	/**
	 * Like BuyPrice, unparsed text that is null when the element lacks the key.
	 */
	public String getSellPrice() {
		return SellPrice;
	}
	public void setSellPrice(String sellPrice) {
		SellPrice = sellPrice;
	}
	public String getTimeStamp() {
		return TimeStamp;
	}
	public void setTimeStamp(String timeStamp) {
		TimeStamp = timeStamp;
	}
	/**
	 * The mixed casing of this name must match the reply key character for character for Gson to
	 * fill it.
	 */
	public String getLimittpSellptSub() {
		return LimittpSellptSub;
	}
	public void setLimittpSellptSub(String limittpSellptSub) {
		LimittpSellptSub = limittpSellptSub;
	}
	public String getRaisesLimit() {
		return RaisesLimit;
	}
	public void setRaisesLimit(String raisesLimit) {
		RaisesLimit = raisesLimit;
	}
	public String getCloseCharge() {
		return CloseCharge;
	}
	public void setCloseCharge(String closeCharge) {
		CloseCharge = closeCharge;
	}
	public String getCloseChargeType() {
		return CloseChargeType;
	}
	public void setCloseChargeType(String closeChargeType) {
		CloseChargeType = closeChargeType;
	}
	public String getBuyInterest() {
		return BuyInterest;
	}
	public void setBuyInterest(String buyInterest) {
		BuyInterest = buyInterest;
	}
	public String getBuyInterestType() {
		return BuyInterestType;
	}
	public void setBuyInterestType(String buyInterestType) {
		BuyInterestType = buyInterestType;
	}
	public String getHqBuyPrice() {
		return HqBuyPrice;
	}
	public void setHqBuyPrice(String hqBuyPrice) {
		HqBuyPrice = hqBuyPrice;
	}
	public String getMinDeliverUnit() {
		return MinDeliverUnit;
	}
	public void setMinDeliverUnit(String minDeliverUnit) {
		MinDeliverUnit = minDeliverUnit;
	}
	public String getPriceUnit() {
		return PriceUnit;
	}
	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}
	public String getHqPrice() {
		return HqPrice;
	}
	public void setHqPrice(String hqPrice) {
		HqPrice = hqPrice;
	}
	/**
	 * Unparsed text. Comparing it with a price needs numeric parsing of both values first.
	 */
	public String getUpLimitPrice() {
		return UpLimitPrice;
	}
	public void setUpLimitPrice(String upLimitPrice) {
		UpLimitPrice = upLimitPrice;
	}
	public String getMaxBuyHoldNum() {
		return MaxBuyHoldNum;
	}
	public void setMaxBuyHoldNum(String maxBuyHoldNum) {
		MaxBuyHoldNum = maxBuyHoldNum;
	}
	public String getSellDeliver() {
		return SellDeliver;
	}
	public void setSellDeliver(String sellDeliver) {
		SellDeliver = sellDeliver;
	}
	public String getDeliverType() {
		return DeliverType;
	}
	public void setDeliverType(String deliverType) {
		DeliverType = deliverType;
	}
	public String getSellInterestType() {
		return SellInterestType;
	}
	public void setSellInterestType(String sellInterestType) {
		SellInterestType = sellInterestType;
	}
	public String getLimitOpenSellptSub() {
		return LimitOpenSellptSub;
	}
	public void setLimitOpenSellptSub(String limitOpenSellptSub) {
		LimitOpenSellptSub = limitOpenSellptSub;
	}
	public String getLimitslBuyptSub() {
		return LimitslBuyptSub;
	}
	public void setLimitslBuyptSub(String limitslBuyptSub) {
		LimitslBuyptSub = limitslBuyptSub;
	}
	public String getLimittpBuyptSub() {
		return LimittpBuyptSub;
	}
	public void setLimittpBuyptSub(String limittpBuyptSub) {
		LimittpBuyptSub = limittpBuyptSub;
	}
	public String getFallsLimit() {
		return FallsLimit;
	}
	public void setFallsLimit(String fallsLimit) {
		FallsLimit = fallsLimit;
	}
	public String getTradeMode() {
		return TradeMode;
	}
	public void setTradeMode(String tradeMode) {
		TradeMode = tradeMode;
	}
	/**
	 * Like UpLimitPrice, raw text that is null when the element lacks the key.
	 */
	public String getDnLimitPrice() {
		return DnLimitPrice;
	}
	public void setDnLimitPrice(String dnLimitPrice) {
		DnLimitPrice = dnLimitPrice;
	}
	public String getDeliverPriceType() {
		return DeliverPriceType;
	}
	public void setDeliverPriceType(String deliverPriceType) {
		DeliverPriceType = deliverPriceType;
	}
	public String getBuyDeliverType() {
		return BuyDeliverType;
	}
	public void setBuyDeliverType(String buyDeliverType) {
		BuyDeliverType = buyDeliverType;
	}
	/**
	 * ExchangeCode is the fallback source for ExchangeId in the parser.
	 */
	public String getExchangeCode() {
		return ExchangeCode;
	}
	/**
	 * Does not update ExchangeId; the copy into ExchangeId happens only once, inside the parser,
	 * right after deserialization.
	 */
	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}
	
}
