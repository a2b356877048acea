package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 平仓页面传来指数
 *
 */
public class CloseData implements Parcelable {

	/**
	 * 关联委托
	 */
	private String RelationTicket;
	/**
	 * 合约编号
	 */
	private String GoodCode;
	/**
	 * 买入还是卖出
	 */
	private String BuyOrSell;
	/**
	 * 总体综合信息
	 */
	private SummaryData summaryData;
	/**
	 * 持仓综合信息
	 */
	private HolderDetailData holderDetailData;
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
	 * @return the summaryData
	 */
	public SummaryData getSummaryData() {
		return summaryData;
	}

	/**
	 * @param summaryData the summaryData to set
	 */
	public void setSummaryData(SummaryData summaryData) {
		this.summaryData = summaryData;
	}

	/**
	 * @return the holderDetailData
	 */
	public HolderDetailData getHolderDetailData() {
		return holderDetailData;
	}

	/**
	 * @param holderDetailData the holderDetailData to set
	 */
	public void setHolderDetailData(HolderDetailData holderDetailData) {
		this.holderDetailData = holderDetailData;
	}

	/**
	 * @return the relationTicket
	 */
	public String getRelationTicket() {
		// When no RelationTicket was set, it is taken from holderDetailData and cached.
		// holderDetailData must therefore be set first, or this call throws a
		// NullPointerException. If the holder's ticket is null too, the lookup repeats on every
		// call.
		if(RelationTicket==null){
			RelationTicket=holderDetailData.getRelationTicket();
		}
		return RelationTicket;
	}

	/**
	 * @return the goodCode
	 */
	public String getGoodCode() {
		return GoodCode;
	}

	/**
	 * @return the buyOrSell
	 */
	public String getBuyOrSell() {
		return BuyOrSell;
	}

	/**
	 * @param relationTicket the relationTicket to set
	 */
	public void setRelationTicket(String relationTicket) {
		// Setting null here means the next getRelationTicket falls back to holderDetailData.
		RelationTicket = relationTicket;
	}

	/**
	 * @param goodCode the goodCode to set
	 */
	public void setGoodCode(String goodCode) {
		GoodCode = goodCode;
	}

	/**
	 * @param buyOrSell the buyOrSell to set
	 */
	public void setBuyOrSell(String buyOrSell) {
		BuyOrSell = buyOrSell;
	}

}
