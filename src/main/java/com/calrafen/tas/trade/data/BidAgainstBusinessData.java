package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 无主报价
 *
 */
public class BidAgainstBusinessData implements Parcelable {
	/**
	 * Five-level quote: Bid/Ask are level one and Bid2..Bid5 and Ask2..Ask5 are levels two to
	 * five, each with a matching volume. Double and Long values are held as Strings and may be
	 * null, since no getter supplies a default.
	 */
	private String Bid;	//	|Double|	1
	private String BidVolume;	//	|Long|	2
	private String Ask;	//	|Double|	3
	private String AskVolume;	//	|Long|	4
	private String Last;	//	|Double|	5
	private String LastVolume;	//	|Long|	6
	private String ExchangeId;	//	|String(8)|	7
	private String GoodsCode;	//	|String(32)|	8
	/**
	 * Date and Time shadow java.util.Date and similar names only as field identifiers. They are
	 * String(8) values.
	 */
	private String Date;	//	|String(8)|	9
	private String Time;	//	|String(8)|	10
	private String Opened;	//	|Double|	11
	private String Highest;	//	|Double|	12
	private String Lowest;	//	|Double|	13
	private String Closed;	//	|Double|	14
	/**
	 * Named PreClose, but the getter doc calls it the previous settlement price.
	 */
	private String PreClose;	//	|Double|	15
	private String Bid2;	//	|Double|	16
	private String Bid3;	//	|Double|	17
	private String Bid4;	//	|Double|	18
	private String Bid5;	//	|Double|	19
	private String BidVolume2;	//	|Long|	20
	private String BidVolume3;	//	|Long|	21
	private String BidVolume4;	//	|Long|	22
	private String BidVolume5;	//	|Long|	23
	private String Ask2;	//	|Double|	24
	private String Ask3;	//	|Double|	25
	private String Ask4;	//	|Double|	26
	private String Ask5;	//	|Double|	27
	private String AskVolume2;	//	|Long|	28
	private String AskVolume3;	//	|Long|	29
	private String AskVolume4;	//	|Long|	30
	private String AskVolume5;	//	|Long|	31
	
	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
	/**
	 * 申购价（买）|Double|	1
	 * @return the bid
	 */
	public String getBid() {
		// Returned as stored, so a missing price is null rather than "0".
		return Bid;
	}
	/**
	 * 申购价（买）|Double|	1
	 * @param bid the bid to set
	 */
	public void setBid(String bid) {
		Bid = bid;
	}
	/**
	 * 							申购量（买）|Long|	2
	 * @return the bidVolume
	 */
	public String getBidVolume() {
		return BidVolume;
	}
	
	/**
	 * 								申购量（买）|Long|	2
	 * @param bidVolume the bidVolume to set
	 */
	public void setBidVolume(String bidVolume) {
		BidVolume = bidVolume;
	}
	
	/**
	 *								申购价（卖）|Double|	3	
	 * @return the ask
	 */
	public String getAsk() {
		return Ask;
	}
	
	/**
	 *								申购价（卖）|Double|	3
	 * @param ask the ask to set
	 */
	public void setAsk(String ask) {
		Ask = ask;
	}
	
	/**
	 *								申购量（卖）|Long|	4	
	 * @return the askVolume
	 */
	public String getAskVolume() {
		return AskVolume;
	}
	
	/**
	 *								申购量（卖）|Long|	4
	 * @param askVolume the askVolume to set
	 */
	public void setAskVolume(String askVolume) {
		AskVolume = askVolume;
	}
	
	/**
	 *								最新成交价|Double|		5
	 * @return the last
	 */
	public String getLast() {
		return Last;
	}
	
	/**
	 *								最新成交价|Double|		5
	 * @param last the last to set
	 */
	public void setLast(String last) {
		Last = last;
	}
	
	/**
	 *								最新成交量|Long|		6
	 * @return the lastVolume
	 */
	public String getLastVolume() {
		return LastVolume;
	}
	
	/**
	 *								最新成交量|Long|		6
	 * @param lastVolume the lastVolume to set
	 */
	public void setLastVolume(String lastVolume) {
		LastVolume = lastVolume;
	}
	
	/**
	 * 								交易所编码| String(8)|	7
	 * @return the exchangeId
	 */
	public String getExchangeId() {
		return ExchangeId;
	}
	
