/*
 * Defines five named int constants holding 2131427328 to 2131427332, one value each; as
 * compile-time constants they are inlined into callers.
 */
package com.taldevan.smaetrader.mobile_core;

public final class IntegerIds {
	public static final int default_line_indicator_centered = 2131427330;
	public static final int default_circle_indicator_snap = 2131427329;
	public static final int default_underline_indicator_fades = 2131427332;
	public static final int default_title_indicator_selected_bold = 2131427331;
	public static final int default_circle_indicator_centered = 2131427328;

}
