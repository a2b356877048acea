package com.calrafen.tas.view.adapter;

import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

/**
 * 功能简述：布局元素类 功能详述：
 * 
 * 
 */
class HolderDetailViewHolder
{
	/** 持仓单号 */
	TextView ticketText;

	/* 数据元 */
	/** 交易时间 */
	TextView timeText;

	/** 盈亏 */
	ColorTextView gainDeficitText;

	/** 买卖手数 */
	TextView buySaleNumText;

	/** 止损价 */
	TextView stopDownText;

	/** 开仓价格 */
	TextView openPriceText;

	/** 止盈价 */
	TextView stopUpText;

	/** 持仓均价 */
	TextView summaryAvaText;

	/** 最新价 */
	TextView goodsNewText;

	/** 商品名称 */
	TextView goodsNameText;

	/** 所属适配器 */
	final HolderDetailAdapter adapter;

	/**
	 * Holds the adapter that created it.
	 */
	HolderDetailViewHolder(HolderDetailAdapter adapter)
	{
		this.adapter = adapter;
	}
}
