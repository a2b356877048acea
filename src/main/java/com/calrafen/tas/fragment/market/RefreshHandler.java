/*
 * Handles refresh messages for MaketGoodsFragment on the given looper. Message 0, posted by
 * RefreshTask when the refresh timer fires, is treated as a failed refresh.
 */
package com.calrafen.tas.fragment.market;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.calrafen.tas.R;

class RefreshHandler extends Handler {

    public void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;
        case 0:
            // Timers are cancelled only when the loading dialog was still open; the empty state
            // and error toast follow in either case.
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing())
            {
                fragment.loadingDialog.dismiss();
                fragment.cancelTimers();
            }
            fragment.updateEmptyState();
            Toast.makeText(fragment.getActivity(), R.string.tas_refresh_error, Toast.LENGTH_SHORT).show();
            break;
        }
        super.handleMessage(msg);
    }
    final MaketGoodsFragment fragment;

    RefreshHandler(MaketGoodsFragment maketgoodsfragment, Looper looper) {
        super(looper);
        this.fragment = maketgoodsfragment;

    }
}
