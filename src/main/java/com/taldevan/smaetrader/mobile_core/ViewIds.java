/*
 * Exposes view ids as public int constants. Most are copied from R.id, and six fields are set to
 * fixed literals instead. The values are the ids that layouts assign to views and that
 * findViewById looks up; the class holds no state and no behaviour.
 */
package com.taldevan.smaetrader.mobile_core;

public final class ViewIds {
	public static final int head_scroll_view = R.id.head_scroll_view;	
	public static final int flip = R.id.flip;
	/**
	 * flip and rotate are view ids, while DrawableIds.default_ptr_flip and default_ptr_rotate are
	 * drawable ids. The shared words do not make them interchangeable.
	 */
	public static final int rotate = R.id.rotate;
	// normal
	public static final int none = R.id.none;
	public static final int both = R.id.both;
	// expAdv
	public static final int pullDownFromTop = R.id.pullDownFromTop;
	public static final int pullFromStart = R.id.pullFromStart;
	public static final int manualOnly = R.id.manualOnly;
	public static final int reveal = R.id.reveal;
	public static final int left = R.id.left;
	public static final int pullUpFromBottom = R.id.pullUpFromBottom;
	public static final int pullFromEnd = R.id.pullFromEnd;
	public static final int right = R.id.right;
	public static final int disabled = R.id.disabled;	
    public static final int dismiss = R.id.dismiss;
	public static final int viewfinder_view = R.id.viewfinder_view;
	public static final int decode = R.id.decode;
	public static final int decode_failed = R.id.decode_failed;
	public static final int decode_succeeded = R.id.decode_succeeded;
	public static final int quit = R.id.quit;
	public static final int restart_preview = R.id.restart_preview;
	public static final int return_scan_result = R.id.return_scan_result;
	public static final int launch_product_query = R.id.launch_product_query;
	public static final int search_book_contents_succeeded = R.id.search_book_contents_succeeded;
	public static final int search_book_contents_failed = R.id.search_book_contents_failed;
	public static final int preview_view = R.id.preview_view;
	/**
	 * item_container is a fixed literal, not an R.id lookup, so it stays as written when R is
	 * regenerated. It only matches a view if the layout in use still assigns that same id;
	 * otherwise findViewById returns null.
	 */
	public static final int item_container = 2131100283;
	public static final int head = R.id.head;
	public static final int list_items = R.id.list_items;
	public static final int my_h_scroll_view = R.id.my_h_scroll_view;
	public static final int fl_inner = R.id.fl_inner;
	public static final int list_item_textview = R.id.list_item_textview;
	// 隐藏待标题的
	public static final int status_view = R.id.status_view;
	// top
	public static final int colse = R.id.colse;
	public static final int open = R.id.open;
	// bottom
	public final static int btn_cancel = R.id.btn_cancel;
	public final static int limit_closed = R.id.limit_closed;
	public final static int market_closed = R.id.market_closed;
	public final static int pop_layout = R.id.pop_layout;
	public final static int txt_pop_title = R.id.txt_pop_title;

	// TextView
	public final static int txt_head_item = R.id.txt_head_item;

	public static final int auto_focus = R.id.auto_focus;
	public static final int txt_title = R.id.txt_title;

	public final static int switchWidget = R.id.switchWidget;

	public static final int btn_left = R.id.btn_left;
	public static final int btn_right = R.id.btn_right;

	public final static int pull_to_refresh_image = R.id.pull_to_refresh_image;
	public final static int pull_to_refresh_progress = R.id.pull_to_refresh_progress;
	public final static int pull_to_refresh_text = R.id.pull_to_refresh_text;
	
	public final static int pull_to_refresh_sub_text = R.id.pull_to_refresh_sub_text;
	/**
	 * The xlistview_ ids split into header and footer views, each with a content area, a hint text
	 * view and a progress bar. The header also has text, time and arrow views.
	 */
	public final static int xlistview_footer_content = R.id.xlistview_footer_content;
	public final static int xlistview_footer_progressbar = R.id.xlistview_footer_progressbar;
	public final static int xlistview_footer_hint_textview = R.id.xlistview_footer_hint_textview;
	public final static int xlistview_header_content = R.id.xlistview_header_content;
	public final static int xlistview_header_text = R.id.xlistview_header_text;
	public final static int xlistview_header_hint_textview = R.id.xlistview_header_hint_textview;
	public final static int xlistview_header_time = R.id.xlistview_header_time;
	public final static int xlistview_header_arrow = R.id.xlistview_header_arrow;
	public final static int xlistview_header_progressbar = R.id.xlistview_header_progressbar;
	
	//对话框
	public static final int lib_updata = 2131099942;
	public static final int lib_cancel = 2131099943;
	public static final int lib_updata_content = 2131099941;
	public static final int lib_local_version = 2131099939;
	public static final int lib_server_version = 2131099940;
	public static final int lib_updata_title = R.id.lib_updata_title;
	public static final int lib_icon = R.id.lib_icon;
	public static final int lib_updata_prog = R.id.lib_updata_prog;
	
}
