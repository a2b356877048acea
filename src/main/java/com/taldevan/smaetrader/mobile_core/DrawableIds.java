/*
 * Gathers drawable resource ids into public int constants, so code can name an image or background
 * through DrawableIds instead of reaching into R directly. Most fields copy their value from
 * R.drawable when the class is initialized, but the nine btn_style_alert_dialog fields hold fixed
 * literals instead. The class has no methods and no state beyond these constants. An id only
 * becomes an image when it is passed to an Android call such as Resources.getDrawable,
 * ImageView.setImageResource or View.setBackgroundResource.
 */
package com.taldevan.smaetrader.mobile_core;

public final class DrawableIds {
	/**
	 * Each field here is only an integer handle. Renaming a field changes nothing in the
	 * resources. Deleting or renaming the matching drawable file breaks the R.drawable reference,
	 * and so this class no longer compiles.
	 */
	public final static int back_image = R.drawable.back_image;
	public final static int default_ptr_flip = R.drawable.default_ptr_flip;
	public final static int default_ptr_rotate = R.drawable.default_ptr_rotate;
	public final static int ic_action_search = R.drawable.ic_action_search;
	public final static int ic_launcher = R.drawable.ic_launcher;
	public final static int indicator_arrow = R.drawable.indicator_arrow;
	public final static int indicator_bg_bottom = R.drawable.indicator_bg_bottom;
	public final static int indicator_bg_top = R.drawable.indicator_bg_top;
	public final static int refresh_listview_arrow = R.drawable.refresh_listview_arrow;
	public final static int left_tab_u = R.drawable.left_tab_u;
	public final static int left_tab_s = R.drawable.left_tab_s;
	public final static int left_tab_bg = R.drawable.left_tab_bg;
	public final static int right_tab_u = R.drawable.right_tab_u;
	public final static int right_tab_s = R.drawable.right_tab_s;
	public final static int right_tab_bg = R.drawable.right_tab_bg;

	public final static int dot_focused = R.drawable.dot_focused;
	public final static int dot_normal = R.drawable.dot_normal;
	public final static int button_account = R.drawable.button_account;
	public final static int button_account_on = R.drawable.button_account_on;
	public final static int button_image2 = R.drawable.button_image2;
	public final static int button_image3 = R.drawable.button_image3;

	public static final int wheel_bg = R.drawable.wheel_bg;
	public static final int wheel_val = R.drawable.wheel_val;
		
	/**
	 * These nine ids are fixed literals, not R lookups, so they stay as written when R is
	 * regenerated. Any change to the set of drawables means checking these values by hand against
	 * the resource each one is meant to name.
	 */
	public final static int btn_style_alert_dialog_background = 2130837530;
	public final static int btn_style_alert_dialog_button = 2130837531;
	public final static int btn_style_alert_dialog_button_normal = 2130837532;
	public final static int btn_style_alert_dialog_button_pressed = 2130837533;
	public final static int btn_style_alert_dialog_cancel = 2130837534;
	public final static int btn_style_alert_dialog_cancel_normal = 2130837535;
	public final static int btn_style_alert_dialog_special = 2130837536;
	public final static int btn_style_alert_dialog_special_normal = 2130837537;
	public final static int btn_style_alert_dialog_special_pressed = 2130837538;

	public final static int logo = R.drawable.logo;
	
	/**
	 * The switch drawables come in holo_dark and holo_light pairs for each state.
	 * switch_thumb_holo_light_v2 is the one entry with no dark partner. Keep the pairs in step
	 * when adding a state.
	 */
	public final static int switch_bg_disabled_holo_dark = R.drawable.switch_bg_disabled_holo_dark;
	public final static int switch_bg_disabled_holo_light = R.drawable.switch_bg_disabled_holo_light;
	public final static int switch_bg_focused_holo_dark = R.drawable.switch_bg_focused_holo_dark;
	public final static int switch_bg_focused_holo_light = R.drawable.switch_bg_focused_holo_light;
	public final static int switch_bg_holo_dark = R.drawable.switch_bg_holo_dark;
	public final static int switch_bg_holo_light = R.drawable.switch_bg_holo_light;
	public final static int switch_inner_holo_dark = R.drawable.switch_inner_holo_dark;
	public final static int switch_inner_holo_light = R.drawable.switch_inner_holo_light;
	public final static int switch_thumb_activated_holo_dark = R.drawable.switch_thumb_activated_holo_dark;
	public final static int switch_thumb_activated_holo_light = R.drawable.switch_thumb_activated_holo_light;
	public final static int switch_thumb_disabled_holo_dark = R.drawable.switch_thumb_disabled_holo_dark;
	public final static int switch_thumb_disabled_holo_light = R.drawable.switch_thumb_disabled_holo_light;
	public final static int switch_thumb_holo_dark = R.drawable.switch_thumb_holo_dark;
	public final static int switch_thumb_holo_light = R.drawable.switch_thumb_holo_light;
	public final static int switch_thumb_holo_light_v2 = R.drawable.switch_thumb_holo_light_v2;
	public final static int switch_thumb_pressed_holo_dark = R.drawable.switch_thumb_pressed_holo_dark;
	public final static int switch_thumb_pressed_holo_light = R.drawable.switch_thumb_pressed_holo_light;
	public final static int switch_track_holo_dark = R.drawable.switch_track_holo_dark;
	public final static int switch_track_holo_light = R.drawable.switch_track_holo_light;

	/**
	 * The vpi__ tab drawables cover selected and unselected tabs, each in a plain, focused and
	 * pressed form, plus the separate vpi__tab_indicator.
	 */
	public final static int vpi__tab_indicator = R.drawable.vpi__tab_indicator;
	public final static int vpi__tab_selected_focused_holo = R.drawable.vpi__tab_selected_focused_holo;
	public final static int vpi__tab_selected_holo = R.drawable.vpi__tab_selected_holo;
	public final static int vpi__tab_selected_pressed_holo = R.drawable.vpi__tab_selected_pressed_holo;
	public final static int vpi__tab_unselected_focused_holo = R.drawable.vpi__tab_unselected_focused_holo;
	public final static int vpi__tab_unselected_holo = R.drawable.vpi__tab_unselected_holo;
	public final static int vpi__tab_unselected_pressed_holo = R.drawable.vpi__tab_unselected_pressed_holo;
	
}
