/*
 * Exposes integer resource ids copied from R.integer. Each field is an id, not the number itself;
 * the number is read with Resources.getInteger.
 */
package com.taldevan.smaetrader.mobile_core;

public final class IntegerIds2 {
	public final static int default_circle_indicator_orientation = R.integer.default_circle_indicator_orientation;
	public final static int default_title_indicator_footer_indicator_style = R.integer.default_title_indicator_footer_indicator_style;
	public final static int default_title_indicator_line_position = R.integer.default_title_indicator_line_position;
	public final static int default_underline_indicator_fade_delay = R.integer.default_underline_indicator_fade_delay;
	public final static int default_underline_indicator_fade_length = R.integer.default_underline_indicator_fade_length;
}
