/*
 * Gathers attribute arrays for obtainStyledAttributes: the generated declare-styleable arrays,
 * plus one hand-built array of framework text attributes.
 */
package com.taldevan.smaetrader.mobile_core;

/**
 * Attribute arrays read with obtainStyledAttributes. Switch and SwitchPreference come from the
 * declare-styleables (aapt sorts them by attr id; read them with the R.styleable.X_attr indices).
 * Android is {textSize, typeface, textStyle, textColor}, already in ascending id order.
 */
public final class StyleableRes {
	public static final int[] Switch = R.styleable.Switch;
	public static final int[] SwitchPreference = R.styleable.SwitchPreference;
	/**
	 * Indices 0 to 3 of the resulting TypedArray follow this order.
	 */
	public static final int[] Android = { android.R.attr.textSize, android.R.attr.typeface,
			android.R.attr.textStyle, android.R.attr.textColor };
}
