/*
 * Shows the risk statement of the signing flow and lets the user go on only after ticking the
 * agreement box. Next with the box ticked asks the parent SignUnSignFragmentMain to show a new
 * UserSignInfoFragment; with it unticked a short toast asks the user to read the application; Last
 * returns through the parent's goBack.
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.sign.SignUnSignFragmentMain;

public class ApplyRiskFragment extends EvenBusFragment implements View.OnClickListener {

    private Button nextButton;
    private Button lastButton;
    private TextView riskTextView;
    private View rootView;
    private CheckBox agreeCheckBox;

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        lastButton.setOnClickListener(this);
    }

    /**
     * ScrollingMovementMethod lets the long statement scroll inside the TextView instead of being
     * cut at the view's height.
     */
    private void enableScrolling() {
        riskTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void findViews() {
        riskTextView = (TextView) rootView.findViewById(R.id.tas_risk_text);
        nextButton = (Button) rootView.findViewById(R.id.tas_risk_next);
        lastButton = (Button) rootView.findViewById(R.id.tas_last);
        agreeCheckBox = (CheckBox)rootView.findViewById(R.id.tas_sign_evenread);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.risk_apply, container, false);
        // findViews must run first because bindListeners and enableScrolling use the fields it
        // sets and would throw NullPointerException on null views.
        findViews();
        bindListeners();
        enableScrolling();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_risk_next:
                // The checkbox state is read only at the moment Next is tapped; ticking it does
                // nothing else.
                if(agreeCheckBox.isChecked()) {
                    ((SignUnSignFragmentMain) getParentFragment()).showFragment(new UserSignInfoFragment());
                } else {
                    Toast.makeText(getActivity(), "请认真阅读签约申请", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tas_last:
                ((SignUnSignFragmentMain) getParentFragment()).goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
