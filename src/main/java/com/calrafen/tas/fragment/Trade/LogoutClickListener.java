/*
 * Dialog button handler that logs the user out. When no session exists (status code 0 and an empty
 * login id), it stops the services, resets state and exits at once. Otherwise it shows a progress
 * message, starts the one-second ExitCountDownTimer and sends a logout request, and the timer's
 * onFinish does the teardown.
 */
package com.calrafen.tas.fragment.Trade;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.order.MoreMode;
import com.calrafen.tas.view.BaseActivity;

final class LogoutClickListener
        implements DialogInterface.OnClickListener
{
    final Activity activity;
    /**
     * Created in the constructor. ExitCountDownTimer sets it to null when it finishes, and onClick
     * starts it only while it is non-null.
     */
    CountDownTimer countDownTimer;

    LogoutClickListener(Activity param)
    {
        this.activity = param;
        // Both the total duration and the tick interval are 1000 ms, so onFinish fires about one
        // second after start.
        this.countDownTimer = new ExitCountDownTimer(this, 1000L, 1000L);
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if ((GlobalApplication.getInstance().getStatusCode() == 0) && ("".equals(GlobalApplication.getInstance().getLoginId())))
        {
            GlobalApplication.getInstance().clearAllCaches();
            GlobalApplication.getInstance().stopTradeService();
            GlobalApplication.getInstance().onStateChanged(0);
            GlobalApplication.getInstance().resetAll();
            GlobalApplication.getInstance().stopBusinessService();
            System.exit(0);
        }
        else
        {
            ((BaseActivity)this.activity).showProgressDelayed(this.activity.getString(R.string.tas_logouting));
            if (this.countDownTimer != null) {
                this.countDownTimer.start();
            }
            MoreMode localMoreMode = new MoreMode();
            localMoreMode.send(localMoreMode.buildLogoutRequest());
        }
    }
}
