/*
 * Handles the login button and the two line buttons that switch between trading lines A and B. A
 * switch resets the trade socket and saves the account text, save-account toggle and checked line
 * code into the session entry of the line being left. It then loads the other line's entry into
 * the form, clears the password and updates the button selection. The writes show sessionList
 * index 0 holds line A and index 1 holds line B.
 */
package com.calrafen.tas.fragment;

import android.view.View;
import android.widget.Button;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.AccountsForLogin;

class LoginAccountLineClickListener implements View.OnClickListener {

    final LoginAccountFragment fragment;

    LoginAccountLineClickListener(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A click on the line button that is already selected returns here, so the socket reset
        // and session swap run only on a real change of line.
        Button selectedButton = fragment.selectedLineButton();
        if (null != selectedButton && selectedButton == view) {
            return;
        }

        switch (view.getId()) {
            case R.id.guestLand:/* 登录 */
                fragment.doLogin(true);
                break;
            case R.id.btn_line_left:/* A线 */
                GlobalApplication.getInstance().getTradeSocketManager().reset();
                ((AccountsForLogin)GlobalApplication.getInstance().sessionList.get(1)).setAccount(fragment.nameEdit.getText().toString());
                ((AccountsForLogin)GlobalApplication.getInstance().sessionList.get(1)).setSaveAccount(fragment.guestSwitch.isToggled());
                ((AccountsForLogin)GlobalApplication.getInstance().sessionList.get(1)).setLine(fragment.checkedLineCode() + "");
                // Saving must come before filling, because fillAccount overwrites the very fields
                // just saved.
                fragment.fillAccount((AccountsForLogin)GlobalApplication.getInstance().sessionList.get(0));

                fragment.passwordEdit.setText("");
                fragment.setLineSelection(true);
                break;
            case R.id.btn_line_right:/* B线 */
                GlobalApplication.getInstance().getTradeSocketManager().reset();
                ((AccountsForLogin)GlobalApplication.getInstance().sessionList.get(0)).setAccount(fragment.nameEdit.getText().toString());
                ((AccountsForLogin)GlobalApplication.getInstance().sessionList.get(0)).setSaveAccount(fragment.guestSwitch.isToggled());
                ((AccountsForLogin)GlobalApplication.getInstance().sessionList.get(0)).setLine(fragment.checkedLineCode() + "");
                fragment.fillAccount((AccountsForLogin)GlobalApplication.getInstance().sessionList.get(1));

                // When line B's session leaves the account field empty, the first account stored
                // under "TAS_B_1" is used instead; a null or empty array leaves the field blank.
                if (null != fragment.nameEdit && "".equals(fragment.nameEdit.getText().toString())) {
                    String[] accounts = fragment.loginPreferences.getValues("TAS_B_1");
                    if (null != accounts && accounts.length > 0) {
                        fragment.nameEdit.setText(accounts[0]);
                    }
                }

                fragment.passwordEdit.setText("");
                fragment.setLineSelection(false);
                break;
            default:
                break;
        }
    }
}
