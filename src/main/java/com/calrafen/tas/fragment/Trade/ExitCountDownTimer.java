/*
 * Countdown timer that runs the full logout teardown when it expires. It ignores ticks and does
 * all its work in onFinish. It reads the activity from the owning LogoutClickListener, and at the
 * end it clears that listener's timer reference.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.BaseActivity;
import com.calrafen.tas.view.MainFragmentActivity;

class ExitCountDownTimer
        extends CountDownTimer
{
    final LogoutClickListener logoutListener;

    ExitCountDownTimer(LogoutClickListener param, long paramLong1, long paramLong2)
    {
        super(paramLong1, paramLong2);
        this.logoutListener = param;
    }

    @Override
    public void onTick(long paramLong) {}

    @Override
    public void onFinish()
    {
        // Caches and the trade service are cleared first. Then the back stack and the user name,
        // flipper and progress display are reset, global state goes to 0, and the process exits.
        GlobalApplication.getInstance().clearAllCaches();
        GlobalApplication.getInstance().stopTradeService();
        android.support.v4.app.FragmentManager localm = ((MainFragmentActivity)this.logoutListener.activity).getSupportFragmentManager();
        // The loop runs only when entries exist. Each popBackStack call requests removal of the
        // top entry.
        if (localm.getBackStackEntryCount() > 0) {
            for (int i = 0; i < localm.getBackStackEntryCount(); i++) {
                localm.popBackStack();
            }
        }
        GlobalApplication.getInstance().onStateChanged(0);
        ((MainFragmentActivity)this.logoutListener.activity).updateUserName();
        ((MainFragmentActivity)this.logoutListener.activity).stopFlipper();
        GlobalApplication.getInstance().resetAll();
        ((BaseActivity)this.logoutListener.activity).dismissProgress();
        System.exit(0);
        Toast.makeText(this.logoutListener.activity, this.logoutListener.activity.getString(R.string.tas_trade_exit_success), 0).show();
        this.logoutListener.countDownTimer = null;
    }
}