	/**
	 * 								交易所编码| String(8)|	7
	 * @param exchangeId the exchangeId to set
	 */
	public void setExchangeId(String exchangeId) {
		ExchangeId = exchangeId;
	}
	
	/**
	 * 								商品编码| String(32)|	8
	 * @return the goodsCode
	 */
	public String getGoodsCode() {
		return GoodsCode;
	}
	
	/**
	 * 								商品编码| String(32)|	8
	 * @param goodsCode the goodsCode to set
	 */
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
	
	/**
	 * 								最新成交交易日|String(8)||	9
	 * @return the date
	 */
	public String getDate() {
		return Date;
	}
	
	/**
	 * 								最新成交交易日|String(8)||	9
	 * @param date the date to set
	 */
	public void setDate(String date) {
		Date = date;
	}
	
	/**
	 * 								最新成交时间|String(8)|	10
	 * @return the time
	 */
	public String getTime() {
		return Time;
	}
	
	/**
	 * 								最新成交时间|String(8)|	10
	 * @param time the time to set
	 */
	public void setTime(String time) {
		Time = time;
	}
	
	/**
	 * 								开盘价|Double||	11
	 * @return the opened
	 */
	public String getOpened() {
		return Opened;
	}
	
	/**
	 * 								开盘价|Double||	11
	 * @param opened the opened to set
	 */
	public void setOpened(String opened) {
		Opened = opened;
	}
	
	/**
	 * 								最高价|Double|	12
	 * @return the highest
	 */
	public String getHighest() {
		return Highest;
	}
	
	/**
	 * 								最高价|Double|	12
	 * @param highest the highest to set
	 */
	public void setHighest(String highest) {
		Highest = highest;
	}
	
	/**
	 * 								最低价|Double|	13
	 * @return the lowest
	 */
	public String getLowest() {
		return Lowest;
	}
	
	/**
	 * 								最低价|Double|	13
	 * @param lowest the lowest to set
	 */
	public void setLowest(String lowest) {
		Lowest = lowest;
	}
	
	/**
	 * 								收盘价|Double||	14
	 * @return the closed
	 */
	public String getClosed() {
		return Closed;
	}
	
	/**
	 * 								收盘价|Double||	14
	 * @param closed the closed to set
	 */
	public void setClosed(String closed) {
		Closed = closed;
	}
	
	/**
	 * 								上次结算价|Double|	15
	 * @return the preClose
	 */
	public String getPreClose() {
		return PreClose;
	}
	
	/**
	 * 								上次结算价|Double|	15
	 * @param preClose the preClose to set
	 */
	public void setPreClose(String preClose) {
		PreClose = preClose;
	}
	
	/**
	 * 								申购价二（买）|Double|	16
	 * @return the bid2
	 */
	public String getBid2() {
		return Bid2;
	}
	
	/**
	 * 								申购价二（买）|Double|	16
	 * @param bid2 the bid2 to set
	 */
	public void setBid2(String bid2) {
		Bid2 = bid2;
	}
	
	/**
	 * 								申购价三（买）|Double|	17
	 * @return the bid3
	 */
	public String getBid3() {
		return Bid3;
	}
	
	/**
	 * 								申购价三（买）|Double|	17
	 * @param bid3 the bid3 to set
	 */
	public void setBid3(String bid3) {
		Bid3 = bid3;
	}
	
	/**
	 * 								申购价四（买）|Double|	18
	 * @return the bid4
	 */
	public String getBid4() {
		return Bid4;
	}
	
	/**
	 * 								申购价四（买）|Double|	18
	 * @param bid4 the bid4 to set
	 */
	public void setBid4(String bid4) {
		Bid4 = bid4;
	}
	
	/**
	 * 								申购价五（买）|Double|	19
	 * @return the bid5
	 */
	public String getBid5() {
		return Bid5;
	}
	
	/**
	 * 								申购价五（买）|Double|	19
	 * @param bid5 the bid5 to set
	 */
	public void setBid5(String bid5) {
		Bid5 = bid5;
	}
	
	/**
	 * 								申购量二（买）|Long|	20
	 * @return the bidVolume2
	 */
	public String getBidVolume2() {
		return BidVolume2;
	}
	
	/**
	 * 								申购量二（买）|Long|	20
	 * @param bidVolume2 the bidVolume2 to set
	 */
	public void setBidVolume2(String bidVolume2) {
		BidVolume2 = bidVolume2;
	}
	
