/*
 * Handles a tap on an undo list row: rows of type 1 open a fresh undo popup anchored to the main
 * view and filled from the adapter, and other rows show a short notice.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.common.UndoDialogPopup;
import com.calrafen.tas.view.adapter.UndoAdapter;

class UndoItemClickListener implements AdapterView.OnItemClickListener {
    final UndoFragment fragment;

    UndoItemClickListener(UndoFragment undoFragment) {
        this.fragment = undoFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A popup left open by an earlier tap is closed and dropped first, so two popups are not
        // left stacked.
        if(this.fragment.progressDialog != null && this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
            this.fragment.progressDialog = null;
        }

        if(((UndoAdapter)parent.getAdapter()).getItemType(position) != 1) {
            if(this.fragment.toast != null) {
                this.fragment.toast.cancel();
                this.fragment.toast = null;
            }

            if(this.fragment.toast == null) {
                this.fragment.toast = Toast.makeText(this.fragment.getActivity(), R.string.tas_auction_no, 0);
            }

            this.fragment.toast.show();
        } else {
            // These fields feed UndoActionClickListener: undoTips fills the delete confirmation
            // and undoMessage is matched against sell-list relation tickets.
            this.fragment.undoTitle = ((UndoAdapter)parent.getAdapter()).getTitle(view);
            this.fragment.retryCount = (position);
            this.fragment.undoTips = ((UndoAdapter)parent.getAdapter()).getLabel(position);
            this.fragment.undoMessage = ((UndoAdapter)parent.getAdapter()).getHint(position);
            this.fragment.progressDialog = new UndoDialogPopup(this.fragment.getActivity(), this.fragment.clickListener, this.fragment.undoTitle);
            String state = ((UndoAdapter)parent.getAdapter()).getModifyState(position);
            // Modify state "0" hides the modify button and "1" shows it; any other value leaves
            // the popup's default.
            if("0".equalsIgnoreCase(state)) {
                this.fragment.progressDialog.modifyButton.setVisibility(View.GONE);
            } else if("1".equalsIgnoreCase(state)) {
                this.fragment.progressDialog.modifyButton.setVisibility(View.VISIBLE);
            }

            if(!this.fragment.progressDialog.isShowing()) {
                // 81 is passed as the gravity with zero x and y offsets, anchored to the
                // activity's R.id.main view.
                this.fragment.progressDialog.showAtLocation((View) this.fragment.getActivity().findViewById(R.id.main), 81, 0, 0);
            }
        }

    }
}
