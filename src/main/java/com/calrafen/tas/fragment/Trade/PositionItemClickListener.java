/*
 * Opens the position action popup for a tapped position row, or shows a toast for rows that cannot
 * be acted on. The row's type, goods code, name and id are stored on the fragment. The action
 * listener reads these values later.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.popup.OrderActionPopup;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.view.adapter.PositionAdapter;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

class PositionItemClickListener implements AdapterView.OnItemClickListener {
	final PositionFragment fragment;

	PositionItemClickListener(PositionFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// A popup that is showing is dismissed and dropped. One that is not showing is kept and
		// reused below.
		if (fragment.positionDialog != null && fragment.positionDialog.isShowing()) {
			fragment.positionDialog.dismiss();
			fragment.positionDialog = null;
		}

		fragment.selectedIndex = ((PositionAdapter) adapterView.getAdapter())
				.getTypeAt(position);
		// Only type 1 rows get the popup. Every other type shows the "auction not supported"
		// toast.
		if (fragment.selectedIndex == 1) {
			if (fragment.positionDialog == null) {
				fragment.positionDialog = new OrderActionPopup(fragment.getActivity(),
						fragment.clickListener);
			}

			fragment.selectedIndex = ((PositionAdapter) adapterView.getAdapter())
					.getTypeAt(position);
			fragment.setMarginAccount(((PositionAdapter) adapterView.getAdapter())
					.getGoodsCodeAt(position));
			fragment.symbol = ((PositionAdapter) adapterView.getAdapter()).getNameText(view);
			// The account id taken from the row is matched against the entrust id of each
			// sell-list entry. The first match becomes the holder detail.
			fragment.accountId = ((PositionAdapter) adapterView.getAdapter()).getExchangeIdText(view);

			// No popup is shown when no sell-list entry matches the account id.
			fragment.holderDetail = null;
			for (int i = 0; i < GlobalApplication.getInstance().getSellList().size(); i++) {
				if (((HolderDetailData) GlobalApplication.getInstance().getSellList().get(i)).getEntrustId().equals(fragment.accountId)) {
					fragment.holderDetail = (HolderDetailData) GlobalApplication.getInstance()
							.getSellList().get(i);
					break;
				}
			}
			// When nothing matches, the method returns before the title or buttons are set and
			// before the popup is shown.
			if (fragment.holderDetail == null) {
				return;
			}

			// 设置平仓标题
			fragment.positionDialog.getTitleView().setText(fragment.symbol);

			// If either of the values that DateUtils.a returns for the stop-loss and take-profit
			// prices is above zero, modify and cancel are shown and limit close is hidden.
			// Otherwise, if either value is zero, limit close alone is shown. If neither test
			// holds, the buttons keep their last visibility.
			if (DateUtils.a(fragment.holderDetail.getSlPrice()) > 0 || DateUtils.a(fragment.holderDetail.getSpPrice()) > 0) {
				fragment.positionDialog.limitModifyButton.setVisibility(View.VISIBLE);
				fragment.positionDialog.limitCancelButton.setVisibility(View.VISIBLE);
				fragment.positionDialog.limitClosedButton.setVisibility(View.GONE);
			} else if (DateUtils.a(fragment.holderDetail.getSlPrice()) == 0 || DateUtils.a(fragment.holderDetail.getSpPrice()) == 0) {
				fragment.positionDialog.limitModifyButton.setVisibility(View.GONE);
				fragment.positionDialog.limitCancelButton.setVisibility(View.GONE);
				fragment.positionDialog.limitClosedButton.setVisibility(View.VISIBLE);
			}

			if (!fragment.positionDialog.isShowing()) {
				fragment.positionDialog.showAtLocation(
						(View) fragment.getActivity().findViewById(R.id.main),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// The symbol filter is set to the account id only when the popup is shown here.
				// That filter is what the action listener checks for emptiness.
				fragment.setSymbolFilter(fragment.accountId);
			}
		} else {
			// Any earlier toast is cancelled and a new one is made, so taps in quick succession do
			// not queue up toasts. Duration 0 is Toast.LENGTH_SHORT.
			if (fragment.toast != null) {
				fragment.toast.cancel();
				fragment.toast = null;
			}

			if (fragment.toast == null) {
				fragment.toast = Toast.makeText(fragment.getActivity(), R.string.tas_auction_no, 0);
			}
			fragment.toast.show();
		}
	}
}
