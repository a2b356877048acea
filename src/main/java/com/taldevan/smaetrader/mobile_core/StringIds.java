/*
 * Collects string resource ids under public constants, each copied from R.string, so text can be
 * looked up through StringIds. A field holds only the id. The text itself comes from
 * Context.getString or Resources.getString, which pick the value for the device locale, and a
 * TextView accepts the id directly through setText(int). The grouping comments only order the
 * fields; there is no behaviour, shared state or call order to respect.
 */
package com.taldevan.smaetrader.mobile_core;

public final class StringIds {	
	/**
	 * The R.string name on the right must match the resource exactly, while the field name on the
	 * left is free but used by callers. A removed or renamed string therefore shows up as an error
	 * on the matching line here, not at run time.
	 */
	public static final int action_settings = R.string.action_settings;
	public static final int simulator_name = R.string.simulator_name;
	/**
	 * app_name and appname are separate resources with separate ids, so changing the text of one
	 * leaves the other as it was.
	 */
	public static final int app_name = R.string.app_name;
	public static final int appname = R.string.appname;
	public static final int vsn_text = R.string.vsn_text;
	public static final int vsn_no = R.string.vsn_no;
	/**
	 * patch_no here and patch_num further down are two distinct string resources.
	 */
	public static final int patch_no = R.string.patch_no;
	public static final int demo_test = R.string.demo_test;
	public static final int demo_test2 = R.string.demo_test2;
	public static final int switch_on = R.string.switch_on;
	public static final int switch_off = R.string.switch_off;
	public static final int crash_error_report_toast_text = R.string.crash_error_report_toast_text;
	// login
	public static final int accout_money_def = R.string.accout_money_def;
	public static final int user_input_hint = R.string.user_input_hint;// 用户输入提示
	public static final int user_land = R.string.user_land;// 用户登陆
	/**
	 * StringIds.trader is a string id and RawIds.trader is a raw-resource id. They share a name
	 * but are not interchangeable, and static imports of both would clash.
	 */
	public static final int trader = R.string.trader;// 交易商
	public static final int account_number = R.string.account_number;// 账号
	public static final int user_account = R.string.user_account;// 账户
	public static final int password = R.string.password;// 密码
	public static final int user_password = R.string.user_password;// 用户密码
	public static final int save_password = R.string.save_password;// 保存密码
	public static final int Token = R.string.Token; // 安全令牌
	public static final int ellipses = R.string.ellipses;// 省略号
	// main
	public static final int register = R.string.register;// 注册
	public static final int  prompt_text1 = R.string.prompt_text1;
	public static final int landing = R.string.landing;// 登陆
	public static final int stop_profit = R.string.stop_profit;// 止盈
	public static final int stop_loss = R.string.stop_loss; // 止损
	public static final int market = R.string.market;// 行情
	public static final int chart = R.string.chart;// 图表
	public static final int broadcast = R.string.broadcast; // 播报
	public static final int much = R.string.much; 
	public static final int edit = R.string.edit; // 编辑
	public static final int putup_stay = R.string.putup_stay; 
	// Quotation&trade
	public static final int quotation = R.string.quotation; // 报价
	public static final int inquire = R.string.inquire; // 询价
	public static final int info = R.string.info; // info
	public static final int user_info = R.string.user_info; // user info
	public static final int user_name = R.string.user_name; // user name
	public static final int user_tel = R.string.user_tel; // user tel
	public static final int user_email = R.string.user_email; // user email		
	public static final int trade_broadcast = R.string.trade_broadcast; // 交易播报
	public static final int guest_register = R.string.guest_register;
	public static final int company_name = R.string.company_name;
	/**
	 * close here and close_order further down are two distinct strings, so choose the id whose
	 * resource text fits the place it is shown.
	 */
	public static final int close = R.string.close;// 平仓
	public static final int trader_info = R.string.trader_info; // 选择交易商	
	public static final int trader_info_help = R.string.trader_info_help; // 选择交易商 help	
	public static final int no_login_info = R.string.no_login_info;
	public static final int choose_trader = R.string.choose_trader;
	public static final int choose_simulator = R.string.choose_simulator;
	/**
	 * chart_m1 through chart_d1 are listed from the shortest period to the longest, matching the
	 * notes beside them.
	 */
	public static final int chart_time = R.string.chart_time;		
	public static final int chart_m1 = R.string.chart_m1;// 1分钟
	public static final int chart_m5 = R.string.chart_m5;// 5分钟
	public static final int chart_m30 = R.string.chart_m30;// 30分钟
	public static final int chart_m240 = R.string.chart_m240;// 4小时
	public static final int chart_d1 = R.string.chart_d1;// 日线		
	/**
	 * Any of these texts that hold format specifiers must be read with getString(id, formatArgs).
	 * A plain getString(id) returns the text with the specifiers left unfilled.
	 */
	public static final int net_err_notice = R.string.net_err_notice;		
	public static final int reconnect_notice = R.string.reconnect_notice;		
	public static final int cancel_order_proc = R.string.cancel_order_proc;		
	public static final int sdcard_notice = R.string.sdcard_notice;		
	public static final int elsewhere_login = R.string.elsewhere_login;	
	public static final int trader_error = R.string.trader_error;	
	public static final int login_error = R.string.login_error;	
	public static final int server_error = R.string.server_error;	
	/**
	 * server_error and server_error2 are separate resources; the suffix does not link them in
	 * code.
	 */
	public static final int server_error2 = R.string.server_error2;	
	public static final int restore_error = R.string.restore_error;	
	public static final int defText = R.string.defText;
	public static final int sell_price = R.string.sell_price;
	public static final int buy_price = R.string.buy_price;
	public static final int deficit = R.string.deficit;
	public static final int profit = R.string.profit;
	public static final int accumulate = R.string.accumulate;
	public static final int flat_buy = R.string.flat_buy;
	public static final int flat_sell = R.string.flat_sell;
	public static final int order_cancel = R.string.order_cancel;	
	/**
	 * cancel, order_cancel and lib_cancel are three separate string resources. ViewIds.lib_cancel
	 * is an unrelated view id that happens to share a name.
	 */
	public static final int cancel = R.string.cancel;	
	// yes or no
	public static final int save = R.string.save;
	public static final int exit = R.string.exit;
	public static final int yes = R.string.yes;
	public static final int no = R.string.no;
	public static final int back = R.string.back;
	public static final int next = R.string.next;
	public static final int accuont_text4 = R.string.accuont_text4;
	public static final int arrow = R.string.arrow;
	public static final int buy = R.string.buy;
	public static final int sale = R.string.sale;
	public static final int no_image = R.string.no_image;
	public static final int hint_account = R.string.hint_account;
	public static final int hint_pw = R.string.hint_pw;
	public static final int hint_token= R.string.hint_token;
	// 行情
	public static final int news = R.string.news;
	public static final int details = R.string.details;
	public static final int value_sale = R.string.value_sale;	
	public static final int value_buy = R.string.value_buy;	
	public static final int value_marker = R.string.value_marker;	
	/**
	 * valu_limited and limit_value are two different resources, and their field names are used as
	 * written.
	 */
	public static final int valu_limited = R.string.valu_limited;	
	public static final int limit_value = R.string.limit_value;	
	public static final int remark_text = R.string.remark_text;	
	public static final int close_order = R.string.close_order;
	public static final int patch_num = R.string.patch_num;
	public static final int sys_info = R.string.sys_info;
	public static final int version_num = R.string.version_num;
	public static final int setting = R.string.setting;
	public static final int sys_setting = R.string.sys_setting;
	public static final int sys_chart_param = R.string.sys_chart_param;
	public static final int sys_mmi_param = R.string.sys_mmi_param;
	/**
	 * sys_param0 to sys_param4 are five entries numbered from zero, while trade_param and
	 * trade_label below are numbered from one. Any mapping from a position to these fields
	 * therefore needs a different base for each group.
	 */
	public static final int sys_param0 = R.string.sys_param0;
	public static final int sys_param1 = R.string.sys_param1;
	public static final int sys_param2 = R.string.sys_param2;
	public static final int sys_param3 = R.string.sys_param3;
	public static final int sys_param4 = R.string.sys_param4;
	public static final int sys_color_setting = R.string.sys_color_setting;
	public static final int trade_setting = R.string.trade_setting;
	public static final int trade_param1 = R.string.trade_param1;
	public static final int trade_param2 = R.string.trade_param2;
	public static final int trade_param3 = R.string.trade_param3;
	public static final int trade_day = R.string.trade_day;
	public static final int trade_week = R.string.trade_week;
	public static final int trade_always = R.string.trade_always;
	public static final int trade_label1 = R.string.trade_label1;
	public static final int trade_label2 = R.string.trade_label2;
	public static final int trade_label3 = R.string.trade_label3;
	public static final int account = R.string.account;
	
