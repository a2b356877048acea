/*
 * Holds one holding record as strings that setters fill and getters return, with a few getters
 * that normalise or format on read. getHolderPrice and getOpenPrice turn a null or empty value
 * into "0" and store it back. They then format it with DateUtils.formatNumber, using the digit
 * count from getHqExchFigures. getHqExchFigures looks up the GlobalApplication quote map by
 * getQuantityLimit() plus the goods code, so set the goods code before calling these getters, or
 * the key ends in "null". getOpenTime1 and getReckonPLRetain reshape the time and profit strings
 * for display.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HolderDetailData implements Parcelable {

	private String AvailQuantity;
	private String BuyOrSell;
	private String BuyOrSellPtSub;
	private String Charge;
	private String ClosePrice;
	private String DeliveryStatus;
	private String EntrustId;
	private String GoodsCode;
	private String HolderPrice;
	private String Interest;
	private String OpenPrice;
	private String OpenTime;
	private String OperatorCodeType;
	private String Quantity;
	/**
	 * Read by getReckonPL and getReckonPLRetain and written by setReckonPL, so this field's name
	 * differs from its accessor names.
	 */
	private String ReckonPLNew;
	private String RelationTicket;
	private String SlPrice;
	private String SpPrice;
	private String SpecialAccount;
	private String StorageCharge;
	private String TradeAmount;
	private String TradeCode;
	private String TradeTime;
	private String UsedMargin;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAvailQuantity() {
		return AvailQuantity;
	}

	public String getBuyOrSell() {
		return BuyOrSell;
	}

	public String getBuyOrSellPtSub() {
		return BuyOrSellPtSub;
	}

	public String getCharge() {
		return Charge;
	}

	public String getClosePrice() {
		return ClosePrice;
	}

	public String getDeliveryStatus() {
		return DeliveryStatus;
	}

	public String getEntrustId() {
		return EntrustId;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	/**
	 * 平均开仓价 持仓均价
	 */
	public String getHolderPrice() {
		// Null and empty both become "0" and are written back, so after this runs getHolderPrice1
		// also sees "0" instead of null.
		if (HolderPrice == null)
			HolderPrice = "0";
		if ("".equals(HolderPrice)) {
			HolderPrice = "0";
		}
		// The digit count comes from the quote map; e.g. if the matching MarketData reports "2",
		// formatNumber receives 2, and a missing entry gives 0.
		return DateUtils.formatNumber(HolderPrice, getHqExchFigures());

	}

	/**
	 * 平均开仓价 持仓均价
	 */
	public String getHolderPrice1() {
		// Unlike getHolderPrice, only null is replaced and the raw, unformatted string is
		// returned, so an empty value comes back empty.
		if (HolderPrice == null)
			HolderPrice = "0";
		return HolderPrice;
	}
	
	/**
	 * Builds the key from getQuantityLimit() and the goods code and returns 0 when the quote map
	 * has no entry for it. Otherwise it parses the entry's getHqExchFigures string, which throws
	 * NumberFormatException if that string is not an integer.
	 */
	public int getHqExchFigures() {
		return GlobalApplication.getInstance()
				.getQuoteMap()
				.get(GlobalApplication.getInstance().getQuantityLimit()
						+ getGoodsCode()) == null ? 0
				: Integer.parseInt(((MarketData) GlobalApplication.getInstance()
						.getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit()
								+ getGoodsCode())).getHqExchFigures());
	}

	public String getInterest() {
		return Interest;
	}

	public String getOpenPrice() {
		// Same null-or-empty-to-"0" rule as getHolderPrice, stored back into the field before
		// formatting.
		if (OpenPrice == null)
			OpenPrice = "0";
		if ("".equals(OpenPrice)) {
			OpenPrice = "0";
		}
		return DateUtils.formatNumber(OpenPrice, getHqExchFigures());
	}

	public String getOpenTime() {
		return OpenTime;
	}

	public String getOpenTime1() {
		// Only a non-empty time is reformatted; null or empty is returned as it is.
		if (OpenTime != null && !"".equals(OpenTime)) {
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sd1 = new SimpleDateFormat("MM-dd HH:mm");
			Date d;
			try {
				// Replacing "T" lets a value with a T between date and time parse with the space
				// pattern; the output keeps month, day, hours and minutes and drops the year and
				// seconds.
				d = sd.parse(OpenTime.replace("T", " "));
				return sd1.format(d);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		// Also reached when parsing fails, so an unparseable time is shown unchanged.
		return OpenTime;
	}

	public String getOperatorCodeType() {
		return OperatorCodeType;
	}

	public String getQuantity() {
		return Quantity;
	}

	public String getReckonPL() {

		return ReckonPLNew;
	}

	/** 格式化浮动盈亏 */
	public String getReckonPLRetain() {
		// Null becomes "0", but an empty or non-numeric string still makes Double.parseDouble
		// throw NumberFormatException.
		if (ReckonPLNew == null)
			ReckonPLNew = "0";
		// The pattern comes from the application's defaultAmount field; e.g. with a pattern of
		// 0.00, "12.5" formats as 12.50.
		DecimalFormat newFomat = new DecimalFormat(GlobalApplication
				.getInstance().defaultAmount);
		return newFomat.format(Double.parseDouble(ReckonPLNew));

	}

	public String getRelationTicket() {
		return RelationTicket;
	}

	public String getSlPrice() {
		return SlPrice;
	}

	public String getSpPrice() {
		// Null and empty become "0" and are stored, but unlike the other price getters the value
		// is returned without formatting.
		if (SpPrice == null)
			SpPrice = "0";
		if ("".equals(SpPrice)) {
			SpPrice = "0";
		}
		return SpPrice;
	}

	public String getSpecialAccount() {
		return SpecialAccount;
	}

	public String getStorageCharge() {
		return StorageCharge;
	}

	public String getTradeAmount() {
		return TradeAmount;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public String getTradeTime() {
		return TradeTime;
	}

	public String getUsedMargin() {
		return UsedMargin;
	}

	public void setAvailQuantity(String availQuantity) {
		this.AvailQuantity = availQuantity;
	}

	public void setBuyOrSell(String buyOrSell) {
		this.BuyOrSell = buyOrSell;
	}

	public void setBuyOrSellPtSub(String buyOrSellPtSub) {
		this.BuyOrSellPtSub = buyOrSellPtSub;
	}

	public void setCharge(String charge) {
		this.Charge = charge;
	}

	public void setClosePrice(String closePrice) {
		this.ClosePrice = closePrice;
	}

	public void setDeliveryStatus(String deliveryStatus) {
		this.DeliveryStatus = deliveryStatus;
	}

	public void setEntrustId(String entrustId) {
		this.EntrustId = entrustId;
	}

	public void setGoodsCode(String goodsCode) {
		this.GoodsCode = goodsCode;
	}

	public void setHolderPrice(String holderPrice) {
		this.HolderPrice = holderPrice;
	}

	public void setInterest(String interest) {
		this.Interest = interest;
	}

	public void setOpenPrice(String openPrice) {
		this.OpenPrice = openPrice;
	}

	public void setOpenTime(String openTime) {
		this.OpenTime = openTime;
	}

	public void setOperatorCodeType(String operatorCodeType) {
		this.OperatorCodeType = operatorCodeType;
	}

	public void setQuantity(String quantity) {
		this.Quantity = quantity;
	}

	public void setReckonPL(String reckonPL) {
		this.ReckonPLNew = reckonPL;
	}

	public void setRelationTicket(String relationTicket) {
		this.RelationTicket = relationTicket;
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

	public void setStorageCharge(String storageCharge) {
		this.StorageCharge = storageCharge;
	}

	public void setTradeAmount(String tradeAmount) {
		this.TradeAmount = tradeAmount;
	}

	public void setTradeCode(String tradeCode) {
		this.TradeCode = tradeCode;
	}

	public void setTradeTime(String tradeTime) {
		this.TradeTime = tradeTime;
	}

	public void setUsedMargin(String usedMargin) {
		this.UsedMargin = usedMargin;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
