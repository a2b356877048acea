/*
 * Holds one instrument's real-time quote and trading parameters, mostly as strings, for the trend
 * chart and quote screens. Most getters replace a null field with a default ("" or "0") on first
 * read and store it, so a field read once stays non-null. Price getters such as getHighest,
 * getLast and getOpened also format through DateUtils.formatNumber, using HqExchFigures as the
 * decimal count. Derived values are computed on read from the stored fields: order prices with
 * point offsets, change and percent change against the previous close, and the padded Symbol key.
 * setUpDownColor and setUpDownPriceColor set direction flags by comparing against a price passed
 * in, and the color getters map those flags to one of two fixed color ints chosen by
 * GlobalApplication.dataVersion.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

/**
 * 实时行情类<br>
 * 实时行情主要是供走势图及行情页面使用。
 */
public class MarketData implements Parcelable {

	/**
	 * 交易所代码最大长度
	 */
	public final static int EXCH_LEN_MAX = 3;
	/**
	 * 商品代码最大长度
	 */
	public final static int GOODSCODE_LEN_MAX = 6;

	/**
	 * 交易所代码
	 */
	private String ExchangeCode;
	/**
	 * 商品代码
	 */
	private String GoodsCode;
	/**
	 * 商品名称
	 */
	private String GoodsName;
	private String AgreeUnit;
	/**
	 * 行情代码
	 */
	private String HqCode;
	/**
	 * 小数位数
	 */
	private String HqExchFigures;
	/**
	 * 最小变动单位
	 */
	private String HqExchMinUnit;
	/**
	 * 基准价
	 */
	private String HqBasicPrice;
	/**
	 * 现卖价
	 */
	private String HqSellPrice;
	/**
	 * 现买价
	 */
	private String HqBuyPrice;
	/**
	 * 最新价
	 */
	private String HqPrice;
	/**
	 * 行情保护时间
	 */
	private String HqProtectTime;
	/**
	 * 最小交割单位
	 */
	private String MinDeliverUnit;
	/**
	 * 交易单位
	 */
	private String ExchangeUnit;
	/**
	 * 货币代码(USD等)
	 */
	private String Currency;
	/**
	 * 市场保证金率
	 */
	private String MarketMargin;
	private String ReckonRate;
	/**
	 * 价格变动点
	 */
	private String PriceMove;
	/**
	 * 最大开仓手数
	 */
	private String MaxopenNum;
	/**
	 * 最大买持仓总手数
	 */
	private String MaxBuyHoldNum;
	/**
	 * 最大卖持仓总手数
	 */
	private String MaxsellHoldNum;
	/**
	 * 最小开仓手数
	 */
	private String MinopenNum;
	/**
	 * 市场保证金类型
	 */
	private String MarketMarginType;
	/**
	 * 计算保证金类型
	 */
	private String ReckonMarginType;
	/**
	 * 计算保证金
	 */
	private String ReckonMargin;
	/**
	 * 开仓手续费类型
	 */
	private String OpenChargeType;
	/**
	 * 开仓手续费
	 */
	private String OpenCharge;
	/**
	 * 平仓手续费类型
	 */
	private String CloseChargeType;
	/**
	 * 平仓手续费
	 */
	private String CloseCharge;
	/**
	 * 报价支持币种
	 */
	private String QuoteCurrency;
	/**
	 * 品种号
	 */
	private String MarketId;
	/**
	 * 买点数
	 */
	private String BuyptSub;
	/**
	 * 卖点数
	 */
	private String SellptSub;
	/**
	 * 买点数增量
	 */
	private String BuyPtSubInc;
	/**
	 * 卖点数增量
	 */
	private String SellPtSubInc;
	/**
	 * 限价开仓买点数
	 */
	private String LimitOpenBuyptSub;
	/**
	 * 限价开仓卖点数
	 */
	private String LimitOpenSellptSub;
	/**
	 * 限价止损买点数
	 */
	private String LimitslBuyptSub;
	/**
	 * 限价止损卖点数
	 */
	private String LimitslSellptSub;
	/**
	 * 限价止盈买点数
	 */
	private String LimittpBuyptSub;
	/**
	 * 限价止盈卖点数
	 */
	private String LimittpSellptSub;
	/**
	 * 是否允许实物交割
	 */
	private String DeliverType;
	/**
	 * 实物交割价格类型
	 */
	private String DeliverPriceType;
	private String DeliverPreRatio;
	/**
	 * 买方交割
	 */
	private String BuyDeliver;
	/**
	 * 卖方交割
	 */
	private String SellDeliver;
	/**
	 * 买方交割类型
	 */
	private String BuyDeliverType;
	/**
	 * 卖方交割类型
	 */
	private String SellDeliverType;
	/**
	 * 买方利息
	 */
	private String BuyInterest;
	/**
	 * 买方利息类别
	 */
	private String BuyInterestType;
	/**
	 * 卖方利息
	 */
	private String SellInterest;
	/**
	 * 卖方利息类别
	 */
	private String SellInterestType;
	/**
	 * 买方交割是否需审核
	 */
	private String IsBuyDeliverAudit;
	/**
	 * 卖方交割是否需审核
	 */
	private String IsSellDeliverAudit;
	/**
	 * 定单类别权限
	 */
	private String OrderTypeRight;
	/**
	 * 商品交易状态
	 */
	private String GoodsStatus;
	/**
	 * 市场交易状态
	 */
	private String RunStatus;
	/**
	 * 格式化后的时间
	 */
	private String AtTime;
	/**
	 * 未格式化的原始时间
	 */
	private String AtTimeTemp;
	/**
	 * 买价
	 */
	private String BuyPrice;
	/**
	 * 卖价
	 */
	private String SellPrice;
	private String NakePrice;
	/**
	 * 价格单位
	 */
	private String PriceUnit;
	/**
	 * 今开
	 */
	private String Opened = "";
	/**
	 * 最高
	 */
	private String Highest = "";
	/**
	 * 最低
	 */
	private String Lowest = "";
	/**
	 * 昨收
	 */
	private String PreClose = "";
	/**
	 * 现价
	 */
	private String Last = "";
	/**
	 * 振幅
	 */
	private String zhenfu = "";
	/**
	 * 总手
	 */
	private String TotalVolume = "";
	/**
	 * 现买量
	 */
	private String TotalBidVolume = "";
	/**
	 * 现卖量
	 */
	private String TotalAskVolume = "";
	/**
	 * 昨结
	 */
	private String PreSettle = "";
	/**
	 * 时间戳
	 */
	private String TimeStamp;
	/**
	 * 交易所代码与商品代码补齐长度后拼接的标识
	 */