	// Trade
	public final static int account_title = R.string.account_title;
	public final static int account_text1 = R.string.account_text1;
	public final static int account_text2 = R.string.account_text2;
	public final static int account_text3 = R.string.account_text3;
	public final static int account_money = R.string.account_money;
	public final static int account_alert = R.string.account_alert;
	public final static int pw_alert = R.string.pw_alert;
	public final static int check_alert = R.string.check_alert;
	public final static int check_err = R.string.check_err;
	public final static int mrjcsl = R.string.mrjcsl;
	public final static int mrdc = R.string.mrdc;
	public final static int open_qty_hint = R.string.open_qty_hint;
	public final static int price = R.string.price;
	public final static int price_hint = R.string.price_hint;
	public final static int save_ok = R.string.save_ok;
	public final static int selection = R.string.selection;
	public final static int set_ok = R.string.set_ok;
	public final static int net_station =R.string.net_station;// 连接网络
	public final static int reg_proc = R.string.reg_proc;
	public final static int station_proc = R.string.station_proc;
	public final static int socket_proc = R.string.socket_proc;
	public final static int goods_proc = R.string.goods_proc;// 获取行情
	public final static int prompt_str = R.string.prompt_str;	
	public final static int link_ok = R.string.link_ok;		
	public final static int link_err = R.string.link_err;
	public final static int land_ok = R.string.land_ok;
	public final static int land_err = R.string.land_err;
	public final static int account_info = R.string.account_info;
	/**
	 * account_item1 to account_item7 are numbered from one. A zero-based index i maps to
	 * account_item(i + 1), so index 0 gives account_item1 and index 6 gives account_item7.
	 */
	public final static int account_item1 = R.string.account_item1;
	public final static int account_item2 = R.string.account_item2;
	public final static int account_item3 = R.string.account_item3;
	public final static int account_item4 = R.string.account_item4;
	public final static int account_item5 = R.string.account_item5;
	public final static int account_item6 = R.string.account_item6;
	public final static int account_item7 = R.string.account_item7;
	public final static int buy_in = R.string.buy_in;
	public final static int number = R.string.number;
	public final static int get_value = R.string.get_value;
	public final static int sale_out = R.string.sale_out;
	public final static int have_production = R.string.have_production;
	public final static int production_ID = R.string.production_ID;
	public final static int cancle_limit_open = R.string.cancle_limit_open;
	public final static int cancle_sl_close = R.string.cancle_sl_close;
	public final static int cancle_tp_close = R.string.cancle_tp_close;

