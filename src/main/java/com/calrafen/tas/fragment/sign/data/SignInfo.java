/*
 * Holds the text of one signing: the signing bank, the opening bank, a bank name, the signing
 * password and a bank account, each reachable through a getter and setter. It implements
 * Parcelable with describeContents returning 0; all fields are plain Strings that start as null
 * unless set.
 */
package com.calrafen.tas.fragment.sign.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInfo implements Parcelable{

    private String signBank;
    private String openBank;
    private String signPassword;
    private String BankName;
    private String BankAccount;

    public SignInfo() {

    }

    /**
     * Arguments come in the order signBank, openBank, bankName, signPassword, which differs from
     * the field order; BankAccount stays null until setBankAccount is called.
     */
    public SignInfo(String signBank, String openBank, String bankName, String signPassword) {
        this.signBank = signBank;
        this.openBank = openBank;
        this.BankName = bankName;
        this.signPassword = signPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public String getSignBank() {
        return signBank;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getSignPassword() {
        return signPassword;
    }

    public void setSignBank(String signBank) {
        this.signBank = signBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public void setSignPassword(String signPassword) {
        this.signPassword = signPassword;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankAccount(String bankAccount) {
        this.BankAccount = bankAccount;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }
}
