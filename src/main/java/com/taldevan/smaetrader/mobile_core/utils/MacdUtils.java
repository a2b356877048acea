/*
 * Single-step MACD updates. Callers pass each close together with the previous EMA and DEA values,
 * and keep the results for the next bar.
 */
package com.taldevan.smaetrader.mobile_core.utils;

/**
 * MACD(12, 26, 9) 计算
 */
public class MacdUtils {

	public static double calcEma12(double prevEma12, double close) {
		// The new close gets weight 2/13; for example, previous 10 and close 13 give 10.4615.
		return prevEma12 * 11 / 13 + close * 2 / 13;
	}

	public static double calcEma26(double prevEma26, double close) {
		return prevEma26 * 25 / 27 + close * 2 / 27;
	}

	public static double calcDif(double ema12, double ema26) {
		return ema12 - ema26;
	}

	public static double calcDea(double prevDea, double dif) {
		return prevDea * 8 / 10 + dif * 2 / 10;
	}

	public static double calcMacd(double dif, double dea) {
		return 2 * (dif - dea);
	}
}
