/*
 * Reads the clicked item back from the ListView, reports it to the popup's listener when present,
 * and dismisses the popup either way.
 */
package com.calrafen.tas.fragment.common;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener{

    final BankChoicePopup popup;

    BankItemClickListener(BankChoicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Throws ClassCastException if the item is not a String.
        String selectedItem = (String) popup.listView.getItemAtPosition(position);

        if (popup.listener != null) {

            popup.listener.onBankSelected(selectedItem);
        }
        popup.dismiss();
    }
}