	public final static int sale_byLimitedPrice = R.string.sale_byLimitedPrice;
	public final static int sale_byCurrentPrice = R.string.sale_byCurrentPrice;
	public final static int lockscreen = R.string.lockscreen;
	public final static int lockscreen_msg = R.string.lockscreen_msg;
	public final static int total = R.string.total;
	public final static int privious = R.string.privious;
	/**
	 * next2 is a separate resource from next in the yes-or-no group above; the digit only keeps
	 * the field names apart.
	 */
	public final static int next2 = R.string.next2;
	public final static int commit = R.string.commit;
	public final static int def_value = R.string.def_value;
	public final static int shijiajiancang = R.string.shijiajiancang;
	public final static int pingcang = R.string.pingcang;
	public final static int pingcangjia = R.string.pingcangjia;
	public final static int pingcangshuliang = R.string.pingcangshuliang;
	public final static int fanshoujiancang = R.string.fanshoujiancang;
	public final static int xianjiajiancang = R.string.xianjiajiancang;
	public final static int buy_direction = R.string.buy_direction;
	public final static int sell_direction = R.string.sell_direction;
	public final static int deadline = R.string.deadline;
	/**
	 * The warning_ strings are independent resources with no lookup keyed by suffix, so each
	 * caller names the exact field it needs.
	 */
	public final static int warning = R.string.warning; //提醒
	public final static int warning_add = R.string.warning_add;	
	public final static int warning_sb = R.string.warning_sb;
	public final static int warning_condition = R.string.warning_condition;
	public final static int warning_price = R.string.warning_price;
	public final static int warning_price_hint = R.string.warning_price_hint;	
	public final static int warning_notice = R.string.warning_notice;	
	public final static int warning_risk = R.string.warning_risk;
	public final static int warning_risk_hint = R.string.warning_risk_hint;
	public final static int warning_greater = R.string.warning_greater;
	public final static int warning_less = R.string.warning_less;
	public final static int warning_on = R.string.warning_on;
	public final static int warning_done = R.string.warning_done;
	public final static int warning_notify = R.string.warning_notify;
	public final static int warning_goodsprice = R.string.warning_goodsprice;
	public final static int warning_risk_text = R.string.warning_risk_text;	
	public final static int w_right_now = R.string.w_right_now;
	/**
	 * The xlistview_ strings share their prefix with the xlistview_ view ids in ViewIds. A string
	 * id and a view id never stand in for each other, even when the names line up.
	 */
	public final static int xlistview_header_last_time = R.string.xlistview_header_last_time;	
	public final static int msg_default_status = R.string.msg_default_status;
	public final static int msg_camera_framework_bug = R.string.msg_camera_framework_bug;	
	public final static int msg_bulk_mode_scanned = R.string.msg_bulk_mode_scanned;
	public final static int xlistview_header_hint_normal = R.string.xlistview_header_hint_normal;
	public final static int xlistview_header_hint_ready = R.string.xlistview_header_hint_ready;
	public final static int xlistview_header_hint_loading = R.string.xlistview_header_hint_loading;
	public final static int xlistview_footer_hint_normal = R.string.xlistview_footer_hint_normal;
	public final static int xlistview_footer_hint_ready = R.string.xlistview_footer_hint_ready;
	public final static int no_data = R.string.no_data;
	public final static int no_more_data = R.string.no_more_data;
	public final static int up_arrow = R.string.up_arrow;
	public final static int down_arrow = R.string.down_arrow;
	
