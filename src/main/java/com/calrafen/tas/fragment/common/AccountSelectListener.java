/*
 * Reports the clicked row's label text as the chosen account when a callback is set, and always
 * dismisses the popup.
 */
package com.calrafen.tas.fragment.common;

import android.view.View;
import android.widget.TextView;

class AccountSelectListener implements View.OnClickListener{

    final AccountAdapter adapter;

    AccountSelectListener(AccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (AccountChoicePopup.listener != null) {
            // The click source is the row label itself, wired up in AccountAdapter.
            TextView account = (TextView) v;
            AccountChoicePopup.listener.onAccountSelected(account.getText().toString());
        }
        adapter.popup.dismiss();
    }
}
