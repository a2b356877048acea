/*
 * Receives the string of the row chosen in an AuctionPopup.
 */
package com.calrafen.tas.fragment.common;

public interface ItemSelectListener {
    //每一项被选中时调用
    void onItemSelected(String selectedItem);
}
