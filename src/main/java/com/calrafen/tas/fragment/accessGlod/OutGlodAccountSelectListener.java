/*
 * Handles a pick from OutGlodFragment's bank popup. It shows the chosen name, then finds the first
 * signing record whose bank name equals it. It has the fragment select that index, which
 * recomputes the limit and bank fields, and then request that bank's key. Names are compared
 * exactly, so when two records share a name the first one always wins.
 */
package com.calrafen.tas.fragment.accessGlod;

import com.calrafen.tas.fragment.common.BankSelectListener;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;

/**
 * 出金子帐户选择监听器。
 */
class OutGlodAccountSelectListener implements BankSelectListener {

    private final OutGlodFragment fragment;

    OutGlodAccountSelectListener(OutGlodFragment outGlodFragment) {
        super();
        this.fragment = outGlodFragment;
    }

    /**
     * Selects the first record whose bank name matches, updates the withdrawal limit, then asks
     * for that bank's key.
     */
    @Override
    public void onBankSelected(String accountName) {
        fragment.signBankText.setText(accountName);
        // A null list skips the search, and only the label changes.
        if (fragment.signQueryList != null) {
            for (int i = 0; i < fragment.signQueryList.size(); i++) {
                if (accountName.equals(((BankCustomerSignQueryData) fragment.signQueryList.get(i)).getCusBankName())) {
                    fragment.setSelectedIndex(i);
                    fragment.sendBankAccountRequest(i);
                    break;
                }
            }
        }
    }
}
