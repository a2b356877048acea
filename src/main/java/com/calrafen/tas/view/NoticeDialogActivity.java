/*
 * Inflates the notice layout in a title-less window and then calls finish() in onCreate, so the
 * activity closes right after creation.
 */
package com.calrafen.tas.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.calrafen.tas.R;

/**
 * 公告通知
 * 
 */
public class NoticeDialogActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notice_dialog);
		finish();
	}

}