	private String Symbol;

	/**
	 * 涨跌
	 */
	private String increaseDown;

	/**
	 * 涨跌幅
	 */
	private String increaseVolume;
	/**
	 * 买价相对上次买价的方向
	 */
	private int upOrDown = -1;
	/**
	 * 买价方向对应的颜色
	 */
	private int upDownColor = -1;
	/**
	 * 最新价相对昨收的方向
	 */
	private int upOrDownPrice = -1;
	/**
	 * 最新价方向对应的颜色
	 */
	private int upDownPriceColor = -1;
	/**
	 * 是否已经加载
	 */
	private boolean hadLoad = false;

	/**
	 * Returns 0 to report that the parcel contents hold no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	/**
	 * Sums a price and a point increment, each parsed with DateUtils.parseNumber. A null or empty
	 * string counts as 0 and is not parsed. Example: price "100.5" and increment "0.3" give 100.8.
	 */
	private double getNewPrice(String price, String ptSubInc) {
		double p1 = 0l;
		if (price != null && !"".equals(price)) {
			p1 = DateUtils.parseNumber(price);
		}
		double p2 = 0l;
		if (ptSubInc != null && !"".equals(ptSubInc)) {
			p2 = DateUtils.parseNumber(ptSubInc);
		}
		return p1 + p2;
	}

	/**
	 * Like most getters here, replaces a null field with a default on first read and writes it
	 * back, so the field stays non-null afterwards. Text fields default to "" and numeric ones to
	 * "0".
	 */
	public String getAgreeUnit() {
		if (null == AgreeUnit) {
			AgreeUnit = "";
		}
		return AgreeUnit;
	}

	/**
	 * Returns the value formatted by setAtTime. Unlike most getters here it substitutes no
	 * default, so it can return null.
	 */
	public String getAtTime() {
		return AtTime;
	}

	/**
	 * Returns the raw time exactly as passed to setAtTime, before formatting, with null turned
	 * into "".
	 */
	public String getAtTime1() {
		if (null == AtTimeTemp) {
			AtTimeTemp = "";
		}
		return AtTimeTemp;
	}

	public String getBuyDeliver() {
		if (null == BuyDeliver) {
			BuyDeliver = "";
		}
		return BuyDeliver;
	}

	public String getBuyDeliverType() {
		if (null == BuyDeliverType) {
			BuyDeliverType = "";
		}
		return BuyDeliverType;
	}

	public String getBuyInterest() {
		if (null == BuyInterest) {
			BuyInterest = "";
		}
		return BuyInterest;
	}

	public String getBuyInterestType() {
		if (null == BuyInterestType) {
			BuyInterestType = "";
		}
		return BuyInterestType;
	}

	/**
	 * 买价
	 */
	public String getBuyPrice() {
		if (null == BuyPrice) {
			// setUpDownColor treats this "0" default as the marker that no quote has arrived yet.
			BuyPrice = "0";
		}
		return BuyPrice;
	}

