/*
 * Keeps TradeSession objects by string key, each created with its EngineListener. Every method
 * creates the map lazily, so a new manager needs no setup. The methods named after connections and
 * sockets are aliases for the session methods.
 */
package com.message.tas.session;

import com.taldevan.smaetrader.mobile_core.network.EngineListener;

import java.util.HashMap;

public class SessionManager {
	/**
	 * Raw map from key to TradeSession, null until the first call.
	 */
	private HashMap sessions;

	public void removeSession(String key) {
		if (this.sessions == null) {
			this.sessions = new HashMap();
		}
		if (this.sessions.get(key) != null) {
			this.sessions.remove(key);
		}
	}

	/**
	 * Always builds a new session and puts it under the key, replacing any existing one without
	 * closing it.
	 */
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
		// A missing key and a null value both give null.
		return this.sessions.get(key) != null ? (TradeSession) this.sessions
				.get(key) : null;
	}

	/**
	 * 为key新建一个session，替换已有的session并返回
	 */
	public TradeSession getOrCreateSession(String key, EngineListener listener) {
		// Behaves exactly like addSession and then returns the new session from the map.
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

	public boolean contains(String key) {
		return hasSession(key);
	}

	public TradeSession get(String key) {
		return getSession(key);
	}

	public TradeSession getConnection(String key) {
		return getSession(key);
	}

	public TradeSession getSocket(String key) {
		return getSession(key);
	}

	public void removeConnection(String key) {
		removeSession(key);
	}

	public TradeSession createConnection(String key, EngineListener listener) {
		return getOrCreateSession(key, listener);
	}
}
