/*
 * Base class for the app's fragments. It provides a shared DialogHelper for alerts, event bus
 * registration tied to the lifecycle, progress dialogs delegated to the hosting BaseActivity, and
 * a helper that starts TasService. Subclasses supply loadData, which onResume calls through
 * refreshData before registering the fragment with the EventBus singleton. onPause and onStop both
 * unregister it, and visibleToUser follows the last visibility hint.
 */
package com.calrafen.tas.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calrafen.tas.R;
import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.TasService;
import com.calrafen.tas.view.BaseActivity;
import com.taldevan.smaetrader.mobile_core.utils.DialogHelper;

public abstract class BaseFragment extends Fragment {

    public void onInitData() {
    }

    /**
     * Runs on every onResume through refreshData, so subclasses with nothing to load may leave it
     * empty.
     */
    protected abstract void loadData();

    /**
     * One helper per fragment: every showDialog overload reuses and returns this same instance,
     * and isDialogShowing queries it.
     */
    private DialogHelper dialogHelper = new DialogHelper();
    private Bundle extras = new Bundle();

    protected boolean visibleToUser = false;

    /**
     * resId and msgId are passed straight to the helper, with R.string.OK as the button label.
     */
    public DialogHelper showDialog(Context context, int resId, int msgId) {

        dialogHelper.show(context, resId, msgId, R.string.OK);
        return dialogHelper;
    }

    public DialogHelper showDialog(Context context, int resId, String msg) {

        dialogHelper.show(context, resId, msg, R.string.OK);
        return dialogHelper;
    }

    /**
     * nBtnID is the label for the button, and acButton receives its click.
     */
    public DialogHelper showDialog(Context context, int resId, String msg, int nBtnID,
                                       DialogInterface.OnClickListener acButton) {

        dialogHelper.show(context, resId, msg, nBtnID, acButton);
        return dialogHelper;
    }

    public boolean isDialogShowing() {
        return dialogHelper.isShowing();
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    public void onRefresh() {

    }

    public void refreshData() {
        loadData();
    }

    protected void unregisterEventBus(Object eventBus) {
        EventBus.getInstance().unregister(eventBus);
    }

    protected void unregisterEvents() {

        unregisterEventBus(this);
    }

    protected void registerEventBus(Object eventBus) {

        EventBus.getInstance().register(eventBus);
    }

    protected void registerEvents() {

        registerEventBus(this);
    }

    /**
     * Keeps visibleToUser in step with getUserVisibleHint() each time visibility is reported.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }
    }

    @Override
    public void onStop() {
        // onPause has already unregistered this fragment by the time onStop runs, so this call
        // repeats that step.
        unregisterEventBus(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData runs before the fragment registers, so registration happens only after the
        // refresh has been started.
        refreshData();
        registerEventBus(this);
    }

    @Override
    public void onPause() {
        unregisterEventBus(this);
        super.onPause();
    }

    /**
     * 显示交易进度对话框
     */
    public void showTradingProgress() {
        ((BaseActivity) getActivity()).showProgress(GlobalApplication.getInstance().getString(R.string.tas_trading));
    }

    /**
     * 隐藏进度对话框
     */
    public void hideProgress() {
        // A detached fragment has no activity, so dismissal is skipped in that case; the cast
        // assumes the host is a BaseActivity.
        if ((BaseActivity) getActivity() != null) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
    }

    /**
     * 启动 TasService
     *
     * @param extras
     */
    public void startTasService(Bundle extras, String action) {

        // The intent targets TasService by class, and the given action string and extras travel
        // with it.
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setAction(action);
        intent.setClass(getActivity(), TasService.class);
        // getActivity() is dereferenced here, so call this only while the fragment is attached.
        getActivity().startService(intent);
    }
}