	public String getBuyPtSub() {
		if (null == BuyptSub) {
			BuyptSub = "0";
		}
		return BuyptSub;
	}

	public String getBuyPtSubInc() {
		if (null == BuyPtSubInc) {
			BuyPtSubInc = "0";
		}
		return BuyPtSubInc;
	}

	public String getBuySub() {
		// Adds the buy points and their increment with Double.parseDouble and appends "", so the
		// result is the double's text: "3" and "1" give "4.0". A non-numeric value throws
		// NumberFormatException.
		return (Double.parseDouble(getBuyPtSub()) + Double.parseDouble(getBuyPtSubInc())) + "";
	}

	public String getCloseCharge() {
		if (null == CloseCharge) {
			CloseCharge = "";
		}
		return CloseCharge;
	}

	public String getCloseChargeType() {
		if (null == CloseChargeType) {
			CloseChargeType = "";
		}
		return CloseChargeType;
	}

	public String getCurrency() {
		if (null == Currency) {
			Currency = "";
		}
		return Currency;
	}

	public String getDeliverPreRatio() {
		if (null == DeliverPreRatio) {
			DeliverPreRatio = "";
		}
		return DeliverPreRatio;
	}

	public String getDeliverPriceType() {
		if (null == DeliverPriceType) {
			DeliverPriceType = "";
		}
		return DeliverPriceType;
	}

	public String getDeliverType() {
		if (null == DeliverType) {
			DeliverType = "";
		}
		return DeliverType;
	}

	public String getExchangeCode() {
		if (null == ExchangeCode) {
			ExchangeCode = "";
		}
		return ExchangeCode;
	}

	public String getExchangeUnit() {
		if (null == ExchangeUnit) {
			ExchangeUnit = "";
		}
		return ExchangeUnit;
	}

	/**
	 * 报单买入价=买价+点数
	 */
	public String getGoodsBuyPrice() {
		if (getBuyPrice() != null && getBuyPtSubInc() != null) {
			// The result is BuyPrice plus BuyPtSubInc, formatted with HqExchFigures as the decimal
			// count. For example, BuyPrice "100.5", increment "0.3" and figures "2" pass 100.8 and
			// 2 to DateUtils.formatNumber. A non-integer HqExchFigures makes Integer.parseInt
			// throw.
			return DateUtils.formatNumber(getNewPrice(getBuyPrice(), getBuyPtSubInc()), Integer.parseInt(getHqExchFigures()));
		} else {
			return DateUtils.formatNumber(0.0, Integer.parseInt(getHqExchFigures()));
		}
	}

	public String getGoodsCode() {
		if (null == GoodsCode) {
			GoodsCode = "";
		}
		return GoodsCode;
	}

	public String getGoodsName() {
		if (null == GoodsName) {
			GoodsName = "";
		}
		return GoodsName;
	}

	/**
	 * 报单卖出价=卖价+点数
	 */
	public String getGoodsSalePrice() {
		if (getSellPrice() != null && getSellPtSubInc() != null) {
			// Sell-side counterpart of getGoodsBuyPrice: SellPrice plus SellPtSubInc, formatted to
			// HqExchFigures decimals.
			return DateUtils.formatNumber(getNewPrice(getSellPrice(), getSellPtSubInc()), Integer.parseInt(getHqExchFigures()));
		} else {
			return DateUtils.formatNumber(0.0, Integer.parseInt(getHqExchFigures()));
		}
	}

	public String getGoodsStatus() {
		if (null == GoodsStatus) {
			GoodsStatus = "";
		}
		return GoodsStatus;
	}

	public boolean getHadLoad() {
		return hadLoad;
	}

	/**
	 * 最高
	 */
	public String getHighest() {
		// Null and empty are both normalized to "0" and written back. The field keeps the raw,
		// unformatted value, while the caller gets the formatted one.
		if (null == Highest) {
			Highest = "0";
		}
		if ("".equals(Highest)) {
			Highest = "0";
		}
		return DateUtils.formatNumber(Highest, Integer.parseInt(getHqExchFigures()));
	}

	public String getHqBasicPrice() {
		if (null == HqBasicPrice) {
			HqBasicPrice = "0";
		}
		return HqBasicPrice;
	}

	public String getHqBuyPrice() {
		if (null == HqBuyPrice) {
			HqBuyPrice = "0";
		}
		return HqBuyPrice;
	}

	public String getHqCode() {
		if (null == HqCode) {
			HqCode = "";
		}
		return HqCode;
	}

	public String getHqExchFigures() {
		if (null == HqExchFigures) {
			// Defaults to zero decimals. Every formatting getter passes this value through
			// Integer.parseInt, so it must stay an integer string.
			HqExchFigures = "0";
		}
		return HqExchFigures;
	}

