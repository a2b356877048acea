/*
 * Gives the app's screens a shared base: it starts BusinessTasService with an action and extras,
 * issues Volley requests, shows alert and spinner dialogs, and subscribes to the EventBus.
 * Subclasses supply handleBroadcast and onNoNetwork, and checkNetwork calls onNoNetwork and then
 * signals messageHandler when DateUtils reports no network. The spinner, the loading flag and the
 * timers are shared state. showProgressDialog replaces any visible spinner, while dismissProgress,
 * finish and onStop all lead into cancelTimers, which clears loading. EventBus registration
 * follows the resume and pause lifecycle.
 */
package com.calrafen.tas.view;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.global.BusinessTasService;
import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.network.VolleyHelper;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.DialogHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity 基类
 * 
 */
public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Cancelled and set back to null by cancelTimers, which both onStop and dismissProgress reach.
	 */
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Holds the alert from showPromptDialog, and dismissDialog and onStop close it through this
	 * same helper.
	 */
	private DialogHelper dialogHelper = new DialogHelper();
	ProgressDialog progressDialog;
	/**
	 * Cleared by dismissProgress, cancelTimers and the spinner's show listener, and read through
	 * isLoading.
	 */
	boolean loading = false;

	private ActivityReceiver currentTask = null;
	/**
	 * Receives the empty message from checkNetwork, and stopNetworkCheck removes delayedRunnable
	 * from this handler's queue.
	 */
	private Handler messageHandler = new ConnectTimeoutHandler(this);

	private Runnable delayedRunnable = new ActivityRefreshTask(this);

	/**
	 * 启动业务服务
	 * 
	 * @param stepParams
	 *            参数
	 * @param action
	 *            操作命令
	 */
	public void startBusinessService(Bundle stepParams, String action) {
		// The explicit intent names BusinessTasService, so the service receives the action string
		// together with the extras copied from stepParams.
		Intent success = new Intent();
		success.putExtras(stepParams);
		success.setAction(action);
		success.setClass(this, BusinessTasService.class);
		startService(success);
	}

	public void showPromptDialog(int title, String text) {
		dialogHelper.showAlert(this, title, text, android.R.string.ok);
	}

	/**
	 * 对获取的数据进行进一步处理
	 * */
	protected abstract void handleBroadcast(Context lcontext, Intent intent);

	public void showProgress(CharSequence text) {
		showProgressDialog(text, true);
	}

	public void showProgressDialog(CharSequence text, boolean toggle) {
		// A visible spinner is dismissed first so two are not stacked; that call also cancels the
		// timers and clears loading.
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissProgress();
		}
		progressDialog = new ProgressDialog(BaseActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Touches outside do not close the spinner, but the back key still cancels it, which
		// triggers CancelDialogListener.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(text);
		progressDialog.setOnShowListener(new ProgressDialogShowListener(this));
		progressDialog.setOnCancelListener(new CancelDialogListener(this));
		progressDialog.show();
		// The dismiss listener is attached after show(), so it covers later dismissals of this
		// dialog.
		progressDialog.setOnDismissListener(new DismissDialogListener(this));
	}

	/**
	 * 信息接收
	 * */
	protected void registerListener(Object subscriber) {
		// Any exception from EventBus is printed and swallowed, so callers never see a
		// registration failure.
		try {
			EventBus.getInstance().register(subscriber);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void requestData(String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
		// This activity is passed along with the listeners, and registerGlobal later hands the
		// same activity to VolleyHelper.cancelAll.
		VolleyHelper.addRequest(url, this, listener, errorListener);
	}

	public synchronized void showProgressDelayed(CharSequence text) {
		// new Handler() binds to the calling thread's Looper, and even a zero delay defers
		// ShowProgressTask to a later loop pass instead of running it inline.
		Handler handler = new Handler();
		handler.postDelayed(new ShowProgressTask(this, text), 0L);
	}

	/**
	 * 取消注册
	 * */
	protected void unregisterListener(Object subscriber) {
		try {
			EventBus.getInstance().unregister(subscriber);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isLoading() {
		return this.loading;
	}

	@Override
	public void finish() {
		super.finish();
		dismissProgress();
	}

	/**
	 * Description: 重置页面输入
	 * */
	protected void resetInput() {

	}

	/**
	 * 提示关闭
	 * */
	public void dismissDialog() {
		dialogHelper.dismiss();
	}

	/**
	 * 进度条的隐藏
	 * */
	public void dismissProgress() {
		if (progressDialog != null)
			try {
				// loading is cleared here only if dismiss() does not throw, but cancelTimers below
				// clears it in either case.
				progressDialog.dismiss();
				this.loading = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		// Runs even when no spinner exists, so every call resets the timers and the loading flag.
		cancelTimers();
	}

	/**
	 * 检测当前网络
	 * */
	public void checkNetwork() {
		// Any spinner is closed before the check, so a network failure never leaves one showing.
		dismissProgress();
		if (!DateUtils.isNetworkAvailable(this)) {
			onNoNetwork();
			// Message.obtain() leaves what at 0, so the handler receives a zero-code message.
			Message retry = Message.obtain();
			messageHandler.sendMessage(retry);
		}
	}

	public void cancelTimers() {
		// A global button state of 1 is reset to 0, and any other value is left unchanged.
		if (GlobalApplication.getInstance().getButtonState().getState() == 1)
			GlobalApplication.getInstance().getButtonState().setState(0);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		this.loading = false;
	}

	protected abstract void onNoNetwork();

	protected void stopNetworkCheck() {
		messageHandler.removeCallbacks(delayedRunnable);
	}

	public void registerGlobal() {
		// Calls VolleyHelper.cancelAll with this activity as its argument and registers nothing
		// itself.
		VolleyHelper.cancelAll(this);
	}

	protected void registerSelf() {
		registerListener(this);
	}

	protected void unregisterSelf() {
		unregisterListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The activity is subscribed to EventBus only between onResume and onPause, so it gets
		// no events while paused.
		try {
			EventBus.getInstance().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Exceptions here are dropped silently, unlike registerListener, which prints them.
			EventBus.getInstance().register(this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping closes the alert, drops currentTask and cancels the timers, so none of them
		// carry over past onStop.
		dismissDialog();
		currentTask = null;
		cancelTimers();
	}

	@Override
	public void unregisterReceiver(BroadcastReceiver receiver) {
		try {
			super.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// Only the "Receiver not registered" failure is ignored, and any other
			// IllegalArgumentException is rethrown.
			if (!e.getMessage().contains("Receiver not registered")) {
				throw e;
			}
		}
	}

}
