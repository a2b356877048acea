/*
 * Screen for changing the fund password, placed inside a TasSettingsMain parent whose title it
 * sets. It inflates three password fields. When confirm is tapped, it requires the new password
 * and its repeat to be equal before opening a yes/no dialog whose buttons go to
 * FundPasswordConfirmListener and FundPasswordCancelListener with this fragment. The server's
 * answer comes back as a MessageEvent on the main thread. That handler closes the lazily built
 * loading dialog and shows either the success text or the message for the return code.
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
 * 修改密码--资金密码
 */
public class FundPasswordFragment extends BaseFragment implements OnClickListener,MuchEventListener, MessageEventListener {
    private View rootView;                                                   //资源视图
    /**
     * Package-private like modifyData, so same-package classes such as the dialog listeners have
     * access to them.
     */
    EditText originalPasswordInput;                                 //原密码
    EditText newPasswordInput;                                       //新密码
    private EditText confirmPasswordInput;                           //重复新密码
    private Button confirmButton;                                          //确认 更新按钮
    TasModifyData modifyData;                                          //修改密码

    private LoadingDialog tradeRequest = null;

    private Context context;

    /**
     * Toasts and the confirmation dialog use this context, while getTradeRequest() uses
     * getActivity() instead.
     */
    public FundPasswordFragment(Context con) {
        context = con;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Must run inside a TasSettingsMain parent, since the title call casts getParentFragment()
        // to it.
        rootView = inflater.inflate(R.layout.found_account, container, false);
        ((TasSettingsMain) getParentFragment()).setTitleText(R.string.modify_fund_password);
        originalPasswordInput = (EditText) rootView.findViewById(R.id.fund_original_password);
        newPasswordInput = (EditText) rootView.findViewById(R.id.fund_new_password);
        confirmPasswordInput = (EditText) rootView.findViewById(R.id.confirm_fund_new_password);
        confirmButton = (Button) rootView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        modifyData = new TasModifyData();

        return rootView;
    }



    /**
     * 首次使用时创建
     **/
    public LoadingDialog getTradeRequest() {
        // The dialog is built once on first use and the same instance serves every later reply.
        if (null == tradeRequest) {
            tradeRequest = new LoadingDialog(getActivity());
        }
        return tradeRequest;
    }

    @Override
    protected void loadData() {}

    @Override
    public void onClick(View v) {
        // The check is String.equals on the two new-password fields, so "123456" against "123465"
        // shows the mismatch toast and no dialog opens.
        String newPS1 = newPasswordInput.getText().toString();
        String newPS2 = confirmPasswordInput.getText().toString();
        if (!newPS1.equals(newPS2)) {
            Toast.makeText(context, R.string.tas_password_unlike, Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.tas_password_yesornoupdate)
                    .setTitle(R.string.tas_password_hint)
                    .setPositiveButton(R.string.tas_password_positive, new FundPasswordConfirmListener(FundPasswordFragment.this))
                    .setNegativeButton(R.string.tas_password_nagitive, new FundPasswordCancelListener(FundPasswordFragment.this))
                    .create()
                    .show();
        }

    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Replies carrying any other event id pass through untouched.
        if(event.mEventId.equals("393477"))
        {
            getTradeRequest().dismissDialog();
            // A missing RETCODE reads as 0 from the Bundle and is reported as success.
            int retCode = event.mBundle.getInt("RETCODE");
            if (retCode == 0) {
                Toast.makeText(context, R.string.tas_password_success,Toast.LENGTH_SHORT).show();
            } else {
                String msg = GlobalApplication.getErrorMessage(retCode);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Required by MuchEventListener; no MuchEvent changes this screen.
     */
    @Override
    public void onEventMainThread(MuchEvent e) {

    }

}
