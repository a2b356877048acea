/*
 * Screen for changing the trading password, shown inside a TasSettingsMain parent whose title it
 * sets. The view shows the trade account and three password fields. A tap on confirm checks that
 * the new password and its repeat match, then asks for confirmation in a dialog. That dialog's
 * buttons are handled by ExchangePasswordConfirmListener and ExchangePasswordCancelListener, each
 * given this fragment. The reply arrives later as a MessageEvent on the main thread, which closes
 * the loading dialog from getTradeRequest() and reports success or the error text for the return
 * code.
 */
package com.calrafen.tas.fragment.Settings;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.BaseFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.LoadingDialog;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.message.tas.modifyPWD.data.TasModifyData;

/**
 * 修改密码--首选密码
 */
public class ExchangePasswordFragment extends BaseFragment implements OnClickListener, MuchEventListener, MessageEventListener {

    private View rootView;                                                   //资源视图
    private TextView accountView;                                               //帐号
    /**
     * These two inputs and modifyData are package-private, so same-package classes, including the
     * dialog listeners built in onClick(), have access to them.
     */
    EditText originalPasswordInput;                                 //原密码
    EditText newPasswordInput;                                       //新密码
    private EditText confirmPasswordInput;                           //重复新密码
    private Button confirmButton;                                          //确认 更新按钮
    TasModifyData modifyData;                                          //修改密码
    private LoadingDialog tradeRequest = null;

    private Context context;

    /**
     * Every toast and the confirmation dialog use this stored context rather than getActivity().
     */
    public ExchangePasswordFragment(Context con) {
        context = con;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // The parent fragment must be a TasSettingsMain, or the title call that follows throws
        // ClassCastException.
        rootView = inflater.inflate(R.layout.exchange_account, container, false);
        ((TasSettingsMain) getParentFragment()).setTitleText(R.string.tas_trade_password_update);
        accountView = (TextView) rootView.findViewById(R.id.trade_account);
        accountView.setText(GlobalApplication.getInstance().getTradeAccount());                                 //帐号
        originalPasswordInput = (EditText) rootView.findViewById(R.id.trade_original_password);
        newPasswordInput = (EditText) rootView.findViewById(R.id.trade_new_password);
        confirmPasswordInput = (EditText) rootView.findViewById(R.id.confirm_trade_new_password);
        confirmButton = (Button) rootView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        modifyData = new TasModifyData();

        return rootView;
    }


    /**
     * 首次使用时创建
     **/
    public LoadingDialog getTradeRequest() {
        // Created lazily on first use so the dialog is bound to the host returned by getActivity() only once
        // it is needed.
        if (null == tradeRequest) {
            tradeRequest = new LoadingDialog(getActivity());
        }
        return tradeRequest;
    }

    /**
     * 重写父类
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Only the new password and its repeat are compared. equals() is case-sensitive, so "Abc1"
        // and "abc1" show the mismatch toast, while two empty fields match and still open the
        // dialog.
        String newPS1 = newPasswordInput.getText().toString();
        String newPS2 = confirmPasswordInput.getText().toString();
        if (!newPS1.equals(newPS2)) {
            Toast.makeText(context, R.string.tas_password_unlike, Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.tas_password_yesornoupdate)
                    .setTitle(R.string.tas_password_hint)
                    .setPositiveButton(R.string.tas_password_positive, new ExchangePasswordConfirmListener(ExchangePasswordFragment.this))

                    .setNegativeButton(R.string.tas_password_nagitive, new ExchangePasswordCancelListener(ExchangePasswordFragment.this))
                    .create()
                    .show();
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only events whose id equals "393477" are handled; every other MessageEvent is ignored.
        if (event.mEventId.equals("393477")) {
            // getTradeRequest() builds the dialog if none exists yet, so this dismiss has an
            // object to act on even if no dialog was opened before.
            getTradeRequest().dismissDialog();
            // Bundle.getInt returns 0 when RETCODE is absent, so a reply without that key takes
            // the success branch.
            int retCode = event.mBundle.getInt("RETCODE");
            if (retCode == 0) {
                Toast.makeText(context, R.string.tas_password_success, Toast.LENGTH_SHORT).show();
            } else {
                // Any non-zero code, negative ones included, is turned into display text by
                // GlobalApplication.getErrorMessage.
                String msg = GlobalApplication.getErrorMessage(retCode);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * MuchEvent notifications are accepted to satisfy MuchEventListener but change nothing on this
     * screen.
     */
    @Override
    public void onEventMainThread(MuchEvent e) {

    }

}
