/*
 * Posts MuchEvent codes 10000, 11000 and 11100 through EventDispatcher.onEventMainThread, each
 * with a new empty Bundle. The three methods differ only in the code, and the class keeps no
 * state.
 */
package com.calrafen.tas.global;

import android.os.Bundle;

import com.calrafen.tas.global.EventDispatcher;
import com.calrafen.tas.trade.data.event.MuchEvent;

public class TradeEventSender {

    public void postStartEvent() {
        Bundle extras = new Bundle();
        EventDispatcher.getInstance().onEventMainThread(new MuchEvent(10000, extras));
    }

    public void postStopEvent() {

        Bundle extras = new Bundle();
        EventDispatcher.getInstance().onEventMainThread(new MuchEvent(11000, extras));
    }

    public void postRestartEvent() {

        Bundle extras = new Bundle();
        EventDispatcher.getInstance().onEventMainThread(new MuchEvent(11100, extras));
    }
}
