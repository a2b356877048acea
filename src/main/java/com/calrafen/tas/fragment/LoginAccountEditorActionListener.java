/*
 * Editor-action listener on the login fields: the keyboard's Go action starts a login through
 * doLogin(true), and every other action is ignored. Returning false leaves the event unconsumed,
 * so the editor's default handling for the action still runs.
 */
package com.calrafen.tas.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginAccountEditorActionListener implements TextView.OnEditorActionListener {

    final LoginAccountFragment fragment;

    LoginAccountEditorActionListener(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                fragment.doLogin(true);
                break;
            default:
                break;
        }
        return false;
    }
}
