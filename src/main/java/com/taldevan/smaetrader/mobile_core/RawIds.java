/*
 * Holds ids of raw resources from R.raw. These resources are read as byte streams through
 * Resources.openRawResource.
 */
package com.taldevan.smaetrader.mobile_core;

public final class RawIds {
    public final static int beep = R.raw.beep;
    public static final int mzsm = R.raw.mzsm;// 免责申明
    public final static int news = R.raw.news;
    public final static int trader = R.raw.trader;
}
