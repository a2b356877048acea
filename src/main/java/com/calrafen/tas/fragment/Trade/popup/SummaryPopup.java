/*
 * Bottom popup offering chart and close-position actions under a caller-supplied title. Both
 * action buttons share the caller's listener, which must tell them apart by the clicked view,
 * while the cancel button and a release above the pop_layout panel dismiss it through
 * SummaryDismissListener and SummaryTouchListener.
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
 * 弹出选项的布局
 * */

public class SummaryPopup extends PopupWindow {

    //取消按钮
    public Button cancelButton;

    public Button chartButton;
    public Button closeButton;

    //标题
    private TextView titleView;

    /**
     * Package visible so SummaryTouchListener can locate the panel's top edge.
     */
    View contentView;

    /**
     * The title is written once here; the title view is private and set nowhere else in this
     * class.
     */
    public SummaryPopup(Activity context, View.OnClickListener listener, String title){

        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.summary_popup_window, null);

        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        chartButton = (Button) contentView.findViewById(R.id.show_chart);
        closeButton = (Button) contentView.findViewById(R.id.tas_pingcang);
        titleView = (TextView) contentView.findViewById(R.id.txt_pop_title);

        //设置标题
        titleView.setText(title);

        //设置关闭按钮
        cancelButton.setOnClickListener(new SummaryDismissListener(this));

        //为弹出窗口“平仓”按钮设置事件
        closeButton.setOnClickListener(listener);

        //为弹出窗口“查看行情”按钮设置事件
        chartButton.setOnClickListener(listener);

        // Full width, content height, focusable, and animated with the same bottom style as the
        // other action popups.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        //为summaryPopup添加外界点击事件，点击后窗口消失
        contentView.setOnTouchListener(new SummaryTouchListener(this));
    }
}
