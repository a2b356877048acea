/*
 * Main-thread job posted by showProgress that replaces any showing dialog with a new modal spinner
 * and restarts the timeout.
 */
package com.calrafen.tas.fragment.information;

import android.app.ProgressDialog;

class ProgressRunnable implements Runnable { 
	ProgressRunnable(InformationFragment containerFragment, 
			CharSequence information) {
		this.fragment = containerFragment;
		this.message = information;
	}
	
	final InformationFragment fragment;
	final CharSequence message;


		@Override
		public void run() {
			if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
				fragment.dismissProgress();
			}

			fragment.progressDialog = new ProgressDialog(fragment.getActivity());

			fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Neither a touch outside nor the back key closes it; only dismissProgress does.
			fragment.progressDialog.setCanceledOnTouchOutside(false);
			fragment.progressDialog.setCancelable(false);
			fragment.progressDialog.setMessage(message);
			fragment.progressDialog.show();

			// Cancel first, so scheduleTimeout builds a new Timer and task; each TimerTask can be
			// scheduled only once.
			fragment.cancelTimeout();
			fragment.scheduleTimeout(InformationFragment.progressTimeoutMs);

		}	
};
