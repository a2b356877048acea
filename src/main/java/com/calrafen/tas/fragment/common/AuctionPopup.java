/*
 * Popup list of the strings in a string-array resource, bound through AuctionAdapter. Selections
 * go to an optional ItemSelectListener that is read at click time, so setListener may be called
 * after construction; without one, clicks do nothing. It is focusable and outside-touchable, with
 * a partly transparent background.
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

/**
 * 列表选项的弹窗
 * */

public class AuctionPopup extends PopupWindow {

    String[] items;
    ItemSelectListener listener;
    private ListView listView;

    public AuctionPopup(int resId) {
        Resources resources = GlobalApplication.getInstance().getResources();

        // The array is loaded before initView, which hands it to the adapter.
        this.items = resources.getStringArray(resId);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity());
        View contentView = inflater.inflate(R.layout.auction_pop, null);

        setContentView(contentView);

        listView = (ListView) contentView.findViewById(R.id.tas_lis_auction);

        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        setOutsideTouchable(true);

        AuctionAdapter adapter = new AuctionAdapter(AuctionPopup.this, items);
        listView.setAdapter(adapter);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
