/*
 * Handles a tap on a row of the choices list by opening a ChoicesPopupWindow for that row. It
 * stores the tapped position, name and sort value in the owning ChoicesFragment, where the popup's
 * click listener and the fragment's event handlers read them. An earlier popup is dismissed first,
 * so the fragment holds one popup at a time.
 */
package com.calrafen.tas.fragment.choices;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.choices.popup.ChoicesPopupWindow;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.SummaryData;

import java.util.ArrayList;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Owning fragment: its tab buttons, adapter and goodsCodes are read here, and its selection
     * fields and actionPopup are written.
     */
    final ChoicesFragment choicesFragment;

    ChoiceItemClickListener(ChoicesFragment choicesFragment) {
        this.choicesFragment = choicesFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        if (choicesFragment.actionPopup != null
                && choicesFragment.actionPopup.isShowing()) {
            choicesFragment.actionPopup.dismiss();

        }
        choicesFragment.clickedPosition = position;
        choicesFragment.selectedSymbol = choicesFragment.choicesAdapter
                .getNameAt(position);
        choicesFragment.selectedDirection = ((ChoicesAdapter) parent.getAdapter()).getSortAt(choicesFragment.clickedPosition);
        choicesFragment.actionPopup = new ChoicesPopupWindow(
                choicesFragment.getActivity(), choicesFragment.clickListener, choicesFragment.selectedSymbol);

        // On the business tab only the accumulate button is hidden; buy and sale keep whatever
        // visibility the popup gives them.
        if (choicesFragment.businessButton.isSelected()) {
            choicesFragment.actionPopup.accumulateButton
                    .setVisibility(View.GONE);
        } else {
            boolean hasSale = false;
            boolean hasBuy = false;
            // show each button only if a summary of that direction exists for the goods
            ArrayList summaryDataList = GlobalApplication.getInstance()
                    .getSummaryDataList();
            // goodsCodes is appended together with each list row, so the clicked position indexes
            // that row's code. Example: summaries for the code with directions "0" and "1" show
            // both buttons, none hides both, and other direction values are ignored.
            for (int i = 0; i < summaryDataList.size(); i++) {
                if (((SummaryData) summaryDataList.get(i))
                        .getGoodsCode().equals(
                                choicesFragment.goodsCodes.get(choicesFragment.clickedPosition))
                        ) {
                    String direct = ((SummaryData) summaryDataList
                            .get(i)).getBuyOrSell();
                    if ("0".equals(direct)) {
                        hasBuy = true;
                    } else if ("1".equals(direct)) {
                        hasSale = true;
                    }
                }
            }
            if (hasBuy) {
                choicesFragment.actionPopup.buyButton.setVisibility(View.VISIBLE);
            } else {
                choicesFragment.actionPopup.buyButton.setVisibility(View.GONE);

            }
            if (hasSale) {
                choicesFragment.actionPopup.saleButton.setVisibility(View.VISIBLE);
            } else {
                choicesFragment.actionPopup.saleButton.setVisibility(View.GONE);
            }

        }

        // The popup is anchored at the bottom center of the activity's main view.
        if (!choicesFragment.actionPopup.isShowing()) {
            choicesFragment.actionPopup.showAtLocation((View) choicesFragment.getActivity()
                            .findViewById(R.id.main),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
