/*
 * Handles messages on the looper it is given, the main looper in SignUnSignFragment, so a what
 * value of 1 refreshes the adapter, spinner and empty text on the UI thread; other codes pass
 * through untouched.
 */
package com.calrafen.tas.fragment.sign;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {

    final SignUnSignFragment fragment;

    MessageHandler(SignUnSignFragment signunsignfragment, Looper looper) {
        super(looper);
        fragment = signunsignfragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            case 1:
                fragment.updateAdapter();
                fragment.hideProgress2();
                fragment.updateVisibility();
                break;

            default:
                break;
        }
        super.handleMessage(message);
    }
}
