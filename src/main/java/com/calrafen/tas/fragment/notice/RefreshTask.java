/*
 * Runs on the Timer thread and posts an empty message to NoticeFragment's handler, so the UI
 * changes happen on that handler's thread.
 */
package com.calrafen.tas.fragment.notice;

import java.util.TimerTask;

/**
 * 功能: 定时结束后通知Handler
 */
class RefreshTask extends TimerTask {
    final NoticeFragment fragment;

    RefreshTask(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.handler.obtainMessage().sendToTarget();
    }
}
