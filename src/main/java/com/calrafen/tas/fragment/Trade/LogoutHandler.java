/*
 * Runs the logout on the looper it is given when it receives message code 0. It clears caches,
 * stops the trade service, empties the back stack, shows the login screen, resets global state and
 * updates the activity's header. Any other code is ignored.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.LoginAccountFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

class LogoutHandler extends Handler {
	final MoreFragment fragment;

	LogoutHandler(MoreFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				GlobalApplication.getInstance().clearAllCaches();
				GlobalApplication.getInstance().stopTradeService();
				FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
				if (manager.getBackStackEntryCount() > 0) {
					// Each popBackStack call is queued rather than run at once, so the count read
					// on every pass stays the same and one pop is queued per entry.
					for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
						manager.popBackStack();
					}
				}

				// The login fragment is tagged "login" and replaces whatever is in the Containers
				// view.
				FragmentTransaction transaction = manager.beginTransaction();
				transaction.replace(R.id.Containers, new LoginAccountFragment(),
						"login");
				transaction.commit();
				// Global state is reset only after the login screen is committed. The caches and
				// the trade service were stopped first.
				GlobalApplication.getInstance().resetAll();
				GlobalApplication.getInstance().onStateChanged(0);
				((MainFragmentActivity) fragment.getActivity()).updateUserName();
				((MainFragmentActivity) fragment.getActivity()).stopFlipper();
				fragment.dismissProgress();
				break;

			default:
				break;
		}
		super.handleMessage(msg);
	}
}
