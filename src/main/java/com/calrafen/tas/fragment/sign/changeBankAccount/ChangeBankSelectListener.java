/*
 * Receives the bank name picked in BankChoicePopup and writes it into the fragment's signBankView,
 * whose text then decides the bank id and remark sent on commit.
 */
package com.calrafen.tas.fragment.sign.changeBankAccount;

import com.calrafen.tas.fragment.common.BankSelectListener;

class ChangeBankSelectListener implements BankSelectListener{

    final  ChangeBankAccountFragment fragment;

    ChangeBankSelectListener(ChangeBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBankSelected(String bank) {
        fragment.signBankView.setText(bank);
    }
}
