package com.taldevan.smaetrader.mobile_core.funUpData;

/**
 * 版本检查结果的回调(在主线程调用)
 */
public interface FunUpDataListener {

	/** 已是最新版本 */
	void onNoUpdate();

	/** 取版本信息失败 */
	void onUpdateFailed();

	/** 有新版本, 已打开更新提示 */
	void onNewVersion(String version);
}
