/*
 * Lists records from a date-range query. On view creation it fills the date fields with the first
 * of the current month and today, attaches the adapter and sends the first query. queryAccess
 * shows the shared progress and sends a request built from the two date fields. The reply arrives
 * later as a MessageEvent, whose handler reads the records from BankDataCache, hands them to the
 * adapter and dismisses the progress. The package-private helpers turn raw codes and timestamps
 * into display text.
 */
package com.calrafen.tas.fragment.accessGlod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.accessGlod.helper.DialogHelper;
import com.calrafen.tas.fragment.accessGlod.dialog.DateRangeDialog;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.message.tas.global.BankDataCache;
import com.message.tas.glodAccess.bank.AccessMoneyQuery;
import com.message.tas.glodAccess.data.OutAccessQueryDataReq;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.ArrayList;

public class CheckAccessFragment extends EvenBusFragment implements
		View.OnClickListener, MessageEventListener {
	private View rootView;
	TextView startDateView;
	TextView endDateView;
	private ListView accessListView;
	private Button checkButton;
	private DateRangeDialog datePicker = null;
	/**
	 * Starts empty and is handed to the adapter at construction. Later results replace this
	 * reference and reach the adapter through updateItems.
	 */
	private ArrayList accessList = new ArrayList();
	private CheckAccessAdapter adapter = new CheckAccessAdapter(this,accessList);;

	private void queryAccess() {
		DialogHelper.getInstance().showProgress(getActivity());
		AccessMoneyQuery accessReq = new AccessMoneyQuery();
		OutAccessQueryDataReq outAccessReqData = new OutAccessQueryDataReq();
		outAccessReqData.setApplicationBeginDate(startDateView.getText()
				.toString());
		// The end date gets 23:59:59 appended so that records from the whole last day fall inside
		// the range; the begin date is sent as a bare date.
		outAccessReqData.setApplicationEndDate(endDateView.getText().toString() + " 23:59:59");
		accessReq.send(accessReq.buildRequest(outAccessReqData));
	}

	private void findViews() {
		startDateView = (TextView) rootView.findViewById(R.id.tas_start_datetime);
		endDateView = (TextView) rootView.findViewById(R.id.tas_end_datetime);
		accessListView = (ListView) rootView.findViewById(R.id.tas_access_list);
		checkButton = (Button) rootView.findViewById(R.id.btn_tas_check_access);
	}

	private void bindListeners() {
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		checkButton.setOnClickListener(this);
	}

	/**
	 * Index 1 is today and index 0 is derived from it, so the end date must be filled first.
	 */
	private String[] getDefaultDateRange() {
		String[] dates = new String[2];
		dates[1] = DateUtils.getCurrentDate();
		dates[0] = toMonthStart(dates[1]);
		return dates;
	}

	/**
	 * Keeps the first two dash-separated fields and sets the third to 01, so Y-M-D becomes Y-M-01.
	 * Input with fewer than two fields throws ArrayIndexOutOfBoundsException.
	 */
	private String toMonthStart(String fullDate) {
		String[] fullDateStrings = fullDate.split("-");
		StringBuffer result = new StringBuffer();
		result.append(fullDateStrings[0]).append("-")
				.append(fullDateStrings[1]).append("-").append("01");
		return result.toString();
	}

	private void initData() {
		String[] dates = getDefaultDateRange();
		startDateView.setText(dates[0]);
		endDateView.setText(dates[1]);
		accessListView.setAdapter(adapter);
		queryAccess();
	}

	/**
	 * Code 6 and code 2 map to their string resources; any other code gives an empty string. The
	 * fragment must be attached, because getActivity is used.
	 */
	String getTypeName(int code) {
		if (code == 6) {
			return getActivity().getString(R.string.tas_chu_gold);
		} else if (code == 2) {
			return getActivity().getString(R.string.tas_ru_gold);
		}
		return "";
	}

	/**
	 * Drops everything after the first space and then the first dash field, so A-B-C hh:mm becomes
	 * B-C. The date part needs at least three fields.
	 */
	String shortDate(String date) {
		String[] dateMinute = date.split(" ");
		String[] dates = dateMinute[0].split("-");
		return  dates[1] + "-"+dates[2];
	}

	String getStatusText(String str) {
		String statusText = str;
		// Non-numeric input throws NumberFormatException. Codes 1 to 7 map to status strings, and
		// any other number returns the input unchanged.
		switch (Integer.parseInt(str)) {
		case 1:
			statusText = getActivity().getString(R.string.tas_status_pass);
			break;
		case 2:
			statusText = getActivity().getString(R.string.tas_status_reject);
			break;
		case 3:
			statusText = getActivity().getString(R.string.tas_status_waitcomfirm);
			break;
		case 4:
			statusText = getActivity().getString(R.string.tas_status_success);
			break;
		case 5:
			statusText = getActivity().getString(R.string.tas_status_fail);
			break;
		case 6:
			statusText = getActivity().getString(R.string.tas_status_doing);
			break;
		case 7:
			statusText = getActivity().getString(R.string.tas_status_waitcomfirm_auto);
			break;
		}

		return statusText;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.check_access, container, false);
		datePicker = new DateRangeDialog();
		findViews();
		bindListeners();
		initData();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tas_start_datetime:
		case R.id.tas_end_datetime:
			if (datePicker == null) {
				datePicker = new DateRangeDialog();
			}
			// The isShowing check keeps a second picker from opening while one is already up. The
			// callback receives this fragment.
			if (!datePicker.isShowing()) {
				datePicker.show(getActivity(),new CheckAccessCallback(this));
			}
			break;
		case R.id.btn_tas_check_access:
			// A manual query re-reads whatever text the date fields hold now.
			queryAccess();
			break;
		}
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		// Replies with any other id are ignored, and the progress is dismissed only here.
		if (event.mEventId.equals("17105142")){
			accessList = BankDataCache.getInstance().getQueryRecords();
			adapter.updateItems(accessList);
			DialogHelper.getInstance().dismissProgress();
		}
	}


}
