/*
 * Screen hosting a ClosedFragment in its content area, titled with sale_byCurrentPrice, that
 * reacts to trade events delivered through MuchEventListener. onCreateView inflates the layout,
 * and initViews wires the back button, sets the title and attaches the child with the goods code
 * and buy/sell flag as arguments. onEventMainThread then reports the trade result of event 101 in
 * a dialog, asks the child to reload on event 201, and shows a query error toast for event 1002
 * with a matching function code.
 */
package com.calrafen.tas.fragment.market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.ClosedFragment;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.BaseActivity;
import com.calrafen.tas.view.MainFragmentActivity;

public class ToClosedFragment2 extends EvenBusFragment implements MuchEventListener {
	private View.OnClickListener backClickListener;
	private TextView titleView;
	private TextView backButton;
	private Fragment childFragment;
	private MainFragmentActivity activity;
	private String goodsCode;// 品种编号
	private String buyOrSell;// 买入卖出

	private void initViews(View view) {
		backButton = (TextView) view.findViewById(R.id.tas_back_settings);
		backClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getActivity returns null once the fragment is detached, so a late tap does
				// nothing.
				if (getActivity() != null) {
					getActivity().getSupportFragmentManager().popBackStack();
				}
			}
		};
		backButton.setOnClickListener(backClickListener);
		titleView = (TextView) view.findViewById(R.id.tas_title);
		titleView.setText(R.string.sale_byCurrentPrice);

		activity = (MainFragmentActivity) getActivity();
		childFragment = new ClosedFragment();
		Bundle b = new Bundle();
		b.putString("GOODSCODE", this.getGoodsCode());
		b.putString("BUYORSELL", this.getBuyOrSell());
		childFragment.setArguments(b);
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.ProductionContentZone, childFragment, "closed");
		// commitAllowingStateLoss lets the replace go through even after the activity has saved
		// its state, at the cost of the change being lost if that saved state is restored.
		ft.commitAllowingStateLoss();

	}

	public String getBuyOrSell() {
		return buyOrSell;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_closed_trade, container, false);
		initViews(view);
		return view;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onEventMainThread(MuchEvent event) {
		// The progress indicator is hidden first so it never stays up behind the result dialog.
		if (event.mEventId == 101) {
			hideProgress();
			// Checking for an open dialog keeps repeated results from stacking dialogs on top of
			// each other.
			if (!isDialogShowing()) {
				// RETCODE 0 brings the success dialog; any other code is turned into a message by
				// GlobalApplication.getErrorMessage.
				if (event.mBundle.getInt("RETCODE") == 0) {
					showDialog(getActivity(), R.string.prompt_str, GlobalApplication.getInstance()
								.getString(R.string.trade_success), R.string.OK, new DialogCancelListener(this));
				} else {
					String reason = GlobalApplication.getErrorMessage(event.mBundle
							.getInt("RETCODE"));
					showDialog(getActivity(), R.string.prompt_str, reason);
				}
			}
		} else if (event.mEventId == 201) {
			((ClosedFragment) (childFragment)).onInitData();
		}
		// 参考失败通知
		else if (event.mEventId == 1002) {

			// A 1002 event without a bundle is ignored; with one, only the matching function code
			// dismisses the progress and shows the toast.
			if (null != event.mBundle) {
				if ("196833".equals(event.mBundle.getString("FUNCODE"))) {

					((BaseActivity) getActivity()).dismissProgress();
					// The toast text is the close-trade label followed directly by the query error
					// text.
					Toast.makeText(
							getActivity(),
							getActivity().getString(R.string.tas_trade_close) + getActivity().getString(R.string.query_err),
							Toast.LENGTH_SHORT).show();

				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
