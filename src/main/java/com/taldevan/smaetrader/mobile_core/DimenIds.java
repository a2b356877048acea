/*
 * Defines 35 named int constants, read as DimenIds.name. Their values fill 2131230720 to
 * 2131230754 with no gap and no repeat, in an order unrelated to declaration order. Being static
 * final compile-time constants, they are inlined into every class that uses them, so changing a
 * value needs those classes recompiled.
 */
package com.taldevan.smaetrader.mobile_core;

public final class DimenIds {
	/**
	 * The thirteen default_ constants take exactly 2131230742 to 2131230754, one value each.
	 */
	public static final int default_circle_indicator_stroke_width = 2131230743;
	public static final int default_title_indicator_title_padding = 2131230753;
	public static final int default_title_indicator_text_size = 2131230752;
	public static final int default_circle_indicator_radius = 2131230742;
	public static final int default_title_indicator_footer_line_height = 2131230748;
	public static final int tab_text_size = 2131230725;
	public static final int indicator_corner_radius = 2131230738;
	public static final int default_line_indicator_gap_width = 2131230745;
	/**
	 * The four preference_ constants take 2131230720 to 2131230723, starting with the lowest value
	 * here.
	 */
	public static final int preference_item_padding_side = 2131230720;
	/**
	 * default_title_indicator_top_padding holds the highest value, 2131230754.
	 */
	public static final int default_title_indicator_top_padding = 2131230754;
	public static final int btn_width = 2131230729;
	public static final int default_title_indicator_clip_padding = 2131230747;
	public static final int sell_price_leftoffset = 2131230734;
	public static final int price_leftoffset = 2131230736;
	public static final int default_title_indicator_footer_indicator_height = 2131230749;
	public static final int indicator_internal_padding = 2131230739;
	public static final int pop_munu_height = 2131230732;
	public static final int goods_name_width = 2131230733;
	public static final int btn_list_del_width = 2131230726;
	public static final int buy_price_leftoffset = 2131230735;
	public static final int default_title_indicator_footer_padding = 2131230751;
	public static final int listitem_height_m = 2131230727;
	public static final int btn_height = 2131230730;
	public static final int pop_munu_offset = 2131230731;
	public static final int header_footer_top_bottom_padding = 2131230741;
	public static final int btn_text_size = 2131230724;
	public static final int height_list = 2131230728;
	public static final int indicator_right_padding = 2131230737;
	public static final int default_title_indicator_footer_indicator_underline_padding = 2131230750;
	public static final int preference_widget_width = 2131230723;
	public static final int header_footer_left_right_padding = 2131230740;
	public static final int default_line_indicator_stroke_width = 2131230746;
	public static final int default_line_indicator_line_width = 2131230744;
	public static final int preference_icon_minWidth = 2131230722;
	public static final int preference_item_padding_inner = 2131230721;

}
