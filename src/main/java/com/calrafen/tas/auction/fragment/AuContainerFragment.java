/*
 * Shows a screen whose title depends on the sale type, and places a child AuCloseFragment, built
 * from the trade id and sale type, in its content area. onCreateView inflates the layout, finds
 * the views, wires the back button, then sets the title and child, in that order, because each
 * step uses fields set by the one before. The back button unwinds the child back stack before
 * handing control to the host activity.
 */
package com.calrafen.tas.auction.fragment;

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
import com.calrafen.tas.view.MainFragmentActivity;

public class AuContainerFragment extends EvenBusFragment implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private View rootView;
    private TextView backButton;
    private TextView titleView;
    /**
     * Picks the title: 1 and 2 each select a string, and any other value leaves the layout's own
     * title.
     */
    private int saleType;
    private String tradeId;
    private int auctionStatus;

    public AuContainerFragment(String tradeId, int auctionStatus, int saleType) {
        this.setTradeId(tradeId);
        this.auctionStatus = auctionStatus;
        this.saleType = saleType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_closed_trade, container, false);
        // The child manager keeps nested fragments inside this one, and onClick reads its back
        // stack.
        fragmentManager = getChildFragmentManager();
        bindViews();
        bindListeners();
        initTitleAndClose();
        return rootView;
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    private void bindViews() {
        backButton = (TextView) rootView.findViewById(R.id.tas_back_settings);
        titleView = (TextView) rootView.findViewById(R.id.tas_title);
    }

    private void initTitleAndClose() {

        if (saleType == 1) {
            titleView.setText(R.string.sale_byCurrentPrice);
        } else if (saleType == 2) {
            titleView.setText(R.string.sale_byLimitedPrice);
        }

        replaceFragment(new AuCloseFragment(this.getTradeId(), saleType), "close");
    }

    private void replaceFragment(Fragment fragment, String fragmentTag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // No back-stack entry is recorded here, so the back button's pop does not remove this
        // child.
        fragmentTransaction.add(R.id.ProductionContentZone, fragment, fragmentTag);
        // Commits even after state has been saved, so the change may be lost on restore instead of
        // throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tas_back_settings:
                // Pop the child back stack first; leave the screen only when it is empty
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    ((MainFragmentActivity) getActivity()).handleBack();
                }
                break;
        }
    }
}
