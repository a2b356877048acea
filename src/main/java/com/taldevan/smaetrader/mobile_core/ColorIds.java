/*
 * Defines 77 named int constants, read as ColorIds.name. Values cover 2131165184 to 2131165256
 * with no gap, plus 2131165291 to 2131165294, and no two constants share a value; declaration
 * order is unrelated to value order. As static final compile-time constants they are inlined into
 * every class that reads them, so a value changed here takes effect in those classes only after
 * they are recompiled.
 */
package com.taldevan.smaetrader.mobile_core;

public final class ColorIds {
	public static final int background_holo_light = 2131165186;
	public static final int possible_result_points = 2131165233;
	public static final int vpi__bright_foreground_inverse_holo_light = 2131165245;
	public static final int vpi__bright_foreground_disabled_holo_light = 2131165243;
	public static final int bright_foreground_disabled_holo_dark = 2131165188;
	public static final int default_circle_indicator_page_color = 2131165249;
	public static final int vpi__background_holo_dark = 2131165238;
	/**
	 * dim_foreground_disabled_holo_dark holds the lowest value in the class, 2131165184.
	 */
	public static final int dim_foreground_disabled_holo_dark = 2131165184;
	public static final int result_image_border = 2131165236;
	public static final int vpi__bright_foreground_holo_light = 2131165241;
	public static final int tas_lib_list_head_bgc = 2131165246;
	public static final int viewfinder_frame = 2131165231;
	/**
	 * primary_text_holo_dark (2131165291) is one of four constants, with vpi__dark_theme,
	 * secondary_text_holo_dark and vpi__light_theme, that sit apart from the main block; no
	 * constant here uses 2131165257 to 2131165290.
	 */
	public static final int primary_text_holo_dark = 2131165291;
	public static final int vpi__dark_theme = 2131165293;
	public static final int viewfinder_laser = 2131165232;
	public static final int special_white = 2131165216;
	public static final int bright_foreground_holo_dark = 2131165187;
	public static final int black = 2131165191;
	public static final int trader_framcolor = 2131165226;
	public static final int vpi__bright_foreground_disabled_holo_dark = 2131165242;
	public static final int dim_foreground_holo_dark = 2131165185;
	public static final int default_line_indicator_unselected_color = 2131165252;
	public static final int default_circle_indicator_fill_color = 2131165248;
	public static final int trader_select = 2131165224;
	public static final int default_title_indicator_selected_color = 2131165254;
	public static final int result_view = 2131165230;
	public static final int vpi__background_holo_light = 2131165239;
	public static final int default_title_indicator_footer_color = 2131165253;
	public static final int vpi__bright_foreground_inverse_holo_dark = 2131165244;
	public static final int secondary_text_holo_dark = 2131165292;
	public static final int vpi__bright_foreground_holo_dark = 2131165240;
	public static final int transparent = 2131165234;
	public static final int darkgray = 2131165189;
	/**
	 * default_underline_indicator_selected_color holds 2131165256, the top of the main block.
	 */
	public static final int default_underline_indicator_selected_color = 2131165256;
	public static final int vpi__light_theme = 2131165294;
	public static final int result_points = 2131165237;
	public static final int white = 2131165190;
	public static final int default_title_indicator_text_color = 2131165255;
	public static final int default_circle_indicator_stroke_color = 2131165250;
	public static final int viewfinder_mask = 2131165229;
	public static final int yellow = 2131165193;
	public static final int default_line_indicator_selected_color = 2131165251;
	public static final int blue = 2131165192;
	public static final int dark_gray = 2131165209;
	/**
	 * From tblue (2131165194) to special_black (2131165208) the values rise by one per line in
	 * declaration order.
	 */
	public static final int tblue = 2131165194;
	public static final int tgray = 2131165195;
	public static final int tdarkgray = 2131165196;
	public static final int lightdardgreen = 2131165197;
	public static final int lightblue = 2131165198;
	public static final int lightgray = 2131165199;
	public static final int linegray = 2131165200;
	public static final int setting_bule = 2131165201;
	public static final int col_green = 2131165202;
	public static final int col_orange = 2131165203;
	public static final int weibo_orange = 2131165204;
	public static final int weibo_blue = 2131165205;
	public static final int red = 2131165206;
	public static final int green = 2131165207;
	public static final int special_black = 2131165208;
	public static final int time_color = 2131165210;
	public static final int money_yellow = 2131165211;
	public static final int money_red = 2131165212;
	public static final int money_green = 2131165213;
	public static final int special_black1 = 2131165214;
	public static final int special_black2 = 2131165215;
	public static final int special_red = 2131165217;
	public static final int translucent_background = 2131165218;
	/**
	 * selected_coler (2131165220) and select_titlecolor (2131165219) are declared out of value
	 * order, as are title_bg_color (2131165228) and arrow_color (2131165227) below.
	 */
	public static final int selected_coler = 2131165220;
	public static final int trade_bottomcolor = 2131165221;
	public static final int select_titlecolor = 2131165219;
	public static final int accumulate_wincolor = 2131165222;
	public static final int trader_title = 2131165223;
	public static final int trader_background = 2131165225;
	public static final int title_bg_color = 2131165228;
	public static final int arrow_color = 2131165227;
	public static final int status_text = 2131165235;
	/**
	 * Declared last, yet its value 2131165247 lies inside the main block.
	 */
	public static final int tas_button_click_press = 2131165247;

}
