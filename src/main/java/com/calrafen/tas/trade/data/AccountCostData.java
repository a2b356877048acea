/*
 * Keeps an account's fund figures as strings, one per server field, and derives live figures from
 * them and from the open positions and quotes held in GlobalApplication. calcAmount prices every
 * position against its quote, stores a profit or loss on each position and sums them. From that
 * sum it writes floating P/L, net worth, available margin and risk ratio into static fields of
 * GlobalApplication. The matching getters read those statics back, so every instance shares them
 * and sees the latest calcAmount from any instance. The balance, freeze and margin strings must be
 * set before calcAmount for its results to use them.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.order.AccountRiskRateMode;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.text.DecimalFormat;

public class AccountCostData implements Parcelable {
	private String Balance;
	private String CurrentBalance;
	private String Currency;
	/**
	 * 可用保证金
	 */
	private String AvailMargin;
	/**
	 * 已用保证金
	 */
	private String UsedMargin;
	/**
	 * 冻结保证金
	 */
	private String FreezeMargin;
	/**
	 * 交收保证金
	 */
	private String DeleteiveryMargin;
	/**
	 * 可提取保证金
	 */
	private String AvailMarginLimit;
	/**
	 * 动态权益
	 */
	private String NetWorth;
	/**
	 * 平仓盈亏
	 */
	private String ClosePL;
	/**
	 * String form of a profit figure; getReckonPL parses it, treating null or empty as 0, and
	 * calcAmount does not write it.
	 */
	private String ReckonPL;

	/**
	 * 手续费
	 */
	private String TradeCharge;
	/**
	 * 仓位费用
	 */
	private String StorageCharge;
	/**
	 * 利息
	 */
	private String Interest;
	/**
	 * 出金金额
	 */
	private String OutAmount;
	/**
	 * 出金金额冻结
	 */
	private String OutAmountFreeze;
	/**
	 * 入金金额
	 */
	private String InAmount;
	private String MaxAgreeAmount;
	/**
	 * 最大占用保证金
	 */
	private String MaxUsedMargin;
	private String CurrentNetWorth;
	/**
	 * 交割手续费
	 */
	private String DeleteiveryCharge;
	/**
	 * 实物交割保证金冻结金额
	 */
	private String DeliveryFreeze;
	/**
	 * EX保证金冻结金额
	 */
	private String ExFreezeAmount = "";
	/**
	 * 可出金限额
	 */
	private String OutMoneyThreshold;
	/**
	 * 交易帐号
	 */
	private String TaAccountCode;

	public int describeContents() {
		return 0;
	}

	/**
	 * Reads the static GlobalApplication.balanceL, which setAvailMargin(double) and calcAmount
	 * write; the AvailMargin string field, set through setAvailMargin(String), is not read
	 * anywhere in this class.
	 */
	public double getAvailMargin() {

		return GlobalApplication.balanceL;
	}

	public String getAvailMarginLimit() {
		return AvailMarginLimit;
	}

	public String getBBalance() {
		return Balance;
	}

	/**
	 * Sums available, frozen and used margin, for example 800 + 50 + 150 = 1000. calcAmount sets
	 * available margin to the formatted net worth minus used and frozen margin, so this returns
	 * that net worth as long as the used and frozen strings have not changed since.
	 */
	public double getBalance() {
		// 权益=可用保证金+占用保证金+冻结保证金
		return getAvailMargin() + getFreezeMargin() + getUsedMargin();

	}

	public String getClosePL() {
		return ClosePL;
	}

	public String getCurrency() {
		// A null currency is replaced with an empty string and stored, so later calls return the
		// same non-null value.
		if (Currency == null) {
			Currency = "";
		}
		return Currency;
	}

	public String getCurrentBalance() {
		// Null or empty is stored back as "0" so that calcAmount can pass the result straight to
		// Double.parseDouble; any other text is returned unchanged and must be numeric for that
		// parse to succeed.
		if ((CurrentBalance == null) || ((CurrentBalance != null) && ("".equals(CurrentBalance)))) {
			CurrentBalance = "0";
		}
		return CurrentBalance;
	}

	public String getCurrentNetWorth() {
		return CurrentNetWorth;
	}

	public String getDeleteiveryCharge() {
		return DeleteiveryCharge;
	}

	public String getDeleteiveryMargin() {
		return DeleteiveryMargin;
	}

	/**
	 * 实物交割保证金冻结金额
	 */
	public String getDeliveryFreeze() {
		// Uses the same null-or-empty-to-"0" rule as getCurrentBalance, which calcAmount relies on
		// when it subtracts this amount from the balance.
		if ((DeliveryFreeze == null) || ((DeliveryFreeze != null) && ("".equals(DeliveryFreeze)))) {
			DeliveryFreeze = "0";
		}
		return DeliveryFreeze;
	}

	public String getExFreezeAmount() {
		return ExFreezeAmount;
	}

	/**
	 * Any other non-numeric text makes Double.parseDouble throw NumberFormatException;
	 * getUsedMargin and getReckonPL follow the same rule.
	 */
	public double getFreezeMargin() {
		// Null or an empty string counts as 0.
		return Double.parseDouble(((FreezeMargin == null) || "".equals(FreezeMargin)) ? "0" : FreezeMargin);
	}

	public String getGainDeficit() {
		// Formats the floating P/L that calcAmount last stored in GlobalApplication.balanceJ,
		// using the number pattern held in the application's defaultAmount.
		DecimalFormat df = new DecimalFormat(GlobalApplication.getInstance().defaultAmount);
		return df.format(GlobalApplication.balanceJ);
	}

	public String getInAmount() {
		return InAmount;
	}

	public String getInterest() {
		return Interest;
	}

	public String getMaxAgreeAmount() {
		return MaxAgreeAmount;
	}

	public String getMaxUsedMargin() {
		return MaxUsedMargin;
	}

	/**
	 * Returns the net worth from GlobalApplication.balanceK as formatted text; calcAmount parses
	 * this string back with Double.parseDouble, so the defaultAmount pattern must produce text
	 * that parse accepts.
	 */
	public String getNetWorth() {
		DecimalFormat df = new DecimalFormat(GlobalApplication.getInstance().defaultAmount);
		return df.format(GlobalApplication.balanceK);
	}

	public String getOutAmount() {
		return OutAmount;
	}

	public String getOutAmountFreeze() {
		if ((OutAmountFreeze == null) || ((OutAmountFreeze != null) && ("".equals(OutAmountFreeze)))) {
			OutAmountFreeze = "0";
		}
		return OutAmountFreeze;
	}

	public String getOutMoneyThreshold() {
		return OutMoneyThreshold;
	}

	public double getReckonPL() {
		return Double.parseDouble(((ReckonPL == null) || "".equals(ReckonPL)) ? "0" : ReckonPL);
	}

	public String getRiskRatio() {
		DecimalFormat df = new DecimalFormat(GlobalApplication.getInstance().defaultAmount);
		// The stored ratio is a fraction and is multiplied by 100 for display, so 0.2 becomes 20
		// before formatting.
		return df.format(GlobalApplication.balanceM * 100);
	}

	public String getStorageCharge() {
		return StorageCharge;
	}

	public String getTaAccountCode() {
		return TaAccountCode;
	}

	public String getTradeCharge() {
		return TradeCharge;
	}

	public double getUsedMargin() {
		return Double.parseDouble(((UsedMargin == null) || "".equals(UsedMargin)) ? "0" : UsedMargin);
	}

	/**
	 * Recomputes the live figures in a fixed order: per-position P/L, then their sum, then net
	 * worth from the sum, then available margin from net worth, then the risk ratio from net worth
	 * and used margin. Each step reads what the step before it wrote. The lock covers this
	 * instance only, while the results go to static fields. Any exception, such as a non-numeric
	 * quantity or price, ends the pass silently and leaves in place whatever had already been
	 * written.
	 */
	public synchronized void calcAmount() {
		try {
			// 预计权益变化临时纪录
			double temp_rightLoss = 0.0D;
			// With no positions, net worth is the current balance minus the withdrawal freeze and
			// the delivery freeze (temp_rightLoss is 0), and the risk ratio is reset to 0. The
			// code below then runs over an empty list with a P/L sum of 0.
			if (GlobalApplication.getInstance().getSellList().isEmpty()) {
				double equity = Double.parseDouble(getCurrentBalance()) - Double.parseDouble(getOutAmountFreeze())
						- Double.parseDouble(getDeliveryFreeze()) + temp_rightLoss;
				setNetWorth(Double.parseDouble(DateUtils.formatAmount(equity)));

				setAvailMargin(Double.parseDouble(getNetWorth()) - getUsedMargin() - getFreezeMargin());
				setRiskRatio(0);
			}
			double reckonPL = 0;
			double agreeUnit = 1;
			double currPrice = 0;
			int sign = 0;
			// Declared outside the loop, so a position whose quote has an unparsable figure count
			// is rounded with the previous position's precision, or with 0 for the first position.
			int  precision = 0;//精度默认为0位小数
			String goodsKey;
			for (int index = 0; index < GlobalApplication.getInstance().getSellList().size(); index++) {
				// The quote map key is the quantity-limit prefix followed by the goods code; the
				// builders in PendingOrderHandler look quotes up with the same key.
				goodsKey = GlobalApplication.getInstance().getQuantityLimit() + GlobalApplication.getInstance().getSellList().get(index).getGoodsCode();
				// 持仓量
				double quantity = Double.parseDouble(GlobalApplication.getInstance().getSellList().get(index).getQuantity());
				// 持仓均价
				double holdPrice = DateUtils.toDouble(GlobalApplication.getInstance().getSellList().get(index).getHolderPrice1());
				// BuyOrSell "0" marks a long position (sign +1); every other numeric value is
				// treated as a short (sign -1).
				sign = Integer.parseInt(GlobalApplication.getInstance().getSellList().get(index).getBuyOrSell()) == 0 ? 1 : -1;
				// A position with no quote keeps its previous ReckonPL, and that value still
				// enters the sum below.
				if (GlobalApplication.getInstance().getQuoteMap().get(goodsKey.toString()) != null) {
					// 每手单位
					agreeUnit = (GlobalApplication.getInstance().getQuoteMap().get(goodsKey.toString()) != null) ? DateUtils
							.toDouble(GlobalApplication.getInstance().getQuoteMap().get(goodsKey.toString()).getAgreeUnit()) : 1.00;
					// 当前价
					if (sign == -1) {
						// A short is valued at the quote's buy price and a long at its sale price.
						currPrice = Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(goodsKey.toString()).getGoodsBuyPrice());
					} else if (sign == 1) {
						currPrice = Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(goodsKey.toString()).getGoodsSalePrice());
					}

					// A zero quote price leaves the position's ReckonPL untouched.
					if (currPrice != 0) {
						//精度
						try {
							precision = Integer.parseInt(GlobalApplication.getInstance().getQuoteMap().get(goodsKey.toString()).getHqExchFigures());
						} catch (Exception e) {
						}
						// Example for a long with agree unit 10, quantity 2, current price 105 and
						// hold price 100: 10 × 2 × 5 × 1 = 100. The same numbers on a short give
						// -100.
						reckonPL = agreeUnit * (quantity * (currPrice - holdPrice) * sign);
						GlobalApplication.getInstance().getSellList().get(index).setReckonPL(DateUtils.round(reckonPL,  precision) + "");
					}
				}
			}
			double gainDeficit = 0.00;
			for (int i = 0; i < GlobalApplication.getInstance().getSellList().size(); i++) {
				// Sums the retained P/L strings of all positions; each one must parse as a number,
				// or the pass stops here.
				gainDeficit += Double.parseDouble(GlobalApplication.getInstance().getSellList().get(i).getReckonPLRetain());
			}
			// 浮动盈亏：
			setGainDeficit(gainDeficit);
			// 动态权益（随盈亏波动的权益）
			double equity = Double.parseDouble(getCurrentBalance()) - Double.parseDouble(getOutAmountFreeze())
					- Double.parseDouble(getDeliveryFreeze()) + gainDeficit;

			// Net worth is rounded through DateUtils.formatAmount and parsed back before it is
			// stored.
			setNetWorth(Double.parseDouble(DateUtils.formatAmount(equity)));

			// 可用保证金=动态权益-占用保证金-冻结保证金
			setAvailMargin(Double.parseDouble(getNetWorth()) - getUsedMargin() - getFreezeMargin());
			// 风险度
			if (getUsedMargin() != 0) {
				// The risk ratio is recalculated only when used margin is non-zero; otherwise it
				// keeps its earlier value.
				if (GlobalApplication.getInstance().getQuoteList().size() >= 1) {
					// The first quote's RiskRateMode picks the formula: "0" gives used margin over
					// net worth, and any other value gives net worth over used margin. With used
					// margin 200 and net worth 1000, that is 0.2 or 5.
					if (GlobalApplication.getInstance().getQuoteList().get(0).getRiskRateMode().equals("0")) {
						setRiskRatio(DateUtils.divide(getUsedMargin(), Double.parseDouble(getNetWorth())));
					} else {
						setRiskRatio(DateUtils.divide(Double.parseDouble(getNetWorth()), getUsedMargin()));
					}
				} else {
					// With no quotes the mode is unknown, so a risk-rate request is sent and the
					// ratio is left unchanged for this pass.
					AccountRiskRateMode accountRiskRateMode = new AccountRiskRateMode();
					accountRiskRateMode.send(accountRiskRateMode.buildRiskRateRequest());
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Writes the shared static rather than this object's AvailMargin field; the String overload
	 * below writes only the field.
	 */
	public void setAvailMargin(double availMargin) {
		GlobalApplication.balanceL = availMargin;
	}

	public void setAvailMargin(String AvailMargin) {
		this.AvailMargin = AvailMargin;
	}

	public void setAvailMarginLimit(String AvailMarginLimit) {
		this.AvailMarginLimit = AvailMarginLimit;
	}

	public void setBalance(String Balance) {
		this.Balance = Balance;
	}

	public void setClosePL(String ClosePL) {
		this.ClosePL = ClosePL;
	}

	public void setCurrency(String Currency) {
		this.Currency = Currency;
	}

	public void setCurrentBalance(String CurrentBalance) {
		this.CurrentBalance = CurrentBalance;
	}

	public void setCurrentNetWorth(String CurrentNetWorth) {
		this.CurrentNetWorth = CurrentNetWorth;
	}

	public void setDeleteiveryCharge(String DeleteiveryCharge) {
		this.DeleteiveryCharge = DeleteiveryCharge;
	}

	public void setDeleteiveryMargin(String DeleteiveryMargin) {
		this.DeleteiveryMargin = DeleteiveryMargin;
	}

	public void setDeliveryFreeze(String DeliveryFreeze) {
		this.DeliveryFreeze = DeliveryFreeze;
	}

	public void setExFreezeAmount(String ExFreezeAmount) {
		this.ExFreezeAmount = ExFreezeAmount;
	}

	public void setFreezeMargin(String FreezeMargin) {
		this.FreezeMargin = FreezeMargin;
	}

	/**
	 * Like setAvailMargin(double), this stores into a GlobalApplication static that every instance
	 * shares.
	 */
	public void setGainDeficit(double gainDeficit) {
		GlobalApplication.balanceJ = gainDeficit;
	}

	public void setInAmount(String InAmount) {
		this.InAmount = InAmount;
	}

	public void setInterest(String Interest) {
		this.Interest = Interest;
	}

	public void setMaxAgreeAmount(String MaxAgreeAmount) {
		this.MaxAgreeAmount = MaxAgreeAmount;
	}

	public void setMaxUsedMargin(String MaxUsedMargin) {
		this.MaxUsedMargin = MaxUsedMargin;
	}

	/**
	 * Stored as a raw double; getNetWorth returns it formatted.
	 */
	public void setNetWorth(double netWorth) {
		GlobalApplication.balanceK = netWorth;
	}

	public void setOutAmount(String OutAmount) {
		this.OutAmount = OutAmount;
	}

	public void setOutAmountFreeze(String OutAmountFreeze) {
		this.OutAmountFreeze = OutAmountFreeze;
	}

	public void setOutMoneyThreshold(String OutMoneyThreshold) {
		this.OutMoneyThreshold = OutMoneyThreshold;
	}

	public void setReckonPL(String ReckonPL) {
		this.ReckonPL = ReckonPL;
	}

	/**
	 * Stores the ratio as a fraction; getRiskRatio shows it multiplied by 100.
	 */
	public void setRiskRatio(double d) {
		GlobalApplication.balanceM = d;
	}

	public void setStorageCharge(String StorageCharge) {
		this.StorageCharge = StorageCharge;
	}

	public void setTaAccountCode(String taAccountCode) {
		TaAccountCode = taAccountCode;
	}

	public void setTradeCharge(String TradeCharge) {
		this.TradeCharge = TradeCharge;
	}

	public void setUsedMargin(String usedMargin) {
		UsedMargin = usedMargin;
	}

	public void writeToParcel(Parcel dest, int flags) {
	}
}
