/*
 * Holds a full quote snapshot for one symbol, with five ask and five bid levels, session prices,
 * volumes and times. Getters never return null: on the first read a missing value is stored back
 * as "0", or as "" or "_" for a few fields, so reading the object changes it. Ask, Bid, Highest,
 * Last, Lowest, Opened and PreClose are also formatted to a decimal-place count looked up on each
 * call. That count comes from the global quote map when TYPE is 1 and otherwise from the cached
 * BusinessGoodsData list.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class BusinessHistoryData implements Parcelable{
	
	private String Ask;
	private String AskVolume;
	private String Ask2;
	private String AskVolume2;
	private String Ask3;
	private String AskVolume3;
	private String Ask4;
	private String AskVolume4;
	private String Ask5;
	private String AskVolume5;
	private String Bid;
	private String BidVolume;
	private String Bid2;
	private String BidVolume2;
	private String Bid3;
	private String BidVolume3;
	private String Bid4;
	private String BidVolume4;
	private String Bid5;
	private String BidVolume5;
	private String ExchangeDate;
	private String Highest;
	private String HoldVolume;
	private String Last;
	private String LastTime;
	private String LastVolume;
	private String Lowest;
	private String OpenTime;
	private String Opened;
	private String PreClose;
	private String PreHoldVolume;
	private String PreSettle;
	private String Settle;
	private String Symbol;
	private String TotalAskVolume;
	private String TotalBidVolume;
	private String TotalTurnover;
	private String TotalVolume;
	
	/**
	 * A value of 1 takes decimal places from the quote map, and any other value takes them from
	 * the cached goods list.
	 */
	private int TYPE = 0;//报价类型
	
	public int getTYPE() {
		return TYPE;
	}
	public void setTYPE(int tYPE) {
		TYPE = tYPE;
	}
	public String getAsk() {
		// Only the first ask and bid levels are formatted; levels two to five are returned as
		// stored.
		if (Ask==null)
			Ask = "0";
		return DateUtils.formatDecimal(Ask,getDecimalPlace());
	}
	public String getAsk2() {
		if (Ask2==null)
			Ask2 = "0";
		return Ask2;
	}
	public String getAsk3() {
		if (Ask3==null)
			Ask3 = "0";
		return Ask3;
	}
	public String getAsk4() {
		if (Ask4==null)
			Ask4 = "0";
		return Ask4;
	}
	public String getAsk5() {
		if (Ask5==null)
			Ask5 = "0";
		return Ask5;
	}
	public String getAskVolume() {
		if (AskVolume==null)
			AskVolume = "0";
		return AskVolume;
	}
	public String getAskVolume2() {
		if (AskVolume2==null)
			AskVolume2 = "0";
		return AskVolume2;
	}
	public String getAskVolume3() {
		if (AskVolume3==null)
			AskVolume3 = "0";
		return AskVolume3;
	}
	public String getAskVolume4() {
		if (AskVolume4==null)
			AskVolume4 = "0";
		return AskVolume4;
	}
	public String getAskVolume5() {
		if (AskVolume5==null)
			AskVolume5 = "0";
		return AskVolume5;
	}
	public String getBid() {
		if (Bid==null)
			Bid = "0";
		return DateUtils.formatDecimal(Bid,getDecimalPlace());
	}
	public String getBid2() {
		if (Bid2==null)
			Bid2 = "0";
		return Bid2;
	}
	public String getBid3() {
		if (Bid3==null)
			Bid3 = "0";
		return Bid3;
	}
	public String getBid4() {
		if (Bid4==null)
			Bid4 = "0";
		return Bid4;
	}
	public String getBid5() {
		if (Bid5==null)
			Bid5 = "0";
		return Bid5;
	}
	
	public String getBidVolume() {
		if (BidVolume==null)
			BidVolume = "0";
		return BidVolume;
	}
	public String getBidVolume2() {
		if (BidVolume2==null)
			BidVolume2 = "0";
		return BidVolume2;
	}
	public String getBidVolume3() {
		if (BidVolume3==null)
			BidVolume3 = "0";
		return BidVolume3;
	}
	public String getBidVolume4() {
		if (BidVolume4==null)
			BidVolume4 = "0";
		return BidVolume4;
	}
	public String getBidVolume5() {
		if (BidVolume5==null)
			BidVolume5 = "0";
		return BidVolume5;
	}
	
	//小数位数
	public int getDecimalPlace() {
		int DecimalPlace = 0;
		// With TYPE 1 and Symbol "AB 01", the lookup key is "AB01", and that entry's
		// getHqExchFigures is parsed into an int. The loop index is not used, so the first pass
		// either returns or every pass repeats the same miss. An empty map or a null Symbol gives
		// 0.
		if(getTYPE() == 1){
			for(int old = 0; old < GlobalApplication.getInstance().getQuoteMap().size(); old ++){
				String mysymbol = Symbol;
				if(mysymbol!=null){
					mysymbol = mysymbol.replace(" ", "");
				}
				if(Symbol!=null&&GlobalApplication.getInstance().getQuoteMap().get(mysymbol)!=null){
					DecimalPlace = Integer.parseInt(((MarketData) GlobalApplication.getInstance().getQuoteMap().get(mysymbol)).getHqExchFigures());
					return DecimalPlace;
				}
			}
		}else{
			// The first cached item whose symbol equals Symbol exactly, spaces included, supplies
			// the count. Items are cast to BusinessGoodsData, so the list must hold only that
			// type, and no match leaves 0.
			for (int i = 0; i < GlobalApplication.getInstance().getCachedItems().size(); i++) {
				if (((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getSymbol()!=null && Symbol!=null)
				if (((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getSymbol().equals(Symbol)) {
					DecimalPlace = ((BusinessGoodsData) GlobalApplication.getInstance().getCachedItems().get(i)).getDecimalPlace();
					break;
				}
			}
		}

		return DecimalPlace;
	}
	public String getExchangeDate() {
		if (ExchangeDate==null)
			ExchangeDate = "0";
		return ExchangeDate;
	}
	public String getHighest() {
		if (Highest==null)
			Highest = "0";
		return DateUtils.formatDecimal(Highest,getDecimalPlace());
	}
	public String getHoldVolume() {
		if (HoldVolume==null)
			HoldVolume = "0";
		return HoldVolume;
	}
	public String getLast() {
		if (Last==null)
			Last = "0";
		return DateUtils.formatDecimal(Last,getDecimalPlace());
	}
	
	public String getLastTime() {
		// null becomes the "_" placeholder, and "_" is returned as is. A value containing "Date"
		// goes through parseJsonDate, and a "T" separator becomes a space. The converted text is
		// written back to the field, so later calls skip that step.
		if (LastTime==null){
			LastTime = "_";
			return LastTime;
		} else if ("_".equals(LastTime))
			return LastTime;
		else  if (LastTime.indexOf("Date")>-1)				
			LastTime = GlobalApplication.getInstance().parseJsonDate(LastTime);
		if (LastTime.indexOf("T")>-1)		
			LastTime = LastTime.replace("T", " ");
		// A value matching yyyy-MM-dd HH:mm:ss is cut to its time part, so one ending in 09:30:15
		// returns "09:30:15". If parsing fails, the stack trace is printed and the converted text
		// is returned.
		if(!"".equals(LastTime)){
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			try {
				return sdf.format(format1.parse(LastTime.replace("T", " ")));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return LastTime;
	}
	
	/**
	 * Returns the field with no default or formatting. After getLastTime runs, it holds the
	 * converted form rather than the received one.
	 */
	public String getLastTime1(){
		return LastTime;
	}
		
	public String getLastVolume() {
		if (LastVolume==null)
			LastVolume = "0";
		return LastVolume;
	}
	public String getLowest() {
		if (Lowest==null)
			Lowest = "0";
		return DateUtils.formatDecimal(Lowest,getDecimalPlace());
	}
	public String getOpenTime() {
		// OpenTime, PreSettle, Settle and Symbol default to an empty string instead of "0".
		if (OpenTime==null)
			OpenTime = "";
		return OpenTime;
	}
	public String getOpened() {
		if (Opened==null)
			Opened = "0";
		return DateUtils.formatDecimal(Opened, getDecimalPlace());
	}
	public String getPreClose() {
		if (PreClose==null)
			PreClose = "0";
		return DateUtils.formatDecimal(PreClose,getDecimalPlace());
	}
	public String getPreHoldVolume() {
		if (PreHoldVolume==null)
			PreHoldVolume = "0";
		return PreHoldVolume;
	}
	public String getPreSettle() {
		if (PreSettle==null)
			PreSettle = "";
		return PreSettle;
	}
	public String getSettle() {
		if (Settle==null)
			Settle = "";
		return Settle;
	}
	public String getSymbol() {
		if (Symbol==null)
			Symbol = "";
		return Symbol;
	}
	public String getTotalAskVolume() {
		if (TotalAskVolume==null)
			TotalAskVolume = "0";
		return TotalAskVolume;
	}
	public String getTotalBidVolume() {
		if (TotalBidVolume==null)
			TotalBidVolume = "0";
		return TotalBidVolume;
	}
	public String getTotalTurnover() {
		if (TotalTurnover==null)
			TotalTurnover = "0";
		return TotalTurnover;
	}
	public String getTotalVolume() {
		if (TotalVolume==null)
			TotalVolume = "0";
		return TotalVolume;
	}
	/**
	 * Gives the range as a percentage of the previous close, (Highest - Lowest) * 100 / PreClose;
	 * for example, 105, 95 and 100 give 10, which goes to formatPercent with "%" appended. It
	 * reads the raw fields, so empty text counts as 0 but a null field makes parseDouble throw.
	 * Calling the getters first stores "0" in place of null. A previous close of 0 returns "0%"
	 * and avoids dividing by zero.
	 */
	public String getZhengfu() {
		double zhengfu = 0.0f;
		double tHighest = Double.parseDouble("".equals(Highest)?"0":Highest);
		double tLowest = Double.parseDouble("".equals(Lowest)?"0":Lowest);
		double tPreClose = Double.parseDouble("".equals(PreClose)?"0":PreClose);
		if (tPreClose == 0){
			return "0%";
		}
		zhengfu = ((tHighest - tLowest) * 100)/tPreClose;
		
		return  (DateUtils.formatPercent(zhengfu) + "%");
	}

	
	/**
	 * Setters store values unchanged; defaults and formatting are applied only by the getters.
	 */
	public void setAsk(String ask) {
		Ask = ask;
	}
	public void setAsk2(String ask2) {
		Ask2 = ask2;
	}
	public void setAsk3(String ask3) {
		Ask3 = ask3;
	}
	public void setAsk4(String ask4) {
		Ask4 = ask4;
	}
	public void setAsk5(String ask5) {
		Ask5 = ask5;
	}
	public void setAskVolume(String askVolume) {
		AskVolume = askVolume;
	}
	public void setAskVolume2(String askVolume2) {
		AskVolume2 = askVolume2;
	}
	public void setAskVolume3(String askVolume3) {
		AskVolume3 = askVolume3;
	}
	public void setAskVolume4(String askVolume4) {
		AskVolume4 = askVolume4;
	}
	public void setAskVolume5(String askVolume5) {
		AskVolume5 = askVolume5;
	}
	
	public void setBid(String bid) {
		Bid = bid;
	}
	public void setBid2(String bid2) {
		Bid2 = bid2;
	}
	public void setBid3(String bid3) {
		Bid3 = bid3;
	}
	public void setBid4(String bid4) {
		Bid4 = bid4;
	}
	public void setBid5(String bid5) {
		Bid5 = bid5;
	}
	
	public void setBidVolume(String bidVolume) {
		BidVolume = bidVolume;
	}
	public void setBidVolume2(String bidVolume2) {
		BidVolume2 = bidVolume2;
	}
	public void setBidVolume3(String bidVolume3) {
		BidVolume3 = bidVolume3;
	}
	public void setBidVolume4(String bidVolume4) {
		BidVolume4 = bidVolume4;
	}
	public void setBidVolume5(String bidVolume5) {
		BidVolume5 = bidVolume5;
	}
	
	public void setExchangeDate(String exchangeDate) {
		ExchangeDate = exchangeDate;
	}
	public void setHighest(String highest) {
		Highest = highest;
	}
	public void setHoldVolume(String holdVolume) {
		HoldVolume = holdVolume;
	}
	public void setLast(String last) {
		Last = last;
	}
	
	/**
	 * Stores the raw value; conversion to a time of day happens only when getLastTime reads it.
	 */
	public void setLastTime(final String lastTime) {
		LastTime = lastTime;
	}
	
	public void setLastVolume(String lastVolume) {
		LastVolume = lastVolume;
	}
	public void setLowest(String lowest) {
		Lowest = lowest;
	}
	public void setOpenTime(String openTime) {
		OpenTime = openTime;
	}
	public void setOpened(String opened) {
		Opened = opened;
	}
	public void setPreClose(String preClose) {
		PreClose = preClose;
	}
	public void setPreHoldVolume(String preHoldVolume) {
		PreHoldVolume = preHoldVolume;
	}
	public void setPreSettle(String preSettle) {
		PreSettle = preSettle;
	}
	public void setSettle(String settle) {
		Settle = settle;
	}
	/**
	 * Changing Symbol changes the decimal places that the formatted getters use on their next
	 * call.
	 */
	public void setSymbol(String symbol) {
		Symbol = symbol;
	}
	public void setTotalAskVolume(String totalAskVolume) {
		TotalAskVolume = totalAskVolume;
	}
	public void setTotalBidVolume(String totalBidVolume) {
		TotalBidVolume = totalBidVolume;
	}
	public void setTotalTurnover(String totalTurnover) {
		TotalTurnover = totalTurnover;
	}
	public void setTotalVolume(String totalVolume) {
		TotalVolume = totalVolume;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

}
