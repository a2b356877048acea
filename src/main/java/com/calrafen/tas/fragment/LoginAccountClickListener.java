/*
 * Click listener for the login screen's guest controls that dispatches on the clicked view's id.
 * The guest entry sets both the fragment's retryState and the application state to 1, then shows a
 * TradeFragment in the main activity under the tag "trade". The two clear buttons empty the
 * account or password field and hide themselves, and other ids are ignored.
 */
package com.calrafen.tas.fragment;

import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.TradeFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

class LoginAccountClickListener implements View.OnClickListener {

    final LoginAccountFragment fragment;

    LoginAccountClickListener(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guestLand:/* 游客仅可看行情 登录按键 */
                fragment.retryState = 1;
                GlobalApplication.getInstance().onStateChanged(1);
                // A new TradeFragment is built on every tap rather than reused.
                TradeFragment tradeFragment = new TradeFragment();
                ((MainFragmentActivity) fragment.getActivity()).showFragment(
                        tradeFragment, "trade", 0);
                break;
            case R.id.guest_delete_account:/* 用户名叉叉 */
                fragment.nameEdit.setText("");
                fragment.deleteAccountButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.guest_delete_password:/* 密码叉叉 */
                fragment.passwordEdit.setText("");
                fragment.deletePasswordButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
