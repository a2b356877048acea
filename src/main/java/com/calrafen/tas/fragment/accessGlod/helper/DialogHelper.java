/*
 * Keeps one shared instance that tracks at most one alert and one progress dialog at a time,
 * replacing or dismissing them across screens.
 */
package com.calrafen.tas.fragment.accessGlod.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

/**
 * Shows alerts and progress dialogs.
 */
public class DialogHelper {
    /**
     * Created lazily by the first getInstance call and kept in this static field afterward.
     */
    private static DialogHelper instance = null;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog = null;
    private DialogHelper() {
    }

    /**
     * Every alert built here is non-cancelable, so Back does not close it; only its button does.
     */
    private AlertDialog.Builder createAlertBuilder(Context ctx, int i, String Message) {
        AlertDialog.Builder ad = new AlertDialog.Builder(ctx);
        ad.setTitle(i);
        ad.setMessage(Message);
        ad.setCancelable(false);
        return ad;
    }

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        // Runs on every call while the login id is empty, not just when the instance is created.
        if ("".equals(GlobalApplication.getInstance().getLoginId())) {
            instance.onEmptyAccount();
        }
        return instance;
    }

    private void onEmptyAccount() {
    }

    public void showProgress(Context ctx) {
        // Each call replaces the tracked dialog, so dismissProgress closes only the most recent
        // one.
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage(GlobalApplication.getInstance().getString(R.string.tas_datas_loading));
        progressDialog.show();
    }

    public void showAlert(Context ctx, int id, String Message, int ok) {
        // Closes an earlier alert that is still showing, so only one is on screen at a time.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        AlertDialog.Builder builder = this.createAlertBuilder(ctx, id, Message);
        builder.setNegativeButton(ok, new DismissListener(this));
        alertDialog = builder.show();
    }

    public void showTip(Context ctx, String msg) {
        if (ctx != null) {
            // A null context shows nothing.
            showAlert(ctx, R.string.tas_tips, msg, R.string.OK);
        }
    }
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
