/*
 * Handler built with the default constructor, so it uses the Looper of the thread that creates it.
 * Message 0 switches the progress text to the data-loading string and restarts the timeout timer.
 * Message 1, which LoginAccountTimerTask sends, hides progress and shows a link-error prompt.
 */
package com.calrafen.tas.fragment;

import android.os.Handler;
import android.os.Message;

import com.calrafen.tas.R;
import com.calrafen.tas.view.BaseActivity;

class LoginAccountHandler extends Handler {

    final LoginAccountFragment fragment;

    LoginAccountHandler(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // When the progress dialog does not exist, only the text update is skipped; the
                // timer is restarted either way.
                if (null != fragment.progressDialog) {
                    fragment.progressDialog.setMessage(fragment.getString(R.string.tas_loading_datas));
                }
                fragment.restartTimer();
                break;
            case 1:
                fragment.dismissProgress();
                ((BaseActivity) fragment.getActivity()).showPromptDialog(R.string.prompt_str, fragment.getActivity().getString(R.string.link_err));
                break;
            default:
                break;
        }
    }
}
