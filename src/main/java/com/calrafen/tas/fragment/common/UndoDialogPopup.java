/*
 * Bottom popup for a pending order with modify and cancel-order actions under a caller-supplied
 * title. Both action buttons share the caller's listener, which must distinguish them by the
 * clicked view; the cancel button and a release above the pop_layout panel dismiss the popup
 * through UndoDismissListener and UndoTouchListener.
 */
package com.calrafen.tas.fragment.common;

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
 * 撤单/改单弹出选择的窗布局
 * */

public class UndoDialogPopup extends PopupWindow {

    /**
     * Package visible so UndoTouchListener can measure the panel top inside it.
     */
    View contentView;
    //取消按钮
    public Button cancelButton;
    //修改按钮
    public Button modifyButton;
    //撤单按钮
    public Button deleteButton;
    //弹窗标题
    private TextView titleView;

    /**
     * The activity supplies the layout inflater service used below.
     */
    public UndoDialogPopup(Activity context, View.OnClickListener listener, String title) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.undo_fragment_dialog, null);

        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        modifyButton = (Button) contentView.findViewById(R.id.tas_modify_limit);
        titleView = (TextView) contentView.findViewById(R.id.txt_pop_title);
        deleteButton = (Button) contentView.findViewById(R.id.tas_delete_undo_goods);

        //设置标题
        titleView.setText(title);

        //设置取消按钮
        cancelButton.setOnClickListener(new UndoDismissListener(this));

        deleteButton.setOnClickListener(listener);

        modifyButton.setOnClickListener(listener);

        // Same sizing, focus, bottom animation and tinted background as OrderActionPopup and
        // SummaryPopup.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        contentView.setOnTouchListener(new UndoTouchListener(this));

    }

}
