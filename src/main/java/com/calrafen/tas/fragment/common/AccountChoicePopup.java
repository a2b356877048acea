/*
 * Popup listing accounts read from a PreferenceStore under the given user name. The callback is
 * static, so the last one set receives selections and deletions from every instance; the adapter
 * and listeners reach the store and account key through package fields.
 */
package com.calrafen.tas.fragment.common;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.GlobalApplication;

//账号管理弹窗
public class AccountChoicePopup extends PopupWindow {

    /**
     * Key passed to the store both when loading and when removing entries.
     */
    String account = "";
    private ListView listView;
    static AccountChoiceCallback listener;
    PreferenceStore dataStore;

    public AccountChoicePopup(String username) {
        this.account = username;
        initView();
    }

    public static void setListener(AccountChoiceCallback callback) {
        listener = callback;
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity());
        View contentView = layoutInflater.inflate(R.layout.login_account_choice, null, false);

        setContentView(contentView);
        listView = (ListView) contentView.findViewById(R.id.tas_lis_accounts);
        listView.setFocusable(true);

        dataStore = new PreferenceStore();

        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        setOutsideTouchable(true);
        String[] items = dataStore.getValues(account);
        // When the store returns null no adapter is set and the list stays empty.
        if (items != null) {
            AccountAdapter adapter = new AccountAdapter(AccountChoicePopup.this, items);
            listView.setAdapter(adapter);
        }
    }
}
