/*
 * Holds one order record as strings that start empty and are filled through setters. Most getters
 * return the stored value. The derived getters reformat timestamps, format the entrust price to
 * the goods' decimal places, and turn a numeric status code into text from the OrderStatus string
 * array. Decimal places come from the application's shared quote map, keyed by the quantity-limit
 * prefix plus GoodsCode, so those results depend on quotes already loaded there.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailData implements Parcelable {

	/*OrderId	合约标识
	MemberCode	会员号
	GoodsCode	品种标识
	BuyOrSell	买卖方向
	OrderStatus	委托状态
	OrderType	委托方式
	EntrustPrice	委托价格
	EntrustQuantity	委托量
	ActiveQuantity	有效量
	CancelQuantity	撤单量
	TradeQuantity	成交量
	EntrustTradeDate	委托交易日
	EntrustTime	委托时间
	SecEntrustID	委托号
	OpenClose 开平
				0开 1平*/
	private String OrderId="";
	private String EntrustTradeDate="";
	private String EntrustTime="";
	private String EntrustPrice="";
	private String SecEntrustID="";
	private String MemberCode="";
	private String GoodsCode="";
	private String BuyOrSell="";
	private String OrderType="";
	private String EntrustQuantity="";
	private String ActiveQuantity="";
	private String CancelQuantity="";
	private String TradeQuantity="";
	private String SpPrice="";
	private String SlPrice="";
	private String AllowTradeSub="";
	private String ValidType="";
	private String ValidTime="";
	private String IsMainOrder="";
	private String RelationTicket="";
	private String TradeAmount="";
	private String BuyOrSellPtSub="";
	private String OrderStatus="";
	private String OpenClose="";
	private String UnTradeQty="";//未成量
	private String FreezeMargin="";//冻结保证金

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public String getOrderId() {
		return OrderId;
	}

	public String getEntrustTradeDate() {
		return EntrustTradeDate;
	}
	/**
	 * Reformats a "yyyy-MM-dd HH:mm:ss" value to "MM-dd HH:mm" by parsing and formatting in the
	 * default locale and time zone. An empty value comes back unchanged. So does one that fails to
	 * parse, after its stack trace is printed.
	 */
	public String getEntrustTradeDate1() {
		if(!"".equals(EntrustTradeDate)) {
			String tmp="";
			SimpleDateFormat sf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sf2=new SimpleDateFormat("MM-dd HH:mm");
			try {
				Date date1 = sf1.parse(EntrustTradeDate);
				tmp =sf2.format(date1);
				return tmp;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return EntrustTradeDate;
	}

	public String getEntrustTime() {
		return EntrustTime;
	}
	/**
	 * Same conversion as getEntrustTradeDate1, applied to EntrustTime. Text after the seconds is
	 * ignored by SimpleDateFormat.parse(String), so such values are still shortened.
	 */
	public String getEntrustTime1() {
		if(!"".equals(EntrustTime)) {
			String tmp="";
			SimpleDateFormat sf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sf2=new SimpleDateFormat("MM-dd HH:mm");
			try {
				Date date1 = sf1.parse(EntrustTime);
				tmp =sf2.format(date1);
				return tmp;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return EntrustTime;
	}

	/**
	 * Null or empty prices are overwritten with "0" in the field itself, so reading the price
	 * changes the stored value as a side effect.
	 */
	public String getEntrustPrice() {
		if(EntrustPrice==null)
			EntrustPrice="0";
		if("".equals(EntrustPrice))
			EntrustPrice="0";
		if("1".equals(getOpenClose()))//平仓时返回0
			return "0";
		// The digit count comes from getHqExchFigures, which falls back to 0 when no quote exists
		// for the goods.
		return DateUtils.formatPrice(EntrustPrice,getHqExchFigures());
	}


	public String getSecEntrustID() {
		return SecEntrustID;
	}

	public String getMemberCode() {
		return MemberCode;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getBuyOrSell() {
		return BuyOrSell;
	}

	public String getOrderType() {
		return OrderType;
	}

	public String getEntrustQuantity() {
		return EntrustQuantity;
	}

	public String getActiveQuantity() {
		return ActiveQuantity;
	}

	public String getCancelQuantity() {
		return CancelQuantity;
	}

	public String getTradeQuantity() {
		return TradeQuantity;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setEntrustTradeDate(String entrustTradeDate) {
		EntrustTradeDate = entrustTradeDate;
	}


	public void setEntrustTime(String entrustTime) {
		EntrustTime = entrustTime;
	}


	public void setEntrustPrice(String entrustPrice) {
		EntrustPrice = entrustPrice;
	}


	public void setSecEntrustID(String secEntrustID) {
		SecEntrustID = secEntrustID;
	}


	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}


	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}


	public void setBuyOrSell(String buyOrSell) {
		BuyOrSell = buyOrSell;
	}


	public void setOrderType(String orderType) {
		OrderType = orderType;
	}


	public void setEntrustQuantity(String entrustQuantity) {
		EntrustQuantity = entrustQuantity;
	}


	public void setActiveQuantity(String activeQuantity) {
		ActiveQuantity = activeQuantity;
	}


	public void setCancelQuantity(String cancelQuantity) {
		CancelQuantity = cancelQuantity;
	}


	public void setTradeQuantity(String tradeQuantity) {
		TradeQuantity = tradeQuantity;
	}

	public String getSpPrice() {
		return SpPrice;
	}

	public void setSpPrice(String d) {
		this.SpPrice = d;
	}

	public String getSlPrice() {
		return SlPrice;
	}

	public void setSlPrice(String d) {
		this.SlPrice = d;
	}

	public String getAllowTradeSub() {
		return AllowTradeSub;
	}

	public void setAllowTradeSub(String i) {
		this.AllowTradeSub = i;
	}



	/**
	 * Looks up the quote under the key getQuantityLimit() + GoodsCode and parses its
	 * HqExchFigures. A missing quote gives 0, while a non-numeric figure makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	public int getHqExchFigures()
	{
		Object mdb=GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit()+getGoodsCode());
		if(mdb==null)
			return 0;
		else
			return Integer.parseInt(	((MarketData)GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit()+getGoodsCode())).getHqExchFigures());
	}

	public String getValidTime() {
		return ValidTime;
	}

	public void setValidTime(String d) {
		this.ValidTime = d;
	}

	public String getValidType() {
		return ValidType;
	}

	public void setValidType(String d) {
		this.ValidType = d;
	}



	public String getIsMainOrder() {
		return IsMainOrder;
	}

	public void setIsMainOrder(String t) {
		this.IsMainOrder = t;
	}





	public String getRelationTicket() {
		return RelationTicket;
	}

	public void setRelationTicket(String t) {
		this.RelationTicket = t;
	}


	public String getTradeAmount() {
		return TradeAmount;
	}

	public void setTradeAmount(String i) {
		this.TradeAmount = i;
	}


	public String getBuyOrSellPtSub() {
		return BuyOrSellPtSub;
	}

	public void setBuyOrSellPtSub(String i) {
		this.BuyOrSellPtSub = i;
	}


	/**
	 * The resource array is read before the code is checked, so GlobalApplication must already be
	 * set up even when the status is empty.
	 */
	public String getOrderStatus() {

		String[] carr= GlobalApplication.getInstance().getResources().getStringArray(R.array.OrderStatus);
		// An empty or null status is returned as is. "".equals(null) is false, so the null case
		// reaches the second check.
		if("".equals(OrderStatus)||OrderStatus==null)
			return OrderStatus;
		// Codes 0 to 6 map to the same indexes, and 20 to 26 map to indexes 7 to 13, so "22"
		// returns carr[9]. The array needs at least 14 entries, and a non-numeric code throws
		// NumberFormatException.
		switch (Integer.parseInt(OrderStatus))
		{
			case 0:
				return carr[0];
			case 1:
				return carr[1];
			case 2:
				return carr[2];
			case 3:
				return carr[3];
			case 4:
				return carr[4];
			case 5:
				return carr[5];
			case 6:
				return carr[6];
			case 20:
				return carr[7];
			case 21:
				return carr[8];
			case 22:
				return carr[9];
			case 23:
				return carr[10];
			case 24:
				return carr[11];
			case 25:
				return carr[12];
			case 26:
				return carr[13];

		}

		// Any other number, such as "7" or "19", falls through and the raw code string is
		// returned.
		return OrderStatus;
	}

	public void setOrderStatus(String s) {
		this.OrderStatus = s;
	}

	public String getOpenClose() {
		return OpenClose;
	}

	/**
	 * Storing "1" here makes getEntrustPrice return "0" whatever price is stored.
	 */
	public void setOpenClose(String s) {
		this.OpenClose = s;
	}
	public String getUnTradeQty() {
		return UnTradeQty;
	}

	public void setUnTradeQty(String s) {
		this.UnTradeQty = s;
	}
	public String getFreezeMargin() {
		return FreezeMargin;
	}

	public void setFreezeMargin(String s) {
		this.FreezeMargin = s;
	}
}
