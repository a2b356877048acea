/*
 * Feeds a list view with closed-ticket rows, one for each ClosedTicketItemData in a private copy
 * of the list it was given. getView inflates strike_trade_list_item only when no recycled view is
 * passed in. It then finds that layout's text views into a ClosedTicketViewHolder, stores the
 * holder as the view's tag, and bindData fills the holder from the ticket at the requested
 * position. The shared holder field passes the row between getView, bindViews and bindData, so it
 * must be assigned before either helper runs. updateItems swaps in a fresh copy and asks the list
 * to redraw.
 */
package com.calrafen.tas.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.ClosedTicketItemData;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

import java.util.ArrayList;

public class ClosedTicketAdapter extends BaseAdapter
{
	/** 已平仓数据 ***/
	private ArrayList tickets;

	/** 定义ViewHolder来加速getView() ***/
	private ClosedTicketViewHolder holder;

	private PreferenceStore colorConfig;

	private int changeTag = 0;

	public ClosedTicketAdapter(ArrayList closedList)
	{
		// ArrayList.clone makes a shallow copy, so adding or removing entries in the caller's list
		// changes no rows until updateItems is called; the ticket objects themselves stay shared.
		this.tickets = (ArrayList)closedList.clone();
		colorConfig = new PreferenceStore();
		System.gc();
		// The colour mode is read once here and handed to each profit view as bindViews creates
		// it, so a later change to the preference does not reach this adapter.
		changeTag = colorConfig.getStatus();
	}

	/**
	 * 功能简述：更新items 功能详述：
	 * 
	 * @param newList 新的已平仓数据
	 */
	@SuppressWarnings("unchecked")
	public void updateItems(ArrayList newList)
	{
		this.tickets = (ArrayList)newList.clone();
		System.gc();
		notifyDataSetChanged();
	}

	/** 绑定数据 */
	private void bindData(int i)
	{
		holder.exchangeIdText.setText(((ClosedTicketItemData)tickets.get(i))
				.getClosetic_exchange_id()); // 设置成交编号
		holder.timeText.setText(((ClosedTicketItemData)tickets.get(i)).getClosetic_time()); // 设置成交时间
		holder.nameText.setText(((ClosedTicketItemData)tickets.get(i)).getClosetic_name()); // 设置商品名称
		holder.priceText.setText(((ClosedTicketItemData)tickets.get(i)).getClosetic_price()); // 设置成交价格
		holder.profitText.setTextWithPlusMinus(((ClosedTicketItemData)tickets.get(i))
				.getClosetic_profit()); // 设置盈亏
		holder.directionText.setText(((ClosedTicketItemData)tickets.get(i)).getClosetic_direction()); // 设置买卖手数和方向
		holder.poundageText.setText(((ClosedTicketItemData)tickets.get(i)).getClosetic_poundage()); // 设置手续费
		// The type is kept on the holder, so reading the view's tag later gives the type of the
		// ticket last bound into that row.
		holder.type = ((ClosedTicketItemData)tickets.get(i)).getType();
	}

	/** 绑定视图 */
	private void bindViews(View v)
	{
		holder.exchangeIdText = (TextView)v.findViewById(R.id.tas_closetic_exchange_id);
		holder.timeText = (TextView)v.findViewById(R.id.tas_closetic_time);
		holder.nameText = (TextView)v.findViewById(R.id.tas_closetic_name);
		holder.priceText = (TextView)v.findViewById(R.id.tas_closetic_price);
		holder.profitText = (ColorTextView)v.findViewById(R.id.tas_closetic_profit);
		holder.profitText.setChangeTag(changeTag);

		holder.directionText = (TextView)v.findViewById(R.id.tas_closetic_direction);
		holder.poundageText = (TextView)v.findViewById(R.id.tas_closetic_poundage);
	}

	@Override
	public int getCount()
	{
		return tickets.size();
	}

	@Override
	public Object getItem(int i)
	{
		return tickets.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg)
	{
		if (v == null)
		{
			holder = new ClosedTicketViewHolder(this);
			// A view is inflated only for a row that has no recycled view; the trade activity held
			// by GlobalApplication supplies the inflater, and no parent is given.
			v = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity()).inflate(
					R.layout.strike_trade_list_item, null);
			if (((ClosedTicketItemData)tickets.get(i)).getType() == 1)
			{

			}
			else if (((ClosedTicketItemData)tickets.get(i)).getType() == 2)
			{

			}
			else
			{

			}
			bindViews(v);
			v.setTag(holder);
		}
		else
		{
			// A recycled view's tag is the holder made when it was first inflated, so its text
			// views are reused without new findViewById lookups.
			holder = (ClosedTicketViewHolder)v.getTag();
		}

		bindData(i);
		return v;
	}
}
