package com.message.tas.session;

import com.taldevan.smaetrader.mobile_core.network.EngineListener;

import java.util.HashMap;

public class SessionManager {
	private HashMap sessions;

	public void removeSession(String key) {
		if (this.sessions == null) {
			this.sessions = new HashMap();
		}
		if (this.sessions.get(key) != null) {
			this.sessions.remove(key);
		}
	}

	public void addSession(String key, EngineListener listener) {
		if (this.sessions == null) {
			this.sessions = new HashMap();
		}
		TradeSession tLevelTwoSession = new TradeSession();
		tLevelTwoSession.init(key, listener);
		this.sessions.put(key, tLevelTwoSession);
	}

	public TradeSession getSession(String key) {
		if (this.sessions == null) {
			this.sessions = new HashMap();
		}
		return this.sessions.get(key) != null ? (TradeSession) this.sessions
				.get(key) : null;
	}

	/**
	 * 为key新建一个session，替换已有的session并返回
	 */
	public TradeSession getOrCreateSession(String key, EngineListener listener) {
		if (sessions == null) {
			sessions = new HashMap();
		}
		TradeSession tLevelTwoSession = new TradeSession();
		tLevelTwoSession.init(key, listener);
		sessions.put(key, tLevelTwoSession);
		return (TradeSession) sessions.get(key);
	}

	public boolean hasSession(String key) {
		if (this.sessions == null) {
			this.sessions = new HashMap();
		}
		return this.sessions.get(key) != null;
	}
}
