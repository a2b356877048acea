/*
 * Feeds a ListView with rows of bank sign records. It holds its own shallow copy of the list, and
 * getView fills a recycled row layout with four text fields from the record at each position.
 * setList swaps in a fresh copy and tells the list view to redraw.
 */
package com.calrafen.tas.fragment.sign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;

import java.util.ArrayList;

class SignInfoAdapter extends BaseAdapter {

    final SignUnSignFragment fragment;
    private ArrayList list;
    private ViewHolder holder = null;

    public SignInfoAdapter(SignUnSignFragment signunsignfragment,ArrayList list) {
        super();
        fragment=signunsignfragment;
        // Because of the clone, later changes to the caller's list show up only after setList is
        // called again.
        this.list = (ArrayList) list.clone();
        System.gc();
    }

    public void setList(ArrayList list) {
        this.list = (ArrayList) list.clone();
        System.gc();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {

        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        // A null view means there is no recycled row to reuse; otherwise the holder comes back
        // from the tag set when the row was inflated.
        if(view==null){
            holder=new ViewHolder(this);
            view= LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_sign_info,null);
            holder.bankNameView=(TextView)view.findViewById(R.id.sign_tv_bank_info);
            holder.openBankView=(TextView)view.findViewById(R.id.open_tv_bank_info);
            holder.nameView=(TextView)view.findViewById(R.id.sign_tv_name_info);
            holder.passwordView=(TextView)view.findViewById(R.id.sign_tv_password);
            view.setTag(holder);

        }else{
            holder=(ViewHolder)view.getTag();
        }

        // Each element must be a BankCustomerSignQueryData, or the cast throws ClassCastException.
        holder.bankNameView.setText(((BankCustomerSignQueryData)list.get(i)).getCusBankName());
        holder.openBankView.setText(((BankCustomerSignQueryData)list.get(i)).getBankName());
        holder.nameView.setText(((BankCustomerSignQueryData)list.get(i)).getAccountName());
        holder.passwordView.setText(((BankCustomerSignQueryData) list.get(i)).getBankAccountNo());
        return view;
    }
}
