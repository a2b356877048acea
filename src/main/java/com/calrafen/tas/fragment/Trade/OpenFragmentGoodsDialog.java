/*
 * Shows a dialog where the user picks a goods item from an expandable list built from the
 * application's buy list, with every group expanded when it opens. Child clicks go to
 * GoodsChildClickListener and the negative button to GoodsDialogCancelListener, and both are given
 * this dialog. Whoever consumes the selection is set through setGoodsListener.
 */
package com.calrafen.tas.fragment.Trade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.fragment.AuOpenFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.control.GoodsSelectListener;
import com.calrafen.tas.view.adapter.GoodsListExpandableAdapter;

/**
 * 定制 商品选择 对话框
 */
public class OpenFragmentGoodsDialog extends DialogFragment {

    OpenFragment openFragment;

    AuOpenFragment auOpenFragment;

    public ExpandableListView goodsListView;

    public OpenFragmentGoodsDialog() {
    }

    public OpenFragmentGoodsDialog(OpenFragment openFragment) {
        this.openFragment = openFragment;
    }

    private void initGoodsList(View view) {
        goodsListView = (ExpandableListView) view.findViewById(R.id.goodsList);
        goodsListView.setGroupIndicator(null);
        goodsListView.setAdapter(new GoodsListExpandableAdapter(
                GlobalApplication.getInstance().getBuyList(), getActivity()));
        // count is read before any group is expanded, so it equals the group count. For example, 3
        // groups give expandGroup(0), (1) and (2).
        int count = goodsListView.getCount();
        for (int i = 0; i < count; i++) {
            goodsListView.expandGroup(i);
        }
        goodsListView.setOnChildClickListener(new GoodsChildClickListener(this));
    }

    private View.OnClickListener cancelClickListener = new GoodsDialogCloseListener(this);

    AlertDialog goodsDialog;

    public GoodsSelectListener goodsListener;

    public void setGoodsListener(GoodsSelectListener listener) {
        goodsListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog supplies its own container. The list
        // is fully built before the builder takes the view, and the resulting dialog is kept in
        // goodsDialog.
        final View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_goods, null);
        initGoodsList(view);
        goodsDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tas_choice_goods)
                .setView(view)
                .setNegativeButton(R.string.cancel, new GoodsDialogCancelListener(this)).create();
        return goodsDialog;
    }
}
