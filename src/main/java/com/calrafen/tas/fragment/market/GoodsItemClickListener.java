/*
 * Responds to a tap on a goods row in MaketGoodsFragment. Any open popup is closed first. Auction
 * markets (type "1") only show a toast, while other markets record the tapped row as the
 * fragment's selection and build a fresh GoodsSelectPopup. The popup's buttons are then shown or
 * hidden from the data mode, the optional list in accountData and the held positions, so that
 * GoodsActionClickListener later acts on the same selection.
 */
package com.calrafen.tas.fragment.market;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.market.dialog.GoodsSelectPopup;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.SummaryData;

import java.util.ArrayList;

class GoodsItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Dropping the old popup means each tap works with a popup built for the current row.
        if (fragment.marketDialog != null && fragment.marketDialog.isShowing())
        {
            fragment.marketDialog.dismiss();
            fragment.marketDialog = null;
        }
        if ("1".equals(fragment.marketType))
        {
            // Cancelling the earlier toast keeps rapid taps from queueing several identical
            // messages.
            if (fragment.toast != null)
            {
                fragment.toast.cancel();
                fragment.toast = null;
            }
            if (fragment.toast == null)
                fragment.toast = Toast.makeText(fragment.getActivity(), R.string.tas_auction_no, 0);
            fragment.toast.show();
        } else
        {
            // These fields are what GoodsActionClickListener reads when a popup button is pressed.
            fragment.selectedGoodsCode = fragment.goodsAdapter.getGoodsCodeAt(position);
            int dataModes = fragment.dataMode;
            fragment.index = position;
            fragment.defaultText = fragment.goodsAdapter.getNameAt(position);
            fragment.marketDialog = new GoodsSelectPopup(fragment.getActivity(), fragment.headClickListener, fragment.defaultText);
            // 8 is View.GONE: the open-position button is hidden in data mode 1, matching the
            // action handler, which only opens in mode 0.
            if (dataModes == 1)
                fragment.marketDialog.btnAccumulate.setVisibility(8);
            // The label becomes delete only when the code is listed under the key of the current
            // mode: the login id in mode 0 or the app type in mode 1. For example, in mode 1 with
            // the code stored only under the login id, both clauses hold and the label is add.
            if ((!fragment.accountData.containsKeyValue(GlobalApplication.getInstance().getLoginId(), fragment.selectedGoodsCode) || fragment.dataMode != 0) && (!fragment.accountData.containsKeyValue(GlobalApplication.getInstance().getAppType(), fragment.selectedGoodsCode) || fragment.dataMode != 1))
                fragment.marketDialog.btnOptional.setText(R.string.tas_add_optional);
            else
                fragment.marketDialog.btnOptional.setText(R.string.tas_delete_optional);
            if ("1".equals(fragment.marketType))
            {
                fragment.marketDialog.btnOptional.setVisibility(8);
                fragment.marketDialog.btnAuctionAccumulate.setVisibility(0);
                fragment.marketDialog.btnAccumulate.setVisibility(8);
                fragment.marketDialog.btnMarketCloseBuy.setVisibility(8);
                fragment.marketDialog.btnMarketCloseSale.setVisibility(8);
                if (fragment.hasSelectedGoods())
                    fragment.marketDialog.btnAuctionFlatten.setVisibility(0);
                else
                    fragment.marketDialog.btnAuctionFlatten.setVisibility(8);
            } else
            if ("0".equals(fragment.marketType))
            {
                // Close-buy and close-sell are offered only if a held position for this code has
                // buy/sell flag "0" or "1" respectively; several positions for one code can enable
                // both.
                ArrayList positions = GlobalApplication.getInstance().getPositionList();
                boolean hasBuy = false;
                boolean hasSell = false;
                for (int i = 0; i < positions.size(); i++)
                    if (((SummaryData)positions.get(i)).getGoodsCode().equals(fragment.selectedGoodsCode))
                    {
                        String bsFlag = ((SummaryData)positions.get(i)).getBuyOrSell();
                        if ("0".equals(bsFlag))
                            hasBuy = true;
                        else
                        if ("1".equals(bsFlag))
                            hasSell = true;
                    }

                if (hasBuy)
                    fragment.marketDialog.btnMarketCloseBuy.setVisibility(0);
                else
                    fragment.marketDialog.btnMarketCloseBuy.setVisibility(8);
                if (hasSell)
                    fragment.marketDialog.btnMarketCloseSale.setVisibility(0);
                else
                    fragment.marketDialog.btnMarketCloseSale.setVisibility(8);
                fragment.marketDialog.btnAccumulate.setVisibility(0);
                fragment.marketDialog.btnAuctionAccumulate.setVisibility(8);
            } else
            {
                // Markets other than "0" and "1" keep the remaining buttons as the popup created
                // them, hiding only the auction button.
                fragment.marketDialog.btnAuctionAccumulate.setVisibility(8);
            }
            // Gravity 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1), so the popup sits
            // at the bottom centre of the R.id.main view.
            if (!fragment.marketDialog.isShowing())
                fragment.marketDialog.showAtLocation((View) fragment.getActivity().findViewById(R.id.main), 81, 0, 0);
        }
    }
    final MaketGoodsFragment fragment;

    GoodsItemClickListener(MaketGoodsFragment maketgoodsfragment) {
        super();
        this.fragment = maketgoodsfragment;

    }
}
