/*
 * Holds the text views of one closed-ticket row, which ClosedTicketAdapter finds once and keeps as
 * the row's tag. It also holds the type of the ticket last bound into the row and the owning
 * adapter.
 */
package com.calrafen.tas.view.adapter;

import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

/**
 * 功能简述：已平仓列表对ViewHolder进行保存 功能详述：
 * 
 * 
 */
class ClosedTicketViewHolder
{
	/** 平仓单号 */
	public TextView exchangeIdText;

	/** 平仓时间 */
	public TextView timeText;

	/** 商品名称 */
	public TextView nameText;

	/** 平仓价格 */
	public TextView priceText;

	/** 盈亏 */
	public ColorTextView profitText;

	/** 方向手数 */
	public TextView directionText;

	/** 手续费 */
	public TextView poundageText;

	/** 定单类型 ***/
	public int type;

	/** 所属适配器 */
	final ClosedTicketAdapter adapter;

	ClosedTicketViewHolder(ClosedTicketAdapter adapter)
	{
		this.adapter = adapter;
	}
}
