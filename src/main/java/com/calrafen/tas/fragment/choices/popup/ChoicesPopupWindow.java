/*
 * Bottom action sheet for one choices row. It inflates select_choices_pop, shows the given title,
 * and routes taps on the chart, open, buy, sell and delete buttons to one caller-supplied
 * listener, which tells them apart by view id. Cancel taps and touches above the panel close it
 * through this package's own listeners. The buttons are public fields the caller can reach after
 * construction.
 */
package com.calrafen.tas.fragment.choices.popup;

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
 * 自定义PopupWindow
 */
public class ChoicesPopupWindow extends PopupWindow
{

    /**
     * Read by OutsideTouchListener to find pop_layout when deciding whether a touch fell above the
     * panel.
     */
    View   contentView;                          
    private TextView titleView;                         // PopupWindow标题TextView

    public Button   chartButton;                        // PopupWindow的图表按钮
    public Button   accumulateButton;                   // PopupWindow的开仓按钮
    public Button   buyButton;                          // PopupWindow的平仓按钮   
    public Button   saleButton;                         // PopupWindow的平仓按钮 
    public Button   deleteButton;                       // PopupWindow的删除自选按钮  
    public Button   cancelButton;                       // PopupWindow的取消按钮

    public ChoicesPopupWindow(Activity context, View.OnClickListener itemsOnClick,String title)
    {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.select_choices_pop, null);
        
        accumulateButton = (Button) contentView.findViewById(R.id.market_accumulate);
        buyButton = (Button) contentView.findViewById(R.id.market_buy);
        saleButton = (Button) contentView.findViewById(R.id.market_sale);
        chartButton = (Button) contentView.findViewById(R.id.market_chart);     
        deleteButton = (Button) contentView.findViewById(R.id.market_delete_optional);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        titleView    = (TextView)contentView.findViewById(R.id.txt_pop_title);
        
        titleView.setText(title);
        
        cancelButton.setOnClickListener(new CancelClickListener(this));
        accumulateButton.setOnClickListener(itemsOnClick);
        buyButton.setOnClickListener(itemsOnClick);
        saleButton.setOnClickListener(itemsOnClick);
        chartButton.setOnClickListener(itemsOnClick);
        deleteButton.setOnClickListener(itemsOnClick);
        
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events such as back while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Fills the window behind the panel with translucent black, with alpha 0xB0 out of 0xFF.
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        
        // Listens on the whole content view, so touches on the dimmed area above the panel reach
        // OutsideTouchListener.
        contentView.setOnTouchListener(new OutsideTouchListener(this));
    }
}
