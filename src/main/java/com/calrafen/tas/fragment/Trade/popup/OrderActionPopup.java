/*
 * Bottom popup of order actions. It inflates one layout and sends the limit-close, market-close,
 * chart, limit-modify and limit-cancel buttons to a single caller listener, which must tell them
 * apart by the clicked view; the cancel button or a release above the panel dismisses it. Unlike
 * the other popups it takes no title; callers set one through getTitleView.
 */
package com.calrafen.tas.fragment.Trade.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrafen.tas.R;

/**
 * 可修改订单信息的弹窗
 * */

public class OrderActionPopup extends PopupWindow {

    //取消按钮
    public Button cancelButton;

    public Button limitClosedButton;
    public Button marketClosedButton;

    //弹窗标题
    private TextView titleView;

    public Button marketChartButton;
    public Button limitModifyButton;
    public Button limitCancelButton;

    /**
     * Package visible so OutsideTouchListener can find the pop_layout panel inside it.
     */
    View contentView;

    public OrderActionPopup(Activity context, View.OnClickListener listener) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.alert_dialog, null);

        marketClosedButton = (Button) contentView.findViewById(R.id.market_closed);
        limitClosedButton = (Button) contentView.findViewById(R.id.limit_closed);
        marketChartButton = (Button) contentView.findViewById(R.id.market_chart);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        titleView = (TextView) contentView.findViewById(R.id.txt_pop_title);
        limitModifyButton = (Button) contentView.findViewById(R.id.tas_limit_modify);
        limitCancelButton = (Button) contentView.findViewById(R.id.tas_limit_cancel);

        cancelButton.setOnClickListener(new PopupDismissClickListener(this));

        limitClosedButton.setOnClickListener(listener);
        marketClosedButton.setOnClickListener(listener);
        marketChartButton.setOnClickListener(listener);
        limitModifyButton.setOnClickListener(listener);
        limitCancelButton.setOnClickListener(listener);

        // Fills the screen width but is only as tall as its content; focusable so it takes input
        // while shown.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // ARGB color with partial alpha, used as the popup window's background.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        contentView.setOnTouchListener(new OutsideTouchListener(this));
    }

    public TextView getTitleView() {
        return titleView;
    }
}
