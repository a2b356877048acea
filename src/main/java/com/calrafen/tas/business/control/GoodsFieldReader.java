/*
 * Turns a field name into display text for one entry of the application-wide cached item list,
 * reading either the entry's history record or its goods name. The entry is looked up again by the
 * cursor index on every access, so cursor must be a valid index into that list for the whole call.
 * A null value, an empty exchange id or goods code, or an unknown field name comes back as "_".
 * Three names are computed rather than read: amplitude from highest, lowest and previous close,
 * and the change percent and change difference from last price and previous close, each passed
 * through DateUtils.formatNumber.
 */
package com.calrafen.tas.business.control;

import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

public class GoodsFieldReader {
	/**
	 * 根据索引返回字段值
	 * @param fieldName
	 * @param cursor
	 */
	public String getGoodsField(String fieldName,int cursor){
		// Every branch below assigns this, so the empty default is never what the method returns.
		String resValue = "";
		if(fieldName.equals("HoldVolume")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getHoldVolume() == null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getHoldVolume();
			}
		}else if(fieldName.equals("Currency")){
			// Currency is not read from the entry at all; it is always shown as "_".
			resValue = "_";
		}else if(fieldName.equals("ExchangeId")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getSymbol() == null ){
				resValue = "_";
			}else{
				// The symbol is given to parseGoodsSign and the exchange id taken from its result;
				// a null or empty id falls back to "_", the same as a null symbol.
				resValue = GlobalApplication.getInstance().parseGoodsSign(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getSymbol()).getExchangeId();
				if(resValue == null || resValue.length()<=0){
					resValue = "_";
				}
			}
			
		}else if(fieldName.equals("GoodsCode")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getSymbol() == null ){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().parseGoodsSign(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getSymbol()).getGoodsCode();
				if(resValue == null || resValue.length()<=0){
					resValue = "_";
				}
			}
			
		}else if(fieldName.equals("Settle")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getSettle() == null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getSettle();
			}
		}else if(fieldName.equals("Opened")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getOpened() == null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getOpened();
			}
		}else if(fieldName.equals("Bid")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getBid() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getBid();
			}
		}else if(fieldName.equals("BidVolume")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getBidVolume() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getBidVolume();
			}
		}else if(fieldName.equals("Ask")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getAsk() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getAsk();
			}
		}else if(fieldName.equals("AskVolume")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getAskVolume() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getAskVolume();
			}
		}else if(fieldName.equals("LastTime")){
			// LastTime is the only plain field where an empty string also counts as missing; the
			// other fields return "" unchanged.
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLastTime() ==null
					|| "".equals(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLastTime())){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLastTime();
			}
		}else if(fieldName.equals("TotalVolume")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getTotalVolume() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getTotalVolume();
			}
		}else if(fieldName.equals("Lowest")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLowest() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLowest();
			}
		}else if(fieldName.equals("Highest")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getHighest() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getHighest();
			}
		}else if(fieldName.equals("PreSettle")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getPreSettle() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getPreSettle();
			}
		}else if(fieldName.equals("PreClose")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getPreClose() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getPreClose();
			}
		}else if(fieldName.equals("goodsName")){
			// goodsName is read from the cached item itself, not from its history record.
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getGoodsName() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getGoodsName();
			}
		}else if(fieldName.equals("Last")){
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLast() ==null){
				resValue = "_";
			}else{
				resValue = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLast();
			}
		}else if(fieldName.equals("IncreaseAmount")){//振幅
			// All three inputs must be non-null here, and each must parse as a number, since a
			// NumberFormatException from Double.valueOf is not caught in this method.
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getPreClose() ==null
				|| GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getHighest() ==null
				|| GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLowest() ==null){
				resValue = "_";
			}else{
				String highest = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getHighest();//最高
				String lowest = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLowest();//最低
				//计算
				String preClose = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getPreClose();//昨收
				String last="";
				// Any zero value ("0", "0.00") is caught here, so nothing is divided by zero.
				if (Double.valueOf(preClose) == 0) {// 当昨收为0时，振幅为0
					last = "0%";
				} else {
					double c = (Double.valueOf(highest) - Double.valueOf(lowest));
					last = Double.toString(c * 100 / Double.valueOf(preClose));
					// Removing "-" keeps the amplitude non-negative; e.g. highest 10.5, lowest 9.5
					// and preClose 10 give 1.0 * 100 / 10 = 10.0, so "10.0" is formatted and "%"
					// appended.
					last = DateUtils.formatNumber(last.replace("-", "")) + "%";// 右边生成%号
				}
				resValue = last;
			}
		}else if(fieldName.equals("IncreaseFall")){//涨跌幅
			//计算
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getPreClose() ==null
					|| GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLast() ==null){
				resValue = "_";
			}else{
				String preClose = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getPreClose();//昨收
				String lastNew =  GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLast();//最新
				String last = "0";
				// As with amplitude, a zero preClose prevents division by zero.
				if (Double.valueOf(preClose) == 0) {//当昨收为0时，涨幅为0
					last = "0%";
				} else {
					// Unlike amplitude the sign is kept: last 9.8 and preClose 10 give about -20
					// here and about -2.0 after dividing, so a falling price shows a negative
					// percent.
					double c = (Double.valueOf(lastNew) - Double.valueOf(preClose)) * 100;
					last = Double.toString(c / Double.valueOf(preClose));
					last = DateUtils.formatNumber(last) + "%";// 右边生成%号
				}
				resValue = last;
			}
		}else if(fieldName.equals("IncreaseDown")){//涨跌差价
			//计算
			if(GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getPreClose() ==null
					|| GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLast() ==null){
				resValue = "_";
			}else{
				String lastNew =  GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getLast();//最新
				String preClose = GlobalApplication.getInstance().getCachedItems().get(cursor).getHistory().getPreClose();//昨收
				
				//计算
				String last = "0";
				// The raw difference gets no division and no percent sign, so no zero check is
				// needed; last 10.3 and preClose 10 give about 0.3 before formatting.
				double c = (Double.valueOf(lastNew) - Double.valueOf(preClose));
				last = Double.toString(c);
				last = DateUtils.formatNumber(last);
				resValue = last;
			}
		}else{
			// An unrecognised field name yields "_" rather than an error.
			resValue = "_";
		}
		return resValue;
	}
}
