/*
 * Turns results into EventBus events. Methods with a string code post a MessageEvent, and methods
 * with a fixed int id post a MuchEvent. Most bundles put the result under "RETCODE", but postError
 * and postOffline use "RETURNCODE", so a receiver must read the key its sender used.
 * postResult(String,int), post(String,int), postRetCode and postFailure build identical events.
 */
package com.message.tas;

import android.os.Bundle;

import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;

/**
 * 把处理结果包装成事件，经EventBus发到界面（主线程）
 */
public class EventPoster {

	/**
	 * Shared by every single-int MessageEvent method; only the bundle key differs.
	 */
	private void postCode(String code, String key, int ret) {
		Bundle bundle = new Bundle();
		bundle.putInt(key, ret);
		post(new MessageEvent(code, bundle));
	}

	private void postId(int id, Bundle bundle) {
		EventBus.getInstance().postMuchEvent(new MuchEvent(id, bundle));
	}

	public void post(MessageEvent event) {
		EventBus.getInstance().postMessageEvent(event);
	}

	public void postResult(String code, int ret) {
		postCode(code, "RETCODE", ret);
	}

	public void post(String code, int ret) {
		postCode(code, "RETCODE", ret);
	}

	public void postRetCode(String code, int ret) {
		postCode(code, "RETCODE", ret);
	}

	public void postFailure(String code, int ret) {
		postCode(code, "RETCODE", ret);
	}

	public void postRetCodeWithExtra(String code, int ret, String extra) {
		Bundle bundle = new Bundle();
		bundle.putInt("RETCODE", ret);
		bundle.putString("EXTRA", extra);
		post(new MessageEvent(code, bundle));
	}

	/**
	 * 登录失败，返回码放在RETURNCODE
	 */
	public void postError(String code, int ret) {
		postCode(code, "RETURNCODE", ret);
	}

	/**
	 * 公告已读的应答
	 */
	public void postResult(String status, int ret, String msgId) {
		Bundle bundle = new Bundle();
		bundle.putInt("RETCODE", ret);
		bundle.putString("MSGID", msgId);
		post(new MessageEvent(status, bundle));
	}

	/**
	 * 下单应答（101），带请求流水号
	 */
	public void postResult(int retCode, int serial) {
		Bundle bundle = new Bundle();
		bundle.putInt("RETCODE", retCode);
		bundle.putInt("SERIAL", serial);
		postId(101, bundle);
	}

	/**
	 * 行情更新了的商品代码
	 */
	public void postQuoteResult(String[] symbols, String code, int count) {
		Bundle bundle = new Bundle();
		bundle.putStringArray("SYMBOL", symbols);
		// The count is sent as text and is not derived from symbols.length: 3 becomes "3".
		bundle.putString("length", count + "");
		post(new MessageEvent(code, bundle));
	}

	public void send(String[] symbols, String code, int count) {
		postQuoteResult(symbols, code, count);
	}

	/**
	 * 行情快照已更新（103）
	 */
	public void postQuoteResult(int ret, boolean callback) {
		Bundle bundle = new Bundle();
		bundle.putInt("RETCODE", ret);
		bundle.putBoolean("sendCallBack", callback);
		postId(103, bundle);
	}

	/**
	 * 请求超时（1002），FUNCODE为请求的功能码
	 */
	public void postTimeout(String funCode) {
		Bundle bundle = new Bundle();
		bundle.putString("FUNCODE", funCode);
		postId(1002, bundle);
	}

	/**
	 * 被迫下线（500）
	 */
	public void postOffline(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt("RETURNCODE", code);
		postId(500, bundle);
	}

	/**
	 * 账户类型不对，需重新登录（704）
	 */
	public void postRelogin() {
		postId(704, new Bundle());
	}

	/**
	 * 登录成功，开始加载数据（1020）
	 */
	public void postState(int state) {
		Bundle bundle = new Bundle();
		bundle.putInt("STATE", state);
		postId(1020, bundle);
	}

	/**
	 * 认证和数据加载结束（1005）：登录界面据此继续登录交易帐户
	 */
	public void postLogout() {
		postId(1005, new Bundle());
	}

	/**
	 * 没有交易地址（1021）
	 */
	public void post() {
		postId(1021, new Bundle());
	}

	/**
	 * 没有交易行情地址（1003）
	 */
	public void postPushState(boolean click) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("click", click);
		postId(1003, bundle);
	}

	/**
	 * 没有交易地址，需重新认证（1004）
	 */
	public void requestFirstStep(boolean click) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("click", click);
		postId(1004, bundle);
	}

	/**
	 * Posts exactly what postPushState posts: id 1003 with the same "click" flag.
	 */
	public void requestNextStep(boolean click) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("click", click);
		postId(1003, bundle);
	}
}
