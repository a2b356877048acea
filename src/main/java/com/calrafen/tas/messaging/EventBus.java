/*
 * Lazily created singleton that passes three event types straight to EventDispatcher's
 * onEventMainThread and keeps a static list of registered objects. register allows at most one
 * object per class name.
 */
package com.calrafen.tas.messaging;

import com.calrafen.tas.global.EventDispatcher;
import com.calrafen.tas.trade.data.event.ClosedEvent;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;

import java.util.ArrayList;

public class EventBus {
	private static EventBus instance = null;
	private String logTag = "--- MessagingListener ---";
	/**
	 * One static list shared by every caller; DispatchHandler delivers the posted events to it.
	 */
	public static ArrayList listeners = new ArrayList();
	public static EventBus getInstance(){
		if  ( instance == null ) {
			instance = new EventBus();
		}
		return instance;
	}
	//保单
	public void postClosedEvent(ClosedEvent closedEvent){
		EventDispatcher.getInstance().onEventMainThread(closedEvent);
	}
	//消息
	public void postMessageEvent(MessageEvent messageEvent){
		EventDispatcher.getInstance().onEventMainThread(messageEvent);
	}
	//持仓
	public void postMuchEvent(MuchEvent muchEvent){
		EventDispatcher.getInstance().onEventMainThread(muchEvent);
	}	
	//注册某个对象进入消息总体中来，也算是一个代理吧
	public void register(Object obj){
		try{
			//先判断是否已经在里边了；同一类名的旧对象会被替换
			if ( listeners.contains(obj) ==  false)  {
				for(int i=0;i<listeners.size();i++){
					// Matching is by fully qualified class name, so the new object takes the old
					// one's index, and the old object drops out without any unregister call.
					if ( listeners.get(i).getClass().getName().equals( obj.getClass().getName()) == true ) {
						listeners.set(i, obj );
						return ;
					}					
				}
				listeners.add(obj);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void unregister(Object obj){
		try{
			// contains and indexOf use equals, so an object equal to a registered one removes that
			// entry.
			if ( listeners.contains(obj) ==  true)  {
					listeners.remove( listeners.indexOf(obj));
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}	
}
