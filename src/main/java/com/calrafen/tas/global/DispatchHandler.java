/*
 * Runs on the looper given at construction, which is the main looper when EventDispatcher creates
 * it. It fans each posted event out to the entries in EventBus.listeners that implement the
 * matching interface. The message's what code selects the event type and obj carries the event, so
 * these codes must stay in step with the ones EventDispatcher posts. Each listener call has its
 * own try block, so a listener that throws is logged and the rest still get the event.
 */
package com.calrafen.tas.global;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.fragment.Trade.ClosedFragment;
import com.calrafen.tas.trade.data.event.ClosedEvent;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;

class DispatchHandler extends Handler {

    final EventDispatcher owner;

    DispatchHandler(EventDispatcher dispatcher, Looper looper) {
        super(looper);
        owner = dispatcher;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 0 is MuchEvent, 1 is ClosedEvent and 2 is MessageEvent; any other code is ignored.
        switch (msg.what) {
            case 0:
                MuchEvent veryEvent = (MuchEvent) msg.obj;
                for (int i = 0; i < EventBus.listeners.size(); i++) {
                    if (EventBus.listeners.get(i) instanceof MuchEventListener) {
                        try {
                            ((MuchEventListener) EventBus.listeners.get(i)).onEventMainThread(veryEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 1:
                ClosedEvent posClear = (ClosedEvent) msg.obj;
                for (int i = 0; i < EventBus.listeners.size(); i++) {
                    if (EventBus.listeners.get(i) instanceof ClosedEventListener) {
                        try {
                            // Beyond the interface check, a ClosedEvent only reaches listeners
                            // whose class name contains ClosedFragment's full name. That covers
                            // the class itself and classes nested in it; any other
                            // ClosedEventListener is skipped.
                            if (EventBus.listeners.get(i).getClass().getName().contains(ClosedFragment.class.getName()))
                                ((ClosedEventListener) EventBus.listeners.get(i)).onEventMainThread(posClear);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 2:
                MessageEvent messageEvent = (MessageEvent) msg.obj;
                for (int i = 0; i < EventBus.listeners.size(); i++) {
                    if (EventBus.listeners.get(i) instanceof MessageEventListener) {
                        try {
                            ((MessageEventListener) EventBus.listeners.get(i))
                                    .onEventMainThread(messageEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
