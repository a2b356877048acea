/*
 * Shows a title-less list screen whose title and address list come from static fields, with
 * AddressAdapter and AddressItemClickListener each given this activity. When it stops, it calls
 * resetInput on parentActivity, cast to EntranceActivity.
 */
package com.calrafen.tas.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.R;

import java.util.ArrayList;

public class EntrnceDialogActivity extends Activity {

	private TextView titleView;
	private ListView addressList;

	private static String title;
	static BaseActivity parentActivity;

	static ArrayList addresses;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the window feature request
		// fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrance_dialog);
		if (addresses == null)
			addresses = new ArrayList();
		titleView = (TextView) findViewById(R.id.tas_entrance_dialog_title);
		titleView.setText(title);
		addressList = (ListView) findViewById(R.id.tas_lis_addresses);
		AddressAdapter adapter = new AddressAdapter(this);
		addressList.setAdapter(adapter);
		addressList.setOnItemClickListener(new AddressItemClickListener(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		((EntranceActivity) parentActivity).resetInput();
	}

}
