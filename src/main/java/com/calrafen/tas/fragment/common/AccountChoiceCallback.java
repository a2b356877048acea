/*
 * Callback that account popups use to report a selected or deleted account name.
 */
package com.calrafen.tas.fragment.common;

public interface AccountChoiceCallback {
    //选中某个账号时调用

    public void onAccountSelected(String account);
    //删除某个账号时调用

    public void onAccountDeleted(String account);
}
