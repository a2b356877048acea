/*
 * Popup list of banks, built either from a given list or from a string-array resource. Both
 * constructors set items before initView, which binds them through BankAdapter and routes item
 * clicks to BankItemClickListener, which reports the choice to an optional BankSelectListener and
 * dismisses.
 */
package com.calrafen.tas.fragment.common;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BankChoicePopup extends PopupWindow {

    ListView listView;
    BankSelectListener listener;
    private List items;

    /**
     * Elements should be Strings, since BankItemClickListener casts each clicked item to String.
     */
    public BankChoicePopup(ArrayList bankCode) {

        this.items = bankCode;
        initView();
    }

    public BankChoicePopup(int resId) {
        Resources resources = GlobalApplication.getInstance().getResources();

        // Arrays.asList gives a fixed-size list backed by the resource array.
        items = Arrays.asList(resources.getStringArray(resId));
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity());

        View contentView = inflater.inflate(R.layout.sign_deposit_banks, null, false);

        setContentView(contentView);
        //获取了一个ListView对象，然后将根据items的内容动态创建一组ListView选项。
        listView = (ListView) contentView.findViewById(R.id.tas_deposit_banks);

        // Fully transparent background, unlike the other popups' tinted one.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);

        BankAdapter adapter = new BankAdapter(BankChoicePopup.this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new BankItemClickListener(this));
    }

    public void setListener(BankSelectListener listener) {
        this.listener = listener;
    }
}