	public String getHqExchMinUnit() {
		if (null == HqExchMinUnit) {
			HqExchMinUnit = "1";
		}
		return HqExchMinUnit;
	}

	/**
	 * 按小数位数得出最小变动单位
	 */
	public String getHqExchMinUnitMath() {
		// Maps a decimal count from "0" to "5" to the matching power of ten, so "2" gives "0.01".
		// Any other value, including counts above 5, keeps the "0.00001" default. The comparison
		// is on exact strings, so "02" also falls to the default.
		String s = "0.00001";
		String f = getHqExchFigures();
		if ("0".equals(f)) {
			s = "1";
		} else if ("1".equals(f)) {
			s = "0.1";
		} else if ("2".equals(f)) {
			s = "0.01";
		} else if ("3".equals(f)) {
			s = "0.001";
		} else if ("4".equals(f)) {
			s = "0.0001";
		} else if ("5".equals(f)) {
			s = "0.00001";
		}
		return s;
	}

	/**
	 * 最新价
	 */
	public String getHqPrice() {
		if (null == HqPrice) {
			HqPrice = "0";
		}
		return HqPrice;
	}

	public String getHqProtectTime() {
		if (null == HqProtectTime) {
			HqProtectTime = "";
		}
		return HqProtectTime;
	}

	public String getHqSellPrice() {
		if (null == HqSellPrice) {
			HqSellPrice = "0";
		}
		return HqSellPrice;
	}

	public String getIncreaseDown() {
		String string = "0";
		try {
			// Works on the raw Last and PreClose fields, not their formatted getters. The
			// difference is stored in increaseDown and then passed to DateUtils.formatSigned.
			// Example: Last "105" and PreClose "100" store "5.0". Any exception, such as a null or
			// non-numeric field, leaves the result "0".
			if (Last.length() > 0 && PreClose.length() > 0) {
				increaseDown = String.valueOf(Double.valueOf(Last).doubleValue() - Double.valueOf(PreClose).doubleValue());
				string = DateUtils.formatSigned(increaseDown);
			} else {
				string = "0";
			}
		} catch (Exception e) {

		}
		return string;
	}

	/**
	 * 涨跌幅
	 */
	public String getIncreaseVolume() {
		String string = "0%";
		try {
			// PreClose is parsed before anything else. A zero gives "0%" and avoids dividing by
			// zero. An empty or non-numeric PreClose throws, is caught, and also gives "0%".
			if (Double.valueOf(PreClose).doubleValue() == 0) {
				string = "0%";
			} else if (Highest.length() > 0 && Lowest.length() > 0 && Last.length() > 0) {
				// Percent change from the previous close, stored in increaseVolume before
				// formatting. Last "105" and PreClose "100" give 5.0, which is shown through
				// formatSigned with "%" appended. This branch also requires Highest and Lowest to
				// be non-empty, though only Last and PreClose enter the formula.
				increaseVolume = String.valueOf((Double.valueOf(Last).doubleValue() - Double.valueOf(PreClose).doubleValue()) / Double.valueOf(PreClose).doubleValue() * 100.0);
				string = DateUtils.formatSigned(increaseVolume) + "%";
			} else {
				string = "0%";
			}
		} catch (Exception e) {

		}
		return string;
	}

	public String getIsBuyDeliverAudit() {
		if (null == IsBuyDeliverAudit) {
			IsBuyDeliverAudit = "";
		}
		return IsBuyDeliverAudit;
	}

	public String getIsSellDeliverAudit() {
		if (null == IsSellDeliverAudit) {
			IsSellDeliverAudit = "";
		}
		return IsSellDeliverAudit;
	}

	/**
	 * 现价,当前实时价格 Last Price
	 */
	public String getLast() {
		// A null Last is set to a formatted zero and an empty one to "0". Either way, the result
		// is formatted again with HqExchFigures decimals.
		if (null == Last) {
			Last = DateUtils.formatNumber("0", Integer.parseInt(getHqExchFigures()));
		}
		if ("".equals(Last)) {
			Last = "0";
		}
		return DateUtils.formatNumber(Last, Integer.parseInt(getHqExchFigures()));
	}

	// 限价开仓买
	public String getLimitOpenBuyPtSub() {
		if (null == LimitOpenBuyptSub) {
			LimitOpenBuyptSub = "0";
		}
		return LimitOpenBuyptSub;
	}

	// 限价开仓卖
	public String getLimitOpenSellPtSub() {
		if (null == LimitOpenSellptSub) {
			LimitOpenSellptSub = "0";
		}
		return LimitOpenSellptSub;
	}

	// 限价止损买
	public String getLimitSLBuyPtSub() {
		if (null == LimitslBuyptSub) {
			LimitslBuyptSub = "0";
		}
		return LimitslBuyptSub;
	}

