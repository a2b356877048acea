/*
 * Lists saved account names in the account choice popup, one row per array entry, each with a
 * label and a delete button. The delete button carries the account name as its tag for
 * AccountDeleteListener, and the label's own text is what AccountSelectListener reports.
 */
package com.calrafen.tas.fragment.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

class AccountAdapter extends BaseAdapter {

    /**
     * Package visible so AccountDeleteListener can swap in the list returned after a removal.
     */
    String[] items;
    final AccountChoicePopup popup;
    private AccountViewHolder holder = null;

    public AccountAdapter(AccountChoicePopup account_choice_popup, String[] items) {
        this.popup = account_choice_popup;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows reuse the holder stored in their tag; only new rows inflate the layout and
        // look up views.
        if (view == null) {
            holder = new AccountViewHolder(this);
            view = LayoutInflater
                     .from(GlobalApplication.getInstance().getTradeActivity())
                     .inflate(R.layout.login_accounts_item , null, false);
            holder.label = (TextView) view.findViewById(R.id.tas_item_account);
            holder.deleteButton = (ImageButton) view.findViewById(R.id.tas_delete_account);
            view.setTag(holder);
        } else {
            holder = (AccountViewHolder) view.getTag();
        }
        holder.label.setText(getItem(i).toString());
        holder.label.setOnClickListener(new AccountSelectListener(this));

        // Retagged on every bind because a recycled row may now show a different account.
        holder.deleteButton.setTag(getItem(i).toString());
        holder.deleteButton.setOnClickListener(new AccountDeleteListener(this));
        return view;
    }
}