	/**
	 * 								申购量三（买）|Long|		21
	 * @return the bidVolume3
	 */
	public String getBidVolume3() {
		return BidVolume3;
	}
	
	/**
	 * 								申购量三（买）|Long|		21
	 * @param bidVolume3 the bidVolume3 to set
	 */
	public void setBidVolume3(String bidVolume3) {
		BidVolume3 = bidVolume3;
	}
	
	/**
	 * 								申购量四（买）|Long|	22
	 * @return the bidVolume4
	 */
	public String getBidVolume4() {
		return BidVolume4;
	}
	
	/**
	 * 								申购量四（买）|Long|	22
	 * @param bidVolume4 the bidVolume4 to set
	 */
	public void setBidVolume4(String bidVolume4) {
		BidVolume4 = bidVolume4;
	}
	/**
	 * 								申购量五（买）|Long|	23
	 * @return the bidVolume5
	 */
	public String getBidVolume5() {
		return BidVolume5;
	}
	
	/**
	 * 								申购量五（买）|Long|	23
	 * @param bidVolume5 the bidVolume5 to set
	 */
	public void setBidVolume5(String bidVolume5) {
		BidVolume5 = bidVolume5;
	}
	
	/**
	 * 								申购价二（卖）|Double|	24
	 * @return the ask2
	 */
	public String getAsk2() {
		return Ask2;
	}
	
	/**
	 * 								申购价二（卖）|Double|	24
	 * @param ask2 the ask2 to set
	 */
	public void setAsk2(String ask2) {
		Ask2 = ask2;
	}
	
	/**
	 * 								申购价三（卖）|Double|	25
	 * @return the ask3
	 */
	public String getAsk3() {
		return Ask3;
	}
	
	/**
	 * 								申购价三（卖）|Double|	25
	 * @param ask3 the ask3 to set
	 */
	public void setAsk3(String ask3) {
		Ask3 = ask3;
	}
	
	/**
	 * 								申购价四（卖）|Double|	26
	 * @return the ask4
	 */
	public String getAsk4() {
		return Ask4;
	}
	
	/**
	 * 								申购价四（卖）|Double|	26
	 * @param ask4 the ask4 to set
	 */
	public void setAsk4(String ask4) {
		Ask4 = ask4;
	}
	
	/**
	 * 								申购价五（卖）|Double|	27
	 * @return the ask5
	 */
	public String getAsk5() {
		return Ask5;
	}
	
	/**
	 * 								申购价五（卖）|Double|	27
	 * @param ask5 the ask5 to set
	 */
	public void setAsk5(String ask5) {
		Ask5 = ask5;
	}
	
	/**
	 * 								申购量二（卖）|Long|	28
	 * @return the askVolume2
	 */
	public String getAskVolume2() {
		return AskVolume2;
	}
	
	/**
	 * 								申购量二（卖）|Long|	28
	 * @param askVolume2 the askVolume2 to set
	 */
	public void setAskVolume2(String askVolume2) {
		AskVolume2 = askVolume2;
	}
	
	/**
	 * 								申购量三（卖）|Long|	29
	 * @return the askVolume3
	 */
	public String getAskVolume3() {
		return AskVolume3;
	}
	
	/**
	 * 								申购量三（卖）|Long|	29
	 * @param askVolume3 the askVolume3 to set
	 */
	public void setAskVolume3(String askVolume3) {
		AskVolume3 = askVolume3;
	}
	
	/**
	 * 								申购量四（卖）|Long|	30
	 * @return the askVolume4
	 */
	public String getAskVolume4() {
		return AskVolume4;
	}
	
	/**
	 * 								申购量四（卖）|Long|	30
	 * @param askVolume4 the askVolume4 to set
	 */
	public void setAskVolume4(String askVolume4) {
		AskVolume4 = askVolume4;
	}
	
	/**
	 * 								申购量五（卖）|Long|	31
	 * @return the askVolume5
	 */
	public String getAskVolume5() {
		return AskVolume5;
	}
	
	/**
	 * 								申购量五（卖）|Long|	31
	 * @param askVolume5 the askVolume5 to set
	 */
	public void setAskVolume5(String askVolume5) {
		AskVolume5 = askVolume5;
	}

}