	public final static int cancel_success = R.string.cancel_success;	
	public final static int trade_success = R.string.trade_success;
	public final static int query_err = R.string.query_err;
	public final static int market_info = R.string.market_info;

	/**
	 * OK and the TITLE_ and MSG_ fields take upper-case names from their resources. Since R field
	 * names are case-sensitive, a lower-case spelling would not resolve.
	 */
	public final static int OK = R.string.OK;
	public final static int add = R.string.add;	
	public final static int del = R.string.del;	
	public final static int TITLE_EDIT_NAME = R.string.TITLE_EDIT_NAME;
	public final static int TITLE_SELECTTRADE_NAME = R.string.TITLE_SELECTTRADE_NAME;
	public final static int TITLE_ADD_NAME = R.string.TITLE_ADD_NAME;
	public final static int TITLE_DONE_NAME = R.string.TITLE_DONE_NAME;
	public final static int TITLE_CANCEL_NAME = R.string.TITLE_CANCEL_NAME;
	public final static int TITLE_DEL_DEFAULT_TRADE = R.string.TITLE_DEL_DEFAULT_TRADE;
	public final static int TITLE_FOUNDED_TRADE = R.string.TITLE_FOUNDED_TRADE;
	public final static int TITLE_NOFOUND_TRADE = R.string.TITLE_NOFOUND_TRADE;
	public final static int TITLE_INPUTNAME_TRADE = R.string.TITLE_INPUTNAME_TRADE;
	public final static int TITLE_QUERYTRADE_NAME = R.string.TITLE_QUERYTRADE_NAME;
	public final static int TITLE_TRADEADD_NAME = R.string.TITLE_TRADEADD_NAME;
	public final static int MSG_INPUT_SY = R.string.MSG_INPUT_SY;
	public final static int MSG_LIMIT_CANCEL = R.string.MSG_LIMIT_CANCEL;
	public final static int TITLE_LIMIT_CANCEL = R.string.TITLE_LIMIT_CANCEL;
	// 客户协议协按钮
	public final static int btn_agree = R.string.btn_agree;
	public final static int btn_disagree = R.string.btn_disagree;
	
