/*
 * Defines 59 named int constants, read as AttrIds.name. Their values fill 2130771968 to 2130772026
 * with no gap and no repeat, though declaration order does not follow value order. Each is a
 * static final compile-time constant, so the compiler copies the value into every class that uses
 * it, and a value changed here has no effect there until those classes are recompiled. As constant
 * expressions they can also serve as switch case labels.
 */
package com.taldevan.smaetrader.mobile_core;

public final class AttrIds {
	public static final int summaryOff = 2130771969;
	/**
	 * summaryOn holds the lowest value, 2130771968, one below summaryOff.
	 */
	public static final int summaryOn = 2130771968;
	public static final int switchTextOff = 2130771971;
	public static final int switchTextOn = 2130771970;
	public static final int switchTextAppearance = 2130771978;
	public static final int switchMinWidth = 2130771979;
	public static final int switchPadding = 2130771980;
	public static final int thumb = 2130771973;
	public static final int switchStyle = 2130771982;
	public static final int switchPreferenceStyle = 2130771983;
	public static final int ptrRefreshableViewBackground = 2130771984;
	public static final int ptrHeaderBackground = 2130771985;
	public static final int ptrHeaderTextColor = 2130771986;
	public static final int ptrHeaderSubTextColor = 2130771987;
	public static final int ptrMode = 2130771988;
	public static final int ptrShowIndicator = 2130771989;
	public static final int ptrDrawable = 2130771990;
	public static final int ptrDrawableStart = 2130771991;
	public static final int ptrDrawableEnd = 2130771992;
	public static final int ptrOverScroll = 2130771993;
	public static final int ptrHeaderTextAppearance = 2130771994;
	public static final int ptrSubHeaderTextAppearance = 2130771995;
	public static final int ptrAnimationStyle = 2130771996;
	public static final int ptrScrollingWhileRefreshingEnabled = 2130771997;
	public static final int ptrListViewExtrasEnabled = 2130771998;
	public static final int ptrRotateDrawableWhilePulling = 2130771999;
	/**
	 * From ptrAdapterViewBackground (2130772000) down to delay (2130772026) the values rise by one
	 * per line in declaration order.
	 */
	public static final int ptrAdapterViewBackground = 2130772000;
	public static final int ptrDrawableTop = 2130772001;
	public static final int ptrDrawableBottom = 2130772002;
	public static final int swipeOpenOnLongPress = 2130772003;
	public static final int swipeAnimationTime = 2130772004;
	public static final int swipeOffsetLeft = 2130772005;
	public static final int swipeOffsetRight = 2130772006;
	public static final int swipeCloseAllItemsWhenMoveList = 2130772007;
	public static final int swipeFrontView = 2130772008;
	public static final int swipeBackView = 2130772009;
	public static final int swipeMode = 2130772010;
	public static final int swipeActionLeft = 2130772011;
	public static final int swipeActionRight = 2130772012;
	public static final int vpiCirclePageIndicatorStyle = 2130772013;
	public static final int vpiTabPageIndicatorStyle = 2130772014;
	public static final int vpiIconPageIndicatorStyle = 2130772015;
	public static final int centered = 2130772016;
	public static final int selectedColor = 2130772017;
	public static final int strokeWidth = 2130772018;
	public static final int unselectedColor = 2130772019;
	public static final int fillColor = 2130772020;
	public static final int pageColor = 2130772021;
	public static final int radius = 2130772022;
	public static final int snap = 2130772023;
	public static final int strokeColor = 2130772024;
	public static final int headArray = 2130772025;
	public static final int delay = 2130772026;
	/**
	 * The last six constants, checked through thumbTextPadding, take values between 2130771972 and
	 * 2130771981 that the lines above leave free.
	 */
	public static final int checked = 2130771981;
	public static final int track = 2130771974;
	public static final int disableDependentsState = 2130771972;
	public static final int textOff = 2130771976;
	public static final int textOn = 2130771975;
	public static final int thumbTextPadding = 2130771977;
}
