/*
 * Hosts the signing screens in a child fragment container, under a title bar with back and sign
 * buttons. onCreateView pushes the record list as the first back-stack entry, and later screens
 * are added on top through showFragment; goBack and exitSignFlow pop them. The sign button pushes
 * the apply screen, and a MuchEvent with id 1002 shows a link error. It also holds bank info and a
 * record list behind plain setters and getters.
 */
package com.calrafen.tas.fragment.sign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.sign.dialog.DialogHelper;
import com.calrafen.tas.fragment.sign.signApply.SignApplyFragment;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.MainFragmentActivity;
import com.message.tas.glodAccess.data.DepositBankInforData;

import java.util.ArrayList;

/**
 * 签约主界面
 */
public class SignUnSignFragmentMain extends EvenBusFragment
        implements View.OnClickListener, MuchEventListener {
    private String TAG = "SignUnSignFragmentMain";

    private View rootView;
    private FragmentManager fragmentManager;
    private View backButton;
    private TextView titleView;
    private TextView signButton;
    /**
     * Stays null until setBankInfo runs; getBankInfo returns whatever was stored last.
     */
    private DepositBankInforData bankInfo;
    /**
     * Keeps the caller's reference as given, not a copy.
     */
    private ArrayList signList;


    private void findViews() {
        backButton = rootView.findViewById(R.id.tas_back_settings);
        titleView = (TextView) rootView.findViewById(R.id.tas_title);
        signButton = (TextView) rootView.findViewById(R.id.tas_sign_main);
    }

    private void setupContent() {
        setTitleRes(R.string.tas_sign);
        showSignFragment();
    }

    /**
     * This is also added to the back stack, so while only the list is showing the entry count is
     * 1, the value goBack tests.
     */
    private void showSignFragment() {
        FragmentTransaction t = fragmentManager.beginTransaction();
        Fragment f = new SignUnSignFragment();
        t.add(R.id.tas_sign_container, f);
        t.addToBackStack((String) null);
        t.commitAllowingStateLoss();
    }
    /**
     * SignUnSignFragment sends its query only when this equals "2".
     */
    private String signType="2";


    /**
     * Pops one child fragment. popBackStack runs later, so the count read after it is still the
     * one before the pop: when the stack is empty, or held only the list, the activity handles
     * back instead, so the host never shows a blank container.
     */
    public void goBack() {
        // fragmentManager is set in onCreateView, so a call made before the view exists goes
        // straight to the activity.
        if (fragmentManager != null ) {

            if(fragmentManager.getBackStackEntryCount()>0){
                fragmentManager.popBackStack();
                if(fragmentManager.getBackStackEntryCount()==1){
                    ((MainFragmentActivity) getActivity()).handleBack();
                }
            }else {
                ((MainFragmentActivity) getActivity()).handleBack();
            }

        } else {
            ((MainFragmentActivity) getActivity()).handleBack();
        }
    }
    public DepositBankInforData getBankInfo(){
        return  bankInfo;
    }
    /**
     * Three pops unwind the deepest path shown (list, apply, risk text, sign form) back to the
     * list; the count each call reads is the one before all three pops.
     */
    public void exitSignFlow(){

        goBack();
        goBack();
        goBack();
    }


    private void bindClicks() {
        backButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sign_main, container, false);
        // A child manager keeps pushed screens and their pops inside this fragment's container
        // instead of the activity's stack.
        fragmentManager = getChildFragmentManager();
        findViews();
        bindClicks();
        // Must come after findViews, because setTitleRes writes to titleView.
        setupContent();
        return rootView;
    }



    public String getSignType(){
        return  signType;
    }

    /**
     * Uses add rather than replace, so the screen beneath keeps its views under the new one, and
     * each push adds one back-stack entry for goBack to pop. commitAllowingStateLoss lets the push
     * run even after state is saved, but the transaction can then be dropped on restore.
     */
    public void showFragment(Fragment fragment){
        FragmentTransaction t = fragmentManager.beginTransaction();
        t.add(R.id.tas_sign_container, fragment);
        t.addToBackStack((String) null);
        t.commitAllowingStateLoss();
    }






    public void setBankInfo(DepositBankInforData bkInfo) {
        bankInfo = bkInfo;
    }

    /**
     * Requires onCreateView to have run, since titleView is null before findViews.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
    public void setList(ArrayList list){
        signList=list;
    }

    public void setSignButtonVisible(boolean visible) {
        signButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleRes(int textResId) {
        titleView.setText(textResId);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_back_settings:
                goBack();
                break;

            case R.id.tas_sign_main:
                // Each tap pushes a new apply screen on top of whatever is showing.
                Fragment fragment=new SignApplyFragment();
                showFragment(fragment);
                break;

            default:
                break;
        }
    }


    @Override
    public void onEventMainThread(MuchEvent event) {
        // Matches on the numeric event id, unlike the list fragment, which reads a function code
        // from the event's bundle.
        if (event != null && event.mEventId == 1002) {
            DialogHelper.getInstance().showLinkError(getActivity());
        }
    }
}
