/*
 * Runs a 30-second timeout for one SerialNumber on a java.util.Timer. start or send arms it with a
 * serial string, and cancel disarms it. When the time passes, TimeoutTask calls onTimeout on the
 * timer's thread, which frees the number and posts a timeout event carrying that serial.
 */
package com.message.tas.serial;

import com.message.tas.EventPoster;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 消息流水号 超时定时器
 */
public class SerialTimer {
	private Timer timer = null;
	private TimerTask timerTask = null;
	private SerialNumber serialNumber;
	private String serial;
	public String logTag = "----流水号计时器----";
	public SerialTimer(SerialNumber serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void onTimeout() {
		// Cancels first so that timer and task are null again, then marks the number free. This
		// runs on the Timer's own thread, and java.util.Timer allows a timer to be cancelled from
		// there.
		this.cancel();
		this.serialNumber.setStatus(0);
		AppLog.e(logTag, "超时得消息流水编号  ："+this.serialNumber.getValue()+"   :"+getSerial());
		EventPoster eventPoster = new EventPoster();
		eventPoster.postTimeout(this.getSerial());//广播超时事件
	}

	public synchronized void start(String serial) {
		// A null serial leaves any running timeout and the stored serial as they were.
		if(serial==null){
			return;
		}
		setSerial(serial);
		// Re-arming drops the previous Timer and task, so only the latest start can fire.
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		if(timerTask!=null){
			timerTask.cancel();
			timerTask=null;
		}
		timer = new Timer();
		// timerTask is always null here, so each start schedules a fresh task. A
		// java.util.TimerTask cannot be scheduled again once it has been scheduled or cancelled.
		if(timerTask==null){
			timerTask=new TimeoutTask(this);
		}
		timer.schedule(timerTask, 30000L);
	}

	/**
	 * 取消计时器
	 */
	public synchronized void cancel() {
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
		if(timerTask!=null){
			timerTask.cancel();
			timerTask = null;
		}
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getSerial() {
		return serial;
	}

	/**
	 * 按请求功能码启动超时计时
	 */
	public void send(String funCode) {
		start(funCode);
	}

}
