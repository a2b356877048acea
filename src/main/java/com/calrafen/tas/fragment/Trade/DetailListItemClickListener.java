/*
 * Handles a tap on a holding detail row: rows of item type 1 send the matching sell-list entry to
 * a close screen and leave the list, and other rows show a short notice.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.view.adapter.HolderDetailAdapter;

import java.util.ArrayList;

class DetailListItemClickListener implements AdapterView.OnItemClickListener {
    final DetailListFragment fragment;

    DetailListItemClickListener(DetailListFragment detailListFragment) {
        this.fragment = detailListFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Item type 1 gives closeType 0 and takes the close path; type 2, or any other type, gives
        // a nonzero value and shows the notice.
        int closeType = ((HolderDetailAdapter)adapterView.getAdapter()).getItemType(position) - 1;
        if(closeType == 0) {
            ArrayList list = GlobalApplication.getInstance().getSellList();
            // With an empty sell list the tap does nothing and the screen stays open.
            if(!list.isEmpty()) {
                CloseData closeData = new CloseData();
                // The row position indexes the global sell list directly, so the adapter's rows
                // must be in the same order as that list.
                closeData.setHolderDetailData((HolderDetailData)list.get(position));
                // The auction close fragment wins; the trade close page is used only when there
                // is no close fragment.
                if(this.fragment.closeFragment != null) {
                    this.fragment.closeFragment.showCloseData(closeData);
                } else if(this.fragment.tradeInfo != null) {
                    this.fragment.tradeInfo.setHolderDetailData(closeData.getHolderDetailData());
                    this.fragment.tradeInfo.getFragment().bindDetail();
                }

                this.fragment.getActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            // Any earlier notice is cancelled and replaced so repeated taps do not queue toasts;
            // duration 0 is Toast.LENGTH_SHORT.
            if(this.fragment.toast != null) {
                this.fragment.toast.cancel();
                this.fragment.toast = null;
            }

            if(this.fragment.toast == null) {
                this.fragment.toast = Toast.makeText(this.fragment.getActivity(), R.string.tas_auction_no, 0);
            }

            this.fragment.toast.show();
        }

    }
}