	// 限价止损卖
	public String getLimitSLSellPtSub() {
		if (null == LimitslSellptSub) {
			LimitslSellptSub = "0";
		}
		return LimitslSellptSub;
	}

	// 限价止盈买
	public String getLimitTPBuyPtSub() {
		if (null == LimittpBuyptSub) {
			LimittpBuyptSub = "0";
		}
		return LimittpBuyptSub;
	}

	// 限价止盈卖
	public String getLimitTPSellPtSub() {
		if (null == LimittpSellptSub) {
			LimittpSellptSub = "0";
		}
		return LimittpSellptSub;
	}

	/**
	 * 最低
	 */
	public String getLowest() {
		if (null == Lowest) {
			Lowest = "0";
		}
		if ("".equals(Lowest)) {
			Lowest = "0";
		}
		return DateUtils.formatNumber(Lowest, Integer.parseInt(getHqExchFigures()));
	}

	public String getMarketId() {
		if (null == MarketId) {
			MarketId = "";
		}
		return MarketId;
	}

	public String getMarketMargin() {
		if (null == MarketMargin) {
			MarketMargin = "";
		}
		return MarketMargin;
	}

	public String getMarketMarginType() {
		if (null == MarketMarginType) {
			MarketMarginType = "";
		}
		return MarketMarginType;
	}

	public String getMaxBuyHoldNum() {
		if (null == MaxBuyHoldNum) {
			MaxBuyHoldNum = "0";
		}
		return MaxBuyHoldNum;
	}

	public String getMaxOpenNum() {
		if (null == MaxopenNum) {
			MaxopenNum = "0";
		}
		return MaxopenNum;
	}

	public String getMaxSellHoldNum() {
		if (null == MaxsellHoldNum) {
			MaxsellHoldNum = "0";
		}
		return MaxsellHoldNum;
	}

	public String getMinDeliverUnit() {
		if (null == MinDeliverUnit) {
			MinDeliverUnit = "1";
		}
		// Both null and "0" become "1" and are written back, so callers never receive a zero
		// minimum delivery unit.
		if ("0".equals(MinDeliverUnit)) {
			MinDeliverUnit = "1";
		}
		return MinDeliverUnit;
	}

	public String getMinOpenNum() {
		if (null == MinopenNum) {
			MinopenNum = "0";
		}
		return MinopenNum;
	}

	public String getNakePrice() {
		if (null == NakePrice) {
			NakePrice = "0";
		}
		return NakePrice;
	}

	public String getOpenCharge() {
		if (null == OpenCharge) {
			OpenCharge = "";
		}
		return OpenCharge;
	}

	public String getOpenChargeType() {
		if (null == OpenChargeType) {
			OpenChargeType = "";
		}
		return OpenChargeType;
	}

	/**
	 * 今开
	 */
	public String getOpened() {
		if (null == Opened) {
			Opened = "0";
		}
		if ("".equals(Opened)) {
			Opened = "0";
		}
		return DateUtils.formatNumber(Opened, Integer.parseInt(getHqExchFigures()));
	}

	public String getOrderTypeRight() {
		if (null == OrderTypeRight) {
			OrderTypeRight = "";
		}
		return OrderTypeRight;
	}

	/**
	 * Previous Close（昨收）
	 */
	public String getPreClose() {
		// Only null is replaced here; an empty PreClose is passed to formatNumber as is.
		// getIncreaseDown and getIncreaseVolume read the raw field, not this formatted value.
		if (null == PreClose) {
			PreClose = "0";
		}
		return DateUtils.formatNumber(PreClose, Integer.parseInt(getHqExchFigures()));
	}

	public String getPreSettle() {
		if (null == PreSettle) {
			PreSettle = "0";
		}
		return PreSettle;
	}

	public String getPriceMove() {
		if (null == PriceMove) {
			PriceMove = "";
		}
		return PriceMove;
	}

	public String getPriceUnit() {
		if (null == PriceUnit) {
			PriceUnit = "";
		}
		return PriceUnit;
	}

	public String getQuoteCurrency() {
		if (null == QuoteCurrency) {
			QuoteCurrency = "";
		}
		return QuoteCurrency;
	}

	public String getReckonMargin() {
		if (null == ReckonMargin) {
			ReckonMargin = "";
		}
		return ReckonMargin;
	}

	public String getReckonMarginType() {
		if (null == ReckonMarginType) {
			ReckonMarginType = "";
		}
		return ReckonMarginType;
	}

	public String getReckonRate() {
		if (null == ReckonRate) {
			ReckonRate = "";
		}
		return ReckonRate;
	}

	public String getRunStatus() {
		if (null == RunStatus) {
			RunStatus = "";
		}
		return RunStatus;
	}