	// article
	public final static int about = R.string.about;
	public final static int statement = R.string.statement;
	
	/**
	 * The pull_to_refresh labels come in two sets of pull, release and refreshing: one plain set
	 * and one marked from_bottom. A new state needs an entry in both sets.
	 */
	public final static int pull_to_refresh_pull_label = R.string.pull_to_refresh_pull_label;
	public final static int pull_to_refresh_release_label = R.string.pull_to_refresh_release_label;
	public final static int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;	
	public final static int pull_to_refresh_from_bottom_pull_label = R.string.pull_to_refresh_from_bottom_pull_label;
	public final static int pull_to_refresh_from_bottom_release_label = R.string.pull_to_refresh_from_bottom_release_label;
	public final static int pull_to_refresh_from_bottom_refreshing_label = R.string.pull_to_refresh_from_bottom_refreshing_label;
		
	/**
	 * StringIds.lib_updata and StringIds.lib_cancel share names with literal view ids in ViewIds.
	 * With both classes in scope, qualify the name so a string id is not passed where a view id
	 * belongs.
	 */
	public final static int lib_updata = R.string.lib_updata;
	public final static int lib_updata_no_now = R.string.lib_updata_no_now;
	public final static int lib_cancel = R.string.lib_cancel;
	public final static int lib_loading = R.string.lib_loading;
	public final static int lib_no_updata_content = R.string.lib_no_updata_content;
	public final static int lib_local_ver = R.string.lib_local_ver;
	public final static int lib_server_ver = R.string.lib_server_ver;
	public final static int lib_tas_down_load = R.string.lib_tas_down_load;
	public final static int lib_tas_loading = R.string.lib_tas_loading;
	public final static int lib_loaded = R.string.lib_loaded;
	public final static int lib_fun_can_updata = R.string.lib_fun_can_updata;
	/**
	 * The force and un_force entries come in pairs, matching the force_updata and un_force_updata
	 * split in LayoutIds.
	 */
	public final static int tas_force_updata = R.string.tas_force_updata;
	public final static int tas_un_force_updata = R.string.tas_un_force_updata;
	public final static int lib_un_force_info = R.string.lib_un_force_info;
	public final static int lib_force_info = R.string.lib_force_info;
	public final static int lib_function_update = R.string.lib_function_update;
	
}
