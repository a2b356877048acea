/*
 * Deletes the account named by the clicked button's tag from the store, reports it to the static
 * callback, refreshes the list when the store returns one, and always dismisses the popup.
 */
package com.calrafen.tas.fragment.common;

import android.view.View;

class AccountDeleteListener implements View.OnClickListener{

    final AccountAdapter adapter;

    AccountDeleteListener(AccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
//最后将返回新的账号列表

        adapter.items = adapter.popup.dataStore.removeValue(adapter.popup.account, v.getTag().toString());
        if (AccountChoicePopup.listener != null) {

            AccountChoicePopup.listener.onAccountDeleted(v.getTag().toString());
        }
        if (adapter.items != null) {

            adapter.notifyDataSetChanged();
        }
//退出账号弹窗
        adapter.popup.dismiss();
    }
}
