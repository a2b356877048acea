/*
 * Handler bound to the given looper that reacts to two message codes for the menu screen. Code 0
 * runs the same logout teardown, in the same order, as ExitCountDownTimer.onFinish and ends the
 * process. Code 1 asks the menu fragment's news manager for more titles and then resizes the news
 * list. After either code, pending messages with the same code are removed.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.news.data.NewsHeadData;
import com.calrafen.tas.view.BaseActivity;
import com.calrafen.tas.view.MainFragmentActivity;

class MenuHandler
        extends Handler
{
    final MenuFragment menuFragment;

    MenuHandler(MenuFragment param, Looper paramLooper)
    {
        super(paramLooper);
        this.menuFragment = param;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                GlobalApplication.getInstance().clearAllCaches();
                GlobalApplication.getInstance().stopTradeService();
                android.support.v4.app.FragmentManager localm = this.menuFragment.getActivity().getSupportFragmentManager();
                if (localm.getBackStackEntryCount() > 0) {
                    for (int i = 0; i < localm.getBackStackEntryCount(); i++) {
                        localm.popBackStack();
                    }
                }
                GlobalApplication.getInstance().onStateChanged(0);
                ((MainFragmentActivity)this.menuFragment.getActivity()).updateUserName();
                ((MainFragmentActivity)this.menuFragment.getActivity()).stopFlipper();
                GlobalApplication.getInstance().resetAll();
                ((BaseActivity)this.menuFragment.getActivity()).dismissProgress();
                System.exit(0);
                Toast.makeText(this.menuFragment.getActivity(), this.menuFragment.getActivity().getString(R.string.tas_trade_exit_success), 0).show();
                break;
            case 1:
                if (!GlobalApplication.getInstance().getHistoryList().isEmpty()) {
                    // The request uses the class code and id of the first history entry and asks
                    // for 10 titles. It is skipped when the history list is empty, but the list
                    // height update below still runs.
                    this.menuFragment.newsManager.requestTitlesByTopNum(((NewsHeadData)GlobalApplication.getInstance().getHistoryList().get(0)).getClassCode(), "10", ((NewsHeadData)GlobalApplication.getInstance().getHistoryList().get(0)).getId());
                }
                this.menuFragment.updateListHeight();
                break;
            default:
                break;
        }
        // Drops messages with the same what value that were queued while this one was handled. For
        // example, three pending code 1 messages lead to only one more refresh.
        removeMessages(msg.what);
        super.handleMessage(msg);
    }
}
