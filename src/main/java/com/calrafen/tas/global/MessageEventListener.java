/*
 * Declares one callback, onEventMainThread, that implementers define to handle each MessageEvent
 * passed in.
 */
package com.calrafen.tas.global;

import com.calrafen.tas.trade.data.event.MessageEvent;

public interface MessageEventListener {
  void onEventMainThread(MessageEvent vEvent) ;
}
