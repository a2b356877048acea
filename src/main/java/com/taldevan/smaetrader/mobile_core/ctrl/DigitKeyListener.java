/*
 * Gives NumberKeyListener its accepted characters and soft keyboard type, both taken from the
 * owning TaldeVanEditText.
 */
package com.taldevan.smaetrader.mobile_core.ctrl;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * TaldeVanEditText 的按键过滤: 只接受数字, 有小数位时再接受小数点
 */
class DigitKeyListener extends NumberKeyListener {

	private static final char[] DIGITS = "0123456789".toCharArray();
	private static final char[] DECIMAL = "0123456789.".toCharArray();

	final TaldeVanEditText editText;

	DigitKeyListener(TaldeVanEditText editText) {
		this.editText = editText;
	}

	@Override
	protected char[] getAcceptedChars() {
		// decimalNum is read on every key, so a change takes effect at once; a value of 0 drops
		// the point.
		return editText.decimalNum > 0 ? DECIMAL : DIGITS;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
	}
}
