/*
 * Wraps a single non-cancelable spinner ProgressDialog together with a 30-second auto-dismiss
 * timeout. A show call either replaces the visible dialog or, in update mode, changes its text and
 * restarts the timeout. A LoadingTimeoutTask scheduled on a java.util.Timer calls dismissDialog
 * when the time runs out. The timer and task are cancelled and dropped before each new timeout,
 * because a TimerTask can be scheduled only once and a cancelled Timer accepts no more tasks.
 */
package com.calrafen.tas.global;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog {
    private ProgressDialog progressDialog = null;
    private Context context = null;
    private Timer timeoutTimer = null;
    private TimerTask timeoutTask = null;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when no dialog is showing, and unlike showDialog it leaves the timeout alone.
     */
    public void updateMessage(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        }
    }

    /**
     * With update true and a dialog already showing, only the text changes and the 30-second
     * timeout starts over. Otherwise any showing dialog is dismissed and a new one is built and
     * shown, so at most one dialog from this object is visible at a time.
     */
    public void showDialog(String message, boolean update) {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (update) {
                progressDialog.setMessage(message);
                cancelTimeout();
                startTimeout(30000);
                return;
            } else {
                progressDialog.dismiss();
            }
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Neither a touch outside nor Back closes it; within this class only dismissDialog and the
        // timeout do.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
        // Cancelling first discards any task left from an earlier show, since scheduling an
        // already scheduled task would throw.
        cancelTimeout();
        startTimeout(30000);
    }

    /**
     * Changes the text only if a dialog is showing; it never creates one.
     */
    public void showMessage(int resId) {
        String text = context.getString(resId);
        updateMessage(text);
    }

    /**
     * 显示对话框
     *
     * @param resId  信息文字资源Id
     * @param update 是否只更新对话框显示文字
     */
    public void showMessage(int resId, boolean update) {
        String text = context.getString(resId);
        showDialog(text, update);
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        cancelTimeout();
    }

    /**
     * Schedules a one-shot dismissal after millis. It reuses any task already held, so callers
     * must run cancelTimeout first, as showDialog does; otherwise the second schedule of the same
     * task throws IllegalStateException.
     */
    public void startTimeout(long millis) {
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
        }
        if (timeoutTask == null) {
            timeoutTask = new LoadingTimeoutTask(this);
        }
        timeoutTimer.schedule(timeoutTask, millis);
    }

    /**
     * Nulling both fields makes the next startTimeout build a fresh Timer and task.
     */
    public void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }
}
