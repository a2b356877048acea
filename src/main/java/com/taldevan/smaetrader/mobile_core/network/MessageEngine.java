/*
 * Rebuilds framed packets from a byte stream and broadcasts them by message key. dispatchAll feeds
 * each byte to receiveByte, which starts a buffer at FF and reads the frame length from bytes 1–4.
 * A complete frame that ends in EE goes to parseFrame. parseFrame builds a PackageObj, and
 * dispatchPackage looks up its action in messageMap and broadcasts it. start and stop control a
 * heartbeat Timer that watches lastActiveTime. EngineHandler and HeartbeatTask share connected,
 * listener and context.
 */
package com.taldevan.smaetrader.mobile_core.network;

import android.content.Context;
import android.os.Bundle;

import com.taldevan.smaetrader.mobile_core.callbacks.ConnectListener;
import com.taldevan.smaetrader.mobile_core.packages.PackageBuilder;
import com.taldevan.smaetrader.mobile_core.packages.PackageObj;
import com.taldevan.smaetrader.mobile_core.packages.ReceivedData;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.BroadcastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MessageEngine {
	
	/**
	 * Length of the whole frame, including the FF and EE bytes. It stays 0 until five bytes are
	 * buffered, and buffer size is always at least 1, so no frame completes early.
	 */
	private int expectedLength;
	/**
	 * Maps message keys to broadcast action names; the entry "resperr" gives the action used for
	 * nonzero return codes.
	 */
	private HashMap messageMap;
	/**
	 * Bytes of the frame in progress, stored as Byte objects; null means the engine is waiting for
	 * an FF start byte.
	 */
	private ArrayList buffer;
	
	/**
	 * Millisecond time of the last received data, heartbeat start or skip refresh; HeartbeatTask
	 * compares it with the current time.
	 */
	private long lastActiveTime;
	private Timer timer;
	private TimerTask timerTask;
	
	boolean connected;
	
	ConnectListener listener;
	
	Context context;
	
	/**
	 * 接收字节
	 * 数据帧以 FF 开始，第 1~4 字节为整个数据帧的长度，最后一个字节为 EE
	 */
	private void receiveByte(byte mByte) {
    	if (buffer == null) {
    		// -1 is the byte 0xFF; any other byte outside a frame is logged and dropped.
    		if (mByte == -1) {
    			buffer = new ArrayList();
    			buffer.add(mByte);
    		}
        	else
        		AppLog.info(
        				MessageEngine.class.getSimpleName(),
        				"");
    	}
    	else {
    		buffer.add(mByte);
    		if (buffer.size() == 5) {    			
    			// For example, if the header decodes to 12, the frame is complete when the 12th
    			// byte arrives.
    			this.expectedLength =
    				PackageBuilder.bytesToInt((Byte)buffer.get(1), (Byte)buffer.get(2), (Byte)buffer.get(3), (Byte)buffer.get(4));
    			
    			// Frames declaring more than 524288 bytes are discarded, and the engine goes back
    			// to waiting for FF.
    			if (expectedLength > 524288) {
        			// 数据包长超过最大允许长度
        			buffer = null;
        			expectedLength = 0;
        			AppLog.info(
                				MessageEngine.class.getSimpleName(),
                				"");
        			return;
        		}
    		}
    		
    		if (buffer.size() == expectedLength) {
    			// 数据包收取完成
    			byte eof = (Byte)buffer.get(expectedLength - 1);
    			// -18 is the byte 0xEE, the required last byte.
    			if (eof == -18) {
    				// 帧校验
	        		parseFrame(buffer);
	        		
	        		// 清空buffer
	            	buffer = null;
	            	expectedLength = 0;
    			}
    			else {
    				// A wrong end byte discards the whole frame, so the next frame must begin with
    				// a fresh FF.
    				buffer = null;
    				expectedLength = 0;
    				AppLog.info(
    	        				MessageEngine.class.getSimpleName(),
    	        				"");
    			}
    		}
    	}
    }
	
    /**
     * 解析接收数据包
     * @param bs
     */
    private void parseFrame(ArrayList bs){
		PackageObj et;
		// Parse and dispatch failures are logged here and not passed on, so the byte loop in
		// dispatchAll keeps going.
		try {
			et = PackageBuilder.parsePackage(bs);
			this.dispatchPackage(et);
		} catch (Exception e) {
			AppLog.error(
					MessageEngine.class.getSimpleName(),
					String.format("", e.getMessage()));
		}
	}
    
    /**
     * 逐字节处理接收到的数据
     * @param et
     */
    void dispatchAll(ReceivedData et) {
    	if (et != null) {
			// Only the first count bytes are valid; buffer persists between calls, so a frame may
			// span several ReceivedData chunks.
			for (int i = 0; i < et.count; i++) {
				this.receiveByte(et.bytes[i]);
			}
		}
    }
    
    /**
     * Does nothing here; it is the hook HeartbeatTask calls on the Timer thread, for subclasses to
     * override.
     */
    protected void onTimeout() {
    	
    }

	public void setLastActiveTime(long lastActiveTime) {
		this.lastActiveTime = lastActiveTime;
	}

	public long getLastActiveTime() {
		return lastActiveTime;
	}   	  

    /**
     * 派发数据包
     * @param pack
     */
    public void dispatchPackage(PackageObj pack) {
    	try {
			try {
    			// Key built from the message ID, main class number and sub class number.
    			String key = String.format("", (short)pack.getMessageID(), (byte)pack.getMainClassNumber(), pack.getSubClassNumber());
    	    	String action = (String) messageMap.get(key);
    	    	if (action != null) {
	    	    	String compositeAction;
	    	        // The "resperr" action replaces the normal one only when the specific key was
	    	        // found first.
	    	        if (pack.getReturnCode() != 0) {
	    	            // resperr
	    	            compositeAction = (String) messageMap.get("resperr");
	    	        } else {
	    	            compositeAction = action;
	    	        }
	    	        
	    	        // send broadcast
	    	        Bundle b = new Bundle();
	    	        // The PackageObj goes into the Bundle as a Parcelable, under BUNDLE_PACKAGE,
	    	        // for receivers of compositeAction.
	    	        b.putParcelable("BUNDLE_PACKAGE", pack);
	    	        BroadcastHelper.sendBroadcast(this.context, compositeAction, b);
    	    	}
    	    	else {
    	    		AppLog.info(
            				MessageEngine.class.getSimpleName(),
            				String.format("",
            						(short)pack.getMessageID(), 
            						(byte)pack.getMainClassNumber(), 
            						(short)pack.getSubClassNumber()));
    	    	}
			} catch (Exception e) {
				e.printStackTrace();
				// Printed and then rethrown, so parseFrame logs it as well.
				throw e;
			}
    	} finally {
    		
    	}
    }
    
    /**
     * Call stop before calling start again, as EngineHandler does, because a TimerTask can only be
     * scheduled once.
     */
    public void start() {
    	if (timer == null)
    		timer = new Timer();
    	if (timerTask == null)
    		timerTask = new HeartbeatTask(this);
    	
    	if (timer != null && timerTask != null) {
    		this.setLastActiveTime(System.currentTimeMillis());
    		
    		// First check after 5000 ms, then every 100 ms; resetting lastActiveTime just before
    		// makes the silence count start from now.
    		timer.schedule(timerTask, 5000, 100);
    	}
    }
    
    public void stop() {
    	if (timer != null) {
    		// A cancelled Timer or TimerTask can't be reused, so both are set to null for start to
    		// rebuild.
    		timer.cancel();
    		timer = null;
    	}
    	if (timerTask != null) {
    		timerTask.cancel();
    		timerTask = null;
    	}
    }
}