	public String getSaleSub() {
		// Sell-side counterpart of getBuySub: SellptSub plus SellPtSubInc as double text, so "2"
		// and "0.5" give "2.5".
		return (Double.parseDouble(getSellPtSub()) + Double.parseDouble(getSellPtSubInc())) + "";
	}

	public String getSellDeliver() {
		if (null == SellDeliver) {
			SellDeliver = "";
		}
		return SellDeliver;
	}

	public String getSellDeliverType() {
		if (null == SellDeliverType) {
			SellDeliverType = "";
		}
		return SellDeliverType;
	}

	public String getSellInterest() {
		if (null == SellInterest) {
			SellInterest = "";
		}
		return SellInterest;
	}

	public String getSellInterestType() {
		if (null == SellInterestType) {
			SellInterestType = "";
		}
		return SellInterestType;
	}

	/**
	 * 卖价
	 */
	public String getSellPrice() {
		if (null == SellPrice) {
			SellPrice = "0";
		}
		return SellPrice;
	}

	public String getSellPtSub() {
		if (null == SellptSub) {
			SellptSub = "0";
		}
		return SellptSub;
	}

	public String getSellPtSubInc() {
		if (null == SellPtSubInc) {
			SellPtSubInc = "0";
		}
		return SellPtSubInc;
	}

	public String getSymbol() {
		if (null == Symbol) {
			// Builds Symbol on first read from the current GoodsCode and ExchangeCode fields.
			// Later changes to those codes do not rebuild it unless setSymbol is called again.
			setSymbol(GoodsCode, ExchangeCode);
		}
		return Symbol;
	}

	public String getTimeStamp() {
		if (null == TimeStamp) {
			TimeStamp = "";
		}
		return TimeStamp;
	}

	public String getTotalAskVolume() {
		if (null == TotalAskVolume) {
			TotalAskVolume = "0";
		}
		return TotalAskVolume;
	}

	public String getTotalBidVolume() {
		if (null == TotalBidVolume) {
			TotalBidVolume = "0";
		}
		return TotalBidVolume;
	}

	public String getTotalVolume() {
		if (null == TotalVolume) {
			TotalVolume = "0";
		}
		return TotalVolume;
	}

	public int getUpDownColor() {

		// The color is recomputed from upOrDown on each call. With dataVersion 0, a rise (0) gets
		// -16738048 and a fall (1) gets -1764071; dataVersion 1 swaps the two. An upOrDown of -1,
		// or any other dataVersion, leaves the previously stored color in place.
		if (GlobalApplication.dataVersion == 0) {
			if (getUpOrDown() == 0) {
				upDownColor = -16738048;
			} else if (getUpOrDown() == 1) {
				upDownColor = -1764071;
			}
		} else if (GlobalApplication.dataVersion == 1) {
			if (getUpOrDown() == 0) {
				upDownColor = -1764071;
			} else if (getUpOrDown() == 1) {
				upDownColor = -16738048;
			}
		}

		// -1 means no color has been set yet, and it is returned as 0.
		return upDownColor == -1 ? 0 : upDownColor;
	}

	public int getUpDownPrice() {

		return upOrDownPrice;
	}

	public int getUpDownPriceColor() {

		// Uses the same mapping as getUpDownColor but reads upOrDownPrice, which
		// setUpDownPriceColor sets to 1 above the previous close and 0 below it. Under dataVersion
		// 0 a value of 0 gets -16738048 and 1 gets -1764071; dataVersion 1 reverses this.
		if (GlobalApplication.dataVersion == 0) {
			if (getUpDownPrice() == 0) {
				upDownPriceColor = -16738048;
			} else if (getUpDownPrice() == 1) {
				upDownPriceColor = -1764071;
			}
		} else if (GlobalApplication.dataVersion == 1) {

			if (getUpDownPrice() == 0) {
				upDownPriceColor = -1764071;
			} else if (getUpDownPrice() == 1) {
				upDownPriceColor = -16738048;
			}
		}

		return upDownPriceColor == -1 ? 0 : upDownPriceColor;
	}

	public int getUpOrDown() {
		return upOrDown;
	}

	public String getZhenfu() {
		// The field starts as "" from its initializer. Only a null, such as one from
		// setZhenfu(null), is replaced with "0", so an unset value reads as "".
		if (zhenfu == null) {
			zhenfu = "0";
		}
		return zhenfu;
	}

	public void setAgreeUnit(String string) {
		AgreeUnit = string;
	}

	public void setAtTime(String string) {
		// The raw value is kept in AtTimeTemp for getAtTime1 before AtTime is replaced by its
		// formatted form.
		AtTimeTemp = string;
		AtTime = string;
		// An empty string and "_" are stored unformatted. Every other value, null included, goes
		// through GlobalApplication.formatTime.
		if ((AtTime == null || !"".equals(AtTime)) && !"_".equals(AtTime)) {
			AtTime = GlobalApplication.getInstance().formatTime(AtTime);
		}

	}

