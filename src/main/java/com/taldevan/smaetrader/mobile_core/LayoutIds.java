/*
 * Exposes layout resource ids as public constants copied from R.layout. Each value is meant for
 * calls such as Activity.setContentView or LayoutInflater.inflate; the class holds no state and
 * does no work.
 */
package com.taldevan.smaetrader.mobile_core;

public final class LayoutIds {
	public static final int alert_dialog = R.layout.alert_dialog;
	public static final int force_updata_notification = R.layout.force_updata_notification;
	public static final int un_force_updata = R.layout.un_force_updata;
	public static final int force_updata = R.layout.force_updata;
	public static final int capture = R.layout.capture;
	public static final int my_horizontal_scroll_item = R.layout.my_horizontal_scroll_item;
	public static final int multiple_title = R.layout.multiple_title;
	public static final int multiple_list_view = R.layout.multiple_list_view;
	public static final int preference = R.layout.preference;
	public static final int preference_widget_switch = R.layout.preference_widget_switch;

	/**
	 * Deleting one of these layout files breaks its R.layout reference, so this class no longer
	 * compiles. Remove the field here at the same time as the layout.
	 */
	public static final int pull_to_refresh_header_horizontal = R.layout.pull_to_refresh_header_horizontal;
	public static final int pull_to_refresh_header_vertical = R.layout.pull_to_refresh_header_vertical;
	public static final int refresh_list_item = R.layout.refresh_list_item;
	public static final int refresh_listview_footer = R.layout.refresh_listview_footer;
	public static final int refresh_listview_header = R.layout.refresh_listview_header;
	
	public static final int switch_button = R.layout.switch_button;

}
