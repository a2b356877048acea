/*
 * Describes one tradable goods item and derives its display colours from price comparisons.
 * Symbol, exchange id and goods code fill each other in lazily through the application's parse and
 * join helpers. The history object supplies the ask and previous close that the two comparison
 * setters check against a latest price, and they store the result as flags. The colour getters
 * turn those flags into colour values, with the two colours swapped between
 * GlobalApplication.dataVersion 0 and 1.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;

public class BusinessGoodsData implements Parcelable {
	
	private String exchangeId;//交易所id
	private String goodsCode;//合约代码
	private String symbol;//完整商品代码
	private String goodsName;//合约名称
	private String Sort;//排序
	private String style;
	private int upDownColor = -1;//处理涨跌行当前的颜色
	private int upPriceDownColor = -1;//处理涨跌文当前的颜色
	private int upOrDownPrice = -1;//最新与前结标识字段;0:小于,1:大于,-1:等于,初始化为-1
	private int upOrDown = -1;//涨跌标识字段;0:跌,1:涨,-1:等于,初始化为-1
	private int DecimalPlace; 
	
	private BusinessHistoryData history;

	public String getExchangeId() {
		// Derived from symbol only on the first call and then cached, so a later setSymbol does
		// not change it.
		if (exchangeId==null)
			exchangeId = GlobalApplication.getInstance().parseGoodsSign(symbol).getExchangeId();
		return exchangeId;
	}
	
	public String getGoodsCode() {
		if (goodsCode==null)
			goodsCode = GlobalApplication.getInstance().parseGoodsSign(symbol).getGoodsCode();
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}
	public BusinessHistoryData getHistory() {
		if (history == null)
			history = new BusinessHistoryData();
		return history;
	}
	
	public String getSort() {
		return Sort;
	}
	
	public String getStyle() {
		return style;
	}
	public String getSymbol() {
		// Joined from goods code and exchange id, with any %20 turned back into a space.
		if (symbol==null)
			symbol = GlobalApplication.getInstance().padAndJoin(goodsCode, exchangeId).replace("%20", " ");
		return symbol;
	}
	
	public int getUpDownColor() {
		// Recomputed on every call. When upOrDown is -1, the colour from an earlier call is kept,
		// and if no colour was ever set the method returns 0.
		if(GlobalApplication.dataVersion == 0){
			if(getUpOrDown()==0){
				upDownColor = 0xFF009900;//绿
			}else if(getUpOrDown()==1){
				upDownColor = 0xFFE51519;//红
			}
		}else if (GlobalApplication.dataVersion == 1){
			if(getUpOrDown()==0){
				upDownColor = 0xFFE51519;//红
			}else if(getUpOrDown()==1){
				upDownColor = 0xFF009900;//绿
			}
		}
		if (upDownColor == -1){
			return 0;
		}else{
			return upDownColor;
		}

	}
	public int getUpDownPriceColor() {
		if(GlobalApplication.dataVersion == 0){
			if(upOrDownPrice == 0){
				upPriceDownColor = 0xFF009900;//绿
			}else if(upOrDownPrice == 1){
				upPriceDownColor = 0xFFE51519;//红
			}
		}else if (GlobalApplication.dataVersion == 1){
			if(upOrDownPrice == 0){
				upPriceDownColor = 0xFFE51519;//红
			}else if(upOrDownPrice == 1){
				upPriceDownColor = 0xFF009900;//绿
			}
		}
		// With no comparison result yet, it falls back to the colour resource named by
		// AppConfig.colorResId.
		if (upPriceDownColor == -1){
			return GlobalApplication.getInstance().getResources().getColor(AppConfig.colorResId);
		}else{
			return upPriceDownColor;
		}
	}
	
	public int getUpOrDown(){	
		return upOrDown;
	}
	
	public int getUpOrDownPrice() {
		return upOrDownPrice;
	}
	
	public int getUpPriceDownColor() {
		return upPriceDownColor;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public void setDecimalPlace(String DecimalPlace) {
		// null or empty gives 0. Any other text goes through Integer.parseInt, so "2" gives 2 and
		// non-numeric text throws NumberFormatException.
		if (DecimalPlace == null)
			this.DecimalPlace = 0;
		else if ("".equals(DecimalPlace))
			this.DecimalPlace = 0;
		else
			this.DecimalPlace = Integer.parseInt(DecimalPlace);
	}

	public int getDecimalPlace() {
		return DecimalPlace;
	}
	
	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}
	
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setHistory(BusinessHistoryData history) {
		this.history = history;
	}
	public void setSort(String sort) {
		Sort = sort;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	
	public void setUpDownColor(String mylast) {
		//涨跌只需与最新比较
		if(!"0".equals(history.getAsk())){
			if(history.getAsk()!=null){
				if(mylast!=null){
					if(Double.parseDouble(history.getAsk()) > Double.parseDouble(mylast)){
						setUpOrDown(0);
					}else if(Double.parseDouble(history.getAsk()) < Double.parseDouble(mylast)){
						setUpOrDown(1);
					}else{
						setUpOrDown(-1);
					}
				}
			}
		}
	}
	
	public void setUpDownPriceColor(String mylasts) {
			//采用与前结比较
			if (mylasts != null && !"0".equals(mylasts) && !"0".equals(history.getPreClose())) {
				if(Double.parseDouble(mylasts) > Double.parseDouble(history.getPreClose())){
					upOrDownPrice = 1;
				}else if(Double.parseDouble(mylasts) < Double.parseDouble(history.getPreClose())){
					upOrDownPrice = 0;
				}else{
					upOrDownPrice = -1;
				}
			}
	}
	
	public void setUpOrDown(int upOrDown){
		this.upOrDown = upOrDown;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

}
