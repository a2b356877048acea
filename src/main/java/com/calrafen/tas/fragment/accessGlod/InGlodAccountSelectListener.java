package com.calrafen.tas.fragment.accessGlod;

import com.calrafen.tas.fragment.common.BankSelectListener;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;

/**
 * 银行选择结果监听器，设置选中的银行名称并触发对应银行信息的加载。
 */
class InGlodAccountSelectListener implements BankSelectListener {

    private final InGlodFragment fragment;

    InGlodAccountSelectListener(InGlodFragment inGlodFragment) {
        super();
        this.fragment = inGlodFragment;
    }

    /**
     * Matches the chosen text against each record's bank name and loads the first match; with
     * no match, only the label changes.
     */
    @Override
    public void onBankSelected(String accountName) {
        fragment.signBankText.setText(accountName);
        if (fragment.bankList != null) {
            for (int i = 0; i < fragment.bankList.size(); i++) {
                if (accountName.equals(((BankCustomerSignQueryData) fragment.bankList.get(i)).getCusBankName())) {
                    fragment.fillSelectedBank(i);
                    fragment.queryCusBank(i);
                    break;
                }
            }
        }

    }
}
