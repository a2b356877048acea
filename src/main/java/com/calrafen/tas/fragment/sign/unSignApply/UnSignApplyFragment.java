/*
 * Fragment screen shown inside a SignUnSignFragmentMain parent. onCreateView inflates
 * R.layout.unsign_apply and sets the parent's title, and onDestroy sets the parent's title back to
 * R.string.tas_sign. The parent must be a SignUnSignFragmentMain, because both steps cast
 * getParentFragment() to it.
 */
package com.calrafen.tas.fragment.sign.unSignApply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.sign.SignUnSignFragmentMain;

/**
 * 协议解约申请
 */
public class UnSignApplyFragment extends EvenBusFragment implements OnClickListener {

    private View rootView;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.unsign_apply, container, false);

        setupTitle();
        initViews();
        initData();

        return rootView;
    }

    /**
     * 设置标题
     */
    private void setupTitle() {
        // title is set only here, so each fragment instance looks up R.string.tas_unsign_reg once
        // and reuses it when its view is recreated.
        if (title == null) {
            title = getActivity().getString(R.string.tas_unsign_reg);
        }
        // 设置标题
        ((SignUnSignFragmentMain) getParentFragment()).setTitle(title);
    }

    private void initViews() {

    }

    private void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SignUnSignFragmentMain) getParentFragment()).setTitleRes(R.string.tas_sign);
        System.gc();
    }

    @Override
    public void onClick(View v) {

    }

}
