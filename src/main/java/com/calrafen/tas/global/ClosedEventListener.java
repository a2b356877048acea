/*
 * Receives ClosedEvent on the main thread from DispatchHandler.
 */
package com.calrafen.tas.global;

import com.calrafen.tas.trade.data.event.ClosedEvent;

public interface ClosedEventListener {
  void onEventMainThread(ClosedEvent veryEvent) ;
}
