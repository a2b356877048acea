/*
 * Timer task that checks the engine for silence. If DateUtils says to skip, it only refreshes the
 * activity time. Otherwise a gap over 5000 ms calls onTimeout on every run until the time is
 * refreshed.
 */
package com.taldevan.smaetrader.mobile_core.network;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
	
	final MessageEngine engine;
	
	HeartbeatTask(MessageEngine engine) {
		super();
		this.engine = engine;
	}

	@Override
	public void run() {
		if (DateUtils.shouldSkipTimeout(engine.context)) {	
			// 更新最后激活时间
			engine.setLastActiveTime(System.currentTimeMillis());
			
			return;
		}
		// 超过 5 秒未收到数据时触发超时
		if (System.currentTimeMillis() - engine.getLastActiveTime() > 5000L) {
			// An exception escaping run would end the Timer thread, so it is printed here instead.
			try {
				engine.onTimeout();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}		
}
