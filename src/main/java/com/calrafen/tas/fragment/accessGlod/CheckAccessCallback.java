/*
 * Writes a confirmed date range into the fragment's start and end date views. Nothing is written
 * unless both views exist, so a range confirmed while either view is null is dropped.
 */
package com.calrafen.tas.fragment.accessGlod;

import com.calrafen.tas.fragment.accessGlod.callback.DateRangeCallback;

/**
 * 接收时间范围选择回调，更新开始和结束日期的显示。
 */
class CheckAccessCallback implements DateRangeCallback {

    private final CheckAccessFragment fragment;

    CheckAccessCallback(CheckAccessFragment checkAccessFragment) {
        this.fragment = checkAccessFragment;
    }

    @Override
    public void onRangeConfirmed(String startDate, String endDate) {
        if (fragment.startDateView != null && fragment.endDateView != null) {
            fragment.startDateView.setText(startDate);
            fragment.endDateView.setText(endDate);
        }
    }
}
