/*
 * Holds one summary row for a goods code and direction, with string values that start null. Two
 * getters compute a result instead of returning stored values. getReckonPL sums the figure across
 * matching holder details in the application's sell list. getHuizong_average_price divides the
 * average holder price by the goods' agree unit from the shared quote map. Both depend on that
 * global state being filled before they are called.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.HashMap;

public class SummaryData implements Parcelable {

	/*GoodsCode	品种标识
	BuyOrSell	买卖方向
	TradeCode	交易码
	AvailQuantity	可平量
	FreezeQuantity	冻结量
	TradeAmount	成交额
	HolderAmount	持仓数量
	HolderAvgPrice	持仓均价
	OpenAvgPrice	开仓均价
	ReckonPL	平仓盈亏
	UsedMargin	占用保证*/

	private String GoodsCode;
	private String BuyOrSell;
	private String TradeCode;
	private String AvailQuantity;
	private String FreezeQuantity;
	private String TradeAmount;
	private String HolderQuantity;
	private String HolderAmount;
	private String HolderAvgPrice;
	private String OpenAvgPrice;
	private String ReckonPL;
	private String UsedMargin;
	private String ClosePrice;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getBuyOrSell() {
		return BuyOrSell;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public String getAvailQuantity() {
		return AvailQuantity;
	}

	public String getFreezeQuantity() {
		return FreezeQuantity;
	}

	public String getTradeAmount() {
		return TradeAmount;
	}

	public String getHolderQuantity() {
		return HolderQuantity;
	}

	public String getHolderAmount() {
		return HolderAmount;
	}

	public String getHolderAvgPrice() {
		return HolderAvgPrice;
	}

	public String getOpenAvgPrice() {
		return OpenAvgPrice;
	}

	/**
	 * Walks every entry of GlobalApplication's sell list, casting each to HolderDetailData. It
	 * adds an entry's ReckonPL when both its BuyOrSell and GoodsCode equal this row's. For
	 * example, matches of "1.5" and "2.25" give 3.75.
	 */
	public String getReckonPL() {
		double ypl=0;
		for(int i=0;i<GlobalApplication.getInstance().getSellList().size();i++) {
			// equals is called on each entry's values, so those must be non-null. A null BuyOrSell
			// or GoodsCode in this row matches nothing.
			if(((HolderDetailData)GlobalApplication.getInstance().getSellList().get(i)).getBuyOrSell().equals(BuyOrSell)&&
					((HolderDetailData)GlobalApplication.getInstance().getSellList().get(i)).getGoodsCode().equals(GoodsCode)) {
				ypl+=Double.parseDouble(((HolderDetailData)GlobalApplication.getInstance().getSellList().get(i)).getReckonPL());
			}

		}
		// The sum is formatted with the DecimalFormat pattern defaultAmount, so a row with no
		// matches yields zero in that pattern.
		return new DecimalFormat(GlobalApplication.getInstance().defaultAmount).format(ypl);

    }

	public String getUsedMargin() {
		return UsedMargin;
	}
	
	public String getClosePrice() {
		return ClosePrice;
	}

	/**
	 * Returns "0" when no quote exists for the key getQuantityLimit() + GoodsCode, or when its
	 * agree unit is zero. Otherwise HolderAvgPrice divided by the agree unit is passed to
	 * DateUtils.formatPrice with the quote's HqExchFigures. For example, 3000 over 10 gives 300.
	 */
	public String getHuizong_average_price() {
		Double huizong_average_price_double = 0.0;
		Double huizong_agreeUnit_double = 0.0;
		String tmp = "0";
		String huizong_agreeUnit = "";

		HashMap goodsMap=GlobalApplication.getInstance().getQuoteMap();
		if(goodsMap.get(GlobalApplication.getInstance().getQuantityLimit()+getGoodsCode())!=null) {
			huizong_agreeUnit=((MarketData)goodsMap.get(GlobalApplication.getInstance().getQuantityLimit()+getGoodsCode())).getAgreeUnit();

			// Both strings must parse as doubles, because a null or non-numeric value makes
			// Double.parseDouble throw.
			huizong_average_price_double = Double.parseDouble(HolderAvgPrice);
			huizong_agreeUnit_double = Double.parseDouble(huizong_agreeUnit);
			if(huizong_agreeUnit_double==0)
				tmp = "0";
			else
				tmp = DateUtils.formatPrice(huizong_average_price_double / huizong_agreeUnit_double,Integer.parseInt(((MarketData)goodsMap.get(GlobalApplication.getInstance().getQuantityLimit()+getGoodsCode())).getHqExchFigures()));
		}
		return tmp;
	}
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public void setBuyOrSell(String buyOrSell) {
		BuyOrSell = buyOrSell;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setAvailQuantity(String availQuantity) {
		AvailQuantity = availQuantity;
	}

	public void setFreezeQuantity(String freesQuantity) {
		FreezeQuantity = freesQuantity;
	}

	public void setTradeAmount(String tradeAmount) {
		TradeAmount = tradeAmount;
	}

	public void setHolderAmount(String holderCharges) {
		HolderAmount = holderCharges;
	}
	public void setHolderQuantity(String holderQuantity) {
		HolderQuantity = holderQuantity;
	}
	public void setHolderAvgPrice(String holderAvgPrice) {
		HolderAvgPrice = holderAvgPrice;
	}  					

	public void setOpenAvgPrice(String holdeAvgCharges) {
		OpenAvgPrice = holdeAvgCharges;
	}

	public void setReckonPL(String reckonPl) {
		ReckonPL = reckonPl;
	}

	public void setUsedMargin(String usedMargin) {
		UsedMargin = usedMargin;
	}
	
	public void setClosePrice(String closePrice) {
		ClosePrice = closePrice;
	}
	

}
