/*
 * Same single-callback shape as MessageEventListener, but the callback receives a MuchEvent
 * instead.
 */
package com.calrafen.tas.global;

import com.calrafen.tas.trade.data.event.MuchEvent;

public interface MuchEventListener {
  void onEventMainThread(MuchEvent veryEvent) ;
}
