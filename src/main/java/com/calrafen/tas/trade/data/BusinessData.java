package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *                          实时行情
 *
 */
public class BusinessData implements Parcelable {
	
	/**
	 * Real-time quote. Numbers are held as Strings, and the trailing number is the field's index.
	 */
	private String GoodsCode;	//	|String(20)|	1
	private String ExchangeCode;	//	|String(20)|	2
	private String Time;	//	|Date(20)|	3
	private String Ask;	//	|Double|	4
	private String Bid;	//	|Double|	5
	private String Last;//	|Double|	6
	private String Highest;	//	|Double|	7
	private String Lowest;	//	|Double|	8
	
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
	 * @return the GoodsCode
	 * 商品代码               |String(20)|	1
	 */
	public String getGoodsCode() {
		return GoodsCode;
	}

	/**
	 * @param goodsCode
	 *            商品代码 the GoodsCode to set
	 */
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	/**                            
	 * @return the ExchangeCode
	 * 交易所代码                |String(20)|	2
	 */
	public String getExchangeCode() {
		return ExchangeCode;
	}

	/**
	 * @param exchangeCode
	 *            交易所代码 the ExchangeCode to set
	 */
	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}

	/**                   
	 * @return the Time
	 * 时间                     |Date(20)|	3
	 */
	public String getTime() {
		return Time;
	}

	/**                    
	 * @param time
	 *            时间   the Time to set
	 */
	public void setTime(String time) {
		Time = time;
	}

	/**                         
	 * @return the Ask
	 * 卖价                    |Double|	4
	 */
	public String getAsk() {
		// A null Ask becomes "0" and is stored back. An empty string is not replaced.
		if(Ask==null){
			Ask="0";
		}
		return Ask;
	}

	/**
	 * @param ask
	 *            卖价 the Ask to set
	 */
	public void setAsk(String ask) {
		Ask = ask;
	}

	/**                          
	 * @return the Bid
	 * 买价                    |Double|	5
	 */
	public String getBid() {
		// Same rule as getAsk: only null is turned into "0", and it is written back.
		if(Bid==null){
			Bid="0";
		}
		return Bid;
	}

	/**
	 * @param bid
	 *            买价   the Bid to set
	 */
	public void setBid(String bid) {
		Bid = bid;
	}

	/**                           
	 * @return the Last
	 * 最新价                 |Double|	6
	 */
	public String getLast() {
		// Unlike Ask, Bid, Highest and Lowest, Last has no default and may be returned as null.
		return Last;
	}

	/**
	 * @param last
	 *            最新价  the Last to set
	 */
	public void setLast(String last) {
		Last = last;
	}

	/**                      
	 * @return the Highest
	 * 最高价                  |Double|	7
	 */
	public String getHighest() {
		// A null high becomes "0" and is stored back.
		if(Highest==null){
			Highest="0";
		}
		return Highest;
	}

	/**
	 * @param highest
	 *            最高价   the Highest to set
	 */
	public void setHighest(String highest) {
		Highest = highest;
	}

	/**                             
	 * @return the Lowest
	 * 最低价                    |Double|	8
	 */
	public String getLowest() {
		// A null low becomes "0" and is stored back.
		if(Lowest==null){
			Lowest="0";
		}
		return Lowest;
	}

	/**
	 * @param lowest
	 *            最低价   the Lowest to set
	 */
	public void setLowest(String lowest) {
		Lowest = lowest;
	}

}
