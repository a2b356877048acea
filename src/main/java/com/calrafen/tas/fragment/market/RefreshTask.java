/*
 * Timer task that runs on the Timer thread and therefore touches no views; it only posts message 0
 * to the fragment's uiHandler, where RefreshHandler reports the refresh error.
 */
package com.calrafen.tas.fragment.market;

import android.os.Message;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

    public void run() {
        Message message = Message.obtain();
        message.what = 0;
        fragment.uiHandler.sendMessage(message);
    }
    final MaketGoodsFragment fragment;

    RefreshTask(MaketGoodsFragment maketgoodsfragment) {
        super();
        this.fragment = maketgoodsfragment;
    }
}
