/*
 * Derives display figures for an account's funds from an AccountCostData in the constructor and
 * keeps the source object. After construction the figures are plain fields: a setter changes only
 * its own field, and nothing recomputes the others or writes back to accountCost.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CostInfoData implements Parcelable{

    private double balance;// 余额

    private double allDynProfit;// 动态盈亏

    private double engrossMargin;// 已用保证金

    private double freezeMargin;// 冻结保证金

    /**
     * Holds available margin plus reckonPL, not the source's used margin; the source's used margin
     * goes to engrossMargin.
     */
    private double usedMargin;// 可用保证金

    private double remain;// 动态权益
    /**
     * The constructor sets 0.0 when data is non-null; only setRiskValue changes it afterwards.
     */
    private double riskValue;// 风险度
    
    private AccountCostData accountCost;
    
    /**
     * With null data only accountCost is set and every figure stays 0.0. Otherwise, with available
     * 100, frozen 20, used 30 and reckonPL -10: remain = 140, balance = 150, allDynProfit = -10,
     * the usedMargin field = 100 + (-10) = 90, engrossMargin = 30, freezeMargin = 20, riskValue =
     * 0.0.
     */
    public CostInfoData(AccountCostData data) {
    	setAccountCost(data);
    	if( data != null ) {
    		double availMargin = data.getAvailMargin();
    		double freezeMargin = data.getFreezeMargin();
    		double usedMargin = data.getUsedMargin();

    		// 重新计算动态权益
    		double reckonPL = data.getReckonPL();
    		setRemain(availMargin + freezeMargin + usedMargin + reckonPL);
    		// 余额
    		setBalance(availMargin + freezeMargin + usedMargin);
    		// 动态盈亏
    		setAllDynProfit(reckonPL);
    		// 可用保证金
    		setUsedMargin(availMargin + reckonPL);
    		
    		// 已用保证金
    		setEngrossMargin(usedMargin);
    		// 冻结保证金
    		setFreezeMargin(freezeMargin);
    		// 风险度
    		setRiskValue(0.0);
    	}
        
    }




    public double getAllDynProfit() {
        return allDynProfit;
    }

    public double getBalance() {
        return balance;
    }

    public double getEngrossMargin() {
        return engrossMargin;
    }

    public double getFreezeMargin() {
        return freezeMargin;
    }



    public double getRemain() {
        return remain;
    }

    public double getRiskValue() {
        return riskValue;
    }



    public double getUsedMargin() {
        return usedMargin;
    }



    public void setAllDynProfit(double allDynProfit) {
        this.allDynProfit = allDynProfit;
    }


    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setEngrossMargin(double engrossMargin) {
        this.engrossMargin = engrossMargin;
    }

    // 冻结保证金
    public void setFreezeMargin(double freezeMargin) {
        this.freezeMargin = freezeMargin;
    }




    public void setRemain(double remain) {
        this.remain = remain;
    }

    public void setRiskValue(double riskValue) {
        this.riskValue = riskValue;
    }

    public void setUsedMargin(double usedMargin) {
        this.usedMargin = usedMargin;
    }




    @Override
    public int describeContents() {
        return 0;
    }




    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }




	public AccountCostData getAccountCost() {
    	return accountCost;
    }




	public void setAccountCost(AccountCostData accountCost) {
    	this.accountCost = accountCost;
    }

}