	public void setBuyDeliver(String string) {
		BuyDeliver = string;
	}

	public void setBuyDeliverType(String string) {
		BuyDeliverType = string;
	}

	public void setBuyInterest(String string) {
		BuyInterest = string;
	}

	public void setBuyInterestType(String string) {
		BuyInterestType = string;
	}

	public void setBuyPrice(String string) {
		BuyPrice = string;
	}

	public void setBuyPtSub(String string) {
		BuyptSub = string;
	}

	public void setBuyPtSubInc(String string) {
		BuyPtSubInc = string;
	}

	public void setCloseCharge(String string) {
		CloseCharge = string;
	}

	public void setCloseChargeType(String string) {
		CloseChargeType = string;
	}

	public void setCurrency(String string) {
		Currency = string;
	}

	public void setDeliverPreRatio(String string) {
		DeliverPreRatio = string;
	}

	public void setDeliverPriceType(String string) {
		DeliverPriceType = string;
	}

	public void setDeliverType(String string) {
		DeliverType = string;
	}

	public void setExchangeCode(String string) {
		ExchangeCode = string;
	}

	public void setExchangeUnit(String string) {
		ExchangeUnit = string;
	}

	public void setGoodsCode(String string) {
		GoodsCode = string;
	}

	public void setGoodsName(String string) {
		GoodsName = string;
	}

	public void setGoodsStatus(String string) {
		GoodsStatus = string;
	}

	public void setHadLoad(boolean b) {
		hadLoad = b;
	}

	public void setHighest(String string) {
		// Stored raw; getHighest normalizes and formats it on each read.
		Highest = string;
	}

	public void setHqBasicPrice(String string) {
		HqBasicPrice = string;
	}

	public void setHqBuyPrice(String string) {
		HqBuyPrice = string;
	}

	public void setHqCode(String string) {
		HqCode = string;
	}

	public void setHqExchFigures(String string) {
		// Every formatting getter parses this with Integer.parseInt, so a non-integer value makes
		// those getters throw NumberFormatException.
		HqExchFigures = string;
	}

	public void setHqExchMinUnit(String string) {
		HqExchMinUnit = string;
	}

	public void setHqPrice(String string) {
		HqPrice = string;
	}

	public void setHqProtectTime(String string) {
		HqProtectTime = string;
	}

	public void setHqSellPrice(String string) {
		HqSellPrice = string;
	}

	public void setIsBuyDeliverAudit(String string) {
		IsBuyDeliverAudit = string;
	}

	public void setIsSellDeliverAudit(String string) {
		IsSellDeliverAudit = string;
	}

	public void setLast(String string) {
		// Stored raw. getIncreaseDown and getIncreaseVolume parse this field directly and fall
		// back to "0" or "0%" when it does not parse.
		Last = string;
	}

	public void setLimitOpenBuyPtSub(String string) {
		LimitOpenBuyptSub = string;
	}

	public void setLimitOpenSellPtSub(String string) {
		LimitOpenSellptSub = string;
	}

	public void setLimitSLBuyPtSub(String string) {
		LimitslBuyptSub = string;
	}

	public void setLimitSLSellPtSub(String string) {
		LimitslSellptSub = string;
	}

	public void setLimitTPBuyPtSub(String string) {
		LimittpBuyptSub = string;
	}

	public void setLimitTPSellPtSub(String string) {
		LimittpSellptSub = string;
	}

	public void setLowest(String string) {
		Lowest = string;
	}

	public void setMarketId(String string) {
		MarketId = string;
	}

	public void setMarketMargin(String string) {
		MarketMargin = string;
	}

	public void setMarketMarginType(String string) {
		MarketMarginType = string;
	}

	public void setMaxBuyHoldNum(String string) {
		MaxBuyHoldNum = string;
	}

	public void setMaxOpenNum(String string) {
		MaxopenNum = string;
	}

	public void setMaxSellHoldNum(String string) {
		MaxsellHoldNum = string;
	}

	public void setMinDeliverUnit(String string) {
		MinDeliverUnit = string;
	}

	public void setMinOpenNum(String string) {
		MinopenNum = string;
	}

	public void setNakePrice(String string) {
		NakePrice = string;
	}

	public void setOpenCharge(String string) {
		OpenCharge = string;
	}

	public void setOpenChargeType(String string) {
		OpenChargeType = string;
	}

	public void setOpened(String string) {
		Opened = string;
	}

	public void setOrderTypeRight(String string) {
		OrderTypeRight = string;
	}

