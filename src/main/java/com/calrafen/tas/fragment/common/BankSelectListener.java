/*
 * Receives the string of the bank chosen in a BankChoicePopup.
 */
package com.calrafen.tas.fragment.common;

public interface BankSelectListener {
    //每一项被选中时调用
    void onBankSelected(String selectedItem);
}
