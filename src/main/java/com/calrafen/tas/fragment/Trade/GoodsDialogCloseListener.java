/*
 * Closes the goods dialog screen by popping the activity's fragment back stack when the close view
 * is tapped.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

class GoodsDialogCloseListener implements View.OnClickListener {
	final OpenFragmentGoodsDialog dialog;

	GoodsDialogCloseListener(OpenFragmentGoodsDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View paramView) {
		dialog.getActivity().getSupportFragmentManager().popBackStack();
	}
}