	public void setPreClose(String string) {
		// Stored raw. The change getters parse it directly, while getPreClose returns a formatted
		// copy.
		PreClose = string;
	}

	public void setPreSettle(String string) {
		PreSettle = string;
	}

	public void setPriceMove(String string) {
		PriceMove = string;
	}

	public void setPriceUnit(String string) {
		PriceUnit = string;
	}

	public void setQuoteCurrency(String string) {
		QuoteCurrency = string;
	}

	public void setReckonMargin(String string) {
		ReckonMargin = string;
	}

	public void setReckonMarginType(String string) {
		ReckonMarginType = string;
	}

	public void setReckonRate(String string) {
		ReckonRate = string;
	}

	public void setRunStatus(String string) {
		RunStatus = string;
	}

	public void setSellDeliver(String string) {
		SellDeliver = string;
	}

	public void setSellDeliverType(String string) {
		SellDeliverType = string;
	}

	public void setSellInterest(String string) {
		SellInterest = string;
	}

	public void setSellInterestType(String string) {
		SellInterestType = string;
	}

	public void setSellPrice(String string) {
		SellPrice = string;
	}

	public void setSellPtSub(String string) {
		SellptSub = string;
	}

	public void setSellPtSubInc(String string) {
		SellPtSubInc = string;
	}

	public void setSymbol(String GoodsCode, String ExchangeCode) {
		// The parameters shadow the fields, so the padding changes only local copies and leaves
		// the GoodsCode and ExchangeCode fields untouched. Each code is left-padded with spaces to
		// its maximum length. A longer code is kept whole, because the loop does not run for a
		// negative count. Example: exchange "AB" and goods "XAU" give " AB" followed by "   XAU",
		// a nine-character Symbol.
		int goodLen = MarketData.GOODSCODE_LEN_MAX - GoodsCode.length();
		for (; goodLen > 0; goodLen--) {
			GoodsCode = " " + GoodsCode;
		}
		int exchangeLen = MarketData.EXCH_LEN_MAX - ExchangeCode.length();
		for (; exchangeLen > 0; exchangeLen--) {
			ExchangeCode = " " + ExchangeCode;
		}
		Symbol = ExchangeCode + GoodsCode;
	}

	public void setTimeStamp(String string) {
		TimeStamp = string;
	}

	public void setTotalAskVolume(String string) {
		TotalAskVolume = string;
	}

	public void setTotalBidVolume(String string) {
		TotalBidVolume = string;
	}

	public void setTotalVolume(String string) {
		TotalVolume = string;
	}

	/**
	 * 方向，买价，用于"现买"字段的颜色显示
	 * 
	 * @param oldPrice
	 *            买价
	 */
	public void setUpDownColor(String oldPrice) {

		// Call after setBuyPrice and pass the previous buy price, since the new value is read from
		// the BuyPrice field. A "0" buy price, which is also what getBuyPrice turns a null into,
		// leaves upOrDown unchanged. Example: BuyPrice "10.5" and oldPrice "10.2" set upOrDown to
		// 0, and equal prices reset it to -1.
		if ("0".equals(getBuyPrice())) {
			// 尚未收到行情
		} else if (BuyPrice != null && oldPrice != null) {
			// 已收到行情
			if (Double.parseDouble(BuyPrice) > Double.parseDouble(oldPrice)) {
				// 上涨
				upOrDown = 0;
			} else if (Double.parseDouble(BuyPrice) < Double.parseDouble(oldPrice)) {
				// 下跌
				upOrDown = 1;
			} else {
				// 不变
				upOrDown = -1;
			}

		}
	}

	/**
	 * 方向
	 * 
	 * @param oldPrice
	 *            实时价
	 */
	public void setUpDownPriceColor(String oldPrice) {
		// Compares the passed price with the formatted previous close from getPreClose. "105"
		// against "100" sets upOrDownPrice to 1, a lower price sets 0, and an equal one sets -1.
		// Nothing changes when the price is null or "0", or when the formatted close is exactly
		// "0".
		if (oldPrice != null && !"0".equals(oldPrice) && !"0".equals(getPreClose())) {
			if (Double.parseDouble(oldPrice) > Double.parseDouble(getPreClose())) {
				// 上涨
				upOrDownPrice = 1;
			} else if (Double.parseDouble(oldPrice) < Double.parseDouble(getPreClose())) {
				// 下跌
				upOrDownPrice = 0;
			} else {
				// 不变
				upOrDownPrice = -1;
			}

		}
	}

	public void setUpOrDown(int upOrDown) {
		// Sets the direction flag directly, bypassing the comparison in setUpDownColor;
		// getUpDownColor reads it on its next call.
		this.upOrDown = upOrDown;
	}

	/**
	 * 振幅
	 */
	public void setZhenfu(String zhenfu) {
		this.zhenfu = zhenfu;
	}
}
