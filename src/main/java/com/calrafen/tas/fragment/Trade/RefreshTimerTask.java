/*
 * On each run, posts a message with what 5 to the more fragment's handler, which moves the work
 * from the timer thread to that handler's looper thread.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask
        extends TimerTask
{
    final MoreFragment moreFragment;

    RefreshTimerTask(MoreFragment param)
    {
        this.moreFragment = param;
    }

    @Override
    public void run()
    {
        Message localMessage = Message.obtain();
        localMessage.what = 5;
        this.moreFragment.handler.sendMessage(localMessage);
    }
}
