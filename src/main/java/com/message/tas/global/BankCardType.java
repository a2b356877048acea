/*
 * Defines three bank card kinds, passbook, card and multi-level card, each with an integer code
 * from 1 to 3.
 */
package com.message.tas.global;

public enum BankCardType {
    BankCardTypePassbook(1), // 存折；
    Card(2), // 卡；
    MultiCard(3); // 多级卡。

    private BankCardType(int type) {
        setValue(type);
    }

    private int value = 0;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
