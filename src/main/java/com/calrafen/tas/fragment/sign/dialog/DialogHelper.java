/*
 * A single, lazily created instance shows alert, confirm and progress dialogs and stores param
 * data and a message for its callers. showDialog keeps the last alert in a field and dismisses it
 * before showing a new one, so only one such alert is up at a time; confirm dialogs are not
 * tracked. showLinkError and showMessage do nothing when the context is null.
 */
package com.calrafen.tas.fragment.sign.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.message.tas.glodAccess.data.DepositBankInforParamData;

public class DialogHelper {

    private static DialogHelper instance = null;

    private DepositBankInforParamData paramData;

    private String message = "";



    private AlertDialog dialog;


    /**
     * Not cancelable, so back presses and outside touches are ignored and the dialog closes only
     * through its button.
     */
    private AlertDialog.Builder createBuilder(Context context, int titleResId, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleResId);
        builder.setMessage(message);
        builder.setCancelable(false);
        return builder;
    }

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        if("".equals(GlobalApplication.getInstance().getLoginId())){
            instance.reset();
        }
        return instance;
    }

    private void reset() {

    }

    private DialogHelper() {
    }

    public void showLinkError(Context context) {
        if (context != null) {
            showDialog(context, R.string.tas_tips, context.getString(R.string.link_err), R.string.OK);
        }
    }

    /**
     * The button's listener does nothing, because AlertDialog closes itself after any button
     * click.
     */
    public void showDialog(Context context, int title, String message, int buttonResId) {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        AlertDialog.Builder builder = createBuilder(context, title, message);
        builder.setNegativeButton(buttonResId, new IgnoreClickListener(this));
        dialog = builder.show();
    }

    public void showMessage(Context context, String message) {
        if (context != null) {
            showDialog(context, R.string.tas_tips, message, R.string.OK);
        }
    }

    /**
     * Built fresh on each call and never stored in dialog, so showDialog never dismisses it; it
     * stays cancelable, and OK hands control to the caller's listener.
     */
    public void showConfirm(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(R.string.tas_tips);
        builder.setPositiveButton(R.string.OK, listener);
        builder.setNegativeButton(R.string.cancel, new DismissClickListener(this));
        builder.create().show();
    }







    public void setParamData(DepositBankInforParamData paramData) {
        this.paramData = paramData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DepositBankInforParamData getParamData() {
        return paramData;
    }

    private ProgressDialog progressDialog = null;

    /**
     * Each call creates a new dialog and overwrites the field, so hideProgress dismisses only the
     * latest one; back presses and outside touches also close it.
     */
    public void showProgress(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(GlobalApplication.getInstance().getString(R.string.tas_datas_loading));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
    }

    /**
     * Must follow at least one showProgress call, since progressDialog starts out null.
     */
    public void hideProgress() {
        progressDialog.dismiss();
    }
}
