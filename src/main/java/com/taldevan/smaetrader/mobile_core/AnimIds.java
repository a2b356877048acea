/*
 * Defines eight named int constants; as static final compile-time constants they are inlined into
 * each class that uses them, so a changed value needs those classes rebuilt.
 */
package com.taldevan.smaetrader.mobile_core;

public final class AnimIds {
	public static final int slide_in_from_bottom = 2130968591;
	public static final int slide_in_from_top = 2130968592;
	public static final int slide_out_to_bottom = 2130968593;
	public static final int slide_out_to_top = 2130968594;
	public static final int trader_btn_bg = 2130968595;
	public static final int push_bottom_in = 2130968584;
	public static final int push_bottom_in2 = 2130968585;
	public static final int push_bottom_out = 2130968586;

}
