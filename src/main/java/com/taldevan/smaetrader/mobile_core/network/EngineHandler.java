/*
 * Applies messages to a MessageEngine's shared state on this handler's thread. Message 1 clears
 * connected, stops the heartbeat and calls onConnect. Message 2 sets connected, restarts the
 * heartbeat and passes the ConnectionInfo endpoints to onLogin. Message 10 refreshes the activity
 * time and feeds bytes to the engine only while connected. The engine field must be set before any
 * message arrives.
 */
package com.taldevan.smaetrader.mobile_core.network;

import android.os.Handler;
import android.os.Message;

import com.taldevan.smaetrader.mobile_core.net.ConnectionInfo;
import com.taldevan.smaetrader.mobile_core.packages.ReceivedData;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * 处理网络引擎中的事件及其他处理
 *
 */
public class EngineHandler extends Handler {
	MessageEngine engine;
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			AppLog.info(
					MessageEngine.class.getSimpleName(), 
					"");
			engine.connected = false;
			
			// 停止心跳计时
			engine.stop();
			
			// 连接事件通知
            if (engine.listener != null) {
            	engine.listener.onConnect();
    		}
			break;
		}		
		case 2:
			engine.connected = true;
			
			// 启动心跳计时
			engine.stop();
			// stop runs first so that start builds a new Timer and task, because a cancelled Timer
			// cannot be scheduled again.
			engine.start();
			
			// 登录事件通知
			if (engine.listener != null) {
				ConnectionInfo ci = (ConnectionInfo)msg.obj;
				engine.listener.onLogin(
						ci.getHost(),
						ci.getPort(),
						ci.getLocalHost(),
						ci.getLocalPort());
    		}
			break;
		case 10: {
			engine.setLastActiveTime(System.currentTimeMillis());
			
			if (engine.connected)
				engine.dispatchAll((ReceivedData) msg.obj);
			else
				AppLog.info(
						MessageEngine.class.getSimpleName(), 
						"");
			break;
		}
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
