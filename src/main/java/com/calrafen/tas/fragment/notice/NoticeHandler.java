/*
 * Receives the timeout message from RefreshTask and switches NoticeFragment to its empty state on
 * the handler's looper thread.
 */
package com.calrafen.tas.fragment.notice;

import android.os.Handler;
import android.os.Message;

/**
 * 功能: 超时后在主线程显示无公告状态
 */
class NoticeHandler extends Handler {
    final NoticeFragment fragment;

    NoticeHandler(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.showEmptyState();
    }
}
