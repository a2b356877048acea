/*
 * Opens the goods picker for the open screen, or shows a prompt asking the user to choose goods
 * when the quote map is empty.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

class ShowGoodsDialogClickListener implements View.OnClickListener {
	final OpenFragment fragment;

	ShowGoodsDialogClickListener(OpenFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View paramView) {
		if (GlobalApplication.getInstance().getQuoteMap().size() == 0) {
			fragment.showDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_choice_goods);
		} else {
			// The local variable shadows the field, so this.fragment is the open screen and
			// fragment is the new dialog. The dialog's picks go to the open screen's tradeHelper.
			OpenFragmentGoodsDialog fragment = new OpenFragmentGoodsDialog(
					this.fragment);
			fragment.setGoodsListener(this.fragment.tradeHelper);
			fragment.show(this.fragment.getFragmentManager(), "");
		}
	}
}
