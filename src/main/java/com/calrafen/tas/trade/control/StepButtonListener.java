/*
 * Handles each stepper button of the open-order form and its limit-open submit button, acting on
 * fields of the owning OpenOrderController. Price, take-profit and stop-loss down-steps first
 * reset an empty or non-positive value to "0"; only price steps refresh the profit/loss labels. A
 * submit needs a selected product, blocks the button for one second and asks for confirmation when
 * the quote is more than five minutes old.
 */
package com.calrafen.tas.trade.control;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

// Click handler for the step buttons of quantity, price, take-profit and
// stop-loss, and for the limit-open submit button.
class StepButtonListener implements View.OnClickListener {
	final OpenOrderController owner;

	StepButtonListener(OpenOrderController owner) {
		this.owner = owner;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View view) {

		// Ids not listed below are ignored.
		switch (view.getId()) {
		// quantity
		case R.id.step_privious2:
			owner.quantityEdit.decrement();
			break;
		case R.id.step_next2:
			owner.quantityEdit.increment();
			break;
		// order price
		case R.id.step_privious3: {
			double priceValue = Double.parseDouble(owner.priceEdit.getText().toString().trim().equals("") ? "0" : owner.priceEdit
					.getText().toString().trim());
			// A non-positive price is reset to "0" before stepping down. Labels are refreshed only
			// for a positive price, and that happens after the step, so they reflect the new
			// value.
			if (priceValue <= 0.0) {
				owner.priceEdit.setText("0");
			}
			owner.priceEdit.decrement();
			if (priceValue > 0.0) {
				owner.updateProfitLossLabels();
			}
			break;
		}
		case R.id.step_next3:
			owner.priceEdit.increment();
			owner.updateProfitLossLabels();
			break;
		// take-profit
		case R.id.step_privious4: {
			// The take-profit input is adjusted before its text is read, so the zero check sees
			// the adjusted value; stop-loss below works the same way.
			owner.adjustTakeProfitInput();
			double takeProfitValue = Double.parseDouble(owner.takeProfitEdit.getText().toString().trim().equals("") ? "0" : owner.takeProfitEdit
					.getText().toString().trim());
			if (takeProfitValue <= 0.0) {
				owner.takeProfitEdit.setText("0");
			}
			owner.takeProfitEdit.decrement();
			break;
		}
		case R.id.step_next4:
			owner.adjustTakeProfitInput();
			owner.takeProfitEdit.increment();
			break;
		// stop-loss
		case R.id.step_privious5: {
			owner.adjustStopLossInput();
			double stopLossValue = Double.parseDouble(owner.stopLossEdit.getText().toString().trim().equals("") ? "0" : owner.stopLossEdit
					.getText().toString().trim());
			if (stopLossValue <= 0.0) {
				owner.stopLossEdit.setText("0");
			}
			owner.stopLossEdit.decrement();
			break;
		}
		case R.id.step_next5:
			owner.adjustStopLossInput();
			owner.stopLossEdit.increment();
			break;

		// submit order
		case R.id.limitopen: {
			// A null tag on the product view counts as no goods chosen and gets the choose-goods
			// prompt instead of an order.
			if (owner.fragment.productionView.getTag() != null) {
				owner.limitOpenButton.setClickable(false);
				// The button stays unclickable for 1000 ms even when the order is refused or the
				// dialog is cancelled.
				new Handler().postDelayed(new EnableClickTask(this), 1000);
				// 行情时间超过5分钟未更新时，提示用户确认后再下单
				// Without a quote, submitOrder refuses the order with its message.
				MarketData quote = GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit() + owner.getSelectedGoodsCode());
				if (quote == null) {
					owner.submitOrder();
					break;
				}
				String curtAtTime1 = quote.getAtTime1();
				String goodsCode = quote.getGoodsName();
				// This is the number of milliseconds since the quote time, checked against 60 *
				// 1000 * 5 = 300000; for example 301000 opens the dialog while 120000 submits at
				// once.
				double timeOver = DateUtils.getElapsedMillis(curtAtTime1);
				if (timeOver > 60 * 1000 * 5 && timeOver > 0) {
					// The message carries the quote's goods name and "5"; Cancel only dismisses
					// it, and OK submits through submitOrder.
					String stateInfo = owner.fragment.getActivity().getString(R.string.tas_time_over, goodsCode, "5");

					DialogInterface.OnClickListener doNothingListener = new DismissDialogListener2(this);
					DialogInterface.OnClickListener confirmListener = new ConfirmDialogListener(this);

					new AlertDialog.Builder(owner.fragment.getActivity())
							.setTitle(owner.fragment.getActivity().getString(R.string.tas_tips))
							.setMessage(stateInfo)
							.setNegativeButton(owner.fragment.getActivity().getString(R.string.cancel), doNothingListener)
							.setPositiveButton(owner.fragment.getActivity().getString(R.string.OK), confirmListener).create().show();
				} else {
					owner.submitOrder();
				}
			} else {
				owner.fragment.showDialog(owner.fragment.getActivity(), R.string.prompt_str, R.string.tas_choice_goods);
			}

			break;
		}
		}

	}

}
