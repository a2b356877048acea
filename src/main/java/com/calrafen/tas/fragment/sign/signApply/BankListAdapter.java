/*
 * Feeds a list of DepositBankInforData records into a list of radio-button rows that show each
 * bank name. The selected index lives in the owning SignApplyFragment's position field. getView
 * checks only the row at that index. Each row's BankItemCheckListener writes a newly checked index
 * back and rebinds the list, which gives single selection across rows.
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.message.tas.glodAccess.data.DepositBankInforData;

import java.util.ArrayList;

class BankListAdapter extends BaseAdapter {

    /**
     * Reused across getView calls, so it only ever holds the holder of the row bound most
     * recently.
     */
    private BankItemViewHolder holder = null;
    private ArrayList items;
    final SignApplyFragment fragment;
    public void setItems(ArrayList items) {
        // ArrayList.clone is a shallow copy: later adds or removes in the caller's list do not
        // reach the adapter, but the records themselves are shared.
        this.items = (ArrayList) items.clone();
        System.gc();
        notifyDataSetChanged();
    }

    public BankListAdapter(SignApplyFragment fragment,ArrayList list) {
        super();
        this.fragment=fragment;
        this.items = (ArrayList) list.clone();
        System.gc();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new row gets its views looked up once and stored as the view's tag; a recycled row
        // takes that holder back from the tag.
        if (convertView == null) {
            holder = new BankItemViewHolder(this);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.sign_move_radiobutton, null);
            holder.radioButton=(RadioButton)convertView.findViewById(R.id.rad_sign_apply);
            holder.nameView=(TextView)convertView.findViewById(R.id.tx_item_apply);
            convertView.setTag(holder);
        }
        else {
            holder = (BankItemViewHolder) convertView.getTag();
        }
        // Every item must be a DepositBankInforData, or this cast throws ClassCastException.
        holder.nameView.setText(((DepositBankInforData)items.get(i)).getCusBankName());
        // A fresh listener carrying this row's index replaces the recycled row's listener before
        // setChecked runs, so any callback that setChecked fires reports the current position, not
        // the old one.
        holder.radioButton.setOnCheckedChangeListener(new BankItemCheckListener(this,i));
        if (fragment.position == i)
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);
        return convertView;
    }

}
