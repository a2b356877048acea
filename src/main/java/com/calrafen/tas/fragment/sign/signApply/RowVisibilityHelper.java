/*
 * Sets the visibility of a list of TableRows so that only the row at index 4 stays visible.
 * UserSignInfoFragment applies it to its seventeen form rows in onDestroy.
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.view.View;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.HashMap;

public class RowVisibilityHelper {
    private int rowKey1=1;
    private  int rowKey2=2;
    private  int rowKey3=3;
    private  int rowKey4=4;
    private  int rowKey5=5;
    private  int rowKey6=6;
    private  int rowKey7=7;
    private  int rowKey8=8;
    private  int rowKey9=9;
    private  int rowKey10=10;
    private  int rowKey11=11;
    private  int rowKey12=12;
    private  int rowKey13=13;
    private  int rowKey14=14;
    private  int rowKey15=15;
    private  int rowKey16=16;
    private HashMap rowMap = new HashMap();

    public void hideRows(ArrayList list) {
        for (int i = 0; i < list.size(); ++i) {
            // Every element must be a TableRow or the cast throws; a list with fewer than five
            // entries ends up with all rows hidden.
            if (i == 4) {
                ((TableRow) list.get(i)).setVisibility(View.VISIBLE);
            } else {
                ((TableRow) list.get(i)).setVisibility(View.GONE);
            }
        }
    }
}
