/*
 * Opens the history-account dropdown under the login account zone. A popup that is already showing
 * is dismissed and released first. A new AccountChoicePopup is then keyed "TAS_A_1" when the left
 * line button is selected and "TAS_B_1" otherwise. It is sized to the zone's measured width and
 * shown one pixel below the zone.
 */
package com.calrafen.tas.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.fragment.common.AccountChoicePopup;

class LoginAccountPopupClickListener implements View.OnClickListener {

    final LoginAccountFragment fragment;

    LoginAccountPopupClickListener(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (null != fragment.loadingDialog && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
            fragment.loadingDialog = null;
        }

        //初始化并显示历史账号选择的弹出菜单
        if (fragment.lineLeftButton.isSelected()) {
            fragment.loadingDialog = new AccountChoicePopup("TAS_A_1");
        } else {
            fragment.loadingDialog = new AccountChoicePopup("TAS_B_1");
        }

        //此处自适应将设置弹出宽高
        fragment.loadingDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // getMeasuredWidth is 0 until the zone has been through a layout pass, so an early click
        // gives a zero-width popup.
        fragment.loadingDialog.setWidth(fragment.guestZoneView.getMeasuredWidth());

        //弹出菜单控制方法，指定弹出时位置。偏移
        if (!fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.showAsDropDown(fragment.guestZoneView, 0, 1);
        }
    }
}
