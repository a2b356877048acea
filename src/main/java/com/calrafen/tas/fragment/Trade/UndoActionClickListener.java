/*
 * Handles the undo popup's buttons: delete opens the undo confirmation with the saved tips, and
 * modify opens a limit-close screen in entrust mode 1 for the sell entry tied to the selected row.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.view.MainFragmentActivity;

class UndoActionClickListener implements View.OnClickListener {
    final UndoFragment fragment;

    UndoActionClickListener(UndoFragment undoFragment) {
        this.fragment = undoFragment;
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tas_delete_undo_goods:
                this.fragment.showUndoDialog(this.fragment.getActivity(), this.fragment.undoTips);
                break;
            case R.id.tas_modify_limit:
                if(!"".equals(this.fragment.undoMessage)) {
                    String entrustId;
                    entrustId = "";
                    // Takes the entrust id of the first sell-list entry whose relation ticket
                    // equals undoMessage; with no match the id stays empty and the screen still
                    // opens.
                    for(int i = 0; i < GlobalApplication.getInstance().getSellList().size(); ++i) {
                        if(this.fragment.undoMessage.equals(((HolderDetailData)GlobalApplication.getInstance().getSellList().get(i)).getRelationTicket())) {
                            entrustId = ((HolderDetailData)GlobalApplication.getInstance().getSellList().get(i)).getEntrustId();
                            break;
                        }
                    }

                    this.fragment.limitClosedFragment = new LimitClosedFragment(entrustId, this.fragment.getTradeFragment());
                    this.fragment.limitClosedFragment.setEntrustMode(1);
                    ((MainFragmentActivity)this.fragment.getActivity()).showFragment(this.fragment.limitClosedFragment, "other", 1);
                } else {
                    // Returning here skips the dismiss below, so with an empty undoMessage the
                    // popup stays open.
                    return;
                }
        }

        // Reached after either button and for any other id, closing the popup.
        if(this.fragment.progressDialog != null) {
            this.fragment.progressDialog.dismiss();
        }

    }
}
