/*
 * Checks for an app update. onStartCommand reads the URL and the local version code from the
 * intent and starts an HTTP request. Its callback parses the JSON and compares integer version
 * codes, then either reports no update and stops, or stores the new version's details in static
 * fields, opens a forced or optional prompt activity and reports the new version. Every failure
 * path calls onUpdateFailed and stops the service, and the static updating flag makes later start
 * commands return at once until resetUpdateState or onDestroy clears it.
 */
package com.taldevan.smaetrader.mobile_core.funUpData;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.google.gson.Gson;
import com.norsarix.http.client.ResponseHandler;
import com.taldevan.smaetrader.mobile_core.funUpData.activity.ForceUpDataActivity;
import com.taldevan.smaetrader.mobile_core.funUpData.activity.UnForceUpDataActivity;
import com.taldevan.smaetrader.mobile_core.funUpData.control.FunUpLoadData;
import com.taldevan.smaetrader.mobile_core.network.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * 版本检查服务: 从 EXTRA_UPDATE_URL 取更新信息(FunUpLoadData), 与 EXTRA_VERSION_CODE 比较,
 * 有新版本时打开强制(Type "1")或非强制更新提示, 并通知监听者. 下载期间服务保持运行.
 */
public class FunUpDataService extends Service {

	public static final String EXTRA_VERSION_CODE = "fun_up_data_version_code";
	public static final String EXTRA_PACKAGE_NAME = "fun_up_data_package_name";
	public static final String EXTRA_ICON_RES = "fun_up_data_icon_res";
	/**
	 * Same key as EXTRA_ICON_RES, so either name reads the same extra.
	 */
	public static final String EXTRA_ICON = EXTRA_ICON_RES;
	public static final String EXTRA_UPDATE_URL = "fun_up_data_update_url";

	/** 强制更新类型 */
	private static final String TYPE_FORCE = "1";

	/** 强制更新被取消时的回调 */
	public interface ForceCancel {
		void onCancel();
	}

	public static ForceCancel forceCancelListener;
	/**
	 * These static fields are shared across the process; onUpdateInfo fills the version details
	 * just before the prompt activity is started.
	 */
	public static String updateDescription = "";
	public static String localVersion = "";
	public static String serverVersion = "";
	public static String apkUrl = "";
	/**
	 * Replaced by the EXTRA_ICON value when the intent carries one; otherwise the last value
	 * stays.
	 */
	public static int notificationIcon = android.R.drawable.stat_sys_download;

	private static FunUpDataListener listener;
	/** 已发现新版本(提示或下载中), 不再重复检查 */
	private static boolean updating;

	public static void setListener(FunUpDataListener l) {
		listener = l;
	}

	public static void resetUpdateState() {
		updating = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a check already in progress ends the call. START_NOT_STICKY means the
		// system does not recreate the service after killing it just to retry.
		if (intent == null || updating) {
			return START_NOT_STICKY;
		}
		String url = intent.getStringExtra(EXTRA_UPDATE_URL);
		String versionCode = intent.getStringExtra(EXTRA_VERSION_CODE);
		notificationIcon = intent.getIntExtra(EXTRA_ICON, notificationIcon);
		String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
		// The version code is only a fallback; it is replaced by the package's versionName when
		// the package is found.
		localVersion = versionCode;
		try {
			localVersion = getPackageManager().getPackageInfo(packageName == null ? getPackageName() : packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.warn("FunUpDataService", "package not found: " + packageName);
		}
		// A missing URL or code goes through onFailed, which also stops the service.
		if (url == null || versionCode == null) {
			onFailed(new IllegalArgumentException("no update url or version code"));
			return START_NOT_STICKY;
		}
		// UpdateInfoCallback carries versionCode through to onUpdateInfo.
		HttpClient.getInstance().get(url, new UpdateInfoCallback(versionCode));
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		resetUpdateState();
		super.onDestroy();
	}

	private void onUpdateInfo(String content, String versionCode) {
		FunUpLoadData data;
		int serverCode;
		int localCode;
		try {
			// Any RuntimeException in this block goes to onFailed. That covers a JSON syntax
			// error, null content that leaves data null, and a version code that is not an
			// integer.
			data = new Gson().fromJson(content, FunUpLoadData.class);
			serverCode = Integer.parseInt(data.getLastVersionCode().trim());
			localCode = Integer.parseInt(versionCode.trim());
		} catch (RuntimeException e) {
			onFailed(e);
			return;
		}
		// Example: server "12" against local "11" goes on to the prompt, while server "11" reports
		// no update.
		if (serverCode <= localCode) {
			if (listener != null) {
				listener.onNoUpdate();
			}
			stopSelf();
			return;
		}
		// Set before the prompt opens, so a second start command cannot open another prompt.
		updating = true;
		apkUrl = data.getApkUrl();
		updateDescription = data.getDescription() == null ? "" : data.getDescription();
		serverVersion = data.getLastVersionName();
		Class<?> dialog = TYPE_FORCE.equals(data.getType()) ? ForceUpDataActivity.class : UnForceUpDataActivity.class;
		// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context.
		startActivity(new Intent(this, dialog).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		// The service is not stopped on this path, so it keeps running until it is stopped or
		// destroyed.
		if (listener != null) {
			listener.onNewVersion(serverVersion);
		}
	}

	private void onFailed(Throwable error) {
		AppLog.error("FunUpDataService", "update info failed: " + error);
		if (listener != null) {
			listener.onUpdateFailed();
		}
		stopSelf();
	}

	private class UpdateInfoCallback extends ResponseHandler {
		private final String versionCode;

		UpdateInfoCallback(String versionCode) {
			this.versionCode = versionCode;
		}

		@Override
		public void onSuccess(String content) {
			onUpdateInfo(content, versionCode);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			onFailed(error);
		}
	}
}
