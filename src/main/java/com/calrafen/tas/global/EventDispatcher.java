/*
 * Lazily created singleton that lets any thread hand an event over to the main thread. Each typed
 * overload wraps its event in a Message for a DispatchHandler bound to the main looper, and that
 * handler later delivers it to listeners. The what codes 0, 1 and 2 set here must match the cases
 * in DispatchHandler.handleMessage.
 */
package com.calrafen.tas.global;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.calrafen.tas.trade.data.event.ClosedEvent;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;

public class EventDispatcher {
    private static EventDispatcher instance = null;
    Handler uiHandler = new DispatchHandler(this, Looper.getMainLooper());

    public static EventDispatcher getInstance() {
        if (instance == null)
            instance = new EventDispatcher();
        return instance;
    }

    /**
     * Routes by runtime type to the typed overloads. A Parcelable of any other type, or null, is
     * dropped without posting a message.
     */
    public void onEventMainThread(Parcelable object) {
        if (object instanceof MuchEvent) {
            onEventMainThread((MuchEvent) object);
        } else if (object instanceof ClosedEvent) {
            onEventMainThread((ClosedEvent) object);
        } else if (object instanceof MessageEvent) {
            onEventMainThread((MessageEvent) object);
        }
    }

    public void onEventMainThread(ClosedEvent pos) {
        uiHandler.obtainMessage(1, pos).sendToTarget();
    }

    public void onEventMainThread(MessageEvent pos) {
        uiHandler.obtainMessage(2, pos).sendToTarget();
    }

    public void onEventMainThread(MuchEvent very) {
        uiHandler.obtainMessage(0, very).sendToTarget();
    }
}
