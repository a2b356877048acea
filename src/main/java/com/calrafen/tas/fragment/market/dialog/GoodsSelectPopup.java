/*
 * Builds a full-width popup from the select_goods_pop layout, with a caller-supplied title, seven
 * action buttons and a cancel button. All seven action buttons share the one listener passed in,
 * so the caller tells them apart by the public button fields or by view id. Only the cancel button
 * is handled here: CancelClickListener closes the popup. A touch that lifts above the pop_layout
 * area also closes it, through OutsideTouchListener.
 */
package com.calrafen.tas.fragment.market.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrafen.tas.R;

/**
 * 功能: 商品的popup
 */
public class GoodsSelectPopup extends PopupWindow {
	/**
	 * Package-visible so that OutsideTouchListener can look up pop_layout inside it on each touch.
	 */
	View contentView;
	private TextView titleView;

	public Button btnAccumulate;//市价增仓
	public Button btnMarketCloseBuy;//市价主动买平
	public Button btnMarketCloseSale;//市价主动卖平
	public Button btnAuctionAccumulate;//竞价增仓
	public Button btnAuctionFlatten;//竞价平仓
	public Button btnCancel;//取消
	public Button btnOptional;//添加自选
	public Button btnShowChart;//查看K线图

	/**
	 * The context must be an Activity because it is passed to PopupWindow and used for the
	 * inflater service. show_title becomes the popup title, and listener receives clicks from
	 * every button except cancel.
	 */
	public GoodsSelectPopup(Activity context, View.OnClickListener listener, String show_title)
	{

		super(context);

		// 获取LayoutInflater
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 设置View
		contentView = inflater.inflate(R.layout.select_goods_pop, null);
		btnAccumulate=(Button)contentView.findViewById(R.id.market_accumulate);
		btnOptional=(Button)contentView.findViewById(R.id.market_optional);
		btnAuctionFlatten=(Button)contentView.findViewById(R.id.auction_pingcang);
		btnCancel=(Button)contentView.findViewById(R.id.btn_cancel);
		titleView=(TextView)contentView.findViewById(R.id.txt_pop_title);
		btnShowChart = (Button) contentView.findViewById(R.id.show_chart);
		btnAuctionAccumulate=(Button)contentView.findViewById(R.id.auction_accumulate);

		btnMarketCloseBuy=(Button)contentView.findViewById(R.id.market_close_buy);
		btnMarketCloseSale=(Button)contentView.findViewById(R.id.market_close_sale);

		titleView.setText(show_title);

		// Cancel is handled inside the popup, so the caller's listener never sees cancel clicks.
		btnCancel.setOnClickListener(new CancelClickListener(this));
		btnAccumulate.setOnClickListener(listener);
		btnShowChart.setOnClickListener(listener);
		btnOptional.setOnClickListener(listener);
		btnAuctionAccumulate.setOnClickListener(listener);
		btnAuctionFlatten.setOnClickListener(listener);
		btnMarketCloseBuy.setOnClickListener(listener);
		btnMarketCloseSale.setOnClickListener(listener);
		// The buttons are looked up and wired before the view is installed as content. The
		// settings below make the popup full width and only as tall as its content, focusable so
		// it takes key input such as back, and give it a half-transparent black background.
		this.setContentView(contentView);
		// 设置宽度
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置高度
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置可获得焦点
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明黑色
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// contentView添加OnTouchListener监听判断获取触屏位置
		// 如果在选择条目以外则关闭弹出窗体
		contentView.setOnTouchListener(new OutsideTouchListener(this));
	}
}
